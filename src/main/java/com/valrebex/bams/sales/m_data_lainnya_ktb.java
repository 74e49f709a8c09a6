/*
 * A fragment form for entering or editing a customer's registration details: names, ID and phone
 * numbers, address, region, company, tax and family data. The form is saved to a server through
 * Volley. onCreateView binds the views, fills the spinners from local arrays, and then takes one
 * of two paths. When global_var.new_flag is set it starts blank; otherwise it loads the record
 * keyed by global_var.f_nmr_opp. Province and city are picked in searchable dialogs that fill
 * shared item lists and keep the picked codes in f_kode_pro and f_kode_kab. Submit runs ordered
 * checks, then posts the fields, with spinners sent as position numbers that the load path
 * restores with setSelection.
 */
package com.valrebex.bams.sales;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.Adapter.Adapter;
import com.valrebex.bams.sales.Adapter.AdapterBidus;
import com.valrebex.bams.sales.Adapter.AdapterDataUmum;
import com.valrebex.bams.sales.Adapter.AdapterKabupaten;
import com.valrebex.bams.sales.Adapter.AdapterProvinsi;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.data.DataBidangUsaha;
import com.valrebex.bams.sales.data.DataKabupaten;
import com.valrebex.bams.sales.data.DataProvinsi;
import com.valrebex.bams.sales.data.DataUmum;
import com.valrebex.bams.sales.util.Server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes the static state in global_var (new_flag, status_spk, f_nmr_opp, cloc,
 * f_kode_sales, the name parts), so that state has to be set before this fragment is created.
 * status_spk in particular must be non-null, because onCreateView calls equals on it. A successful
 * save finishes the hosting activity.
 */
public class m_data_lainnya_ktb extends Fragment {
    /**
     * Base URL for the list lookups. Each caller appends a category value and then &apm=KTB, so
     * the final query carries both kat and apm.
     */
    private static String select_data_profile = Server.URL + "select_data_profile.php?kat=";
    private static String select_data_bidus = Server.URL + "select_data_bidus.php";
    /**
     * Receives the whole form on submit, keyed by nmr_opp. The read endpoint two lines below uses
     * the same key to load a saved record back.
     */
    private static String update_data_pengajuan_faktur = Server.URL + "update_data_lainnya_ktb.php";
    private static String select_data_pengajuan_faktur = Server.URL + "select_data_lainnya_ktb.php";
    /**
     * Although this URL ends in cari=, nothing is appended to it. The city search text travels as
     * the POST form field fcari instead.
     */
    private static String select_data_kabupaten = Server.URL + "select_data_kabupaten.php?cari=";
    /**
     * Province lookup is a GET: the URL-encoded search text is appended straight after cari=.
     */
    private static String select_data_provinsi = Server.URL + "select_data_provinsi.php?cari=";
    private static String select_data_nama_pelanggan = Server.URL + "select_data_nama_pelanggan.php";

    /**
     * Tag handed to AppController with the POST requests. The GET list requests are queued without
     * it.
     */
    String tag_json_obj = "json_obj_req";
    /**
     * Codes of the chosen city and province, kept apart from the names shown in et_kodya and
     * et_prov. f_kode_kab is posted on submit, and f_kode_pro is sent as a filter with the city
     * search. f_app_spv holds the capp_spv flag of a loaded record.
     */
    String f_kode_kab, f_kode_pro, f_app_spv;
    LayoutInflater inflater;
    View dialogView;
    AlertDialog.Builder dialog;
    EditText txt_cari, et_nmdepan, et_nmbelakang, et_ktp, et_nohp, et_kel, et_kec,
            et_alamat_stnk, et_alamat_gedung, et_rt, et_rw, et_tdp, et_npwp, et_email,
            et_karyawan, et_tgl_lahir, et_telp_survey;
    Spinner spin_sta_kawin, spin_jml_keluarga, spin_jml_penghasilan, spin_tipe_perus, spin_jk;

    ProgressDialog progressDialog;
    Button b_submit, b_keluar, b_kodya, b_prov, b_bidus, btDatePicker;
    TextView et_kodya, et_prov, txt_judul, tvPreviewNama1, tvPreviewNama2, tvPreviewAlamat, tvInfoNomorHP;
    ListView list_provinsi, list_kabupaten;
    TableRow row_karyawan;
    /**
     * Keys of the single-object JSON replies: success is read as an int, and message is text shown
     * to the user in a toast.
     */
    private static final String TAG_SUCCESS  = "success";
    private static final String TAG_MESSAGE  = "message";
    /**
     * Each response handler overwrites this and tests it within the same callback.
     */
    int success;
    Adapter adapter;
    AdapterKabupaten adapter_list_kab;
    AdapterProvinsi adapter_list_pro;


