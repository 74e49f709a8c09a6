/*
 * Shows a form for one record keyed by global_var.f_nmr_opp, with requested discount, cashback and
 * marketing amounts, the approved amounts, status and approver notes, and a history table for the
 * last reset. onCreateView queues three Volley POSTs: SPK status, current submission and reset
 * history. Each response callback fills shared fields and views when it arrives. The submit
 * handler checks global_var values plus the fields cached by the SPK-status response
 * (f_status_spk, f_jenis_bayar, f_kode_leasing, uang_masuk) before posting new amounts, so those
 * checks rely on that response having come back. The reset dialog posts a note for the same
 * record, and a per-field TextWatcher keeps the amount inputs grouped with commas and recomputes
 * the displayed total.
 */
package com.valrebex.bams.sales;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.util.Server;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are shared by onCreateView, the dialog and every Volley callback, so a value set in
 * one response listener is what later click handlers read.
 */
public class m_data_pengajuan_discount extends Fragment {
    /**
     * Builder, inflater and inflated view for the reset dialog; dialogFormReset recreates all
     * three on every call.
     */
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    /**
     * The first three are the amount inputs, each with its own formatting watcher; etCatatan is
     * the note field inside the reset dialog and is null until that dialog is first built.
     */
    EditText et_permintaan_disc,et_permintaan_cb,et_permintaan_by_pemasaran,etCatatan;
    /**
     * Read-only views filled from server responses: the approved amounts, status, approver and
     * notes for the current submission, and the tv* set for the history table.
     */
    TextView et_disetujui_oleh,et_tot_pengajuan,et_persetujuan_disc,et_persetujuan_cb,et_persetujuan_by_pemasaran,et_status_pd,et_catatan_kacab,et_catatan_region,et_catatan_cmo
            ,tvDiskonDiajukan,tvCashbackDiajukan,tvDiskonDisetujui,tvCashbackDisetujui,tvHistoryStatus,tvHistoryByPemasaran,tvHistoryDisetujuiOleh,tvHistoryTglPengajuan,tvHistoryTglReset
            ,tvHistoryCatatan,tvNoteBM,tvNoteNOH,tvNoteCOO;
    public String editTextInput;
    /**
     * JSON keys read from every response: an int flag where 1 means success, and a text shown to
     * the user as a toast.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";

    /**
     * Overwritten by every response listener and read right after within the same listener, so its
     * value between callbacks means nothing.
     */
    int success;
    /**
     * Stays null until the SPK-status request succeeds; the submit handler treats null the same as
     * a blocked status.
     */
    public String f_status_spk;
    /**
     * Written by the dialog's save button just before the reset request is queued; getParams reads
     * it when Volley builds the request body.
     */
    private String f_catatan;
    /**
     * tag_json_obj is the tag every request is queued under; f_kode_leasing comes from the
     * ckode_leasing value of the SPK-status response.
     */
    String tag_json_obj = "json_obj_req", f_kode_leasing;
    /**
     * Shown before submit or reset and dismissed on every success, failure and error path of those
     * two requests.
     */
    ProgressDialog progressDialog;
    Button b_submit,btnAjukanUlang;

    /**
     * Parsed from cjnsbyr; the value 1 makes a non-empty leasing code mandatory before submitting.
     */
    int f_jenis_bayar;
    /**
     * Endpoint URLs built once by appending script names to Server.URL.
     */
    private static String select_data_pengajuan_disc = Server.URL + "select_data_opp_pengajuan.php";
    private static String select_data_history_pengajuan_diskon = Server.URL + "select_data_history_pengajuan_diskon.php";
    private static String select_data_status_spk = Server.URL + "select_data_status_spk.php";
    private static String insert_data_pengajuan = Server.URL + "insert_data_pengajuan.php";
    private static String update_reset_diskon = Server.URL + "update_reset_diskon.php";
    /**
     * tot_diskon and tot_cb are recomputed by the watcher on every edit; uang_masuk is filled from
     * ncashin and compared with 1,000,000 on submit for customer types 1 and 2.
     */
    public Double npengajuan,tot_cb,tot_diskon,uang_masuk;
    /**
     * Table of the last reset, shown only when the history request reports success.
     */
    TableLayout tableHistory;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public m_data_pengajuan_discount() {
    }

