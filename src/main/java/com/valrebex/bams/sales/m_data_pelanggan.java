/*
 * Loads one sales prospect from the server, shows it in an editable form, and posts the edited
 * record back. The prospect number in global_var.f_nmr_opp is sent when the view is built, and the
 * response fills the text fields, spinners and the f_* code fields. Most lookups (type, model,
 * colour, year, province, city, customer type, lead source, information source, customer purpose,
 * campaign) come from list dialogs that fetch their rows over Volley and record both a label and a
 * code. The save button checks the fields in a fixed order and only then sends every label, code
 * and spinner position in one POST. Some pickers depend on earlier ones: model needs a type,
 * colour and year need the model code, and the city search sends the chosen province.
 */
package com.valrebex.bams.sales;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.valrebex.bams.sales.Adapter.Adapter;
import com.valrebex.bams.sales.Adapter.AdapterCampaign;
import com.valrebex.bams.sales.Adapter.AdapterDataUmum;
import com.valrebex.bams.sales.Adapter.AdapterKabupaten;
import com.valrebex.bams.sales.Adapter.AdapterModel;
import com.valrebex.bams.sales.Adapter.AdapterProvinsi;
import com.valrebex.bams.sales.Adapter.AdapterTahun;
import com.valrebex.bams.sales.Adapter.AdapterTipe;
import com.valrebex.bams.sales.Adapter.AdapterWarna;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.data.DataCampaign;
import com.valrebex.bams.sales.data.DataKabupaten;
import com.valrebex.bams.sales.data.DataModel;
import com.valrebex.bams.sales.data.DataProvinsi;
import com.valrebex.bams.sales.data.DataTahun;
import com.valrebex.bams.sales.data.DataTipe;
import com.valrebex.bams.sales.data.DataUmum;
import com.valrebex.bams.sales.data.DataWarna;
import com.valrebex.bams.sales.util.Server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All setup happens in onCreateView. The picker dialogs, the list loaders and the save request
 * share the instance fields below, so a value chosen in one dialog is what a later request reads.
 */
public class m_data_pelanggan extends Fragment {

    /**
     * The dialog fields are reassigned each time a picker opens, so they always refer to the
     * dialog opened most recently. Click listeners capture their own final AlertDialog instead, so
     * dismissing still closes the right one.
     */
    View dialogView;
    /**
     * This dialog cannot be cancelled by the user. It is shown when a save starts and is dismissed
     * by each outcome of the update request: success, failure status, unparseable reply and
     * network error.
     */
    ProgressDialog progressDialog;
    AlertDialog.Builder dialog;
    LayoutInflater inflater;

    /**
     * These text fields are typed in by the user. The validation in the save handler and the
     * parameter map of the update request read their trimmed or raw text.
     */
    EditText et_nama_depan, et_nama_belakang, et_alamat,
            et_alamat_stnk,
            et_nmr_telpon, et_nmr_hp, et_nohp, et_email, et_tgl_lahir,
            et_tgl_suspect, et_po_leasing, et_tgl_estimasi,
            et_tipe_kendaraan_skrg, et_kendaraan_pembanding,
            etRencanaQuantity, etNamaKeputusan, etJabatanKeputusan;
    EditText et_nama_stnk, et_ktp, et_ktp_stnk, et_kel, et_kec, et_nomor_sosmed, et_pekerjaan, et_merk_kendaraan_skrg;
    /**
     * These are read-only TextViews that show the label picked in a dialog or loaded from the
     * server. The code that goes with each label is kept separately in the f_* fields.
     */
    TextView et_provinsi, et_kota, et_tipe, et_model, et_tahun_rakit, et_warna,
            et_tipe_dtg, et_sumber_info, et_camp, et_tuj_konsumen, et_jenis_pelanggan, et_discount;
    EditText et_cash_back;
    Spinner spin_jk, spin_link, spin_jns_byr, spin_tipe_datang, spin_sta_suspect;
    Button b_prov, b_kota, b_tipe, b_model, b_tahun_perakitan, b_warna, b_camp,
            b_simpan, b_keluar, b_batal, b_sumberinfo, b_tipedtg, b_tujkonsumen, b_jenis_pelanggan;
    /**
     * The search box and dialog title belong to whichever picker dialog is currently open. They
     * are overwritten on each open, and the province and city search listeners read txt_cari back
     * from this field.
     */
    EditText txt_cari;
    TextView txt_judul;
    /**
     * These two views are public and are bound in onCreateView from their own layout ids. Nothing
     * else in the fragment writes to them.
     */
    public TextView tv_tipe_kedatangan;
    public TextView tv_sumber_informasi;

    /**
     * The province and city dialogs use R.id.list_tipe too. Each field therefore ends up holding
     * the list view from the last dialog of its kind.
     */
    ListView list_tipe, list_model, list_warna, list_tahun, list_provinsi,
            list_kabupaten, list_campaing,list_tipe_kedatangan,
            list_sumber_informasi, list_tujuan_konsumen, list_jenis_pelanggan;

    /**
     * Every StringRequest is queued with this tag. The JsonArrayRequests are added without one.
     */
    String tag_json_obj = "json_obj_req";
    /**
     * This holds the status of the most recent load, save or customer request. Each response
     * handler overwrites it before deciding which branch to take.
     */
    int success;

    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";

    /**
     * Some endpoints end in a query key such as "?kat=" or "?kode_tipe=", and the value is glued
     * straight onto them. For example, select_data_umum + "tujuan_konsumen" gives the scode script
     * with kat=tujuan_konsumen. The others are posted to with form parameters.
     */
    private static String select_data_customer_pra_prospek = Server.URL + "select_data_customer_pra_prospek.php";
    private static String select_data_prospek_baru = Server.URL + "select_data_prospek_baru.php";
    private static String select_data_campaign = Server.URL + "select_data_campaign.php";
    private static String update_data_prospek = Server.URL + "update_data_prospek_baru.php";
    private static String select_data_tipe = Server.URL + "select_data_tipe.php?kategori=";
    private static String select_data_model = Server.URL + "select_data_model.php?kode_tipe=";
    private static String select_data_model_harga = Server.URL + "select_data_model.php";
    private static String select_data_warna = Server.URL + "select_data_warna.php?kode_tipe=";
    private static String select_data_tahun = Server.URL + "select_data_tahun.php?kode_tipe=";
    private static String select_data_provinsi = Server.URL + "select_data_provinsi.php?cari=";
    private static String select_data_umum = Server.URL + "select_data_scode.php?kat=";
    private static String select_data_kabupaten = Server.URL + "select_data_kabupaten.php";
    private static String select_data_leadsource = Server.URL + "select_data_leadsource.php?kat=";

