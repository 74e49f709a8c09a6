/*
 * Loads one SPK record from the server and lets the user revise its registration and delivery
 * details, then posts the changes back. DataOpportunitySpk sends global_var.f_nmr_opp and fills
 * the form's text views, spinners and code fields from the reply. Each picker button opens a
 * dialog that fetches a list over Volley into a shared list and adapter. A tap in the list writes
 * a display name into a text view and, for most pickers, a code into an f_kode_* field. Those
 * codes chain the lookups: the province code filters the city and samsat queries, the city code
 * filters samsat, and the type code selects the colour and year lists. The submit handler checks
 * the required fields and prosesSimpanBanding posts them, finishing the host activity when the
 * server reports success.
 */
package com.valrebex.bams.sales.fragments;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.Adapter.AdapterCabang;
import com.valrebex.bams.sales.Adapter.AdapterKabupaten;
import com.valrebex.bams.sales.Adapter.AdapterProvinsi;
import com.valrebex.bams.sales.Adapter.AdapterSamsat;
import com.valrebex.bams.sales.Adapter.AdapterTahun;
import com.valrebex.bams.sales.Adapter.AdapterWarna;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.R;
import com.valrebex.bams.sales.data.DataCabang;
import com.valrebex.bams.sales.data.DataKabupaten;
import com.valrebex.bams.sales.data.DataProvinsi;
import com.valrebex.bams.sales.data.DataSamsat;
import com.valrebex.bams.sales.data.DataTahun;
import com.valrebex.bams.sales.data.DataWarna;
import com.valrebex.bams.sales.global_var;
import com.valrebex.bams.sales.util.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds form state in instance fields rather than in the views. Every dialog and every request
 * callback reads and writes the same fields, so the values sent on submit are whatever the last
 * load or picker left there.
 */
public class FragmentSPKRevisi extends Fragment {

    /**
     * These three are shared by all picker dialogs. Each dialog method overwrites them, so they
     * only refer to the most recently opened dialog.
     */
    LayoutInflater inflater;
    View dialogView;
    AlertDialog.Builder dialog;

    /**
     * Keys read from both the load response and the update response. A missing key makes getInt or
     * getString throw JSONException, which the callers catch.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    /**
     * Base addresses for the endpoints. Those ending in "?cari=" or "?kode_tipe=" are used as
     * prefixes, and the query value is appended directly to them at request time.
     */
    private static  String select_data_spk_banding_mmksi = Server.URL + "select_data_spk_banding_mmksi.php";
    private static  String select_data_kabupaten = Server.URL + "select_data_kabupaten.php?cari=";
    private static  String select_data_provinsi = Server.URL + "select_data_provinsi.php?cari=";
    private static  String select_data_samsat = Server.URL + "select_data_samsat.php?cari=";
    private static  String select_data_cabang = Server.URL + "select_data_cabang_delivery.php";
    private static  String update_data_spk_banding = Server.URL + "update_data_spk_banding.php";

    private static String select_data_warna = Server.URL + "select_data_warna.php?kode_tipe=";
    private static String select_data_tahun = Server.URL + "select_data_tahun.php?kode_tipe=";