    /**
     * Builds the view, wires the three watched amount fields, sets them to 0 and queues the three
     * loading requests. It then sets the initial submit visibility and attaches the submit and
     * reset handlers. Views set here can be changed again later by the response callbacks.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.data_pengajuan_discount,container,false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot close it while a submit or reset request is in
        // flight.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading . . .");

        et_permintaan_disc = (EditText)rootView.findViewById(R.id.et_permintaan_disc);
        // Each input gets its own watcher instance bound to that field, so the watcher can detach
        // and reattach itself while it rewrites the text.
        et_permintaan_disc.addTextChangedListener(onTextChangedListener(et_permintaan_disc));

        et_permintaan_cb = (EditText)rootView.findViewById(R.id.et_permintaan_cb);
        et_permintaan_cb.addTextChangedListener(onTextChangedListener(et_permintaan_cb));

        et_permintaan_by_pemasaran = (EditText)rootView.findViewById(R.id.et_permintaan_by_pemasaran);
        et_permintaan_by_pemasaran.addTextChangedListener(onTextChangedListener(et_permintaan_by_pemasaran));

        et_disetujui_oleh = (TextView)rootView.findViewById(R.id.et_disetujui_oleh);
        et_disetujui_oleh = (TextView)rootView.findViewById(R.id.et_disetujui_oleh);
        et_tot_pengajuan = (TextView)rootView.findViewById(R.id.et_tot_pengajuan);
        et_persetujuan_disc = (TextView)rootView.findViewById(R.id.et_persetujuan_disc);
        et_persetujuan_cb = (TextView)rootView.findViewById(R.id.et_persetujuan_cb);
        et_persetujuan_by_pemasaran = (TextView)rootView.findViewById(R.id.et_persetujuan_by_pemasaran);
        et_status_pd = (TextView)rootView.findViewById(R.id.et_status_pd);
        et_catatan_kacab = (TextView)rootView.findViewById(R.id.et_catatan_kacab);
        et_catatan_region = (TextView)rootView.findViewById(R.id.et_catatan_region);
        et_catatan_cmo = (TextView)rootView.findViewById(R.id.et_catatan_cmo);

        tableHistory = (TableLayout) rootView.findViewById(R.id.tableHistory);
        tvHistoryTglPengajuan = (TextView)rootView.findViewById(R.id.tvHistoryTglPengajuan);
        tvDiskonDiajukan = (TextView)rootView.findViewById(R.id.tvDiskonDiajukan);
        tvCashbackDiajukan = (TextView)rootView.findViewById(R.id.tvCashbackDiajukan);
        tvHistoryStatus = (TextView)rootView.findViewById(R.id.tvHistoryStatus);
        tvDiskonDisetujui = (TextView)rootView.findViewById(R.id.tvDiskonDisetujui);
        tvCashbackDisetujui = (TextView)rootView.findViewById(R.id.tvCashbackDisetujui);
        tvHistoryByPemasaran = (TextView)rootView.findViewById(R.id.tvHistoryByPemasaran);
        tvHistoryDisetujuiOleh = (TextView)rootView.findViewById(R.id.tvHistoryDisetujuiOleh);
        tvNoteBM = (TextView)rootView.findViewById(R.id.tvNoteBM);
        tvNoteNOH = (TextView)rootView.findViewById(R.id.tvNoteNOH);
        tvNoteCOO = (TextView)rootView.findViewById(R.id.tvNoteCOO);
        tvHistoryTglReset = (TextView)rootView.findViewById(R.id.tvHistoryTglReset);
        tvHistoryCatatan = (TextView)rootView.findViewById(R.id.tvHistoryCatatan);

        // Each setText fires the field's watcher, which reformats "0" and recomputes
        // et_tot_pengajuan from the discount and cashback fields.
        et_permintaan_disc.setText("0");
        et_permintaan_cb.setText("0");
        et_permintaan_by_pemasaran.setText("0");

        // These are plain TextViews with no watcher, so "0" stays as typed until the submission
        // response replaces it.
        et_persetujuan_disc.setText("0");
        et_persetujuan_cb.setText("0");
        et_persetujuan_by_pemasaran.setText("0");

        b_submit = (Button)rootView.findViewById(R.id.b_submit);

        btnAjukanUlang = (Button)rootView.findViewById(R.id.btnAjukanUlang);

        // The three requests go out together; each one fills its own views when its response
        // arrives, whatever the order of arrival.
        DataOpportunity();
        DataPengajuanDisc();
        DataHistoryPengajuanDisc();

        // This first visibility uses global_var.status_spk; a successful submission response later
        // hides the button anyway, and the click handler checks the server's f_status_spk instead.
        if(global_var.status_spk.equals("2") || global_var.status_spk.equals("3"))
        {
            b_submit.setVisibility(View.GONE);
        }else{
            b_submit.setVisibility(View.VISIBLE);
        }


        // Checks run in a fixed order and the first failing one shows a toast and stops. The order
        // is: record number, assembly year, SPK status, then down-payment and leasing rules that
        // depend on customer type.
        b_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commas from the watcher's formatting are removed before parsing, e.g.
                // "1,500,000" becomes 1500000.0; a blank field counts as 0.
                npengajuan = et_permintaan_disc.getText().toString().trim().isEmpty() ? 0 : Double.parseDouble(et_permintaan_disc.getText().toString().replace(",",""));

                if (global_var.f_nmr_opp.trim().equals("")) {
                    Toast.makeText(getActivity(), "Data belum lengkap, harus diisi", Toast.LENGTH_SHORT).show();
                }
                else if(global_var.f_thn_rakit.trim().equals(""))
                {
                    Toast.makeText(getActivity(), "Tahun perakitan harus diisi", Toast.LENGTH_SHORT).show();
                }
                else if (f_status_spk == null || f_status_spk.trim().equals("0") || f_status_spk.trim().equals("2") || f_status_spk.trim().equals("3")) {
                    Toast.makeText(getActivity(), "Data SPK harus harus release/tunggu unit", Toast.LENGTH_SHORT).show();
                }
                else if (global_var.f_jns_cust.trim().equals("1") || global_var.f_jns_cust.trim().equals("2"))
                {
                    if(uang_masuk < 1000000)
                    {
                        Toast.makeText(getActivity(), "Uang muka/tanda jadi tidak boleh kurang 1 juta rupiah", Toast.LENGTH_SHORT).show();
                    }else {

                        // Payment type 1 without a leasing code is refused; any other payment type
                        // skips this check.
                        if (f_jenis_bayar == 1 && f_kode_leasing.equals("")){
                            Toast.makeText(getActivity(), "Leasing belum dipilih. Silakan lengkapi data pembayaran pada halaman SPK terlebih dahulu.",Toast.LENGTH_LONG).show();
                        }else{
                            // The button stays disabled until the request callback re-enables it
                            // on failure, so one tap cannot send duplicate submissions.
                            progressDialog.show();
                            simpan_data_pengaajuan();
                            b_submit.setEnabled(false);
                        }
                    }
                }else if (f_jenis_bayar == 1 && f_kode_leasing.equals("")){
                    Toast.makeText(getActivity(), "Leasing belum dipilih. Silakan lengkapi data pembayaran pada halaman SPK terlebih dahulu.",Toast.LENGTH_LONG).show();
                }
                else
                {
                    progressDialog.show();
                    simpan_data_pengaajuan();
                    b_submit.setEnabled(false);
                }
            }
        });

        //alasan pengajuan ulang
        btnAjukanUlang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the note dialog; the reset request is sent only from that dialog's save
                // button.
                dialogFormReset();
            }
        });

        return rootView;
    }

    /**
     * Builds and shows a modal dialog that asks for a note. A non-blank note disables the reset
     * button and sends the reset request, passing the dialog so the success path can close it.
     */
    private void dialogFormReset(){
        dialog = new AlertDialog.Builder(getActivity());

        inflater = getActivity().getLayoutInflater();
        // A null root is used because the view becomes the dialog's content and has no parent yet.
        dialogView = inflater.inflate(R.layout.form_reset_diskon, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        dialog.setTitle("Informasi Pengajuan Ulang");
        dialog.setMessage("Pengajuan diskon sebelumnya tidak dapat dikembalikan dan harus diajukan kembali.\n\nSilahkan masukkan Alasan/Catatan pengajuan ulang :");

        // This later call overrides the setCancelable(true) above, so back presses and outside
        // touches do not close the dialog; only its two buttons do.
        dialog.setCancelable(false);

        etCatatan = (EditText) dialogView.findViewById(R.id.etCatatan);

        // Buttons set through AlertDialog.Builder close the dialog after their handler runs, so on
        // a blank note the toast appears and the user has to open the dialog again.
        dialog.setPositiveButton("Simpan", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stored in the field rather than a local because getParams of the reset request
                // reads it later.
                f_catatan = etCatatan.getText().toString();

                if(f_catatan.trim().equals("")){

                    Toast.makeText(getActivity(), "Alasan atau catatan Pengajuan ulang harus diisi." ,Toast.LENGTH_SHORT).show();

                }else{
                    progressDialog.show();
                    // Disabled until the reset callback reports failure or an error; on success
                    // the activity is finished instead.
                    btnAjukanUlang.setEnabled(false);
                    prosesResetPengajuan(dialog);
                }
            }
        });