    /**
     * Each list is shared with the adapter built for its dialog. Loaders clear the list and call
     * notifyDataSetChanged before the request, so an open dialog shows an empty list until the
     * response fills it again.
     */
    List<DataTipe> itemListTipe = new ArrayList<DataTipe>();
    List<DataModel> itemListModel = new ArrayList<>();
    List<DataWarna> itemListWarna = new ArrayList<DataWarna>();
    List<DataUmum> itemListSumberInformasi = new ArrayList<DataUmum>();
    List<DataUmum> itemListTipeKedatangan = new ArrayList<DataUmum>();
    List<DataUmum> itemListJenisPelanggan = new ArrayList<DataUmum>();
    List<DataUmum> itemListTujuanKonsumen = new ArrayList<DataUmum>();
    List<DataTahun> itemListTahun = new ArrayList<DataTahun>();
    List<DataProvinsi> itemListprovinsi = new ArrayList<DataProvinsi>();
    List<DataKabupaten> itemListkabupaten = new ArrayList<DataKabupaten>();
    List<DataCampaign> itemListcampaign = new ArrayList<DataCampaign>();

    /**
     * A new adapter is created every time a dialog opens, and it wraps the same backing list as
     * before. Loaders call notifyDataSetChanged on these fields, so a loader must run only after
     * its dialog has set the adapter, or the field may be null.
     */
    AdapterTipe adapter_list_tipe;
    AdapterModel adapter_list_model;
    AdapterWarna adapter_list_warna;
    AdapterDataUmum adapter_list_sumber_informasi;
    AdapterDataUmum adapter_list_tipe_kedatangan;
    AdapterDataUmum adapter_list_jenis_pelanggan;
    AdapterDataUmum adapter_list_tujuan_konsumen;
    AdapterTahun adapter_list_tahun;
    AdapterProvinsi adapter_list_pro;
    AdapterKabupaten adapter_list_kab;
    AdapterCampaign adapter_list_camp;
    Adapter adapter;

    /**
     * These codes are filled by dialog selections or by the loaded record, and Update_data_prospek
     * sends them as parameters. f_kode_tipe actually holds the chosen model's id, and the colour
     * and year queries use it.
     */
    public String f_tipe, f_kode_tipe, f_kode_tk, f_kode_dtg, f_kode_warna,
            f_kode_jp, f_sta_pelanggan_dnet, f_sta_pelanggan_bams, f_kode_cab, f_kode_si;

    /**
     * f_kat_apm comes from the chosen model's "atpm" value or from the loaded record. It picks
     * kat_sumberinfo and is passed as apm= in the lead-source and information-source queries.
     */
    public String f_kat_apm, f_sumber_event;
    /**
     * This starts as an empty string, so a record with no campaign still sends an empty
     * ckode_camp_apm. The NO EVENT entry in the campaign list also resets it to "".
     */
    public String f_kodecamp_apm = "";

    /**
     * The spinners send their selected position, not the text shown. With daftarJekel, "Pria"
     * sends "1" and "Wanita" sends "2". The blank at position 0 is what the validation treats as
     * "not chosen".
     */
    String[] daftarJekel = {"", "Pria", "Wanita"};
    String[] daftarLink = {"", "SMS", "WhatsApp"};
    String[] jenisPelanggan = {"", "Perorangan", "Mitra","Instansi Pemerintah","Instansi Swasta"};
    String[] daftarTipePerusahaan = {"", "PT", "CV", "UD", "Lainnya"};
    String[] daftarTipeKedatangan = {"", "Incoming Call", "Walk In"};
    String[] sumberInformasi = {"","Pameran","Kanvasing", "Referensi", "Repeat Order", "Sosial Media", "Iklan", "Kunjungan Showroom", "Telepon Langsung", "Referensi Karyawan"};
    String[] tujuanKonsumen = {"", "Pilihan 1", "Pilihan 2"};

    /**
     * This array has no blank entry, so the payment spinner always has a valid choice. Position 0
     * (Cash) or 1 (Kredit) is sent as jns_byr, and the loaded cjnsbyr value selects it.
     */
    String[] daftarJenisBayar = {"Cash", "Kredit"};
    String[] daftarTipeHarga = {"", "On The Road", "Off The Road"};

    /**
     * This pattern gives four-digit year, two-digit month and two-digit day joined by hyphens. The
     * date fields are written in this form, and it is the text sent for tglsuspect and
     * pro_estimasi_beli.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog datePickerDialog;
    /**
     * These are set once in onCreateView from the current date. Calendar.MONTH is zero-based, so
     * month ranges from 0 to 11.
     */
    private int year;
    private int month;
    private int day;
    /**
     * f_kode_pro is set by the province dialog and limits the city search through its kode_Pro
     * parameter. f_kode_kab is set by the city dialog and by the loaded record.
     */
    String f_kode_kab, f_kode_pro;
    /**
     * This category is appended to the lead-source URL by DataSumberInformasi. Choosing a model or
     * loading a record switches it between "sumber_informasi" and "tipe_kedatangan".
     */
    String kat_sumberinfo = "sumber_informasi";