    /**
     * A single progress dialog, shown only by the submit flow and dismissed on every outcome of
     * it.
     */
    ProgressDialog progressDialog;
    TextView et_delivery,
            et_kodya,
            et_prov,
            et_samsat,
            et_tipe,
            et_model,
            et_tahun_rakit,
            et_warna,
            tvNote;
    Button b_submit, b_prov, b_kodya, b_samsat, b_delivery, b_tahun_perakitan, b_warna;
    /**
     * The two f_index_* fields hold spinner positions as decimal strings and are sent as jns_plat
     * and jns_byr. The f_kode_* fields hold codes that come either from the loaded record or from
     * a picker.
     */
    private String f_index_jns_bayar, f_index_jns_plat, f_kode_samsat, f_kode_kab, f_kode_pro;
    /**
     * Stays null until the record has loaded. The payment spinner's touch listener checks it for
     * null before comparing it with zero.
     */
    public Double f_uang_masuk;
    /**
     * f_kode_tipe is appended to the colour and year list URLs. When f_rangka is non-empty, the
     * colour and year buttons refuse to open their pickers.
     */
    public String f_tipe, f_rangka, f_kode_tipe, f_kode_warna;
    Spinner spin_jns_plat, spin_jns_byr;
    private EditText txt_cari;
    private TextView txt_judul;
    Button b_keluar;
    /**
     * Position 0 is an empty entry meaning "not chosen", and submit rejects it. The chosen
     * position is sent as jns_plat and the text at that position as nama_plat.
     */
    String[] daftarPlat = {"", "Hitam", "Kuning", "Merah"};
    /**
     * The selected position (0 or 1) is sent as jns_byr. The loaded cjnsbyr value is used as a
     * position in this array.
     */
    String[] daftarJenisBayar = {"Cash", "Kredit"};
    /**
     * Shared by the load and save callbacks. Each one overwrites it with the success value of its
     * own response before testing it.
     */
    int success;

    AdapterKabupaten adapter_list_kab;
    AdapterSamsat adapter_list_samsat;
    AdapterCabang adapter_list_cabang;
    AdapterProvinsi adapter_list_pro;
    AdapterWarna adapter_list_warna;
    AdapterTahun adapter_list_tahun;

    /**
     * Only list_cabang, list_kabupaten, list_provinsi, list_samsat, list_warna and list_tahun are
     * assigned, each by its own dialog method.
     */
    ListView  list_jenis_pelanggan, list_sumber_informasi, list_cabang, list_kabupaten, list_provinsi,
            list_samsat, list_tujuan_konsumen, list_tipe_kedatangan, list_warna, list_tahun;
    /**
     * Tag passed with the POST requests when they are added to the queue.
     */
    String tag_json_obj = "json_obj_req";

    /**
     * Each list backs one picker adapter. Each fetch clears its list before sending a request, so
     * a reopened dialog shows an empty list until the reply arrives.
     */
    List<DataKabupaten> itemListkabupaten = new ArrayList<DataKabupaten>();
    List<DataProvinsi> itemListprovinsi = new ArrayList<DataProvinsi>();
    List<DataSamsat> itemListSamsat = new ArrayList<DataSamsat>();
    List<DataCabang> itemListCabang = new ArrayList<DataCabang>();
    List<DataWarna> itemListWarna = new ArrayList<DataWarna>();
    List<DataTahun> itemListTahun = new ArrayList<DataTahun>();