    /**
     * Spinner item arrays. Index 0 is an empty entry meaning nothing chosen, which the submit
     * checks reject by position. The chosen position, not the text, is what gets sent and read
     * back, so inserting or reordering entries changes the meaning of values already stored.
     */
    String [] daftarTipePerusahaan = {"","PT","CV","UD","Lainnya"};
    String [] daftarJekel = {"","Pria","Wanita"};
    String [] daftarUsia = {"","-30 Tahun","30-39 Tahun","40-50 Tahun","+50 Tahun"};
    String [] daftarStatus = {"","Lajang","Kawin","Duda","Janda"};
    /**
     * Because of the empty first entry, the position is the count plus one. Choosing 3 gives
     * position 4, and 4 is what gets posted as jumlah_keluarga.
     */
    String [] daftarjmlkeluarga = {"","0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20"};
    /**
     * Income bands, posted by position: the first band is sent as 1 and the last as 5.
     */
    String [] daftargaji = {"","-5000.000","5000.000-10.000.000","10.000.000-20.000.000","20.000.000-50.000.000","+50.000.000"};
    String [] daftarAdditional = {"","Aksesoris","Komponen Lainnya","Tidak ada"};

    /**
     * Backing lists for the lookup adapters. Each fetch clears its list before requesting, and
     * each adapter is built over the same list object. That lets the click handlers take the row
     * straight from the list by the clicked position.
     */
    List<DataKabupaten> itemListkabupaten = new ArrayList<>();
    List<DataProvinsi> itemListprovinsi = new ArrayList<>();
    List<DataBidangUsaha> itemListBidus = new ArrayList<>();
    List<DataUmum> itemListKendSebagai = new ArrayList<>();
    List<DataUmum> itemListBentukBody = new ArrayList<>();
    List<DataUmum> itemListDaerahOperasi = new ArrayList<>();
    List<DataUmum> itemListPenggunaUtama = new ArrayList<>();
    List<DataUmum> itemListJenisKendaraan = new ArrayList<>();
    List<DataUmum> itemListModelKendaraan = new ArrayList<>();
    List<DataUmum> itemListUsiaPemilik = new ArrayList<>();

    AdapterBidus adapter_list_bidus;
    AdapterDataUmum adapter_list_kend_sebagai, adapter_list_bentuk_body, adapter_list_daerah_operasi,
            adapter_list_pengguna_utama, adapter_list_jenis_kendaraan,
            adapter_list_model_kendaraan, adapter_list_usia_pemilik;
    ListView list_bidus, list_kend_sebagai, list_bentuk_body, list_daerah_operasi, list_pengguna_utama,
            list_jenis_kendaraan, list_model_kendaraan, list_usia_pemilik;