    /**
     * Inflates the prospect form, binds the views, and wires the date pickers, spinners, picker
     * buttons and save button. It also sets which fields are editable from the global flags, then
     * starts the asynchronous load of the prospect. Whatever the server returns later overwrites
     * these fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_prospek, container, false);
        // The progress dialog is built here but shown only by the save handler. It is not
        // cancelable, so the user has to wait for the update reply.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading . . .");

        // f_kode_cab is copied from global_var.cloc when the view is built. The update request
        // reads global_var.cloc directly for its cloc parameter.
        f_kode_cab = global_var.cloc;
        et_nama_depan = (EditText) view.findViewById(R.id.et_nmdepan);
        et_nama_belakang = (EditText) view.findViewById(R.id.et_nmbelakang);
        et_nmr_hp = (EditText) view.findViewById(R.id.et_nohp);
        et_alamat = (EditText) view.findViewById(R.id.et_alamat);
        et_kel = (EditText) view.findViewById(R.id.et_kel);
        et_kec= (EditText) view.findViewById(R.id.et_kec);
        et_ktp = (EditText) view.findViewById(R.id.et_ktp);
        et_email = (EditText) view.findViewById(R.id.et_email);
        et_tgl_lahir = (EditText) view.findViewById(R.id.et_tgl_lahir);
        et_tgl_suspect = (EditText) view.findViewById(R.id.et_tgl_suspect);
        et_merk_kendaraan_skrg = (EditText) view.findViewById(R.id.et_merk_kendaraan_si);
        et_tipe_kendaraan_skrg = (EditText) view.findViewById(R.id.et_tipe_kendaraan_si);
        et_kendaraan_pembanding = (EditText) view.findViewById(R.id.et_kendaraan_banding);
        et_pekerjaan = (EditText) view.findViewById(R.id.et_pekerjaan);
        et_tgl_estimasi = (EditText) view.findViewById(R.id.et_tgl_estimasi);
        etRencanaQuantity = (EditText) view.findViewById(R.id.etRencanaQuantity);
        etNamaKeputusan = (EditText) view.findViewById(R.id.etNamaKeputusan);
        etJabatanKeputusan = (EditText) view.findViewById(R.id.etJabatanKeputusan);

        et_provinsi = (TextView) view.findViewById(R.id.et_prov);
        et_kota = (TextView) view.findViewById(R.id.et_kota);
        et_tipe = (TextView) view.findViewById(R.id.et_tipe);
        et_model = (TextView) view.findViewById(R.id.et_model);
        et_tahun_rakit = (TextView) view.findViewById(R.id.et_tahun);
        et_warna = (TextView) view.findViewById(R.id.et_warna);
        et_camp = (TextView) view.findViewById(R.id.et_camp);
        et_sumber_info = (TextView) view.findViewById(R.id.et_sumber_info);
        et_tipe_dtg = (TextView) view.findViewById(R.id.et_tipe_kedatangan);
        et_tuj_konsumen = (TextView) view.findViewById(R.id.et_tuj_konsumen);
        et_jenis_pelanggan = (TextView) view.findViewById(R.id.et_jenis_pelanggan);

        spin_jk = (Spinner) view.findViewById(R.id.spinjk);
        spin_link = (Spinner) view.findViewById(R.id.spinlink);
        spin_tipe_datang = (Spinner) view.findViewById(R.id.spin_tipe_datang);

        b_prov = (Button) view.findViewById(R.id.b_prov);
        b_kota = (Button) view.findViewById(R.id.b_kota);
        b_tipe = (Button) view.findViewById(R.id.b_tipe);
        b_model = (Button) view.findViewById(R.id.b_model);
        b_tahun_perakitan = (Button) view.findViewById(R.id.b_tahun);
        b_warna = (Button) view.findViewById(R.id.b_warna);
        b_camp = (Button) view.findViewById(R.id.b_camp);
        b_batal = (Button) view.findViewById(R.id.b_cancel);
        b_simpan = (Button) view.findViewById(R.id.b_submit);
        b_sumberinfo = (Button) view.findViewById(R.id.b_sumberinfo);
        b_tipedtg = (Button) view.findViewById(R.id.b_tipe_kedatangan);
        b_tujkonsumen = (Button) view.findViewById(R.id.b_tujkonsumen);
        b_jenis_pelanggan = (Button) view.findViewById(R.id.b_jenis_pelanggan);

        tv_tipe_kedatangan = (TextView)view.findViewById(R.id.tv_tipe_kedatangan);
        tv_sumber_informasi = (TextView)view.findViewById(R.id.tv_sumber_informasi);

        // Locale.US keeps the digits and separators in the date text the same whatever language
        // the device uses.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Each date picker opens on today's date, not on the date already in the field. The chosen
        // day is formatted with dateFormatter and written into the field as text.
        et_tgl_suspect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Calendar calendarSuspect = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    // monthOfYear is zero-based, just like Calendar.set, so it is passed through
                    // unchanged. dateFormatter turns it back into a month number from 01 to 12.
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        calendarSuspect.set(year, monthOfYear, dayOfMonth);
                        et_tgl_suspect.setText(dateFormatter.format(calendarSuspect.getTime()));
                    }
                }, calendarSuspect.get(Calendar.YEAR), calendarSuspect.get(Calendar.MONTH), calendarSuspect.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        et_tgl_estimasi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Calendar calendarEstimasi = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        calendarEstimasi.set(year, monthOfYear, dayOfMonth);
                        et_tgl_estimasi.setText(dateFormatter.format(calendarEstimasi.getTime()));
                    }
                }, calendarEstimasi.get(Calendar.YEAR), calendarEstimasi.get(Calendar.MONTH), calendarEstimasi.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        et_tgl_lahir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Calendar calendarLahir = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        calendarLahir.set(year, monthOfYear, dayOfMonth);
                        // The picked birth date is compared with the date exactly 18 years before
                        // now. If that cut-off is still before the birth date, the customer is
                        // younger and the field is left unchanged. Because the cut-off also
                        // carries the current time of day, a birth date exactly 18 years ago is
                        // not before it and is accepted.
                        Calendar adultBirthdate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                        Calendar minAdultAge = new GregorianCalendar();
                        minAdultAge.add(Calendar.YEAR, -18);
                        // Only a birth date that is not after the cut-off reaches setText. A
                        // rejected pick only shows the toast.
                        if (minAdultAge.before(adultBirthdate)) {
                            Toast.makeText(getActivity(), "Usia pelanggan minimal 17 tahun.", Toast.LENGTH_SHORT).show();
                        } else {
                            et_tgl_lahir.setText(dateFormatter.format(calendarLahir.getTime()));
                        }
                    }
                }, calendarLahir.get(Calendar.YEAR), calendarLahir.get(Calendar.MONTH), calendarLahir.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        // Each spinner uses the shared spinner_satu row layout. The raw ArrayAdapter shows each
        // string as it is, so a spinner's position is the same as its array index.
        spin_jns_byr = (Spinner) view.findViewById(R.id.spin_jns_byr);
        ArrayAdapter spin_adapter = new ArrayAdapter(getActivity(), R.layout.spinner_satu, daftarJenisBayar);
        spin_jns_byr.setAdapter(spin_adapter);

        ArrayAdapter spin_adapter_jk = new ArrayAdapter(getActivity(), R.layout.spinner_satu, daftarJekel);
        spin_jk.setAdapter(spin_adapter_jk);

        ArrayAdapter spin_adapter_link = new ArrayAdapter(getActivity(), R.layout.spinner_satu, daftarLink);
        spin_link.setAdapter(spin_adapter_link);

        ArrayAdapter spin_adapter_tipe_datang = new ArrayAdapter(getActivity(), R.layout.spinner_satu, daftarTipeKedatangan);
        spin_tipe_datang.setAdapter(spin_adapter_tipe_datang);

        // The province and city buttons pass an empty filter. The dialog's search box then
        // triggers narrower queries once three characters are typed.
        b_prov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFormProvinsi("");
            }
        });

        // The city list is requested with the current f_kode_pro. If no province has been picked,
        // an empty kode_Pro is sent.
        b_kota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFormKabupaten("");
            }
        });

        b_tipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFormListTipe("");
            }
        });

        // The model list is posted with f_tipe, so a type has to be picked first. If the type text
        // is empty, the button only shows a toast and moves focus to the type field.
        b_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_tipe.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Tipe harus diisi", Toast.LENGTH_SHORT).show();
                    et_tipe.requestFocus();
                    b_simpan.setEnabled(true);
                } else {
                    DialogFormListModel("");
                }
            }
        });

        b_jenis_pelanggan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFormJenisPelanggan();
            }
        });

        b_sumberinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFormSumberInfo();
            }
        });

        b_tipedtg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFormTipeKedatangan("");
            }
        });

        b_tujkonsumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFormTujuanKonsumen();
            }
        });

        // Colour and year are looked up by f_kode_tipe, which the model choice or the loaded
        // record sets. That is why both the type text and the model text must be filled before
        // either dialog opens.
        b_warna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_tipe.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Tipe harus diisi", Toast.LENGTH_SHORT).show();
                    et_tipe.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (et_model.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Model harus diisi", Toast.LENGTH_SHORT).show();
                    et_model.requestFocus();
                    b_simpan.setEnabled(true);
                } else {
                    DialogFormListWarna("");
                }
            }
        });

        b_tahun_perakitan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_tipe.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Tipe harus diisi", Toast.LENGTH_SHORT).show();
                    et_tipe.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (et_model.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Model harus diisi", Toast.LENGTH_SHORT).show();
                    et_model.requestFocus();
                    b_simpan.setEnabled(true);
                } else {
                    DialogFormListTahun("");
                }
            }
        });

        b_camp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFormListCampaign("");
            }
        });

        // global_var.f_jml_opp decides whether first name, address, city and ID number can be
        // edited. In the "0" branch they stay editable, and otherwise they are locked for this
        // prospect.
        if (global_var.f_jml_opp == "0") {
            et_nama_depan.setEnabled(true);
            et_alamat.setEnabled(true);
            et_kota.setEnabled(true);
            et_ktp.setEnabled(true);
        } else {
            et_nama_depan.setEnabled(false);
            et_alamat.setEnabled(false);
            et_kota.setEnabled(false);
            et_ktp.setEnabled(false);
        }
        // jika hanya view
        if (global_var.status_spk.equals("0")) {
            b_simpan.setVisibility(View.VISIBLE);
        } else {
            b_simpan.setVisibility(View.GONE);
        }

        // The model code is cleared before the load. DataOpportunityPelanggan then writes the
        // value the server returns into global_var.f_kode_model.
        global_var.f_kode_model = "";

        // The request is asynchronous. Anything typed before the response arrives is overwritten
        // when a success reply fills the fields.
        DataOpportunityPelanggan();

        // The checks run top to bottom, and the first failing one shows its message and moves
        // focus to that field. Only when every check passes is the progress dialog shown and the
        // button disabled, so a second tap cannot send a duplicate update while the first is in
        // flight.
        b_simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (et_nama_depan.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Nama Calon pelanggan harus diisi", Toast.LENGTH_SHORT).show();
                    et_nama_depan.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (spin_jk.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Jenis kelamin harus diisi", Toast.LENGTH_SHORT).show();
                    spin_jk.requestFocus();
                    b_simpan.setEnabled(true);

                } else if (et_nmr_hp.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Nomor HP harus diisi", Toast.LENGTH_SHORT).show();
                    et_nmr_hp.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (et_nmr_hp.getText().toString().trim().length() <= 9) {
                    Toast.makeText(getActivity(), "Periksa kembali Nomor HP", Toast.LENGTH_SHORT).show();
                    et_nmr_hp.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (!et_nmr_hp.getText().toString().startsWith("08")) {
                    Toast.makeText(getActivity(), "Nomor HP harus diawali dengan 08 (ex : 0812XXXXXXX)..!", Toast.LENGTH_SHORT).show();
                    et_nmr_hp.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (et_alamat.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Alamat harus diisi", Toast.LENGTH_SHORT).show();
                    et_alamat.requestFocus();
                } else if (et_pekerjaan.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Pekerjaan harus diisi", Toast.LENGTH_SHORT).show();
                    et_pekerjaan.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (etJabatanKeputusan.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Jabatan harus diisi", Toast.LENGTH_SHORT).show();
                    etJabatanKeputusan.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (f_sta_pelanggan_bams == null || f_sta_pelanggan_bams.equals("")) {
                    Toast.makeText(getActivity(), "Jenis pelanggan harus diisi", Toast.LENGTH_SHORT).show();
                    b_jenis_pelanggan.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (et_tipe_dtg.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Sumber Lead harus diisi", Toast.LENGTH_SHORT).show();
                    et_tipe_dtg.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (et_sumber_info.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Sumber informasi harus diisi", Toast.LENGTH_SHORT).show();
                    et_sumber_info.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (et_camp.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Campaign/Event harus diisi", Toast.LENGTH_SHORT).show();
                    et_camp.requestFocus();
                    b_simpan.setEnabled(true);
                }
                else if (et_tuj_konsumen.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Tujuan konsumen harus diisi", Toast.LENGTH_SHORT).show();
                    et_tuj_konsumen.requestFocus();
                    b_simpan.setEnabled(true);
                }
                else if (et_merk_kendaraan_skrg.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Merk kendaraan harus diisi", Toast.LENGTH_SHORT).show();
                    et_merk_kendaraan_skrg.requestFocus();
                    b_simpan.setEnabled(true);
                }
                else if (et_tipe_kendaraan_skrg.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Tipe kendaraan harus diisi", Toast.LENGTH_SHORT).show();
                    et_tipe_kendaraan_skrg.requestFocus();
                    b_simpan.setEnabled(true);
                }
                else if (et_kendaraan_pembanding.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Kendaraan pembanding harus diisi", Toast.LENGTH_SHORT).show();
                    et_kendaraan_pembanding.requestFocus();
                    b_simpan.setEnabled(true);
                }
                else if (etRencanaQuantity.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Rencana Jumlah Unit harus diisi", Toast.LENGTH_SHORT).show();
                    etRencanaQuantity.requestFocus();
                    b_simpan.setEnabled(true);
                }
                else if (et_tipe.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Tipe kendaraan harus diisi", Toast.LENGTH_SHORT).show();
                    et_tipe_kendaraan_skrg.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (et_model.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Model kendaraan harus diisi", Toast.LENGTH_SHORT).show();
                    et_model.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (et_tahun_rakit.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Tahun kendaraan harus diisi", Toast.LENGTH_SHORT).show();
                    et_tahun_rakit.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (et_warna.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Warna kendaraan harus diisi", Toast.LENGTH_SHORT).show();
                    et_warna.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (et_tgl_estimasi.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Tanggal Estimasi Pembelian harus diisi", Toast.LENGTH_SHORT).show();
                    et_tgl_estimasi.requestFocus();
                    b_simpan.setEnabled(true);
                } else if (spin_link.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Pilihan link lacak pesanan harus diisi", Toast.LENGTH_SHORT).show();
                    spin_link.requestFocus();
                } else {
                    // The order matters here: the progress dialog is shown and the button disabled
                    // before the request is queued. The response handlers undo both.
                    progressDialog.show();
                    b_simpan.setEnabled(false);
                    Update_data_prospek();
                    // new_flag is cleared as soon as the request is queued, before the server has
                    // answered, and stays cleared even if the save fails.
                    global_var.new_flag = false;

                }

            }
        });
        return view;
    }

    /**
     * Shows the vehicle type picker and loads the types for global_var.f_kategori_sales. Picking a
     * type stores its name in f_tipe for the model query. It also clears the model, colour, year
     * and lead-source labels, because those choices depend on the type.
     */
    private void DialogFormListTipe(String filter) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Tipe Kendaraan");
        list_tipe = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        // The adapter is attached before DataTipe runs, because DataTipe calls
        // notifyDataSetChanged on adapter_list_tipe right away and again when the rows arrive.
        adapter_list_tipe = new AdapterTipe(getActivity(), itemListTipe);
        list_tipe.setAdapter(adapter_list_tipe);
        DataTipe();
        list_tipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the clicked row's position, and it indexes the same itemListTipe the
                // adapter shows.
                f_tipe = itemListTipe.get(i).getNama_Tipe();
                et_tipe.setText(itemListTipe.get(i).getNama_Tipe());
                // These labels are cleared so the form cannot keep a model, colour, year or lead
                // source from the previous type. Their code fields keep their values until a new
                // choice is made.
                et_model.setText("");
                et_warna.setText("");
                et_tahun_rakit.setText("");
                et_tipe_dtg.setText("");
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * Shows the model picker, filled by DataModelDanHarga for the current f_tipe. Picking a model
     * stores its id in f_kode_tipe and its category in f_kat_apm. It then sets kat_sumberinfo,
     * which the information-source query will use.
     */
    private void DialogFormListModel(String filter) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Model Kendaraan");
        list_model = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_model = new AdapterModel(getActivity(), itemListModel);
        list_model.setAdapter(adapter_list_model);
        // This prints the type and the sales category that will be posted to the model endpoint.
        System.out.println("Tipe terpilih : " + f_tipe+", kat : "+global_var.f_kategori_sales_cv);