    /**
     * Wires the views and their listeners first, then starts the record load. This order means
     * every listener is already in place when the load response fills the spinners and text views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spk_revisi, container, false);

        // init dialog
        progressDialog = new ProgressDialog(getContext());
        // Indeterminate and not cancelable, so the user cannot dismiss the loading indicator while
        // a save request is still pending.
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading . . .");

        tvNote = (TextView) view.findViewById(R.id.tvNote);
        // TextView marquee scrolling only runs while the view is in the selected state.
        tvNote.setSelected(true);

        et_delivery = (TextView) view.findViewById(R.id.et_delivery);
        et_kodya = (TextView) view.findViewById(R.id.et_kodya);
        et_prov = (TextView) view.findViewById(R.id.et_prov);
        et_samsat = (TextView) view.findViewById(R.id.et_samsat);
        et_tipe = (TextView) view.findViewById(R.id.et_tipe);
        et_model = (TextView) view.findViewById(R.id.et_model);
        et_tahun_rakit = (TextView) view.findViewById(R.id.et_tahun);
        et_warna = (TextView) view.findViewById(R.id.et_warna);
        b_submit = (Button) view.findViewById(R.id.b_submit);
        b_prov = (Button) view.findViewById(R.id.b_prov);
        b_kodya = (Button) view.findViewById(R.id.b_kodya);
        b_samsat = (Button) view.findViewById(R.id.b_samsat);
        b_delivery = (Button) view.findViewById(R.id.b_delivery);
        spin_jns_plat = (Spinner) view.findViewById(R.id.spin_jns_plat);
        b_tahun_perakitan = (Button) view.findViewById(R.id.b_tahun);
        b_warna = (Button) view.findViewById(R.id.b_warna);

        // The spinner shows daftarPlat in order, so a spinner position and an index into
        // daftarPlat are the same number.
        ArrayAdapter adapterPlat = new ArrayAdapter(getActivity(), R.layout.spinner_satu, daftarPlat);
        spin_jns_plat.setAdapter(adapterPlat);

        spin_jns_byr = (Spinner) view.findViewById(R.id.spin_jns_byr);
        ArrayAdapter adapterJnsByr = new ArrayAdapter(getActivity(), R.layout.spinner_satu, daftarJenisBayar);
        spin_jns_byr.setAdapter(adapterJnsByr);
        // Runs on every touch of the payment spinner. When cash has been received it disables the
        // spinner and explains why. Returning false passes the touch on to the spinner.
        spin_jns_byr.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // payment type is locked once the SPK has incoming money
                if (f_uang_masuk != null && f_uang_masuk > 0) {
                    spin_jns_byr.setEnabled(false);
                    Toast.makeText(getContext(), "Jenis Bayar tidak dapat diubah jika SPK memiliki uang masuk.", Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });

        // Each of the four location buttons opens its own picker dialog. Provinsi should be chosen
        // before Kodya, and Kodya before Samsat, because the later lookups send the codes the
        // earlier pickers store.
        b_prov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormProvinsi("");
            }
        });

        b_kodya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormKabupaten("");
            }
        });

        b_samsat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormSamsat("");
            }
        });

        b_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormCabang("");
            }
        });

        // Android also calls this for the spinner's initial selection and after setSelection. So
        // f_index_jns_plat is filled even if the user never touches the spinner, and getParams
        // depends on that when it parses the field as an index.
        spin_jns_plat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                int pos = arg0.getSelectedItemPosition();
                f_index_jns_plat = String.valueOf(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Stores the selected payment position as a string. For example, choosing "Kredit" stores
        // "1". Like the plate spinner, this also runs after the load's setSelection.
        spin_jns_byr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                int mySpiner = spin_jns_byr.getSelectedItemPosition();
                int pos = arg0.getSelectedItemPosition();
                f_index_jns_bayar = String.valueOf(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Starting as empty lets the colour and year guards pass until the load response replaces
        // it with the record's crangka value.
        f_rangka = "";

        // The colour picker opens only when type and model are filled and f_rangka is empty. The
        // type check matters because the colour list is queried by f_kode_tipe.
        b_warna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_tipe.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(),"Tipe harus diisi",Toast.LENGTH_SHORT).show();
                    et_tipe.requestFocus();
                    b_submit.setEnabled(true);
                } else if (et_model.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(),"Model harus diisi",Toast.LENGTH_SHORT).show();
                    et_model.requestFocus();
                    b_submit.setEnabled(true);
                } else if (!f_rangka.equals("")) {
                    Toast.makeText(getActivity(),"Tidak dapat mengubah warna jika Identitas kendaraan sudah di-Matching. Lakukan Unmatch terlebih dahulu.",Toast.LENGTH_LONG).show();
                    b_submit.setEnabled(true);
                } else {
                    DialogFormListWarna("");
                }
            }
        });

        // Uses the same three guards as the colour button, in the same order, before opening the
        // assembly-year picker.
        b_tahun_perakitan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_tipe.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(),"Tipe harus diisi",Toast.LENGTH_SHORT).show();
                    et_tipe.requestFocus();
                    b_submit.setEnabled(true);
                } else if (et_model.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(),"Model harus diisi",Toast.LENGTH_SHORT).show();
                    et_model.requestFocus();
                    b_submit.setEnabled(true);
                } else if (!f_rangka.equals("")) {
                    Toast.makeText(getActivity(),"Tidak dapat mengubah tahun jika Identitas kendaraan sudah di-Matching. Lakukan Unmatch terlebih dahulu.",Toast.LENGTH_LONG).show();
                    b_submit.setEnabled(true);
                } else {
                    DialogFormListTahun("");
                }
            }
        });

        // Disables the button and shows progress before validating, so a second tap cannot send a
        // second request. Every failed check undoes both changes. Only the visible texts and the
        // plate position are checked; the stored codes are not.
        b_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_submit.setEnabled(false);
                progressDialog.show();
                if (et_prov.getText().toString().equals("")) {
                    Toast.makeText(getActivity(),"Provinsi harus dipilih.",Toast.LENGTH_SHORT).show();
                    b_submit.setEnabled(true);
                    progressDialog.dismiss();
                } else if (et_kodya.getText().toString().equals("")) {
                    Toast.makeText(getActivity(),"Kodya/Kabupaten harus dipilih.",Toast.LENGTH_SHORT).show();
                    b_submit.setEnabled(true);
                    progressDialog.dismiss();
                } else if (et_samsat.getText().toString().equals("")) {
                    Toast.makeText(getActivity(),"Pengurusan BBN harus dipilih.",Toast.LENGTH_SHORT).show();
                    b_submit.setEnabled(true);
                    progressDialog.dismiss();
                } else if (et_delivery.getText().toString().equals("")) {
                    Toast.makeText(getActivity(),"Delivery harus dipilih.",Toast.LENGTH_SHORT).show();
                    b_submit.setEnabled(true);
                    progressDialog.dismiss();
                } else if (spin_jns_plat.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(),"Jenis Plat harus dipilih.",Toast.LENGTH_SHORT).show();
                    b_submit.setEnabled(true);
                    progressDialog.dismiss();
                } else {
                    // The button stays disabled and the progress dialog stays visible here. The
                    // save callbacks are responsible for restoring them.
                    prosesSimpanBanding();
                }
            }
        });

        // Starts the asynchronous load of the record. Until it answers, the code fields keep their
        // initial values and the form is editable whatever the record's status.
        DataOpportunitySpk();

        return view;
    }

    /**
     * Posts the form with a StringRequest and reads a JSON object from the reply. When success is
     * 1, it clears global_var.new_flag and closes the host activity. Any other value, a parse
     * error or a network error shows a message and re-enables submit so the user can retry.
     */
    private void prosesSimpanBanding() {
        Log.d(AppController.TAG, "URL: " + update_data_spk_banding);
        StringRequest strReq = new StringRequest(Request.Method.POST, update_data_spk_banding, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    // A reply without a success key throws here and goes to the catch, which
                    // restores the button and dismisses the progress dialog.
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        global_var.new_flag = false;
                        b_submit.setEnabled(false);
                        // finish() only schedules the activity's teardown, so the dismiss and
                        // toast on the next lines still run while the fragment has its activity.
                        getActivity().finish();
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        b_submit.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    b_submit.setEnabled(true);
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                b_submit.setEnabled(true);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                Log.e("getParams: ", global_var.f_kode_cust);
                params.put("nmr_opp", global_var.f_nmr_opp);
                params.put("kodya", et_kodya.getText().toString().trim());
                params.put("kode_kab", f_kode_kab);
                params.put("prov", et_prov.getText().toString().trim());
                params.put("delivery", et_delivery.getText().toString().trim());
                params.put("nama_samsat", et_samsat.getText().toString().trim());
                params.put("kode_samsat", f_kode_samsat);
                // Relies on f_index_jns_plat having been set by the spinner's selection callback.
                // Submit has already ruled out position 0, so the value sent here is never the
                // blank entry.
                params.put("nama_plat", (String) spin_jns_plat.getItemAtPosition(Integer.parseInt(f_index_jns_plat)));
                params.put("jns_plat", f_index_jns_plat);
                params.put("jns_byr", f_index_jns_bayar);
                params.put("tahun", et_tahun_rakit.getText().toString());
                // The colour is sent as its code only. The loaded ckd_warna_opp value is sent back
                // unless the user picks a different colour.
                params.put("warna", f_kode_warna);
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // 600000 ms gives each attempt a socket timeout of 10 minutes, with Volley's default retry
        // count and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Posts global_var.f_nmr_opp and expects one JSON object with the record. On success it fills
     * every field and view the form uses. On failure it only shows the server message, and the
     * code fields keep their initial values.
     */
    private void DataOpportunitySpk() {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_spk_banding_mmksi, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        Log.d("get edit data", jObj.toString());

                        // The trimmed number returned by the server replaces the global value.
                        // That global is what the later save request sends as nmr_opp.
                        global_var.f_nmr_opp = jObj.getString("cnmr_opp").trim();
                        String cstatus = jObj.getString("cstatus").trim();
                        // A status of "2" or "3" makes the location, delivery, plate and payment
                        // inputs read-only and hides submit. Any other status leaves them
                        // editable.
                        switch (cstatus) {
                            case "2":
                            case "3":
                                b_submit.setVisibility(View.GONE);
                                b_prov.setEnabled(false);
                                b_kodya.setEnabled(false);
                                b_samsat.setEnabled(false);
                                b_delivery.setEnabled(false);
                                spin_jns_plat.setEnabled(false);
                                spin_jns_byr.setEnabled(false);
                                break;
                        }

                        et_delivery.setText(jObj.getString("cdelivery").trim());
                        et_prov.setText(jObj.getString("cprovinsi").trim());
                        // The province code is taken as the first two characters of the city code.
                        // For example, a ckode_kab of "3171" gives "31". A value shorter than two
                        // characters after trimming gives "".
                        f_kode_pro = jObj.getString("ckode_kab").trim().length() < 2 ? "" : jObj.getString("ckode_kab").substring(0,2);
                        et_kodya.setText(jObj.getString("ckodya").trim());
                        f_kode_kab = jObj.getString("ckode_kab").trim();
                        et_samsat.setText(jObj.getString("nama_samsat").trim());
                        f_kode_samsat = jObj.getString("kode_samsat").trim();
                        // Both values must be valid positions in their arrays: 0 to 3 for plate
                        // and 0 to 1 for payment. They are used directly as spinner positions.
                        spin_jns_plat.setSelection(Integer.parseInt(jObj.getString("cjns_plat").trim()));
                        spin_jns_byr.setSelection(Integer.parseInt(jObj.getString("cjnsbyr").trim()));
                        // Once this is greater than zero, the next touch on the payment spinner
                        // disables it.
                        f_uang_masuk = Double.parseDouble(jObj.getString("ncashin").trim());

                        et_tipe.setText(jObj.getString("ctipe"));
                        f_tipe = jObj.getString("ctipe");
                        // The colour and year pickers append this code to their query URLs.
                        f_kode_tipe = jObj.getString("ckode_tipe").trim();
                        et_model.setText(jObj.getString("cmodel"));
                        et_tahun_rakit.setText(jObj.getString("ctahun"));
                        et_warna.setText(jObj.getString("cnm_warna"));
                        f_kode_warna = jObj.getString("ckd_warna_opp").trim();
                        // A non-empty value here makes the colour and year buttons refuse to open
                        // their pickers.
                        f_rangka = jObj.getString("crangka").trim();
                    } else {
                        Toast.makeText(getActivity(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Reuses the form_list_tipe layout under a "Data Warna" title. The adapter is created over
     * itemListWarna before DataWarna runs, because the fetch calls notifyDataSetChanged on that
     * adapter. Tapping a row stores its ckd_warna code in f_kode_warna, which submit sends, and
     * its name in et_warna.
     */
    private void DialogFormListWarna(String filter) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Data Warna");

        list_warna = (ListView)dialogView.findViewById(R.id.list_tipe);
        b_keluar= (Button)dialogView.findViewById(R.id.b_keluar);

        adapter_list_warna = new AdapterWarna(getActivity(), itemListWarna);
        list_warna.setAdapter(adapter_list_warna);

        DataWarna();

        list_warna.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // The position indexes itemListWarna directly, which is the list the adapter
                // displays.
                f_kode_warna = itemListWarna.get(position).getId();
                et_warna.setText(itemListWarna.get(position).getNama_Warna());
                ad.dismiss();
            }
        });

        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * Builds the same list dialog as the colour picker, titled "Tahun Kendaraan". A tap only
     * copies the year text into et_tahun_rakit, and submit sends that text as tahun.
     */
    private void DialogFormListTahun(String filter) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Tahun Kendaraan");

        list_tahun = (ListView)dialogView.findViewById(R.id.list_tipe);
        b_keluar= (Button)dialogView.findViewById(R.id.b_keluar);

        adapter_list_tahun = new AdapterTahun(getActivity(), itemListTahun);
        list_tahun.setAdapter(adapter_list_tahun);

        // Must run after adapter_list_tahun is created, because the fetch notifies that adapter.
        DataTahun();

        list_tahun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                et_tahun_rakit.setText(itemListTahun.get(position).getNama_Tahun());
                ad.dismiss();
            }
        });

        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    // ------------------------------------------  start PROVINSI ----------------------------------------

    private void DialogFormProvinsi(String filter) {
        // Opens a searchable province list and starts with an unfiltered query. A tap stores the
        // ProvinceCode in f_kode_pro, which later city and samsat lookups send. It does not clear
        // the city or samsat already chosen.
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_pro, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_cari = (EditText)dialogView.findViewById(R.id.txt_cari);
        list_provinsi = (ListView)dialogView.findViewById(R.id.list_tipe);
        b_keluar= (Button)dialogView.findViewById(R.id.b_keluar);

        adapter_list_pro = new AdapterProvinsi(getActivity(), itemListprovinsi);
        list_provinsi.setAdapter(adapter_list_pro);

        // An empty search term is encoded as an empty string, so the first request asks the
        // endpoint with no search text.
        DataNamaProvinsi("");

        txt_cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new query is sent only when the trimmed search text has at least 3 characters.
                // "Ja" sends nothing and "Jaw" sends a request. Deleting back below 3 characters
                // keeps the last results on screen.
                if(txt_cari.getText().toString().trim().length() >= 3){
                    String newtext = txt_cari.getText().toString().trim();
                    DataNamaProvinsi(newtext);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }

            @Override
            public void afterTextChanged(Editable s) {   }
        });

        list_provinsi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // f_kode_pro is read later by the city lookup, as kode_Pro, and by the samsat
                // lookup, as kode_prov.
                f_kode_pro = itemListprovinsi.get(position).getId();
                et_prov.setText(itemListprovinsi.get(position).getNama_Pro());
                ad.dismiss();
            }
        });

        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    // mengambil warna
    private  void DataWarna(){
        // Clears the list and refreshes the adapter before the GET request, so the dialog opens
        // empty. The reply is a JSON array. A malformed entry is skipped on its own and the rest
        // are still added. A network error is only logged, which leaves the list empty.
        itemListWarna.clear();
        adapter_list_warna.notifyDataSetChanged();

        // f_kode_tipe is appended without encoding, after the "?kode_tipe=" prefix.
        JsonArrayRequest arr = new JsonArrayRequest(select_data_warna + f_kode_tipe, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(AppController.TAG, response.toString());

                // Parsing data json
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject obj = response.getJSONObject(i);
                        // menampung data json ke variabel
                        DataWarna data = new DataWarna();
                        data.setId(obj.getString("ckd_warna"));
                        data.setNama_Warna(obj.getString("cnm_warna"));
                        // menambah item ke array listing
                        itemListWarna.add(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter_list_warna.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(arr);
    }

    /**
     * Fills the list the same way as the colour fetch. The ctahun value of each element serves as
     * both id and display name, so the dialog shows and returns the year itself.
     */
    private  void DataTahun(){
        itemListTahun.clear();
        adapter_list_tahun.notifyDataSetChanged();

        JsonArrayRequest arr = new JsonArrayRequest(select_data_tahun + f_kode_tipe, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(AppController.TAG, response.toString());

                // Parsing data json
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject obj = response.getJSONObject(i);
                        // menampung data json ke variabel
                        DataTahun data = new DataTahun();
                        data.setId(obj.getString("ctahun"));
                        data.setNama_Tahun(obj.getString("ctahun"));
                        // menambah item ke array listing
                        itemListTahun.add(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter_list_tahun.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(arr);
    }

    /**
     * Sends the search term URL-encoded with Uri.encode. The list is cleared both before sending
     * and when the reply arrives. That way each reply replaces the list instead of adding to it,
     * and with several requests in flight the last reply to arrive decides what is shown.
     */
    private  void DataNamaProvinsi(final String cari){
        itemListprovinsi.clear();
        adapter_list_pro.notifyDataSetChanged();

        JsonArrayRequest arr = new JsonArrayRequest(select_data_provinsi + Uri.encode(cari), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(AppController.TAG, response.toString());
                // Without this second clear, two overlapping searches would both append their rows
                // to the same list.
                itemListprovinsi.clear();

                // Parsing data json
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject obj = response.getJSONObject(i);
                        // menampung data json ke variabel
                        DataProvinsi data = new DataProvinsi();
                        data.setId(obj.getString("ProvinceCode"));
                        data.setNama_Pro(obj.getString("ProvinceName"));
                        // menambah item ke array listing
                        itemListprovinsi.add(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter_list_pro.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(arr);
    }

    // ------------------------------------------  end PROVINSI ----------------------------------------

    private void DialogFormKabupaten(String filter) {
        // Opens a searchable city list with the same 3-character rule as the province dialog. A
        // tap stores CityCode in f_kode_kab, which the samsat lookup sends, and shows the name in
        // et_kodya.
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_kab, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_cari = (EditText)dialogView.findViewById(R.id.txt_cari);
        list_kabupaten = (ListView)dialogView.findViewById(R.id.list_tipe);
        b_keluar= (Button)dialogView.findViewById(R.id.b_keluar);

        adapter_list_kab = new AdapterKabupaten(getActivity(), itemListkabupaten);
        list_kabupaten.setAdapter(adapter_list_kab);

        DataNamaKabupatenNewe("");

        txt_cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(txt_cari.getText().toString().trim().length() >= 3){
                    String newtext = txt_cari.getText().toString().trim();
                    DataNamaKabupatenNewe(newtext);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }

            @Override
            public void afterTextChanged(Editable s) {   }
        });

        list_kabupaten.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // ambil position.. lalu set ID_KABUPATEN dan Nama_KABUPATEN nya
                f_kode_kab = itemListkabupaten.get(position).getId();
                // Only f_kode_kab changes here. f_kode_pro keeps whatever the load or the province
                // picker set.
                et_kodya.setText(itemListkabupaten.get(position).getNama_Kab());
                ad.dismiss();
            }
        });

        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * Posts the search text as fcari and the current f_kode_pro as kode_Pro, and parses the string
     * reply as a JSON array. As in the province fetch, the list is cleared again on arrival. A
     * reply that is not an array is only printed and leaves the list empty.
     */
    private void DataNamaKabupatenNewe(final String cari) {
        itemListkabupaten.clear();
        adapter_list_kab.notifyDataSetChanged();

        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_kabupaten , new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());
                // menampung hasil proses ke array
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    itemListkabupaten.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // menampung data json ke variabel
                            DataKabupaten data = new DataKabupaten();
                            data.setId(obj.getString("CityCode"));
                            data.setNama_Kab(obj.getString("CityName"));

                            // menambah item ke array listing
                            itemListkabupaten.add(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter_list_kab.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("fcari", cari);
                params.put("kode_Pro", f_kode_pro);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // Same timeout as the save request: 600000 ms, which is 10 minutes per attempt, with
        // Volley's default retry count and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    // ------------------------------------------  start SAMSAT ----------------------------------------

    private void DialogFormSamsat(String filter) {
        // Reuses the city dialog layout, retitled "Data Samsat", and follows the same search rule.
        // A tap stores cKode in f_kode_samsat, which submit sends as kode_samsat, and the name in
        // et_samsat.
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_kab, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Data Samsat");

        txt_cari = (EditText)dialogView.findViewById(R.id.txt_cari);
        list_samsat = (ListView)dialogView.findViewById(R.id.list_tipe);
        b_keluar= (Button)dialogView.findViewById(R.id.b_keluar);

        adapter_list_samsat = new AdapterSamsat(getActivity(), itemListSamsat);
        list_samsat.setAdapter(adapter_list_samsat);

        DataKantorSamsat("");

        txt_cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(txt_cari.getText().toString().trim().length() >= 3){
                    String newtext = txt_cari.getText().toString().trim();
                    DataKantorSamsat(newtext);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }

            @Override
            public void afterTextChanged(Editable s) {   }
        });

        list_samsat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                f_kode_samsat = itemListSamsat.get(position).getId();
                et_samsat.setText(itemListSamsat.get(position).getNama_Samsat());
                ad.dismiss();
            }
        });

        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * Builds a GET URL from the encoded search text plus the current city and province codes.
     * Those two codes are appended as they are, so the result depends on which pickers, or the
     * load, ran last.
     */
    private  void DataKantorSamsat(final String cari){
        itemListSamsat.clear();
        adapter_list_samsat.notifyDataSetChanged();

        JsonArrayRequest arr = new JsonArrayRequest(select_data_samsat + Uri.encode(cari) + "&kode_kab=" + f_kode_kab + "&kode_prov=" + f_kode_pro, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(AppController.TAG, f_kode_kab + "//" + response.toString());
                itemListSamsat.clear();

                // A blank row is always placed first. Choosing it sets both the samsat code and
                // the displayed name to "". Submit then rejects the empty name as "not chosen",
                // which makes this row a way to clear the choice.
                DataSamsat data1 = new DataSamsat();
                data1.setId("");
                data1.setNama_Samsat("");
                // menambah item ke array listing
                itemListSamsat.add(data1);

                // Parsing data json
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject obj = response.getJSONObject(i);
                        // menampung data json ke variabel
                        DataSamsat data = new DataSamsat();
                        data.setId(obj.getString("cKode"));
                        data.setNama_Samsat(obj.getString("cNama"));
                        // menambah item ke array listing
                        itemListSamsat.add(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter_list_samsat.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(arr);
    }

    // ------------------------------------------  end SAMSAT ----------------------------------------

    // ------------------------------------------  start CABANG----------------------------------------

    private void DialogFormCabang(String filter) {
        // Lists delivery branches under a "Delivery" title with no search box. A tap copies only
        // the branch name into et_delivery. The cloc code is kept in the list item but is not
        // stored in any field or sent on submit.
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        list_cabang = (ListView)dialogView.findViewById(R.id.list_tipe);
        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Delivery");
        b_keluar= (Button)dialogView.findViewById(R.id.b_keluar);

        adapter_list_cabang = new AdapterCabang(getActivity(), itemListCabang);
        list_cabang.setAdapter(adapter_list_cabang);

        // Runs after adapter_list_cabang is set, because the fetch refreshes that adapter.
        DataCabangRegion();

        list_cabang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                et_delivery.setText(itemListCabang.get(position).getnama_cab());

                ad.dismiss();
            }
        });

        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * Posts global_var.userID as nama_user and reads a JSON array of branches, each with cloc and
     * cnama. The list is cleared only before sending, not when the reply arrives. A malformed
     * element is skipped, and a reply that is not an array leaves the list empty.
     */
    private void DataCabangRegion() {
        itemListCabang.clear();
        adapter_list_cabang.notifyDataSetChanged();

        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_cabang , new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());
                // menampung hasil proses ke array
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // menampung data json ke variabel
                            DataCabang data = new DataCabang();
                            data.setkode_cab(obj.getString("cloc"));
                            data.setnama_cab(obj.getString("cnama"));

                            // menambah item ke array listing
                            itemListCabang.add(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter_list_cabang.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nama_user", global_var.userID);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    // ------------------------------------------  end CABANG----------------------------------------


}
