/*
 * Loads one record's owner and vehicle details into an editable form, lets the user change them,
 * and saves them back. The record key is global_var.f_nmr_opp, which is posted to the select
 * endpoint to prefill the form and again to the update endpoint. Coded fields are filled through
 * popup list pickers, and each picker fetches its own list from the server. A pick stores the code
 * in an f_kode_* field and shows the name in a TextView, so the code and the text stay paired.
 * Submit runs an ordered chain of checks, then posts the trimmed text, the f_kode_* codes and the
 * spinner positions. Static global_var values decide whether submit is shown and are updated as a
 * side effect.
 */
package com.valrebex.bams.sales;

import android.app.DatePickerDialog;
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
 * All screen state is kept in instance fields. The anonymous click listeners and the Volley
 * callbacks run after onCreateView has returned, and they read and write these fields. Volley
 * delivers responses on the main thread, so the UI handlers and the network callbacks never touch
 * these fields at the same time.
 */
public class m_data_lainnya extends Fragment {
    /**
     * Tag given to addToRequestQueue for the StringRequest calls. The JsonArrayRequest lookups are
     * queued without a tag.
     */
    String tag_json_obj = "json_obj_req";
    /**
     * Shown only when submit passes validation. It is dismissed only by the callbacks in
     * Update_data_pengajuan_faktur.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the integer "success" value from whichever load or save response was parsed last. Only
     * the value 1 counts as success.
     */
    int success;
    /**
     * Picker and action buttons. b_keluar is reassigned every time a picker dialog opens, so it
     * points at the close button of the newest dialog.
     */
    Button b_kodya,b_prov,btDatePicker,b_submit,b_keluar,b_usia,b_pengguna,b_jenis_kendaraan,b_model_kendaraan,b_bidus,b_kendsebagai,b_bentukbody,b_daerahoperasi;
    EditText txt_cari,et_nmdepan,et_nmbelakang,et_nohp,et_ktp,et_rt,et_rw,et_kel,et_kec,et_npwp,et_karyawan,et_tdp,et_telp_survey,et_tgl_lahir,et_alamat_stnk,et_email;
    /**
     * Read-only display fields for the values chosen in the pickers. Validation checks their text,
     * not the matching code fields.
     */
    TextView et_kodya,et_prov,et_bid_usaha,et_kend_sebagai,et_bentuk_body,et_daerah_operasi,et_usia_pemilik,et_pengguna_utama,et_jenis_kendaraan,et_model_kendaraan;
    Spinner spin_jml_keluarga,spin_jml_penghasilan,spin_sta_kawin,spin_sta_additional,spin_tipe_perus;
    TableRow row_karyawan;
    /**
     * ListViews of the picker dialogs. Each is reassigned when its dialog is opened again.
     */
    ListView list_provinsi,list_kabupaten,list_bidus,list_kend_sebagai,list_bentuk_body,list_daerah_operasi,list_usia_pemilik,list_pengguna_utama,list_jenis_kendaraan,list_model_kendaraan;
    /**
     * Codes that pair with the display TextViews. Each one is null until the load response or a
     * picker sets it. On save, f_kode_bidus is sent as an empty string when null. f_kode_pro is
     * never saved; it only narrows the city search.
     */
    String f_kode_pro,f_kode_kab,f_kode_bidus,f_kode_pengguna_utama,f_kode_usia_pemilik,f_kode_model_kendaraan,f_kode_jenis_kendaraan,f_kode_kend_sebagai,f_kode_bentuk_body,f_kode_daerah_operasi;
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;
    TextView txt_judul;
    /**
     * dialog, inflater, dialogView and txt_judul are shared by every picker and overwritten on
     * each open. The listeners therefore use their own final AlertDialog local instead of these
     * fields.
     */
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    AdapterKabupaten adapter_list_kab;
    AdapterProvinsi adapter_list_pro;
    AdapterBidus adapter_list_bidus;
    AdapterDataUmum adapter_list_usia_pemilik,adapter_list_pengguna_utama,adapter_list_jenis_kendaraan,adapter_list_model_kendaraan;
    AdapterDataUmum adapter_list_kend_sebagai,adapter_list_bentuk_body,adapter_list_daerah_operasi;
    Adapter adapter;
    View dialogView;
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    private int year, month, day;
    /**
     * Endpoints are built once from Server.URL. select_data_profile ends in "?kat=", so each
     * lookup appends a category key and then "&apm=" with a fixed value.
     */
    private static String select_data_pengajuan_faktur = Server.URL + "select_data_lainnya.php",update_data_pengajuan_faktur = Server.URL + "update_data_lainnya.php";
    private static String select_data_profile = Server.URL + "select_data_profile.php?kat=";
    private static String select_data_bidus = Server.URL + "select_data_bidus.php",select_data_kabupaten = Server.URL + "select_data_kabupaten.php?cari=",select_data_provinsi = Server.URL + "select_data_provinsi.php?cari=";
    /**
     * Fixed option lists, each with an empty string at index 0. For the lists that onCreateView
     * binds to spinners, the selected index is both the value saved and the value restored on
     * load. Reordering one of those arrays changes what every stored number refers to.
     */
    String daftarSumberInformasi[] = {"","Pameran","Kanvasing","Referensi","Repeat Order","Sosial Media","Iklan","Kunjungan Showroom","Telepon Langsung","Referensi Karyawan"};
    String daftarFasilitas[] = {"","Cash Back","Non Cash Back","Subsidy Leasing","Discount Khusus KTB"};
    String daftarKepemilikanKendaraan[] = {"","Perorangan","Perusahaan Swasta","Instansi Pemerintah","BUMN","Lainnya"};
    String daftarSebagaiKendaraan[] = {"","Pertama (baru memiliki type ini)","Penambahan (untuk type yang sama)","Peremajaan (dengan type yang saama)","Penggantian (dari merk lain)"};
    String daftarBodyKendaraan[] = {"","Bak","Bus","Dump Truck","Box","Tangki","Ambulance","Pick Up","Lainnya"};
    String daftarKeperluanAngkutan[] = {"","Pertanian/Perkebunan/Peternakan","Industri Pabrikan","Angkutan Barang/Orang","Konstruksi/Infrastruktur","Pertambangan","Perusahaan Penyedia Jasa","Pemerintah","Lainnya"};
    String daftarUtamaOperasi[] = {"","Dalam Kota","Antar Kota","Dalam Lokasi/Proyek"};
    String daftarJenisKendaraan[] = {"","Mobil Bus","Mobil Barang","Kendaraan Khusus","Mobil Penumpang"};
    String daftarPenggunaanUtama[] = {"","Ke kantor","Bisnis/Kendaraan Operational","Keluarga","Hoby","Rental","Lainnya"};
    String daftarTipePerusahaan[] = {"","PT","CV","UD","Lainnya"};
    String daftarBidangUsahaKonsumen[] = {"","Dagang/Toko","Industri/Pabrikan","Distributor","Kontraktor","Perkebunan","Pertanian","Kehutanan/Kayu","Peternakan/Perikanan","Angkutan Barang","Angkutan Penumpang","Pertambangan/Bahan Galian","Lainnya"};
    String daftarJekel[] = {"","Pria","Wanita"};
    String daftarUsia[] = {"","-30 Tahun","30-39 Tahun","40-50 Tahun","+50 Tahun"};
    /**
     * Bound to spin_sta_kawin. Index 0 is blank and is rejected by validation; for example "Kawin"
     * at index 2 is saved as "2".
     */
    String daftarStatus[] = {"","Lajang","Kawin","Duda","Janda"};
    /**
     * Bound to spin_jml_keluarga. The shown count is one less than its position because of the
     * blank entry: choosing "3" selects position 4, and "4" is what gets sent.
     */
    String daftarjmlkeluarga[] = {"","0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20"};
    /**
     * Bound to spin_jml_penghasilan. Position 0 is blank and positions 1 to 5 are the bands, saved
     * by index.
     */
    String daftargaji[] = {"","-5000.000","5000.000-10.000.000","10.000.000-20.000.000","20.000.000-50.000.000","+50.000.000"};
    String daftarAdditional[] = {"","Aksesoris","Komponen Lainnya","Tidak ada"};
    /**
     * Backing lists for the picker adapters. Adapters are rebuilt on each open but always wrap
     * these same list objects, so the lists are changed in place and followed by
     * notifyDataSetChanged.
     */
    List<DataKabupaten> itemListkabupaten = new ArrayList<DataKabupaten>();
    List<DataProvinsi> itemListprovinsi = new ArrayList<DataProvinsi>();
    List<DataBidangUsaha> itemListBidus = new ArrayList<DataBidangUsaha>();
    List<DataUmum> itemListKendSebagai = new ArrayList<DataUmum>();
    List<DataUmum> itemListBentukBody = new ArrayList<DataUmum>();
    List<DataUmum> itemListDaerahOperasi = new ArrayList<DataUmum>();
    List<DataUmum> itemListUsiaPemilik = new ArrayList<DataUmum>();
    List<DataUmum> itemListPenggunaUtama = new ArrayList<DataUmum>();
    List<DataUmum> itemListJenisKendaraan = new ArrayList<DataUmum>();
    List<DataUmum> itemListModelKendaraan = new ArrayList<DataUmum>();
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.data_lainnya, container, false);
        // Indeterminate and not cancelable, so the back key cannot hide it while a save is in
        // flight.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading . . .");
        et_nmdepan = (EditText) v.findViewById(R.id.et_nmdepan);
        et_nmbelakang = (EditText) v.findViewById(R.id.et_nmbelakang);
        et_alamat_stnk = (EditText) v.findViewById(R.id.et_alamat_stnk);
        et_nohp = (EditText) v.findViewById(R.id.et_nohp);
        et_ktp = (EditText) v.findViewById(R.id.et_ktp);
        et_rt = (EditText) v.findViewById(R.id.et_rt);
        et_rw = (EditText) v.findViewById(R.id.et_rw);
        et_kel = (EditText) v.findViewById(R.id.et_kel);
        et_kec = (EditText) v.findViewById(R.id.et_kec);
        et_kodya = (TextView) v.findViewById(R.id.et_kodya);
        et_prov = (TextView) v.findViewById(R.id.et_prov);
        et_bid_usaha = (TextView) v.findViewById(R.id.et_bid_usaha);
        et_kend_sebagai = (TextView) v.findViewById(R.id.et_kend_sebagai);
        et_bentuk_body = (TextView) v.findViewById(R.id.et_bentuk_body);
        et_daerah_operasi = (TextView) v.findViewById(R.id.et_daerah_operasi);
        et_usia_pemilik = (TextView) v.findViewById(R.id.et_usia_pemilik);
        et_pengguna_utama = (TextView) v.findViewById(R.id.et_pengguna_utama);
        et_jenis_kendaraan = (TextView) v.findViewById(R.id.et_jenis_kendaraan);
        et_model_kendaraan = (TextView) v.findViewById(R.id.et_model_kendaraan);
        et_tgl_lahir = (EditText) v.findViewById(R.id.et_tgl_lahir);
        et_npwp = (EditText) v.findViewById(R.id.et_npwp);
        et_email = (EditText) v.findViewById(R.id.et_email);
        et_karyawan = (EditText) v.findViewById(R.id.et_karyawan);
        spin_sta_kawin = (Spinner) v.findViewById(R.id.spin_sta_kawin);
        spin_jml_keluarga = (Spinner) v.findViewById(R.id.spin_jml_keluarga);
        spin_jml_penghasilan = (Spinner) v.findViewById(R.id.spin_jml_penghasilan);
        spin_sta_additional = (Spinner) v.findViewById(R.id.spin_sta_additional);
        spin_tipe_perus = (Spinner) v.findViewById(R.id.spin_tipe_perus);
        et_tdp = (EditText) v.findViewById(R.id.et_tdp);
        b_bidus = (Button) v.findViewById(R.id.b_bidus);
        b_kendsebagai = (Button) v.findViewById(R.id.b_kendsebagai);
        b_bentukbody = (Button) v.findViewById(R.id.b_bentukbody);
        b_daerahoperasi = (Button) v.findViewById(R.id.b_daerahoperasi);
        b_usia = (Button) v.findViewById(R.id.b_usia);
        b_pengguna = (Button) v.findViewById(R.id.b_pengguna);
        b_jenis_kendaraan = (Button) v.findViewById(R.id.b_jenis_kendaraan);
        b_model_kendaraan = (Button) v.findViewById(R.id.b_model_kendaraan);

        // Each spinner gets an ArrayAdapter over its option array with the spinner_satu row
        // layout. Index 0 is blank, so a form with no loaded data starts on an empty choice.
        ArrayAdapter adapterStatusKawin = new ArrayAdapter(getActivity(), R.layout.spinner_satu, daftarStatus);spin_sta_kawin.setAdapter(adapterStatusKawin);
        ArrayAdapter adapterJmlKeluarga = new ArrayAdapter(getActivity(), R.layout.spinner_satu, daftarjmlkeluarga);spin_jml_keluarga.setAdapter(adapterJmlKeluarga);
        ArrayAdapter adapterJmlPenghasilan = new ArrayAdapter(getActivity(), R.layout.spinner_satu, daftargaji);spin_jml_penghasilan.setAdapter(adapterJmlPenghasilan);
        ArrayAdapter adapterTipePerusahaan = new ArrayAdapter(getActivity(), R.layout.spinner_satu, daftarTipePerusahaan);spin_tipe_perus.setAdapter(adapterTipePerusahaan);
        ArrayAdapter adapterAdditional = new ArrayAdapter(getActivity(), R.layout.spinner_satu, daftarAdditional);spin_sta_additional.setAdapter(adapterAdditional);

        b_kodya = (Button) v.findViewById(R.id.b_kodya);
        b_prov = (Button) v.findViewById(R.id.b_prov);
        b_submit = (Button) v.findViewById(R.id.b_submit);
        // Locale.US keeps the yyyy-MM-dd output in ASCII digits on any device locale. This is the
        // form the birth date is saved in.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        year = newCalendar.get(Calendar.YEAR);
        month = newCalendar.get(Calendar.MONTH);
        day = newCalendar.get(Calendar.DAY_OF_MONTH);
        // The birth date is set only through this picker. The click opens a new DatePickerDialog
        // each time.
        et_tgl_lahir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens on the current date, not on the date already shown in
                // the field.
                final Calendar c = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // Calendar.set leaves the time of day as it is, and only the date is
                        // printed. monthOfYear is zero-based, the same as Calendar, and the
                        // formatter prints it one-based, so 0 comes out as "01".
                        newDate.set(year, monthOfYear, dayOfMonth);
                        et_tgl_lahir.setText(dateFormatter.format(newDate.getTime()));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        // Submit is shown only when f_nmr_spk_apm is empty and status_spk is neither "2" nor "3".
        // For example, an empty number with status "1" shows it, and status "3" hides it.
        if(global_var.f_nmr_spk_apm.equals("") && !global_var.status_spk.equals("2") && !global_var.status_spk.equals("3")){b_submit.setVisibility(View.VISIBLE);}else {b_submit.setVisibility(View.GONE);}
        // Runs after the visibility check, so status "2" still hides submit on this view. The
        // reset of status_spk and f_kode_model only affects later screens.
        if(global_var.status_spk.equals("2")){global_var.status_spk="";global_var.f_kode_model="";}
        // Queues the prefill request. Its response arrives later on the main thread, so the
        // listeners below are already attached. Any text typed before the response arrives is
        // overwritten by the loaded values.
        DataPengajuanFaktur();

        // Every picker opens with an empty search string. The province and city pickers then
        // narrow their lists as the user types.
        b_kodya.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {DialogFormKabupaten("");}});
        b_prov.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {DialogFormProvinsi("");}});
        b_bidus.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {DialogFormBidus("");}});
        b_kendsebagai.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {DialogFormKendaraanSebagai("");}});
        b_bentukbody.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {DialogFormBentukBody("");}});
        b_daerahoperasi.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {DialogFormDaerahOperasi("");}});
        b_usia.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {DialogFormUsiaPemilik("");}});
        b_pengguna.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {DialogFormPenggunaUtama("");}});
        b_jenis_kendaraan.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {DialogFormJenisKendaraan("");}});
        b_model_kendaraan.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {DialogFormModelKendaraan("");}});

        // On a full pass, the progress dialog is shown and the button disabled before the save is
        // queued, so a second tap cannot send another save. global_var.new_flag is cleared at
        // once, before the server replies.
        b_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order. The first failure shows a toast, moves focus to that field
                // and skips the rest. The KTP text must be longer than 15 characters after
                // trimming: 16 passes, 15 fails. The phone must be non-empty and longer than 9: 10
                // passes, 9 fails. A spinner at position 0 counts as empty. Lookup fields are
                // checked by their shown text. NPWP, birth date, business field, the additional
                // spinner and the company type are not checked here.
                if(et_nmdepan.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Nama depan untuk STNK harus diisi", Toast.LENGTH_SHORT).show();et_nmdepan.requestFocus();}else
                if(et_nmbelakang.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Nama belakang untuk STNK harus diisi", Toast.LENGTH_SHORT).show();et_nmbelakang.requestFocus();}else
                if(et_ktp.getText().toString().trim().length() <= 15){Toast.makeText(getActivity(), "Periksa nomor KTP..!", Toast.LENGTH_SHORT).show();et_ktp.requestFocus();}else
                if(et_nohp.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Nomor telpon STNK harus diisi", Toast.LENGTH_SHORT).show();et_nohp.requestFocus();}else
                if(et_nohp.getText().toString().trim().length() <= 9){Toast.makeText(getActivity(), "Periksa nomor telp STNK..!", Toast.LENGTH_SHORT).show();et_nohp.requestFocus();}else
                if(et_alamat_stnk.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Alamat STNK harus diisi", Toast.LENGTH_SHORT).show();et_alamat_stnk.requestFocus();}else
                if(et_rt.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "RT harus diisi", Toast.LENGTH_SHORT).show();et_rt.requestFocus();}else
                if(et_rw.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "RW harus diisi", Toast.LENGTH_SHORT).show();et_rw.requestFocus();}else
                if(et_kel.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Kelurahan harus diisi", Toast.LENGTH_SHORT).show();et_kel.requestFocus();}else
                if(et_kec.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Kecamatan harus diisi", Toast.LENGTH_SHORT).show();et_kec.requestFocus();}else
                if(et_kodya.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Kab/Kota harus diisi", Toast.LENGTH_SHORT).show();et_kodya.requestFocus();}else
                if(et_prov.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Provinsi harus diisi", Toast.LENGTH_SHORT).show();et_prov.requestFocus();}else
                if(et_tdp.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Periksa nomor TDP/SK..!", Toast.LENGTH_SHORT).show();et_tdp.requestFocus();}else
                if(et_email.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Email harus diisi", Toast.LENGTH_SHORT).show();et_email.requestFocus();}else
                if(et_karyawan.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Nama karyawan harus diisi", Toast.LENGTH_SHORT).show();et_karyawan.requestFocus();}else
                if(spin_sta_kawin.getSelectedItemPosition() == 0 ){Toast.makeText(getActivity(), "Status pelanggan harus diisi", Toast.LENGTH_SHORT).show();spin_sta_kawin.requestFocus();}else
                if(spin_jml_keluarga.getSelectedItemPosition() == 0 ){Toast.makeText(getActivity(), "Jumlah anggota keluarga harus diisi", Toast.LENGTH_SHORT).show();spin_jml_keluarga.requestFocus();}else
                if(spin_jml_penghasilan.getSelectedItemPosition() == 0 ){Toast.makeText(getActivity(), "Jumlah rata-rata penghasilan harus diisi", Toast.LENGTH_SHORT).show();spin_jml_penghasilan.requestFocus();}else
                if(et_kend_sebagai.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Kendaraan sebagai harus diisi", Toast.LENGTH_SHORT).show();et_kend_sebagai.requestFocus();}else
                if(et_bentuk_body.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Bentuk body kendaraan harus diisi", Toast.LENGTH_SHORT).show();et_bentuk_body.requestFocus();}else
                if(et_daerah_operasi.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Daerah operasi utama harus diisi", Toast.LENGTH_SHORT).show();et_daerah_operasi.requestFocus();}else
                if(et_usia_pemilik.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Usia pemilik harus diisi", Toast.LENGTH_SHORT).show();et_usia_pemilik.requestFocus();}else
                if(et_pengguna_utama.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Kegunaan kendaraan harus diisi", Toast.LENGTH_SHORT).show();et_pengguna_utama.requestFocus();}else
                if(et_jenis_kendaraan.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Jenis kendaraan harus diisi", Toast.LENGTH_SHORT).show();et_jenis_kendaraan.requestFocus();}else
                if(et_model_kendaraan.getText().toString().trim().equals("")){Toast.makeText(getActivity(), "Model kendaraan harus diisi", Toast.LENGTH_SHORT).show();et_model_kendaraan.requestFocus();}else {progressDialog.show();b_submit.setEnabled(false);Update_data_pengajuan_faktur();global_var.new_flag = false;}
            }
        });
        // Listeners and the prefill request are set up by this point; the form fills in when the
        // response arrives.
        return v;
    }

    /**
     * Opens the business-field picker in the form_list_tipe layout with the title set here. The
     * search argument is not passed on to the fetch, which always requests the full list.
     */
    private void DialogFormBidus(String vcari) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // show() returns the dialog, kept in a final local so the item and close listeners can
        // dismiss this dialog even after the shared fields point at another one.
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);txt_judul.setText("Bidang Usaha");
        list_bidus = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        // A fresh adapter wraps the same itemListBidus. The list is refetched on every open
        // instead of being kept from the last one.
        adapter_list_bidus = new AdapterBidus(getActivity(), itemListBidus);
        list_bidus.setAdapter(adapter_list_bidus);
        // Clears and refetches the list, so the dialog is empty until the response arrives.
        DataBidus();
        list_bidus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                // Row positions match the list indexes because the adapter wraps this same list.
                // Row 0 is the blank entry added by DataBidus, so choosing it sets the code and
                // the shown text to empty strings.
                f_kode_bidus = itemListBidus.get(position).getId();
                et_bid_usaha.setText(itemListBidus.get(position).getnama_bidus());
                ad.dismiss();
            }
        });
        // Closing without a pick leaves the previous code and text as they were.
        b_keluar.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {ad.dismiss();}});
    }
    /**
     * Fetches business fields with a POST whose only parameter is a fixed kode_apm value. The
     * reply body is read as a JSON array string.
     */
    private void DataBidus() {
        itemListBidus.clear();
        // Telling the adapter right after clearing keeps the ListView's row count in step with the
        // emptied list while the request is pending.
        adapter_list_bidus.notifyDataSetChanged();
        StringRequest strReq = new StringRequest(Request.Method.POST,select_data_bidus, new Response.Listener<String>(){@Override
        public void onResponse(String response){Log.d(VolleyLog.TAG, response.toString());
            // The whole body must parse as a JSON array. If it does not, the outer catch skips
            // everything, including the blank first row, and the list stays empty.
            try {JSONArray jsonarray = new JSONArray(response);
                // Blank first row with empty id and name, so the user can clear an earlier choice.
                DataBidangUsaha item = new DataBidangUsaha();item.setId("");item.setnama_bidus("");itemListBidus.add(item);
                // Each element has its own try, so an entry missing cid or BusinessName is skipped
                // and the rest still load.
                for (int i = 0; i < jsonarray.length(); i++) {try {
                    JSONObject jsonObj = jsonarray.getJSONObject(i);

                    DataBidangUsaha item2 = new DataBidangUsaha();
                    item2.setId(jsonObj.getString("cid"));
                    item2.setnama_bidus(jsonObj.getString("BusinessName"));

                    itemListBidus.add(item2);
                } catch (JSONException e) {e.printStackTrace();}}
                // One notify after the loop redraws the list with all parsed rows.
                adapter_list_bidus.notifyDataSetChanged();} catch (JSONException e1) {e1.printStackTrace();}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. The dialog keeps showing the emptied list.
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());}
        }) {@Override
        protected Map<String, String> getParams() {Map<String, String> map = new HashMap<String, String>();map.put("kode_apm", "MMKSI");return map;}};AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);}

    /**
     * Same dialog shape as the business picker, over itemListKendSebagai. This list has no blank
     * row, so a choice can be changed but not cleared here.
     */
    private void DialogFormKendaraanSebagai(String vcari) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);txt_judul.setText("Kendaraan Sebagai");
        list_kend_sebagai = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        adapter_list_kend_sebagai = new AdapterDataUmum(getActivity(), itemListKendSebagai);
        list_kend_sebagai.setAdapter(adapter_list_kend_sebagai);
        DataKendaraanSebagai();
        list_kend_sebagai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                // The chosen code is what the save sends as kendaraan_sebagai.
                f_kode_kend_sebagai = itemListKendSebagai.get(position).getId();
                et_kend_sebagai.setText(itemListKendSebagai.get(position).getNama());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {ad.dismiss();}});
    }
    /**
     * Body-shape picker over itemListBentukBody. Its code is saved as bentuk_body.
     */
    private void DialogFormBentukBody(String vcari) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);txt_judul.setText("Bentuk Body Kendaraan");
        list_bentuk_body = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        adapter_list_bentuk_body = new AdapterDataUmum(getActivity(), itemListBentukBody);
        list_bentuk_body.setAdapter(adapter_list_bentuk_body);
        DataBentukBody();
        list_bentuk_body.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                // Code and name come from the same list index, so they stay paired.
                f_kode_bentuk_body = itemListBentukBody.get(position).getId();
                et_bentuk_body.setText(itemListBentukBody.get(position).getNama());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {ad.dismiss();}});
    }
    /**
     * Operating-area picker over itemListDaerahOperasi. Its code is saved as daerah_operasi.
     */
    private void DialogFormDaerahOperasi(String vcari) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);txt_judul.setText("Daerah Utama Operasi");
        list_daerah_operasi = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        adapter_list_daerah_operasi = new AdapterDataUmum(getActivity(), itemListDaerahOperasi);
        list_daerah_operasi.setAdapter(adapter_list_daerah_operasi);
        DataDaerahOperasi();
        list_daerah_operasi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                f_kode_daerah_operasi = itemListDaerahOperasi.get(position).getId();
                et_daerah_operasi.setText(itemListDaerahOperasi.get(position).getNama());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {ad.dismiss();}});
    }
    /**
     * Owner-age picker over itemListUsiaPemilik. Its code is saved as usia_pemilik.
     */
    private void DialogFormUsiaPemilik(String vcari) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);txt_judul.setText("Usia Pemilik Kendaraan");
        list_usia_pemilik = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        adapter_list_usia_pemilik = new AdapterDataUmum(getActivity(), itemListUsiaPemilik);
        list_usia_pemilik.setAdapter(adapter_list_usia_pemilik);
        DataUsiaPemilik();
        list_usia_pemilik.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                f_kode_usia_pemilik = itemListUsiaPemilik.get(position).getId();
                et_usia_pemilik.setText(itemListUsiaPemilik.get(position).getNama());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {ad.dismiss();}});
    }
    /**
     * Main-use picker over itemListPenggunaUtama. Its code is saved as kegunaan_utama.
     */
    private void DialogFormPenggunaUtama(String vcari) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);txt_judul.setText("Pengguna utama Kendaraan");
        list_pengguna_utama = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        adapter_list_pengguna_utama = new AdapterDataUmum(getActivity(), itemListPenggunaUtama);
        list_pengguna_utama.setAdapter(adapter_list_pengguna_utama);
        DataPenggunaUtama();
        list_pengguna_utama.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                f_kode_pengguna_utama = itemListPenggunaUtama.get(position).getId();
                et_pengguna_utama.setText(itemListPenggunaUtama.get(position).getNama());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {ad.dismiss();}});
    }
    /**
     * Vehicle-type picker. Besides being saved as jenis_kendaraan, the chosen code selects which
     * list the model picker requests.
     */
    private void DialogFormJenisKendaraan(String vcari) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);txt_judul.setText("Jenis Kendaraan");
        list_jenis_kendaraan = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        adapter_list_jenis_kendaraan = new AdapterDataUmum(getActivity(), itemListJenisKendaraan);
        list_jenis_kendaraan.setAdapter(adapter_list_jenis_kendaraan);
        DataJenisKendaraan();
        list_jenis_kendaraan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                // This code becomes the category key for DataModelKendaraan the next time the
                // model picker opens.
                f_kode_jenis_kendaraan = itemListJenisKendaraan.get(position).getId();
                et_jenis_kendaraan.setText(itemListJenisKendaraan.get(position).getNama());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {ad.dismiss();}});
    }
    /**
     * Model picker over itemListModelKendaraan. Its contents follow the vehicle-type code held
     * when it opens.
     */
    private void DialogFormModelKendaraan(String vcari) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);txt_judul.setText("Model Kendaraan");
        list_model_kendaraan = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        adapter_list_model_kendaraan = new AdapterDataUmum(getActivity(), itemListModelKendaraan);
        list_model_kendaraan.setAdapter(adapter_list_model_kendaraan);
        DataModelKendaraan();
        list_model_kendaraan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                // Saved as model_kendaraan. Picking a new vehicle type later does not reset this
                // code or the shown name.
                f_kode_model_kendaraan = itemListModelKendaraan.get(position).getId();
                et_model_kendaraan.setText(itemListModelKendaraan.get(position).getNama());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {ad.dismiss();}});
    }
    /**
     * GET to select_data_profile with this category and the fixed apm value. The reply is a JSON
     * array of objects, each with kode and nama, read into DataUmum. The six methods below work
     * the same way and differ only in the category key and the target list. A failed element is
     * skipped; a failed request is only logged and leaves the list empty.
     */
    private void DataKendaraanSebagai() {itemListKendSebagai.clear();adapter_list_kend_sebagai.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_profile + "CBU_PURCSTAT2"+"&apm="+"MMKSI",new Response.Listener<JSONArray>(){@Override
        public void onResponse(JSONArray response) {Log.d(AppController.TAG, response.toString());for (int i = 0; i < response.length(); i++) {try {
            JSONObject obj = response.getJSONObject(i);DataUmum item = new DataUmum();
            item.setId(obj.getString("kode"));item.setNama(obj.getString("nama"));
            itemListKendSebagai.add(item);} catch (JSONException e) {e.printStackTrace();}}adapter_list_kend_sebagai.notifyDataSetChanged();
        }}, new Response.ErrorListener() {@Override
        public void onErrorResponse(VolleyError error) {VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());}});AppController.getInstance().addToRequestQueue(req);}
    /**
     * Same lookup with the body-shape category key, filling itemListBentukBody.
     */
    private void DataBentukBody() {itemListBentukBody.clear();adapter_list_bentuk_body.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_profile + "CBU_BODYTYPELCV1"+"&apm="+"MMKSI",new Response.Listener<JSONArray>(){@Override
        public void onResponse(JSONArray response) {Log.d(AppController.TAG, response.toString());for (int i = 0; i < response.length(); i++) {try {
            JSONObject obj = response.getJSONObject(i);DataUmum item = new DataUmum();
            item.setId(obj.getString("kode"));item.setNama(obj.getString("nama"));
            itemListBentukBody.add(item);} catch (JSONException e) {e.printStackTrace();}}adapter_list_bentuk_body.notifyDataSetChanged();
        }}, new Response.ErrorListener() {@Override
        public void onErrorResponse(VolleyError error) {VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());}});AppController.getInstance().addToRequestQueue(req);}
    /**
     * Same lookup with the operating-area category key, filling itemListDaerahOperasi.
     */
    private void DataDaerahOperasi() {itemListDaerahOperasi.clear();adapter_list_daerah_operasi.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_profile + "CBU_MEDANOPERASI1"+"&apm="+"MMKSI",new Response.Listener<JSONArray>(){@Override
        public void onResponse(JSONArray response) {Log.d(AppController.TAG, response.toString());for (int i = 0; i < response.length(); i++) {try {
            JSONObject obj = response.getJSONObject(i);DataUmum item = new DataUmum();
            item.setId(obj.getString("kode"));item.setNama(obj.getString("nama"));
            itemListDaerahOperasi.add(item);} catch (JSONException e) {e.printStackTrace();}}adapter_list_daerah_operasi.notifyDataSetChanged();
        }}, new Response.ErrorListener() {@Override
        public void onErrorResponse(VolleyError error) {VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());}});AppController.getInstance().addToRequestQueue(req);}
    /**
     * Same lookup with the owner-age category key, filling itemListUsiaPemilik.
     */
    private void DataUsiaPemilik() {itemListUsiaPemilik.clear();adapter_list_usia_pemilik.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_profile + "CBU_USERAGE1"+"&apm="+"MMKSI",new Response.Listener<JSONArray>(){@Override
        public void onResponse(JSONArray response) {Log.d(AppController.TAG, response.toString());for (int i = 0; i < response.length(); i++) {try {
            JSONObject obj = response.getJSONObject(i);DataUmum item = new DataUmum();
            item.setId(obj.getString("kode"));item.setNama(obj.getString("nama"));
            itemListUsiaPemilik.add(item);} catch (JSONException e) {e.printStackTrace();}}adapter_list_usia_pemilik.notifyDataSetChanged();
        }}, new Response.ErrorListener() {@Override
        public void onErrorResponse(VolleyError error) {VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());}});AppController.getInstance().addToRequestQueue(req);}
    /**
     * Same lookup with the main-use category key, filling itemListPenggunaUtama.
     */
    private void DataPenggunaUtama() {itemListPenggunaUtama.clear();adapter_list_pengguna_utama.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_profile + "CBU_PURPOSE1"+"&apm="+"MMKSI",new Response.Listener<JSONArray>(){@Override
        public void onResponse(JSONArray response) {Log.d(AppController.TAG, response.toString());for (int i = 0; i < response.length(); i++) {try {
            JSONObject obj = response.getJSONObject(i);DataUmum item = new DataUmum();
            item.setId(obj.getString("kode"));item.setNama(obj.getString("nama"));
            itemListPenggunaUtama.add(item);} catch (JSONException e) {e.printStackTrace();}}adapter_list_pengguna_utama.notifyDataSetChanged();
        }}, new Response.ErrorListener() {@Override
        public void onErrorResponse(VolleyError error) {VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());}});AppController.getInstance().addToRequestQueue(req);}
    /**
     * Same lookup with the vehicle-type category key, filling itemListJenisKendaraan.
     */
    private void DataJenisKendaraan() {itemListJenisKendaraan.clear();adapter_list_jenis_kendaraan.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_profile + "CBU_JENISKEND"+"&apm="+"MMKSI",new Response.Listener<JSONArray>(){@Override
        public void onResponse(JSONArray response) {Log.d(AppController.TAG, response.toString());for (int i = 0; i < response.length(); i++) {try {
            JSONObject obj = response.getJSONObject(i);DataUmum item = new DataUmum();
            item.setId(obj.getString("kode"));item.setNama(obj.getString("nama"));
            itemListJenisKendaraan.add(item);} catch (JSONException e) {e.printStackTrace();}}adapter_list_jenis_kendaraan.notifyDataSetChanged();
        }}, new Response.ErrorListener() {@Override
        public void onErrorResponse(VolleyError error) {VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());}});AppController.getInstance().addToRequestQueue(req);}
    /**
     * Uses f_kode_jenis_kendaraan as the category key instead of a fixed one, so the model list
     * depends on the type chosen or loaded before this runs.
     */
    private void DataModelKendaraan() {itemListModelKendaraan.clear();adapter_list_model_kendaraan.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_profile + f_kode_jenis_kendaraan+"&apm="+"MMKSI",new Response.Listener<JSONArray>(){@Override
        public void onResponse(JSONArray response) {Log.d(AppController.TAG, response.toString());for (int i = 0; i < response.length(); i++) {try {
            JSONObject obj = response.getJSONObject(i);DataUmum item = new DataUmum();
            item.setId(obj.getString("kode"));item.setNama(obj.getString("nama"));
            itemListModelKendaraan.add(item);} catch (JSONException e) {e.printStackTrace();}}adapter_list_model_kendaraan.notifyDataSetChanged();
        }}, new Response.ErrorListener() {@Override
        public void onErrorResponse(VolleyError error) {VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());}});AppController.getInstance().addToRequestQueue(req);}
    /**
     * Province picker with a search box, in the form_list_pro layout. The first fetch sends an
     * empty search term.
     */
    private void DialogFormProvinsi(String vcari) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_pro, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_cari = (EditText) dialogView.findViewById(R.id.txt_cari);
        list_provinsi = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        adapter_list_pro = new AdapterProvinsi(getActivity(), itemListprovinsi);
        list_provinsi.setAdapter(adapter_list_pro);
        DataNamaProvinsi("");
        txt_cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                // Runs on every text change, but a request is sent only when the trimmed text has
                // 3 or more characters. For example "ja" sends nothing and "jaw" sends. Below
                // three characters the list keeps its last results.
                if (txt_cari.getText().toString().trim().length() >= 3) {String vcari = txt_cari.getText().toString().trim();
                    DataNamaProvinsi(vcari);}
            }@Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {}@Override
            public void afterTextChanged(Editable s) {}
        });
        list_provinsi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                // The province code is not part of the save. It is read by the city search as
                // kode_Pro, while the shown name is saved as prov.
                f_kode_pro = itemListprovinsi.get(position).getId();
                et_prov.setText(itemListprovinsi.get(position).getNama_Pro());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {ad.dismiss();}});
    }
    /**
     * Clears the list, then requests provinces with the search text appended to "?cari=".
     * Uri.encode percent-encodes it, so "jawa barat" goes out as "jawa%20barat".
     */
    private void DataNamaProvinsi(String vcari) {itemListprovinsi.clear();adapter_list_pro.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_provinsi + Uri.encode(vcari),new Response.Listener<JSONArray>(){@Override
        public void onResponse(JSONArray response) {Log.d(AppController.TAG, response.toString());
            for (int i = 0; i < response.length(); i++) {
                try {
                    JSONObject obj = response.getJSONObject(i);
                    DataProvinsi item = new DataProvinsi();
                    // Each element must carry ProvinceCode and ProvinceName. An element missing
                    // either is skipped.
                    item.setId(obj.getString("ProvinceCode"));
                    item.setNama_Pro(obj.getString("ProvinceName"));
                    itemListprovinsi.add(item);} catch (JSONException e) {e.printStackTrace();}
            }
            adapter_list_pro.notifyDataSetChanged();
        }}, new Response.ErrorListener() {@Override
        public void onErrorResponse(VolleyError error) {VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());}});AppController.getInstance().addToRequestQueue(req);
        // Timeout of 600,000 ms, which is ten minutes, with Volley's default retry count and
        // backoff multiplier.
        req.setRetryPolicy(new DefaultRetryPolicy(600000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * City picker with a search box, in the form_list_kab layout. The first fetch sends an empty
     * search term.
     */
    private void DialogFormKabupaten(String vcari) {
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
        DataNamaKabupatenNewe("");
        txt_cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                // Same three-character rule as the province search: every change at 3 or more
                // trimmed characters clears the list and sends a new request.
                if (txt_cari.getText().toString().trim().length() >= 3) {String vcari = txt_cari.getText().toString().trim();DataNamaKabupatenNewe(vcari);}
            }@Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {}@Override
            public void afterTextChanged(Editable s) {}
        });
        list_kabupaten.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                // The city code is saved as kode_kab, and the shown name as kodya.
                f_kode_kab = itemListkabupaten.get(position).getId();
                et_kodya.setText(itemListkabupaten.get(position).getNama_Kab());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {ad.dismiss();}});
    }
    /**
     * POST with the search text in fcari and the province code in kode_Pro, or an empty string if
     * no province has been picked. Nothing is added to the URL. vcari is final so that getParams
     * in the anonymous request can read it. f_kode_pro is read when Volley builds the body.
     */
    private void DataNamaKabupatenNewe(final String vcari) {itemListkabupaten.clear();adapter_list_kab.notifyDataSetChanged();
        StringRequest strReq = new StringRequest(Request.Method.POST,select_data_kabupaten, new Response.Listener<String>(){@Override
        public void onResponse(String response){Log.d(VolleyLog.TAG, response.toString());
            // The body must be a JSON array. Otherwise nothing is added and the list stays empty.
            try {JSONArray jsonarray = new JSONArray(response);
                for (int i = 0; i < jsonarray.length(); i++) {try {
                    JSONObject jsonObj = jsonarray.getJSONObject(i);

                    DataKabupaten item = new DataKabupaten();
                    // Each element must carry CityCode and CityName. An element missing either is
                    // skipped.
                    item.setId(jsonObj.getString("CityCode"));
                    item.setNama_Kab(jsonObj.getString("CityName"));

                    itemListkabupaten.add(item);
                } catch (JSONException e) {e.printStackTrace();}}
                adapter_list_kab.notifyDataSetChanged();} catch (JSONException e1) {e1.printStackTrace();}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());}
        }) {@Override
        protected Map<String, String> getParams() {Map<String, String> map = new HashMap<String, String>();map.put("fcari", vcari);map.put("kode_Pro", f_kode_pro == null ? "" : f_kode_pro);return map;}};AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);strReq.setRetryPolicy(new DefaultRetryPolicy(600000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Posts nmr_opp and expects one JSON object back. Only success 1 fills the form; any other
     * value leaves the fields as they are. A network error logs the message and shows it in a
     * toast.
     */
    private void DataPengajuanFaktur() {
        StringRequest strReq = new StringRequest(Request.Method.POST,select_data_pengajuan_faktur, new Response.Listener<String>(){@Override public void onResponse(String response) {Log.d(AppController.TAG, "Response: " + response.toString());
            try {JSONObject jObj = new JSONObject(response);success = jObj.getInt(TAG_SUCCESS);
                if (success == 1) {Log.d("get edit data", jObj.toString());
                    et_nmdepan.setText(jObj.getString("cnama_depan"));
                    et_nmbelakang.setText(jObj.getString("cnama_blkg"));
                    et_nohp.setText(jObj.getString("ctelp_stnk"));
                    et_ktp.setText(jObj.getString("cktp_stnk"));
                    et_alamat_stnk.setText(jObj.getString("calm_stnk"));
                    et_rt.setText(jObj.getString("crt"));
                    et_rw.setText(jObj.getString("crw"));
                    et_kel.setText(jObj.getString("ckel"));
                    et_kec.setText(jObj.getString("ckec"));
                    // The city code is restored here, but no province code is. f_kode_pro stays
                    // null until the province picker is used, so a city search before that sends
                    // kode_Pro as an empty string.
                    f_kode_kab = jObj.getString("ckode_kab");
                    et_kodya.setText(jObj.getString("ckodya"));
                    et_prov.setText(jObj.getString("cprovinsi"));
                    et_npwp.setText(jObj.getString("cnpwp"));
                    et_tdp.setText(jObj.getString("cnmr_tdp"));
                    // Codes are loaded next to their names, so a save without reopening any picker
                    // sends the same codes back.
                    f_kode_kend_sebagai = jObj.getString("csbg_kendaraan");
                    f_kode_bentuk_body = jObj.getString("cbody");
                    f_kode_daerah_operasi = jObj.getString("cdaerah_utama");
                    f_kode_usia_pemilik = jObj.getString("cusia");
                    f_kode_pengguna_utama = jObj.getString("cpenggunaan");
                    f_kode_jenis_kendaraan = jObj.getString("cjenis_kendaraan");
                    f_kode_model_kendaraan = jObj.getString("cmodel_ero");
                    et_kend_sebagai.setText(jObj.getString("nama_sebagai"));
                    et_bentuk_body.setText(jObj.getString("nama_body"));
                    et_daerah_operasi.setText(jObj.getString("nama_daerah"));
                    et_pengguna_utama.setText(jObj.getString("nama_penggunaan"));
                    et_jenis_kendaraan.setText(jObj.getString("nama_jenis"));
                    et_model_kendaraan.setText(jObj.getString("nama_model"));
                    et_usia_pemilik.setText(jObj.getString("nama_usia"));
                    et_tgl_lahir.setText(jObj.getString("dlahir"));
                    et_email.setText(jObj.getString("cemail"));
                    et_karyawan.setText(jObj.getString("ckaryawan_ref"));
                    // Spinner positions come back as strings and are trimmed before parsing, so "
                    // 2" selects position 2. A missing key or a non-numeric value throws, and the
                    // catch ends the fill at that point. Fields set before it keep their values;
                    // later ones, such as the business field, stay unset.
                    spin_sta_kawin.setSelection(Integer.parseInt(jObj.getString("csta_kawin").trim()));
                    spin_jml_keluarga.setSelection(Integer.parseInt(jObj.getString("cjml_keluarga").trim()));
                    spin_jml_penghasilan.setSelection(Integer.parseInt(jObj.getString("cjml_penghasilan").trim()));
                    spin_sta_additional.setSelection(Integer.parseInt(jObj.getString("cadditional").trim()));
                    spin_tipe_perus.setSelection(Integer.parseInt(jObj.getString("tipe_perus").trim()));
                    // Restores the business-field code and name as a pair, matching what the
                    // picker would set.
                    f_kode_bidus = jObj.getString("cusaha_konsumen");
                    et_bid_usaha.setText(jObj.getString("BusinessName"));
                    }
            } catch (JSONException | NumberFormatException e) {e.printStackTrace();}
        }
        },
                new Response.ErrorListener() {@Override public void onErrorResponse(VolleyError error) {Log.e(AppController.TAG, "Error: " + error.getMessage());Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();}
                }) {@Override protected Map<String, String> getParams() {Map<String, String> params = new HashMap<String, String>();
            // The only request parameter; the server looks the record up by this value.
            params.put("nmr_opp", global_var.f_nmr_opp);
            return params;
        }
        };AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // 600 * 1000 = 600,000 ms, which is ten minutes, with default retries and backoff.
        strReq.setRetryPolicy(new DefaultRetryPolicy(600 * 1000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Posts every form value to the update endpoint. Any success value other than 1, an
     * unparseable reply or a network error dismisses the progress dialog, re-enables submit and
     * shows a message, so the user can correct and resend.
     */
    private void Update_data_pengajuan_faktur() {
        StringRequest strReq = new StringRequest(Request.Method.POST,update_data_pengajuan_faktur, new Response.Listener<String>(){@Override public void onResponse(String response) {Log.d(AppController.TAG, "Response: " + response.toString());
            try {JSONObject jObj = new JSONObject(response);success = jObj.getInt(TAG_SUCCESS);
                // On success the button stays disabled, the progress dialog is closed and the host
                // activity is finished. The server's message is then shown.
                if (success == 1) {Log.d("Add/update", jObj.toString());
                    global_var.new_flag = false;
                    b_submit.setEnabled(false);
                    progressDialog.dismiss();
                    getActivity().finish();
                    Toast.makeText(getActivity(), jObj.getString("message"), Toast.LENGTH_LONG).show();
                } else {progressDialog.dismiss();b_submit.setEnabled(true);Toast.makeText(getActivity(), jObj.getString("message"), Toast.LENGTH_LONG).show();}
            } catch (JSONException e) {e.printStackTrace();progressDialog.dismiss();b_submit.setEnabled(true);Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();}
        }
        },
                new Response.ErrorListener() {@Override public void onErrorResponse(VolleyError error) {Log.e(AppController.TAG, "Error: " + error.getMessage());progressDialog.dismiss();b_submit.setEnabled(true);Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();}
                }) {@Override protected Map<String, String> getParams() {Map<String, String> params = new HashMap<String, String>();
            // These three values come from shared global_var state, not from the form.
            params.put("nmr_opp", global_var.f_nmr_opp);
            params.put("cloc", global_var.cloc);
            params.put("kode_sales", global_var.f_kode_sales);
            // Text fields are sent trimmed. Birth date and nama_bo are sent untrimmed.
            params.put("nama_depan", et_nmdepan.getText().toString().trim());
            params.put("nama_belakang", et_nmbelakang.getText().toString().trim());
            params.put("alamat_stnk", et_alamat_stnk.getText().toString().trim());
            params.put("ktp_stnk", et_ktp.getText().toString().trim());
            params.put("nmr_hp", et_nohp.getText().toString().trim());
            params.put("rt", et_rt.getText().toString().trim());
            params.put("rw", et_rw.getText().toString().trim());
            params.put("kel", et_kel.getText().toString().trim());
            params.put("kec", et_kec.getText().toString().trim());
            params.put("kodya", et_kodya.getText().toString().trim());
            // The city code is sent as stored, whether it came from the load or the city picker.
            params.put("kode_kab", f_kode_kab);
            params.put("prov", et_prov.getText().toString().trim());
            params.put("npwp", et_npwp.getText().toString().trim());
            params.put("tdp", et_tdp.getText().toString().trim());
            params.put("email", et_email.getText().toString().trim());
            // Spinner positions are sent as decimal strings. The load parses these same values
            // back with Integer.parseInt.
            params.put("status_kawin", String.valueOf(spin_sta_kawin.getSelectedItemPosition()));
            params.put("jumlah_keluarga", String.valueOf(spin_jml_keluarga.getSelectedItemPosition()));
            params.put("jumlah_penghasilan", String.valueOf(spin_jml_penghasilan.getSelectedItemPosition()));
            // Holds yyyy-MM-dd text from the picker, or whatever text the load put in the field.
            params.put("tgl_lahir", et_tgl_lahir.getText().toString());
            params.put("nama_bo", et_karyawan.getText().toString());
            // An empty string stands in when no business field was loaded or picked.
            params.put("bidang_usaha", f_kode_bidus == null ? "" : f_kode_bidus);
            params.put("additional", String.valueOf(spin_sta_additional.getSelectedItemPosition()));
            params.put("tipe_perus", String.valueOf(spin_tipe_perus.getSelectedItemPosition()));

            // Lookup codes go out as stored by the pickers or by the load.
            params.put("kendaraan_sebagai", f_kode_kend_sebagai);
            params.put("bentuk_body", f_kode_bentuk_body);
            params.put("daerah_operasi", f_kode_daerah_operasi);
            params.put("usia_pemilik", f_kode_usia_pemilik);
            params.put("kegunaan_utama", f_kode_pengguna_utama);
            params.put("jenis_kendaraan", f_kode_jenis_kendaraan);
            params.put("model_kendaraan", f_kode_model_kendaraan);
            return params;
        }
        };AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // Ten-minute timeout, from 600 * 1000 ms, with default retries and backoff.
        strReq.setRetryPolicy(new DefaultRetryPolicy(600 * 1000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