        dialog.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Posts the record number and note to the reset endpoint. On success it finishes the host
     * activity and closes the dialog. On failure, a JSON error or a network error it hides the
     * progress dialog and re-enables the reset button.
     */
    private void prosesResetPengajuan(final DialogInterface dialog){

        StringRequest strReq = new StringRequest(Request.Method.POST, update_reset_diskon, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    // getInt throws JSONException if the key is missing, which sends control to
                    // the catch block below.
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        progressDialog.dismiss();
                        // The whole screen closes on success, so the next time this fragment is
                        // shown it reloads the reset state from the server.
                        getActivity().finish();
                        dialog.dismiss();

                        Toast.makeText( getActivity() , jObj.getString(TAG_MESSAGE),Toast.LENGTH_LONG).show();

                    } else {
                        // The server's message is shown and the button re-enabled so the user can
                        // try again.
                        progressDialog.dismiss();
                        Toast.makeText( getActivity() , jObj.getString(TAG_MESSAGE),Toast.LENGTH_LONG).show();
                        btnAjukanUlang.setEnabled(true);
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    // Reached when the reply is not JSON or lacks the success or message keys; the
                    // exception text is shown as the toast.
                    progressDialog.dismiss();
                    btnAjukanUlang.setEnabled(true);
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors end up here; the button is re-enabled the same way as on
                // a server-side failure.
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                progressDialog.dismiss();
                btnAjukanUlang.setEnabled(true);
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);
                params.put("catatan", f_catatan);

                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);


    }

    /**
     * Posts the three entered amounts for the record. On success it finishes the host activity; on
     * failure, a JSON error or a network error it hides the progress dialog, shows the reason and
     * re-enables the submit button.
     */
    private void simpan_data_pengaajuan()
    {
        StringRequest strReq = new StringRequest(Request.Method.POST, insert_data_pengajuan, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    // Finishing the activity on success leaves reloading the new submission to the
                    // next time the screen opens.
                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        progressDialog.dismiss();
                        getActivity().finish();
                        Toast.makeText( getActivity() , jObj.getString(TAG_MESSAGE),Toast.LENGTH_LONG).show();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText( getActivity() , jObj.getString(TAG_MESSAGE),Toast.LENGTH_LONG).show();
                        b_submit.setEnabled(true);
                    }
                } catch (JSONException e) {
                    // JSON error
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
                progressDialog.dismiss();
                b_submit.setEnabled(true);
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sends global_var.cloc along with the record number and the three amounts.
                params.put("cloc", global_var.cloc);
                params.put("nmr_opp", global_var.f_nmr_opp);
                // Commas added by the watcher are stripped so the server gets plain digits, e.g.
                // "2,500,000" is sent as "2500000".
                params.put("nil_pengajuan", et_permintaan_disc.getText().toString().replace(",", ""));
                params.put("nil_pengajuan_cb", et_permintaan_cb.getText().toString().replace(",", ""));
                params.put("nil_pengajuan_by_pemasaran", et_permintaan_by_pemasaran.getText().toString().replace(",", ""));
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Queries the SPK-status endpoint and caches payment type, leasing code, SPK status and
     * cash-in amount for the submit handler. A non-success reply enables the discount input and
     * leaves the cached fields unset.
     */
    private void DataOpportunity()
    {

        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_status_spk, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("get edit data", jObj.toString());

                        // cjnsbyr arrives as a string and is parsed to int for the f_jenis_bayar
                        // == 1 checks.
                        f_jenis_bayar = Integer.parseInt(jObj.getString("cjnsbyr"));
                        f_kode_leasing = jObj.getString("ckode_leasing");
                        // Trimmed here so the submit handler's equals checks match codes that came
                        // padded with spaces.
                        f_status_spk = jObj.getString("cstatus").trim();

                        // A blank ncashin counts as 0, which then fails the 1,000,000 minimum for
                        // customer types 1 and 2.
                        String s_pengajuan = jObj.getString("ncashin").toString().trim();

                        if (!s_pengajuan.equals("")) {

                            uang_masuk = Double.parseDouble(s_pengajuan);

                        } else {
                            uang_masuk = Double.parseDouble("0");
                        }
                    } else {
                        // No SPK data found: only the discount field is explicitly enabled here.
                        et_permintaan_disc.setEnabled(true);

                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the cached fields keep their defaults, so submit stops at the
                // SPK-status check.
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
     * Loads the current submission for the record. On success it fills the requested and approved
     * amounts, total, notes, status and approver, locks the inputs, hides submit and shows the
     * reset button. Otherwise it enables the discount input and hides the reset button.
     */
    private void DataPengajuanDisc()
    {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_pengajuan_disc, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("get edit data", jObj.toString());

                        // The "#,###" pattern has no fraction digits, so doubles are rounded to
                        // whole numbers and grouped in threes with the default locale's separator.
                        DecimalFormat formatter = new DecimalFormat("#,###");

                        String s_nil_pengajuan = jObj.getString("nnil_pengajuan").toString().trim();
                        String s_nil_pengajuan_cb = jObj.getString("nnil_pengajuan_cb").toString().trim();
                        String s_nil_pengajuan_pemasaran = jObj.getString("nnil_pengajuan_by_pemasaran").toString().trim();

                        double nil_pengajuan, nil_pengajuan_cb,nil_pengajuan_pemasaran, nil_discount,nil_cb,nil_pemasaran;

                        // Each of the six amounts falls back to 0 when its JSON string is blank
                        // after trimming.
                        if(!s_nil_pengajuan.equals("")){

                            nil_pengajuan = Double.parseDouble(s_nil_pengajuan);

                        }else{
                            nil_pengajuan = Double.parseDouble("0");
                        }

                        if(!s_nil_pengajuan_cb.equals("")){

                            nil_pengajuan_cb = Double.parseDouble(s_nil_pengajuan_cb);

                        }else{
                            nil_pengajuan_cb = Double.parseDouble("0");
                        }

                        if(!s_nil_pengajuan_pemasaran.equals("")){

                            nil_pengajuan_pemasaran = Double.parseDouble(s_nil_pengajuan_pemasaran);

                        }else{
                            nil_pengajuan_pemasaran = Double.parseDouble("0");
                        }

                        String s_nil_disc = jObj.getString("nnil_discount").toString().trim();

                        if (!s_nil_disc.equals("")) {

                            nil_discount = Double.parseDouble(s_nil_disc);

                        } else {
                            nil_discount = Double.parseDouble("0");
                        }

                        String s_nil_cb = jObj.getString("nnil_cb").toString().trim();

                        if (!s_nil_cb.equals("")) {

                            nil_cb = Double.parseDouble(s_nil_cb);

                        } else {
                            nil_cb = Double.parseDouble("0");
                        }

                        String s_nil_pemasaran = jObj.getString("nnil_by_pemasaran").toString().trim();

                        if (!s_nil_pemasaran.equals("")) {

                            nil_pemasaran = Double.parseDouble(s_nil_pemasaran);

                        } else {
                            nil_pemasaran = Double.parseDouble("0");
                        }


                        // These setText calls fire the watchers, which reformat and recompute the
                        // total; e.g. 1500000 and 500000 show as "1,500,000" and "500,000".
                        et_permintaan_disc.setText(formatter.format(nil_pengajuan));
                        et_permintaan_cb.setText(formatter.format(nil_pengajuan_cb));
                        et_permintaan_by_pemasaran.setText(formatter.format(nil_pengajuan_pemasaran));

                        // The total covers discount plus cashback only, so the marketing amount is
                        // left out: 1500000 + 500000 shows "2,000,000".
                        et_tot_pengajuan.setText(formatter.format(nil_pengajuan+nil_pengajuan_cb));

                        et_persetujuan_disc.setText(formatter.format(nil_discount));
                        et_persetujuan_cb.setText(formatter.format(nil_cb));
                        et_persetujuan_by_pemasaran.setText(formatter.format(nil_pemasaran));

                        // Approver notes are shown as received, only trimmed.
                        et_catatan_kacab.setText(jObj.getString("cnote_kacab").trim());
                        et_catatan_region.setText(jObj.getString("cnote_region").trim());
                        et_catatan_cmo.setText(jObj.getString("cnote_cmo").trim());

                        // Maps the status code to a label; an unknown code leaves the label as it
                        // was.
                        switch (jObj.getString("csta_pengajuan").trim()){
                            case "0":
                                et_status_pd.setText("Proses BM");
                                break;
                            case "1":
                                et_status_pd.setText("Proses OH");
                                break;
                            case "2":
                                et_status_pd.setText("Proses COO");
                                break;
                            case "3":
                                et_status_pd.setText("Selesai");
                                break;
                            case "4":
                                et_status_pd.setText("Proses CEO");
                                break;
                            case "5":
                                et_status_pd.setText("Tidak disetujui");
                                break;

                            default:
                                break;
                        }

                        // Only codes 2 to 5 set an approver label; any other code leaves the view
                        // as it was.
                        switch (jObj.getString("csta_oleh").trim()){
                            case "2":
                                et_disetujui_oleh.setText("Branch Manager");
                                break;
                            case "3":
                                et_disetujui_oleh.setText("Operation Head");
                                break;
                            case "4":
                                et_disetujui_oleh.setText("Chief Operation Officer");
                                break;
                            case "5":
                                et_disetujui_oleh.setText("CEO Group Automotive");
                                break;
                            default:
                                break;
                        }

                        // An existing submission locks all three inputs and replaces submit with
                        // the reset button, overriding the visibility chosen in onCreateView.
                        et_permintaan_disc.setEnabled(false);
                        et_permintaan_cb.setEnabled(false);
                        et_permintaan_by_pemasaran.setEnabled(false);
                        b_submit.setEnabled(false);
                        b_submit.setVisibility(View.GONE);

                        btnAjukanUlang.setVisibility(View.VISIBLE);

                    } else {
                        // No submission yet: the discount input is enabled and the reset button
                        // hidden, and the submit visibility from onCreateView is kept.
                        et_permintaan_disc.setEnabled(true);

                        btnAjukanUlang.setVisibility(View.GONE);

                    }
                } catch (JSONException e) {
                    // JSON error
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
     * Loads the last reset record for the same number into the history table, using the same
     * blank-to-0 parsing and code-to-label mapping as DataPengajuanDisc. Success shows the table
     * and any other reply hides it; a JSON error or network error leaves its visibility unchanged.
     */
    private void DataHistoryPengajuanDisc()
    {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_history_pengajuan_diskon, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("get edit data", jObj.toString());

                        DecimalFormat formatter = new DecimalFormat("#,###");

                        String s_nil_pengajuan = jObj.getString("nnil_pengajuan").toString().trim();
                        String s_nil_pengajuan_cb = jObj.getString("nnil_pengajuan_cb").toString().trim();

                        // Unlike the current-submission parser, this one reads no requested
                        // marketing amount; the history row shows only the approved one.
                        double nil_pengajuan, nil_pengajuan_cb, nil_discount,nil_cb,nil_pemasaran;

                        if(!s_nil_pengajuan.equals("")){

                            nil_pengajuan = Double.parseDouble(s_nil_pengajuan);

                        }else{
                            nil_pengajuan = Double.parseDouble("0");
                        }

                        if(!s_nil_pengajuan_cb.equals("")){

                            nil_pengajuan_cb = Double.parseDouble(s_nil_pengajuan_cb);

                        }else{
                            nil_pengajuan_cb = Double.parseDouble("0");
                        }

                        String s_nil_disc = jObj.getString("nnil_discount").toString().trim();

                        if (!s_nil_disc.equals("")) {

                            nil_discount = Double.parseDouble(s_nil_disc);

                        } else {
                            nil_discount = Double.parseDouble("0");
                        }

                        String s_nil_cb = jObj.getString("nnil_cb").toString().trim();

                        if (!s_nil_cb.equals("")) {

                            nil_cb = Double.parseDouble(s_nil_cb);

                        } else {
                            nil_cb = Double.parseDouble("0");
                        }

                        String s_nil_pemasaran = jObj.getString("nnil_by_pemasaran").toString().trim();

                        if (!s_nil_pemasaran.equals("")) {

                            nil_pemasaran = Double.parseDouble(s_nil_pemasaran);

                        } else {
                            nil_pemasaran = Double.parseDouble("0");
                        }


                        // Uses the default-locale "#,###" formatter, e.g. 1500000.0 shows as
                        // "1,500,000".
                        tvDiskonDiajukan.setText(formatter.format(nil_pengajuan));
                        tvCashbackDiajukan.setText(formatter.format(nil_pengajuan_cb));

                        tvDiskonDisetujui.setText(formatter.format(nil_discount));
                        tvCashbackDisetujui.setText(formatter.format(nil_cb));
                        tvHistoryByPemasaran.setText(formatter.format(nil_pemasaran));

                        tvNoteBM.setText(jObj.getString("cnote_kacab").trim());
                        tvNoteNOH.setText(jObj.getString("cnote_region").trim());
                        tvNoteCOO.setText(jObj.getString("cnote_cmo").trim());

                        // Same status codes and labels as the current-submission view; unknown
                        // codes leave the history label unchanged.
                        switch (jObj.getString("csta_pengajuan").trim()){
                            case "0":
                                tvHistoryStatus.setText("Proses BM");
                                break;
                            case "1":
                                tvHistoryStatus.setText("Proses OH");
                                break;
                            case "2":
                                tvHistoryStatus.setText("Proses COO");
                                break;
                            case "3":
                                tvHistoryStatus.setText("Selesai");
                                break;
                            case "4":
                                tvHistoryStatus.setText("Proses CEO");
                                break;
                            case "5":
                                tvHistoryStatus.setText("Tidak disetujui");
                                break;
                            default:
                                break;
                        }

                        switch (jObj.getString("csta_oleh").trim()){
                            case "2":
                                tvHistoryDisetujuiOleh.setText("Branch Manager");
                                break;
                            case "3":
                                tvHistoryDisetujuiOleh.setText("Operation Head");
                                break;
                            case "4":
                                tvHistoryDisetujuiOleh.setText("Chief Operation Officer");
                                break;
                            case "5":
                                tvHistoryDisetujuiOleh.setText("CEO Group Automotive");
                                break;
                            default:
                                break;
                        }

                        // The request date, reset date and reset note are shown exactly as the
                        // server sends them, only trimmed.
                        tvHistoryTglPengajuan.setText(jObj.getString("dpengajuan").trim());
                        tvHistoryTglReset.setText(jObj.getString("dcancel").trim());
                        tvHistoryCatatan.setText(jObj.getString("cnote_cancel").trim());

                        tableHistory.setVisibility(View.VISIBLE);

                    } else {
                        // Any non-success reply hides the history table.
                        tableHistory.setVisibility(View.GONE);

                    }
                } catch (JSONException e) {
                    // JSON error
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
     * Returns a watcher bound to one amount field that rewrites its text with comma grouping and
     * refreshes et_tot_pengajuan from the discount and cashback fields. The watcher is
     * re-registered on its own field after each run.
     */
    private TextWatcher onTextChangedListener(final EditText et) {
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Detached first because the setText below would otherwise call afterTextChanged
                // again and keep reformatting the text.
                et.removeTextChangedListener(this);

                try {
                    String originalString = s.toString();

                    Long longval;
                    // Existing commas are removed before parsing. Blank text, a decimal point or a
                    // number too large for a long makes parseLong throw, so the text stays as
                    // typed and the total is not updated.
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    longval = Long.parseLong(originalString);

                    // Locale.US is used so the grouping separator is a comma on any device,
                    // matching the comma stripping above and in the submit code.
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("#,###,###,###");
                    // For example, typed "1234567" is parsed to 1234567 and formatted as
                    // "1,234,567".
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    et.setText(formattedString);
                    // Moves the cursor to the end, since replacing the text would otherwise reset
                    // its position.
                    et.setSelection(et.getText().length());

                    // Both fields are read directly, whichever one triggered this watcher, with
                    // commas and dots stripped; a blank field counts as 0.
                    String nil_pengajuan_disc = et_permintaan_disc.getText().toString().replace(",", "").replace(".", "");
                    String nil_pengajuan_cb = et_permintaan_cb.getText().toString().replace(",", "").replace(".", "");

                    if(!nil_pengajuan_disc.equals("")){
                        tot_diskon = Double.parseDouble(nil_pengajuan_disc);
                    }else{
                        tot_diskon = Double.parseDouble("0");
                    }

                    if(!nil_pengajuan_cb.equals("")){
                        tot_cb = Double.parseDouble(nil_pengajuan_cb);
                    }else{
                        tot_cb = Double.parseDouble("0");
                    }

                    DecimalFormat form = new DecimalFormat("#,###");

                    // Only discount plus cashback make the total; e.g. "1,000,000" and "250,000"
                    // give "1,250,000".
                    et_tot_pengajuan.setText(form.format(tot_diskon+tot_cb));

                } catch (NumberFormatException nfe) {
                    // A parse failure is only logged; the re-registration below still runs because
                    // it comes after the catch.
                    nfe.printStackTrace();
                }

                // Reattached so the next edit in this field is formatted again.
                et.addTextChangedListener(this);
            }

            // The interface requires these callbacks; all the work happens in afterTextChanged.
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        };
    }

}