    /**
     * Writes the picked birth date as yyyy-MM-dd text. It is created in onCreateView and used only
     * by the date picker callback.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog datePickerDialog;
    private int year;
    private int month;
    private int day;

    public m_data_lainnya_ktb() {

    }
    /**
     * Inflates the form, wires every listener, and then picks between a blank form and a load of
     * the stored record. The listeners are attached before any load reply arrives, so values
     * filled in later by DataPengajuanFaktur land in views that are already set up.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.data_lainnya_ktb, container, false);
        // Indeterminate, non-cancelable loader shown only while a submit is in flight. Each
        // outcome of the update request, whether success, refusal, bad JSON or network error,
        // dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading . . .");

        // All view lookups assume the data_lainnya_ktb layout holds these ids with these widget
        // types. A missing id would make the later calls on these fields fail.
        et_nmdepan = (EditText) view.findViewById(R.id.et_nmdepan);
        et_nmbelakang = (EditText) view.findViewById(R.id.et_nmbelakang);
        et_alamat_stnk = (EditText) view.findViewById(R.id.et_alamat_stnk);
        et_alamat_gedung = (EditText) view.findViewById(R.id.et_alamat_gedung);
        et_nohp = (EditText) view.findViewById(R.id.et_nohp);
        et_ktp = (EditText) view.findViewById(R.id.et_ktp);
        et_rt = (EditText) view.findViewById(R.id.et_rt);
        et_rw = (EditText) view.findViewById(R.id.et_rw);
        et_kel = (EditText) view.findViewById(R.id.et_kel);
        et_kec = (EditText) view.findViewById(R.id.et_kec);
        et_kodya = (TextView) view.findViewById(R.id.et_kodya);
        et_prov = (TextView) view.findViewById(R.id.et_prov);
        spin_jk = (Spinner) view.findViewById(R.id.spinjk);
        // Gender spinner. Its position is what gets posted as jk: 0 for none, 1 for Pria, 2 for
        // Wanita.
        ArrayAdapter jekelAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_satu, daftarJekel);
        spin_jk.setAdapter(jekelAdapter);
        et_tgl_lahir = (EditText) view.findViewById(R.id.et_tgl_lahir);
        et_npwp = (EditText) view.findViewById(R.id.et_npwp);
        et_email = (EditText) view.findViewById(R.id.et_email);
        et_karyawan = (EditText) view.findViewById(R.id.et_karyawan);

        spin_sta_kawin = (Spinner) view.findViewById(R.id.spin_sta_kawin);
        spin_jml_keluarga = (Spinner) view.findViewById(R.id.spin_jml_keluarga);
        spin_jml_penghasilan = (Spinner) view.findViewById(R.id.spin_jml_penghasilan);
        spin_tipe_perus = (Spinner) view.findViewById(R.id.spin_tipe_perus);
        et_tdp = (EditText) view.findViewById(R.id.et_tdp);
        b_bidus = (Button) view.findViewById(R.id.b_bidus);

        // Each remaining spinner gets its own ArrayAdapter over the matching array, using the same
        // spinner_satu item layout.
        ArrayAdapter statusAdapter = new ArrayAdapter(getActivity(),R.layout.spinner_satu,daftarStatus);
        spin_sta_kawin.setAdapter(statusAdapter);
        ArrayAdapter keluargaAdapter = new ArrayAdapter(getActivity(),R.layout.spinner_satu,daftarjmlkeluarga);
        spin_jml_keluarga.setAdapter(keluargaAdapter);
        ArrayAdapter gajiAdapter = new ArrayAdapter(getActivity(),R.layout.spinner_satu,daftargaji);
        spin_jml_penghasilan.setAdapter(gajiAdapter);
        ArrayAdapter tipePerusAdapter = new ArrayAdapter(getActivity(),R.layout.spinner_satu,daftarTipePerusahaan);
        spin_tipe_perus.setAdapter(tipePerusAdapter);
        b_kodya = (Button) view.findViewById(R.id.b_kodya);
        b_prov = (Button) view.findViewById(R.id.b_prov);
        b_submit = (Button) view.findViewById(R.id.b_submit);
        // Submit is hidden when status_spk is 2 or 3 and shown otherwise. This check reads
        // status_spk before the new-record branch below clears it, so for a new record it sees
        // whatever value global_var still holds.
        if (global_var.status_spk.equals("2") || global_var.status_spk.equals("3")) {
            b_submit.setVisibility(View.GONE);
        } else {
            b_submit.setVisibility(View.VISIBLE);
        }

        // The preview labels under the two name fields and the address field start hidden. Each
        // appears only while its own field has focus.
        tvPreviewNama1 = (TextView) view.findViewById(R.id.tvPreviewNama1);
        tvPreviewNama1.setVisibility(View.GONE);
        tvPreviewNama2 = (TextView) view.findViewById(R.id.tvPreviewNama2);
        tvPreviewNama2.setVisibility(View.GONE);
        tvPreviewAlamat = (TextView) view.findViewById(R.id.tvPreviewAlamat);
        tvPreviewAlamat.setVisibility(View.GONE);
        // This label stays visible. DataPengajuanFaktur turns it red with a notice once the phone
        // number is marked as verified.
        tvInfoNomorHP = (TextView) view.findViewById(R.id.tvInfoNomorHP);
        // When the field gains focus, the preview is seeded with the current text and a watcher
        // mirrors later edits into it. Losing focus only hides the preview.
        et_nmdepan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvPreviewNama1.setText(et_nmdepan.getText().toString());
                    tvPreviewNama1.setVisibility(View.VISIBLE);
                    et_nmdepan.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Logs the max_length_nama resource value on each edit.
                            Log.e("afterTextChanged", "Changed" + getResources().getInteger(R.integer.max_length_nama) );
                            tvPreviewNama1.setText(et_nmdepan.getText().toString());
                            // Turns the preview red and shows a warning only when the length
                            // equals the max_length_nama resource exactly. At one character below,
                            // the color returns to dark gray on the next edit.
                            if (tvPreviewNama1.getText().toString().length() == getResources().getInteger(R.integer.max_length_nama)) {
                                tvPreviewNama1.setTextColor(Color.RED);
                                Toast.makeText(getContext(), "Kolom Nama 1 mencapai batas maksimum (40 karakter). Lanjutkan nama konsumen pada kolom Nama 2 jika tidak mencukupi.", Toast.LENGTH_LONG).show();
                            } else {
                                tvPreviewNama1.setTextColor(Color.DKGRAY);
                            }
                        }
                    });
                } else {
                    tvPreviewNama1.setVisibility(View.GONE);
                }
            }
        });
        // Same focus and preview scheme as the first name, applied to the second name field.
        et_nmbelakang.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvPreviewNama2.setText(et_nmbelakang.getText().toString());
                    tvPreviewNama2.setVisibility(View.VISIBLE);
                    et_nmbelakang.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            Log.e("afterTextChanged", "Changed");
                            tvPreviewNama2.setText(et_nmbelakang.getText().toString());
                            // Uses the same max_length_nama resource and equality test as the
                            // first name preview.
                            if (tvPreviewNama2.getText().toString().length() == getResources().getInteger(R.integer.max_length_nama)) {
                                tvPreviewNama2.setTextColor(Color.RED);
                                Toast.makeText(getContext(), "Kolom Nama 2 mencapai batas maksimum (40 karakter).", Toast.LENGTH_SHORT).show();
                            } else {
                                tvPreviewNama2.setTextColor(Color.DKGRAY);
                            }
                        }
                    });
                } else {
                    tvPreviewNama2.setVisibility(View.GONE);
                }
            }
        });
        // Address preview follows the same scheme but checks its own length resource.
        et_alamat_stnk.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvPreviewAlamat.setText(et_alamat_stnk.getText().toString());
                    tvPreviewAlamat.setVisibility(View.VISIBLE);
                    et_alamat_stnk.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            Log.e("afterTextChanged", "Changed");
                            tvPreviewAlamat.setText(et_alamat_stnk.getText().toString());
                            // Compares against max_length_alamat rather than the name limit; it is
                            // still an exact-equality test.
                            if (tvPreviewAlamat.getText().toString().length() == getResources().getInteger(R.integer.max_length_alamat)) {
                                tvPreviewAlamat.setTextColor(Color.RED);
                                Toast.makeText(getContext(), "Kolom Alamat mencapai batas maksimum (60 karakter).", Toast.LENGTH_SHORT).show();
                            } else {
                                tvPreviewAlamat.setTextColor(Color.DKGRAY);
                            }
                        }
                    });
                } else {
                    tvPreviewAlamat.setVisibility(View.GONE);
                }
            }
        });

        // Locale.US keeps the formatted date text independent of the device language.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // Takes today's year, month and day when the view is created.
        year = newCalendar.get(Calendar.YEAR);
        month = newCalendar.get(Calendar.MONTH);
        day = newCalendar.get(Calendar.DAY_OF_MONTH);
        // Tapping the birth-date field builds a new picker each time, opening on today's date.
        et_tgl_lahir.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar newCalendar = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // DatePicker months are zero-based, like Calendar. Picking 5 March 1990
                        // arrives as monthOfYear 2, and the field then shows 1990-03-05.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        et_tgl_lahir.setText(dateFormatter.format(newDate.getTime()));
                    }

                },  newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
        // new_flag chooses the path. A new record clears status_spk and f_kode_model. An existing
        // one shows the names held in global_var at once, then fetches the full record, which
        // overwrites them when it arrives.
        if (global_var.new_flag) {
            global_var.status_spk = "";
            global_var.f_kode_model = "";
        } else {
            et_nmdepan.setText(global_var.f_nama_depan);
            et_nmbelakang.setText(global_var.f_nama_belakang);
            DataPengajuanFaktur();
        }

        // Both pickers open with an empty search, so the full list loads first.
        b_kodya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormKabupaten("");
            }
        });

        b_prov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormProvinsi("");
            }
        });

        // Checks run in a fixed order and stop at the first failing field: one toast is shown and,
        // in most branches, focus moves to that field. Only when every check passes is the update
        // posted.
        b_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first name is required. The second name field is not checked and may be
                // empty.
                if(et_nmdepan.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Nama lengkap untuk STNK harus diisi", Toast.LENGTH_SHORT).show();
                    et_nmdepan.requestFocus();
                } else if(spin_jk.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Jenis kelamin harus diisi", Toast.LENGTH_SHORT).show();
                    spin_jk.requestFocus();
                } else if(et_ktp.getText().toString().trim().length() <= 15){
                    Toast.makeText(getActivity(), "Periksa nomor KTP!", Toast.LENGTH_SHORT).show();
                    et_ktp.requestFocus();
                } else if(et_nohp.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Nomor telpon STNK harus diisi", Toast.LENGTH_SHORT).show();
                    et_nohp.requestFocus();
                } else if(et_nohp.getText().toString().trim().length() <= 9){
                    Toast.makeText(getActivity(), "Periksa nomor HP!", Toast.LENGTH_SHORT).show();
                    et_nohp.requestFocus();
                } else if(!et_nohp.getText().toString().startsWith("08")){
                    Toast.makeText(getActivity(), "Periksa nomor HP (ex : 081XXXXXXXX)..!", Toast.LENGTH_SHORT).show();
                    et_nohp.requestFocus();
                } else if(et_alamat_gedung.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Alamat gedung harus diisi", Toast.LENGTH_SHORT).show();
                    et_alamat_gedung.requestFocus();
                } else if(et_alamat_stnk.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Alamat STNK harus diisi", Toast.LENGTH_SHORT).show();
                    et_alamat_stnk.requestFocus();
                } else if(et_rt.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "RT harus diisi", Toast.LENGTH_SHORT).show();
                    et_rt.requestFocus();
                } else if(et_rw.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "RW harus diisi", Toast.LENGTH_SHORT).show();
                    et_rw.requestFocus();
                } else if(et_kel.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Kelurahan harus diisi", Toast.LENGTH_SHORT).show();
                    et_kel.requestFocus();
                } else if(et_kec.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Kecamatan harus diisi", Toast.LENGTH_SHORT).show();
                    et_kec.requestFocus();
                } else if(et_kodya.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Kab/Kota harus diisi", Toast.LENGTH_SHORT).show();
                    et_kodya.requestFocus();
                } else if(et_prov.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Provinsi harus diisi", Toast.LENGTH_SHORT).show();
                    et_prov.requestFocus();
                } else if(et_tdp.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Periksa nomor TDP/SK..!", Toast.LENGTH_SHORT).show();
                    et_tdp.requestFocus();
                } else if(et_email.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Email harus diisi", Toast.LENGTH_SHORT).show();
                    et_email.requestFocus();
                } else if(!et_email.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+")) {
                    Toast.makeText(getActivity(), "Format email tidak valid", Toast.LENGTH_SHORT).show();
                } else if(et_karyawan.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Nama karyawan harus diisi", Toast.LENGTH_SHORT).show();
                    et_karyawan.requestFocus();
                } else if(spin_sta_kawin.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Status pelanggan harus diisi", Toast.LENGTH_SHORT).show();
                    spin_sta_kawin.requestFocus();
                } else if(spin_jml_keluarga.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Jumlah anggota keluarga harus diisi", Toast.LENGTH_SHORT).show();
                    spin_jml_keluarga.requestFocus();
                } else if(spin_jml_penghasilan.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Jumlah rata-rata penghasilan harus diisi", Toast.LENGTH_SHORT).show();
                    spin_jml_penghasilan.requestFocus();
                } else {
                    // The loader and the disabled button block a second submit until the response
                    // handler re-enables it on failure. new_flag is cleared here, before the
                    // server has replied.
                    progressDialog.show();
                    b_submit.setEnabled(false);
                    Update_data_pengajuan_faktur();
                    global_var.new_flag = false;
                }

            }
        });
        return view;
    }

    /**
     * Fetches only the two name parts for global_var.f_nmr_opp and writes them, trimmed, into the
     * name fields. It uses the same POST shape as DataPengajuanFaktur but reads only cnama_depan
     * and cnama_blkg.
     */
    private void DataNamaPelanggan() {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_nama_pelanggan, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    // getInt throws if success is missing. The catch below then only logs, and the
                    // fields stay as they were.
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("get edit data",jObj.toString());
                        et_nmdepan.setText(jObj.getString("cnama_depan").trim());
                        et_nmbelakang.setText(jObj.getString("cnama_blkg").trim());
                    } else {
                        // A reply with success other than 1 is expected to carry a message, which
                        // is shown as a long toast.
                        String errorMsg = jObj.getString(TAG_MESSAGE);
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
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

            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                // The opportunity number is the only parameter; the server picks the record by it.
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // Sets a 600000 ms (ten-minute) initial timeout, with Volley's default retry count and
        // backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Loads one lookup category into itemListKendSebagai. adapter_list_kend_sebagai must already
     * be assigned, because the list is cleared and the adapter notified before the request is
     * built.
     */
    private void DataKendaraanSebagai() {
        itemListKendSebagai.clear();
        adapter_list_kend_sebagai.notifyDataSetChanged();

        // Builds the URL by appending a category value and the apm filter to the profile
        // endpoint's kat= parameter.
        JsonArrayRequest req = new JsonArrayRequest(select_data_profile+"CBU_PURCSTAT&apm=KTB",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        // Each row is parsed on its own. A row lacking kode or nama throws before
                        // add is reached, so only that row is dropped and the rest are kept.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataUmum dataUmum = new DataUmum();
                                dataUmum.setId(obj.getString("kode"));
                                dataUmum.setNama(obj.getString("nama"));
                                itemListKendSebagai.add(dataUmum);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The adapter is notified once, after the loop, so the list redraws a
                        // single time per reply.
                        adapter_list_kend_sebagai.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only logs, so the list stays empty after the earlier clear.
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
        req.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same pattern as DataKendaraanSebagai with a different category. It fills itemListBentukBody
     * and needs adapter_list_bentuk_body set beforehand.
     */
    private void DataBentukBody() {
        itemListBentukBody.clear();
        adapter_list_bentuk_body.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_profile+"CBU_BODYTYPE1&apm=KTB",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataUmum dataUmum = new DataUmum();
                                dataUmum.setId(obj.getString("kode"));
                                dataUmum.setNama(obj.getString("nama"));
                                itemListBentukBody.add(dataUmum);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter_list_bentuk_body.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
        req.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same pattern again, filling itemListDaerahOperasi from its own category through
     * adapter_list_daerah_operasi.
     */
    private void DataDaerahOperasi() {
        itemListDaerahOperasi.clear();
        adapter_list_daerah_operasi.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_profile+"CBU_MEDANOPERASI1&apm=KTB",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataUmum dataUmum = new DataUmum();
                                dataUmum.setId(obj.getString("kode"));
                                dataUmum.setNama(obj.getString("nama"));
                                itemListDaerahOperasi.add(dataUmum);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter_list_daerah_operasi.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
        req.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same pattern, filling itemListPenggunaUtama. This request is queued without setting a retry
     * policy, so Volley's default policy applies.
     */
    private void DataPenggunaUtama() {
        itemListPenggunaUtama.clear();
        adapter_list_pengguna_utama.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_profile+"CBU_PURPOSE2&apm=KTB",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataUmum dataUmum = new DataUmum();
                                dataUmum.setId(obj.getString("kode"));
                                dataUmum.setNama(obj.getString("nama"));
                                itemListPenggunaUtama.add(dataUmum);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter_list_pengguna_utama.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Same pattern, filling itemListJenisKendaraan. Like DataPenggunaUtama, it is queued without a
     * custom retry policy.
     */
    private void DataJenisKendaraan() {
        itemListJenisKendaraan.clear();
        adapter_list_jenis_kendaraan.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_profile+"CBU_JENISKEND&apm=KTB",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataUmum dataUmum = new DataUmum();
                                dataUmum.setId(obj.getString("kode"));
                                dataUmum.setNama(obj.getString("nama"));
                                itemListJenisKendaraan.add(dataUmum);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter_list_jenis_kendaraan.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Builds and shows a searchable province dialog, replacing the shared dialog, dialogView,
     * txt_cari, list and b_keluar fields with this dialog's views. A fresh adapter over the shared
     * itemListprovinsi is made each time, so rows from an earlier opening are cleared by the first
     * fetch.
     */
    private void DialogFormProvinsi(String cari) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_pro, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        // show() returns the dialog, which the item and close handlers below need in order to
        // dismiss it.
        final AlertDialog ad = dialog.show();
        txt_cari = (EditText) dialogView.findViewById(R.id.txt_cari);
        list_provinsi = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_pro = new AdapterProvinsi(getActivity(), itemListprovinsi);
        list_provinsi.setAdapter(adapter_list_pro);
        // Loads the full province list before any search is typed.
        DataNamaProvinsi("");
        txt_cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches only once the trimmed text has 3 or more characters. Shorter text,
                // including an emptied box, leaves the last results in place. Every keystroke at 3
                // characters or more sends a new request.
                if (txt_cari.getText().toString().trim().length() >= 3) {
                    String fcari = txt_cari.getText().toString().trim();
                    DataNamaProvinsi(fcari);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        list_provinsi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter shows, so code and name come from
                // one row. The code goes to f_kode_pro and the name to et_prov.
                f_kode_pro = itemListprovinsi.get(position).getId();
                et_prov.setText(itemListprovinsi.get(position).getNama_Pro());
                ad.dismiss();
            }
        });
        // Closing with b_keluar leaves the earlier province choice untouched.
        b_keluar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * Clears the list at once, so the dialog shows empty while loading, then fills it from the
     * JSON array reply. Uri.encode keeps spaces and symbols in the search from breaking the query:
     * jawa barat is sent as jawa%20barat.
     */
    private void DataNamaProvinsi(String cari) {
        itemListprovinsi.clear();
        adapter_list_pro.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_provinsi + Uri.encode(cari),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataProvinsi dataProvinsi = new DataProvinsi();
                                // Province rows use ProvinceCode and ProvinceName, unlike the kode
                                // and nama keys of the profile lookups.
                                dataProvinsi.setId(obj.getString("ProvinceCode"));
                                dataProvinsi.setNama_Pro(obj.getString("ProvinceName"));
                                itemListprovinsi.add(dataProvinsi);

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

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Mirrors the province dialog for cities, using form_list_kab and itemListkabupaten. A pick
     * sets f_kode_kab and the name in et_kodya.
     */
    private void DialogFormKabupaten(final String cari) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_kab, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        final AlertDialog ad = dialog.show();
        txt_cari = (EditText) dialogView.findViewById(R.id.txt_cari);
        list_kabupaten = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_kab = new AdapterKabupaten(getActivity(), itemListkabupaten);
        list_kabupaten.setAdapter(adapter_list_kab);
        // Starts with an empty search; the city request still carries the current province code.
        DataNamaKabupatenNewe("");
        txt_cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the same 3-character threshold as the province search.
                if (txt_cari.getText().toString().trim().length() >= 3) {
                    String fcari = txt_cari.getText().toString().trim();
                    DataNamaKabupatenNewe(fcari);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        list_kabupaten.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the code that is posted later as kode_kab; the displayed name is posted
                // separately as kodya.
                f_kode_kab = itemListkabupaten.get(position).getId();
                et_kodya.setText(itemListkabupaten.get(position).getNama_Kab());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * Posts fcari and kode_Pro as form fields. A null f_kode_pro, as before any province is picked
     * in this fragment, is sent as an empty string.
     */
    private void DataNamaKabupatenNewe(final String fcari) {
        itemListkabupaten.clear();
        adapter_list_kab.notifyDataSetChanged();
        StringRequest req = new StringRequest(Request.Method.POST, select_data_kabupaten,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(VolleyLog.TAG, response.toString());
                        try {
                            // The whole reply is parsed as a JSON array. If that fails, the outer
                            // catch skips the loop and the list stays empty. A malformed row
                            // inside a valid array is dropped on its own by the inner catch.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    DataKabupaten dataKabupaten = new DataKabupaten();
                                    dataKabupaten.setId(jsonObject.getString("CityCode"));
                                    // City rows use CityCode and CityName.
                                    dataKabupaten.setNama_Kab(jsonObject.getString("CityName"));
                                    itemListkabupaten.add(dataKabupaten);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The adapter is refreshed only when the array itself parsed.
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
            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("fcari", fcari);
                // The province code is sent with every city search, so the city results can depend
                // on the province chosen in this fragment.
                params.put("kode_Pro", f_kode_pro == null ? "" : f_kode_pro);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req, tag_json_obj);
        req.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Loads the saved record for global_var.f_nmr_opp and fills every form field. A reply whose
     * success is not 1 changes nothing on screen, and a network error shows the Volley message as
     * a toast.
     */
    private void DataPengajuanFaktur() {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_pengajuan_faktur, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("get edit data",jObj.toString());
                        et_nmdepan.setText(jObj.getString("cnama_depan"));
                        et_nmbelakang.setText(jObj.getString("cnama_blkg"));
                        // Spinner values arrive as numeric text and are trimmed before parsing.
                        // Each must be a valid position in the matching array; for example
                        // csta_kawin 2 selects Kawin in daftarStatus.
                        spin_jk.setSelection(Integer.parseInt(jObj.getString("cjekel").trim()));

                        et_nohp.setText(jObj.getString("ctelp_stnk"));
                        et_ktp.setText(jObj.getString("cktp_stnk"));
                        et_alamat_gedung.setText(jObj.getString("calm_gedung"));
                        et_alamat_stnk.setText(jObj.getString("calm_stnk"));
                        et_rt.setText(jObj.getString("crt"));
                        et_rw.setText(jObj.getString("crw"));
                        et_kel.setText(jObj.getString("ckel"));
                        et_kec.setText(jObj.getString("ckec"));
                        // Only the city code is restored from the record. f_kode_pro stays unset
                        // until a province is picked in the dialog.
                        f_kode_kab = jObj.getString("ckode_kab");
                        et_kodya.setText(jObj.getString("ckodya"));
                        et_prov.setText(jObj.getString("cprovinsi"));
                        et_npwp.setText(jObj.getString("cnpwp"));
                        et_tdp.setText(jObj.getString("cnmr_tdp"));
                        // The birth date is shown as the server sends it; it is posted back later
                        // exactly as the field holds it.
                        et_tgl_lahir.setText(jObj.getString("dlahir"));
                        et_email.setText(jObj.getString("cemail"));
                        et_karyawan.setText(jObj.getString("ckaryawan_ref"));
                        spin_sta_kawin.setSelection(Integer.parseInt(jObj.getString("csta_kawin").trim()));
                        spin_jml_keluarga.setSelection(Integer.parseInt(jObj.getString("cjml_keluarga").trim()));
                        spin_jml_penghasilan.setSelection(Integer.parseInt(jObj.getString("cjml_penghasilan").trim()));
                        spin_tipe_perus.setSelection(Integer.parseInt(jObj.getString("tipe_perus").trim()));
                        // A capp_spv of 1 disables the phone field and shows the verified notice
                        // in red. Any other value leaves the field editable, and nothing in this
                        // class enables it again.
                        f_app_spv = jObj.getString("capp_spv");
                        if (f_app_spv.equals("1")) {
                            tvInfoNomorHP.setTextColor(ColorStateList.valueOf(Color.RED));
                            tvInfoNomorHP.setText("Nomor HP sudah diverifikasi SPV.");
                            et_nohp.setEnabled(false);
                        }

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

            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Posts the form to the update endpoint. getParams reads the views when Volley builds the
     * request body, so the values reflect the fields at that moment. On server refusal, unparsable
     * JSON or a network error, the loader is dismissed and submit re-enabled so the user can try
     * again.
     */
    private void Update_data_pengajuan_faktur(){
        StringRequest strReq = new StringRequest(Request.Method.POST, update_data_pengajuan_faktur, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    // On success the button stays disabled and the hosting activity is finished,
                    // then the server message is shown.
                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        global_var.new_flag = false;
                        b_submit.setEnabled(false);
                        progressDialog.dismiss();
                        getActivity().finish();
                        Toast.makeText(getActivity(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    } else {
                        // A refusal shows the server's message and lets the user correct the form
                        // and resubmit.
                        progressDialog.dismiss();
                        b_submit.setEnabled(true);
                        String errorMsg = jObj.getString(TAG_MESSAGE);
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    // A reply that is not valid JSON is treated like a failure: the loader closes
                    // and submit comes back.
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

            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                // nmr_opp, cloc and kode_sales come from global_var; the rest come from the form.
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);
                params.put("cloc", global_var.cloc);
                params.put("kode_sales", global_var.f_kode_sales);
                params.put("nama_depan", et_nmdepan.getText().toString().trim());
                params.put("nama_belakang", et_nmbelakang.getText().toString().trim());
                // Spinners are sent as positions, matching how DataPengajuanFaktur restores them:
                // Wanita goes as 2 and an unpicked spinner as 0.
                params.put("jk", String.valueOf(spin_jk.getSelectedItemPosition()));
                params.put("alamat_gedung", et_alamat_gedung.getText().toString().trim());
                params.put("alamat_stnk", et_alamat_stnk.getText().toString().trim());
                params.put("ktp_stnk", et_ktp.getText().toString().trim());
                params.put("tdp", et_tdp.getText().toString().trim());
                params.put("nmr_hp", et_nohp.getText().toString().trim());
                params.put("rt", et_rt.getText().toString().trim());
                params.put("rw", et_rw.getText().toString().trim());
                params.put("kel", et_kel.getText().toString().trim());
                params.put("kec", et_kec.getText().toString().trim());
                params.put("kodya", et_kodya.getText().toString().trim());
                // The code chosen in the city dialog or loaded with the record, not the displayed
                // name, which is sent as kodya.
                params.put("kode_kab", f_kode_kab);
                params.put("prov", et_prov.getText().toString().trim());
                params.put("npwp", et_npwp.getText().toString().trim());
                params.put("email", et_email.getText().toString().trim());
                params.put("status_kawin", String.valueOf(spin_sta_kawin.getSelectedItemPosition()));
                params.put("jumlah_keluarga", String.valueOf(spin_jml_keluarga.getSelectedItemPosition()));
                params.put("jumlah_penghasilan", String.valueOf(spin_jml_penghasilan.getSelectedItemPosition()));
                // Birth date and nama_bo are sent without trimming, unlike the text fields above.
                params.put("tgl_lahir", et_tgl_lahir.getText().toString());
                params.put("nama_bo", et_karyawan.getText().toString());
                params.put("tipe_perus", String.valueOf(spin_tipe_perus.getSelectedItemPosition()));
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // Same ten-minute initial timeout as the other POST requests in this class.
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