        DataModelDanHarga();
        list_model.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The model's id becomes f_kode_tipe. The colour and year queries and the update's
                // kode_tipe parameter all use it.
                f_kode_tipe = itemListModel.get(i).getId();

                et_model.setText(itemListModel.get(i).getNama_Model());

                f_kat_apm = itemListModel.get(i).getKat_apm();
                Log.e(VolleyLog.TAG, "onItemClick: kat apm "+f_kat_apm+";"+itemListModel.get(i).getKat_apm() );
                // Only an "atpm" value of exactly "CV" chooses "sumber_informasi". Any other value
                // chooses "tipe_kedatangan". Loading a record also maps "KTB" to
                // "sumber_informasi".
                if(f_kat_apm.equals("CV")){
                    kat_sumberinfo = "sumber_informasi" ;
                }else{
                    kat_sumberinfo = "tipe_kedatangan" ;
                }

                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * Shows the customer-type picker, loaded from the general lookup with kat=jenis_pelanggan. The
     * picked row's id is turned into two status codes, f_sta_pelanggan_dnet and
     * f_sta_pelanggan_bams, which the update sends as jenispelanggandnet and jenispelanggan.
     */
    private void DialogFormJenisPelanggan() {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Jenis Pelanggan");
        list_jenis_pelanggan = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_jenis_pelanggan = new AdapterDataUmum(getActivity(), itemListJenisPelanggan);
        list_jenis_pelanggan.setAdapter(adapter_list_jenis_pelanggan);
        DataJenisPelanggan();
        list_jenis_pelanggan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The id maps to a (dnet, bams) pair as follows: "0" gives ("0","1"), "1" gives
                // ("1","4"), "2" gives ("2","3"), and "3" gives ("3","2"). Any other id leaves
                // both codes as they were, but still shows the row's name.
                switch (itemListJenisPelanggan.get(i).getId()) {
                    case "0": //Perorangan
                        f_sta_pelanggan_dnet = "0";
                        f_sta_pelanggan_bams = "1";
                        break;
                    case "1": //Perusahaan
                        f_sta_pelanggan_dnet = "1";
                        f_sta_pelanggan_bams = "4";
                        break;
                    case "2": //Instansi
                        f_sta_pelanggan_dnet = "2";
                        f_sta_pelanggan_bams = "3";
                        break;
                    case "3":
                        f_sta_pelanggan_dnet = "3";
                        f_sta_pelanggan_bams = "2";
                        break;
                    default:
                        break;
                }

                et_jenis_pelanggan.setText(itemListJenisPelanggan.get(i).getNama());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * Shows the information-source picker. DataSumberInformasi builds its list from kat_sumberinfo
     * and f_kat_apm. Picking a row stores its code in f_kode_si, which the update sends as
     * sumberinfo.
     */
    private void DialogFormSumberInfo() {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Sumber Informasi");
        list_sumber_informasi = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_sumber_informasi = new AdapterDataUmum(getActivity(), itemListSumberInformasi);
        list_sumber_informasi.setAdapter(adapter_list_sumber_informasi);
        DataSumberInformasi();
        list_sumber_informasi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                f_kode_si = itemListSumberInformasi.get(i).getId();
                et_sumber_info.setText(itemListSumberInformasi.get(i).getNama());

                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * Shows the lead-source picker (titled "Sumber Lead"), filled by DataSumberLead for the
     * current f_kat_apm. Picking a row stores its id in f_kode_dtg for the tipe_datang parameter.
     */
    private void DialogFormTipeKedatangan(String filter) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Sumber Lead");
        list_tipe_kedatangan = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_tipe_kedatangan = new AdapterDataUmum(getActivity(), itemListTipeKedatangan);
        list_tipe_kedatangan.setAdapter(adapter_list_tipe_kedatangan);
        // f_kat_apm is read when the dialog opens. If no model has been chosen or loaded yet,
        // string concatenation puts the text "null" into the apm parameter.
        DataSumberLead(f_kat_apm);
        list_tipe_kedatangan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                f_kode_dtg = itemListTipeKedatangan.get(i).getId();
                et_tipe_dtg.setText(itemListTipeKedatangan.get(i).getNama());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * Shows the customer-purpose picker from the general lookup with kat=tujuan_konsumen. Picking
     * a row stores its code in f_kode_tk for the tujuankonsumen parameter.
     */
    private void DialogFormTujuanKonsumen() {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Tujuan Konsumen");
        list_tujuan_konsumen = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_tujuan_konsumen = new AdapterDataUmum(getActivity(), itemListTujuanKonsumen);
        list_tujuan_konsumen.setAdapter(adapter_list_tujuan_konsumen);
        DataTujuanKonsumen();
        list_tujuan_konsumen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                f_kode_tk = itemListTujuanKonsumen.get(i).getId();
                et_tuj_konsumen.setText(itemListTujuanKonsumen.get(i).getNama());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * Shows the colour picker for the current f_kode_tipe. Picking a colour stores its code in
     * f_kode_warna, which the update sends as warna, and shows its name.
     */
    private void DialogFormListWarna(String filter) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Data Warna");
        list_warna = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_warna = new AdapterWarna(getActivity(), itemListWarna);
        list_warna.setAdapter(adapter_list_warna);
        DataWarna();
        list_warna.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                f_kode_warna = itemListWarna.get(i).getId();
                et_warna.setText(itemListWarna.get(i).getNama_Warna());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * Shows the year picker for the current f_kode_tipe. Only the year text is kept, and the
     * update sends that text as tahun.
     */
    private void DialogFormListTahun(String filter) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Tahun Kendaraan");
        list_tahun = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_tahun = new AdapterTahun(getActivity(), itemListTahun);
        list_tahun.setAdapter(adapter_list_tahun);
        DataTahun();
        list_tahun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                et_tahun_rakit.setText(itemListTahun.get(i).getNama_Tahun());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * Shows the province picker with a search box. It starts with an unfiltered query. After that,
     * every text change that leaves three or more trimmed characters sends a new query, while
     * shorter text keeps the list from the last query.
     */
    private void DialogFormProvinsi(String filter) {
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With fewer than three trimmed characters nothing is requested. Typing "ja"
                // leaves the list alone, and typing "jaw" requests provinces matching "jaw".
                if (txt_cari.getText().toString().trim().length() >= 3) {
                    String cari = txt_cari.getText().toString().trim();
                    DataNamaProvinsi(cari);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        list_provinsi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // f_kode_pro is what the later city search sends as kode_Pro. Picking a province
                // limits the next city dialog to it.
                f_kode_pro = itemListprovinsi.get(i).getId();
                et_provinsi.setText(itemListprovinsi.get(i).getNama_Pro());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * Clears the province list and requests matching provinces with a GET. The search text is
     * appended straight after "cari=" without URL encoding. Each row keeps ProvinceCode as its id
     * and ProvinceName as its label, and a row missing either key is logged and skipped.
     */
    private void DataNamaProvinsi(String cari) {
        itemListprovinsi.clear();
        // This notify empties the visible list right away, so old matches vanish while the new
        // request is running.
        adapter_list_pro.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_provinsi + cari,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataProvinsi data = new DataProvinsi();
                                data.setId(obj.getString("ProvinceCode"));
                                data.setNama_Pro(obj.getString("ProvinceName"));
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
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Shows the city picker. It loads through DataNamaKabupatenNewe, which posts the search text
     * and the chosen province. The three-character search rule is the same as in the province
     * dialog.
     */
    private void DialogFormKabupaten(String filter) {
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (txt_cari.getText().toString().trim().length() >= 3) {
                    String cari = txt_cari.getText().toString().trim();
                    DataNamaKabupatenNewe(cari);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        list_kabupaten.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // f_kode_kab holds the picked city's CityCode. The label shown in et_kota is its
                // CityName.
                f_kode_kab = itemListkabupaten.get(i).getId();
                et_kota.setText(itemListkabupaten.get(i).getNama_Kab());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * This is the GET form of the city lookup. cari is appended directly to the script path, and
     * no query key or province code is added. It parses CityCode and CityName the same way as the
     * POST form.
     */
    private void DataNamaKabupaten(String cari) {
        itemListkabupaten.clear();
        adapter_list_kab.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_kabupaten + cari,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataKabupaten data = new DataKabupaten();
                                data.setId(obj.getString("CityCode"));
                                data.setNama_Kab(obj.getString("CityName"));
                                itemListkabupaten.add(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        adapter_list_kab.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Posts the search text as fcari and the chosen province as kode_Pro, using an empty string
     * when no province has been picked. The reply is parsed as a JSON array of cities. If the
     * whole body is not a valid array, the list stays empty and the parse error is only logged.
     */
    private void DataNamaKabupatenNewe(final String cari) {

        itemListkabupaten.clear();
        adapter_list_kab.notifyDataSetChanged();

        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_kabupaten, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    // The inner try lets one malformed city entry be skipped without dropping the
                    // others. The outer try covers a body that is not an array at all.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            DataKabupaten data = new DataKabupaten();
                            data.setId(obj.getString("CityCode"));
                            data.setNama_Kab(obj.getString("CityName"));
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
                params.put("kode_Pro", f_kode_pro == null ? "" : f_kode_pro);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // The retry policy gives each attempt a 600000 ms timeout, which is 10 minutes. It keeps
        // Volley's default retry count and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Posts global_var.f_nmr_opp and, on success, copies the prospect into the form and into
     * several global_var fields. Each value is read with getString, which throws on a missing key.
     * In that case the fields set before that key keep their new values, later ones stay
     * unchanged, and the error is only logged. A failure status shows the server's message
     * instead.
     */
    private void DataOpportunityPelanggan() {

        Log.e(AppController.TAG, "DataOpportunityPelanggan: masukk");
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_prospek_baru, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("get edit data", jObj.toString());

                        // These global_var fields are written from the response so other screens
                        // can read the loaded prospect number, model code, colour code, year and
                        // name.
                        global_var.f_nmr_opp = jObj.getString("cnmr_opp");
                        global_var.f_kode_model = jObj.getString("ckode_tipe");
                        global_var.f_kode_warna = jObj.getString("ckd_warna_opp");
                        global_var.f_thn_rakit = jObj.getString("ctahun");
                        f_kode_kab = jObj.getString("ckode_kab");
                        f_kodecamp_apm = jObj.getString("ckode_camp_apm");
                        f_kat_apm = jObj.getString("atpm");
                        // Both "CV" and "KTB" select the information-source category
                        // "sumber_informasi". Any other category selects "tipe_kedatangan".
                        if(f_kat_apm.equals("CV")||f_kat_apm.equals("KTB")){
                            kat_sumberinfo = "sumber_informasi" ;
                        }else{
                            kat_sumberinfo = "tipe_kedatangan" ;
                        }

                        et_tgl_suspect.setText(jObj.getString("dtgl_suspect"));
                        et_nama_depan.setText(jObj.getString("cnama_depan"));
                        et_nama_belakang.setText(jObj.getString("cnama_blkg"));

                        global_var.f_nama_depan = jObj.getString("cnama_depan");
                        global_var.f_nama_belakang = jObj.getString("cnama_blkg");

                        // cjk must be a whole number within daftarJekel's positions 0 to 2 once
                        // trimmed. For example "2" selects "Wanita".
                        spin_jk.setSelection(Integer.parseInt(jObj.getString("cjk").trim()));
                        et_nmr_hp.setText(jObj.getString("cnmr_hp"));
                        et_alamat.setText(jObj.getString("calamat"));
                        et_pekerjaan.setText(jObj.getString("cpekerjaan"));
                        etJabatanKeputusan.setText(jObj.getString("cjabatan"));

                        // cjnsspk works as the reverse of the customer-type dialog mapping. "1"
                        // gives dnet "0" / bams "1", "2" gives "3"/"2", "3" gives "2"/"3", and "4"
                        // gives "1"/"4". Any other value leaves both codes unset, so the save
                        // check on f_sta_pelanggan_bams will stop the save until a type is picked.
                        String sta_jns_pelanggan = jObj.getString("cjnsspk").trim();
                        switch (sta_jns_pelanggan) {
                            case "1":
                                f_sta_pelanggan_dnet = "0";
                                f_sta_pelanggan_bams = "1";
                                et_jenis_pelanggan.setText("Perorangan");
                                break;
                            case "2":
                                f_sta_pelanggan_dnet = "3";
                                f_sta_pelanggan_bams = "2";
                                et_jenis_pelanggan.setText("Lainnya");
                                break;
                            case "3":
                                f_sta_pelanggan_dnet = "2";
                                f_sta_pelanggan_bams = "3";
                                et_jenis_pelanggan.setText("BUMN/Instansi pemerintah");
                                break;
                            case "4":
                                f_sta_pelanggan_dnet = "1";
                                f_sta_pelanggan_bams = "4";
                                et_jenis_pelanggan.setText("Perusahaan");
                                break;
                            default:
                                break;
                        }

                        // Each lookup is restored as a pair: the code goes into its f_* field for
                        // the update, and the label goes into the TextView that the validation
                        // checks.
                        f_kode_si = jObj.getString("csumber_info");
                        et_sumber_info.setText(jObj.getString("sumber_informasi"));
                        f_kode_tk = jObj.getString("ctujuan_konsumen");
                        et_tuj_konsumen.setText(jObj.getString("tujuan_konsumen"));
                        f_kode_dtg = jObj.getString("ctipe_datang");
                        et_tipe_dtg.setText(jObj.getString("tipe_kedatangan"));
                        et_camp.setText(jObj.getString("csumber_event"));

                        et_merk_kendaraan_skrg.setText(jObj.getString("cmerk_kendaraan"));
                        et_tipe_kendaraan_skrg.setText(jObj.getString("ctipe_kendaraan"));
                        et_kendaraan_pembanding.setText(jObj.getString("ckendaraan_pembanding"));

                        etRencanaQuantity.setText(jObj.getString("crencana_qty"));

                        // f_tipe is restored from ctipe, so the model dialog can query straight
                        // away. f_kode_tipe comes from ckode_tipe, the same key stored in
                        // global_var.f_kode_model.
                        et_tipe.setText(jObj.getString("ctipe"));
                        f_tipe = jObj.getString("ctipe");
                        f_kode_tipe = jObj.getString("ckode_tipe").trim();
                        et_model.setText(jObj.getString("cmodel"));

                        et_tahun_rakit.setText(jObj.getString("ctahun"));
                        et_warna.setText(jObj.getString("cnm_warna"));
                        f_kode_warna = jObj.getString("ckd_warna_opp").trim();

                        // cjnsbyr must be 0 or 1 to match daftarJenisBayar, and cjlink_via must be
                        // 0 to 2 to match daftarLink.
                        spin_jns_byr.setSelection(Integer.parseInt(jObj.getString("cjnsbyr").trim()));
                        et_tgl_estimasi.setText(jObj.getString("destimasi_beli"));
                        spin_link.setSelection(Integer.parseInt(jObj.getString("cjlink_via").trim()));

                    } else {
                        Toast.makeText(getActivity(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The network error is logged and shown as a toast. The form keeps whatever it
                // held before, which on first load is blank.
                Log.e(AppController.TAG, "Error: " + error.getMessage());

                Toast.makeText(getActivity(), error.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    /**
     * Posts every form value to the update script. A success status re-enables the button,
     * finishes the host activity and shows the server message. A failure status, an unparseable
     * reply or a network error dismisses the progress dialog, re-enables the button and shows the
     * message, so the user can correct the form and try again.
     */
    private void Update_data_prospek() {

        StringRequest strReq = new StringRequest(Request.Method.POST, update_data_prospek, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        b_simpan.setEnabled(true);
                        // On success the host activity is finished first. The progress dialog is
                        // then dismissed and the server message shown while the activity is
                        // closing.
                        getActivity().finish();
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    } else {
                        progressDialog.dismiss();
                        b_simpan.setEnabled(true);
                        Toast.makeText(getActivity(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    // A reply that is not JSON counts as a failed save. The button is enabled
                    // again and the parse error message is shown.
                    progressDialog.dismiss();
                    b_simpan.setEnabled(true);
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                progressDialog.dismiss();
                b_simpan.setEnabled(true);
                Toast.makeText(getActivity(), error.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Labels are sent as the field text, lookups as the stored codes, and spinners as
                // their position. For example, Wanita, Kredit and WhatsApp send jk "2", jns_byr
                // "1" and link "2".
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);
                params.put("cloc", global_var.cloc);
                params.put("kode_sales", global_var.f_kode_sales);
                params.put("tglsuspect", et_tgl_suspect.getText().toString());
                params.put("namadepan", et_nama_depan.getText().toString());
                params.put("namabelakang", et_nama_belakang.getText().toString());
                params.put("jk", String.valueOf(spin_jk.getSelectedItemPosition()));
                params.put("nmr_hp", et_nmr_hp.getText().toString());
                params.put("alamat", et_alamat.getText().toString());
                params.put("pro_pekerjaan", et_pekerjaan.getText().toString());
                params.put("jabatan", etJabatanKeputusan.getText().toString());
                // The two customer-type codes come from the same dialog or load mapping, so they
                // are always sent as a matching pair.
                params.put("jenispelanggan", f_sta_pelanggan_bams);
                params.put("jenispelanggandnet", f_sta_pelanggan_dnet);
                params.put("tipe_datang", f_kode_dtg);
                params.put("sumberinfo", f_kode_si);
                // sumberevent sends the campaign label as shown, while ckode_camp_apm below sends
                // its code. That code is "" for NO EVENT or when no campaign has been set.
                params.put("sumberevent", et_camp.getText().toString());
                params.put("tujuankonsumen", f_kode_tk);
                params.put("merkkendaraan", et_merk_kendaraan_skrg.getText().toString());
                params.put("tipekendaraan", et_tipe_kendaraan_skrg.getText().toString());
                params.put("kendaraanpembanding", et_kendaraan_pembanding.getText().toString());
                params.put("rencanaqty", etRencanaQuantity.getText().toString());
                params.put("kode_tipe", f_kode_tipe);
                params.put("model", et_model.getText().toString());
                params.put("tahun", et_tahun_rakit.getText().toString());
                params.put("warna", f_kode_warna);
                params.put("jns_byr", String.valueOf(spin_jns_byr.getSelectedItemPosition()));
                params.put("pro_estimasi_beli", et_tgl_estimasi.getText().toString());
                params.put("ckode_camp_apm", f_kodecamp_apm);
                params.put("link", String.valueOf(spin_link.getSelectedItemPosition()));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Clears the type list and GETs the types for global_var.f_kategori_sales, which is appended
     * after "kategori=". Each row keeps "id" and the type name "ctipe", and the dialog stores only
     * the name.
     */
    private void DataTipe() {
        itemListTipe.clear();
        adapter_list_tipe.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_tipe+global_var.f_kategori_sales,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                DataTipe data = new DataTipe();
                                data.setId(obj.getString("id"));
                                data.setNama_Tipe(obj.getString("ctipe"));
                                itemListTipe.add(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        adapter_list_tipe.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * Posts the chosen type name, the location from global_var.cloc and
     * global_var.f_kategori_sales_cv. It fills the model list with ckode as the id, cmodel_harga
     * as the label and atpm as the category. The model dialog reads that category to set
     * f_kat_apm.
     */
    private void DataModelDanHarga() {
        itemListModel.clear();
        adapter_list_model.notifyDataSetChanged();
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_model_harga, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    // As in the city loader, the inner try skips one bad model entry, while the
                    // outer try handles a body that is not a JSON array.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            DataModel data = new DataModel();
                            data.setId(obj.getString("ckode"));
                            data.setNama_Model(obj.getString("cmodel_harga"));
                            data.setKat_apm(obj.getString("atpm"));
                            itemListModel.add(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter_list_model.notifyDataSetChanged();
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
            protected java.util.Map<String, String> getParams() {
                java.util.Map<String, String> params = new HashMap<String, String>();
                params.put("tipe", f_tipe);
                params.put("cloc", global_var.cloc);
                params.put("kat_cv", global_var.f_kategori_sales_cv);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * This is the GET form of the model lookup, keyed by the type name after "kode_tipe=". Its
     * rows carry ckode and cmodel but no category, so picking one of them would leave f_kat_apm
     * null.
     */
    private void DataModel() {
        itemListModel.clear();
        adapter_list_model.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_model + f_tipe,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                DataModel data = new DataModel();

                                data.setId(obj.getString("ckode"));
                                data.setNama_Model(obj.getString("cmodel"));
                                itemListModel.add(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        adapter_list_model.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * GETs the colours for f_kode_tipe, the chosen model's id. Each row keeps ckd_warna as the
     * code that is sent and cnm_warna as the label that is shown.
     */
    private void DataWarna() {
        itemListWarna.clear();
        adapter_list_warna.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_warna + f_kode_tipe,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                DataWarna data = new DataWarna();

                                data.setId(obj.getString("ckd_warna"));
                                data.setNama_Warna(obj.getString("cnm_warna"));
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
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * Uses the general lookup with kat=jenis_pelanggan. Each row's "kode" becomes the id that the
     * customer-type dialog maps to the two status codes.
     */
    private void DataJenisPelanggan() {
        itemListJenisPelanggan.clear();
        adapter_list_jenis_pelanggan.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_umum + "jenis_pelanggan",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                DataUmum data = new DataUmum();

                                data.setId(obj.getString("kode"));
                                data.setNama(obj.getString("nama"));
                                itemListJenisPelanggan.add(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        adapter_list_jenis_pelanggan.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * The URL combines kat_sumberinfo and f_kat_apm. For example, after a model with category "CV"
     * is picked, it ends in "kat=sumber_informasi&apm=CV". Rows keep "kode" as the id that goes
     * into f_kode_si.
     */
    private void DataSumberInformasi() {
        itemListSumberInformasi.clear();
        adapter_list_sumber_informasi.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_leadsource + kat_sumberinfo+"&apm="+f_kat_apm,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                DataUmum data = new DataUmum();

                                data.setId(obj.getString("kode"));
                                data.setNama(obj.getString("nama"));
                                itemListSumberInformasi.add(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        adapter_list_sumber_informasi.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse: url ", select_data_leadsource + "sumber_informasi&apm="+f_kat_apm );
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * This loader fills the same list as DataSumberLead, using the fixed category tipe_kedatangan.
     * It reads the id from "kode", while DataSumberLead reads "id".
     */
    private void DataTipeKedatangan() {
        itemListTipeKedatangan.clear();
        adapter_list_tipe_kedatangan.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_leadsource + "tipe_kedatangan&apm="+f_kat_apm,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                DataUmum data = new DataUmum();

                                data.setId(obj.getString("kode"));
                                data.setNama(obj.getString("nama"));
                                itemListTipeKedatangan.add(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        adapter_list_tipe_kedatangan.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * Fills the lead-source list from kat=sumber_lead for the given category. The id comes from
     * the "id" key, and the dialog stores it in f_kode_dtg.
     */
    private void DataSumberLead(final String katApm) {
        itemListTipeKedatangan.clear();
        adapter_list_tipe_kedatangan.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_leadsource + "sumber_lead&apm="+katApm,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                DataUmum data = new DataUmum();

                                data.setId(obj.getString("id"));
                                data.setNama(obj.getString("nama"));
                                itemListTipeKedatangan.add(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        adapter_list_tipe_kedatangan.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * Uses the general lookup with kat=tujuan_konsumen. Each row's "kode" becomes f_kode_tk when
     * that row is picked.
     */
    private void DataTujuanKonsumen() {
        itemListTujuanKonsumen.clear();
        adapter_list_tujuan_konsumen.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_umum + "tujuan_konsumen",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                DataUmum data = new DataUmum();

                                data.setId(obj.getString("kode"));
                                data.setNama(obj.getString("nama"));
                                itemListTujuanKonsumen.add(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        adapter_list_tujuan_konsumen.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * Each row uses the year string as both its id and its label. The dialog copies only the label
     * into et_tahun_rakit, and that is what the update sends.
     */
    private void DataTahun() {
        itemListTahun.clear();
        adapter_list_tahun.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_tahun + f_kode_tipe,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                DataTahun data = new DataTahun();

                                data.setId(obj.getString("ctahun"));
                                data.setNama_Tahun(obj.getString("ctahun"));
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
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * Posts global_var.f_kode_cust and, on success, copies the customer's name, phone,
     * social-media number, address, city and ID number into the form. A failure status shows the
     * server's message, and a parse error is only logged.
     */
    private void DataCustomerPra() {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_customer_pra_prospek, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("get edit data", jObj.toString());

                        et_nama_depan.setText(jObj.getString("cnm_cust"));
                        et_nohp.setText(jObj.getString("cnmr_hp"));
                        et_nomor_sosmed.setText(jObj.getString("cnmr_sosmed"));
                        et_alamat.setText(jObj.getString("calamat"));
                        et_kota.setText(jObj.getString("ckota"));
                        et_ktp.setText(jObj.getString("cnmr_ktp"));
                    } else {
                        Toast.makeText(getActivity(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("kodecust", global_var.f_kode_cust);

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    //Menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tutup activity saat tombol panah ditekan
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow closes the host activity. Any other item is ignored here.
            getActivity().finish();
        }
        // This returns false for every item, including home, so the event is reported as not
        // consumed.
        return false;
    }

    /**
     * Shows the campaign picker, loaded by DataNamaCampaignx for the current sales category.
     * Picking a row stores its code in f_kodecamp_apm and its name in f_sumber_event and et_camp.
     */
    private void DialogFormListCampaign(String filter) {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();
        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Event/Campaign");
        list_campaing = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_camp = new AdapterCampaign(getActivity(), itemListcampaign);
        list_campaing.setAdapter(adapter_list_camp);
        DataNamaCampaignx("");
        list_campaing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing the NO EVENT row sets f_kodecamp_apm to "" and puts "NO EVENT" in
                // et_camp. The save check then sees non-empty text and lets the save go ahead.
                f_kodecamp_apm = itemListcampaign.get(i).getId();
                f_sumber_event = itemListcampaign.get(i).getNama_camp();
                et_camp.setText(itemListcampaign.get(i).getNama_camp());
                ad.dismiss();
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * Posts the trimmed global_var.f_kategori_sales as kat and rebuilds the campaign list. A fixed
     * NO EVENT row comes first, followed by one row per returned campaign. If the body is not a
     * JSON array, the list stays empty, without even that first row.
     */
    private void DataNamaCampaignx(final String cari) {
        itemListcampaign.clear();
        adapter_list_camp.notifyDataSetChanged();
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_campaign, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());
                try {
                    JSONArray jsonarray = new JSONArray(response);

                    // The fixed row is added only after the body has parsed as an array, so it
                    // always sits at position 0 above the server rows.
                    DataCampaign campaign = new DataCampaign();
                    campaign.setId("");
                    campaign.setNama_camp("NO EVENT");
                    itemListcampaign.add(campaign);

                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            DataCampaign data = new DataCampaign();
                            data.setId(obj.getString("ckode_camp_apm"));
                            data.setNama_camp(obj.getString("cnama_camp"));
                            itemListcampaign.add(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter_list_camp.notifyDataSetChanged();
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
            protected java.util.Map<String, String> getParams() {
                java.util.Map<String, String> params = new HashMap<String, String>();
                params.put("kat", global_var.f_kategori_sales.trim());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * This is the GET form of the campaign lookup. cari is appended directly to the script path,
     * rows take their id from "id", and no NO EVENT row is added.
     */
    private void DataNamaCampaign(String cari) {
        itemListcampaign.clear();
        adapter_list_camp.notifyDataSetChanged();
        JsonArrayRequest req = new JsonArrayRequest(select_data_campaign + cari,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e(AppController.TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataCampaign data = new DataCampaign();
                                data.setId(obj.getString("id"));
                                data.setNama_camp(obj.getString("cnama_camp"));
                                itemListcampaign.add(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter_list_camp.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(AppController.TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }
}
