/*
 * Drives an Android form for viewing and editing one SPK record: it loads the record from the
 * server, fills the views, recomputes prices, checks the form against the chosen target status and
 * posts it back. onCreateView wires the views and listeners and, when global_var.new_flag is
 * false, calls DataOpportunitySpk, whose reply fills the form and updates global_var.status_spk,
 * the document flags and the f_kode_* fields. Each picker button opens a list dialog whose loader
 * fills a shared ArrayList through Volley; a row click copies a code into an f_ field and a name
 * into a TextView. Submit validates the form, then posts Update_data_spk directly, goes through
 * the cancel-reason dialog, or goes through the complete-date dialog, CekPeriodeOpen and
 * Complete_data_spk. Every request runs asynchronously, so results reach the form only through
 * these shared fields and global_var.
 */
package com.valrebex.bams.sales;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.valrebex.bams.sales.Adapter.AdapterLeasing;
import com.valrebex.bams.sales.Adapter.AdapterRangka;
import com.valrebex.bams.sales.Adapter.AdapterSamsat;
import com.valrebex.bams.sales.Adapter.AdapterSpk;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.data.DataBidangUsaha;
import com.valrebex.bams.sales.data.DataLeasing;
import com.valrebex.bams.sales.data.DataNomorSpk;
import com.valrebex.bams.sales.data.DataRangka;
import com.valrebex.bams.sales.data.DataSamsat;
import com.valrebex.bams.sales.data.DataUmum;
import com.valrebex.bams.sales.util.Server;

import java.text.DecimalFormat;
import java.text.NumberFormat;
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
 * Nearly all state lives in package-visible fields so that the anonymous listeners and Volley
 * callbacks can read and change it after onCreateView has returned. The dialog builder, inflater,
 * dialogView, txt_judul and b_keluar are reused by every dialog, so opening a new dialog replaces
 * the references held for the previous one.
 */
public class m_data_spk_mmksi extends Fragment {

    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    /**
     * Holds the success code parsed by whichever response callback ran last; each callback writes
     * it before reading it, so its value between callbacks means nothing.
     */
    int success;
    TextView txt_judul;
    ListView list_spk,list_leasing,list_samsat,list_rangka,list_bidus,list_alasan_cancel;
    ListView list_kend_sebagai,list_bentuk_body,list_daerah_operasi,list_pengguna_utama,list_jenis_kendaraan,list_model_kendaraan,list_usia_pemilik;
    AdapterSpk adapter_list_spk;
    AdapterLeasing adapter_list_leasing;
    AdapterRangka adapter_list_rangka;
    AdapterSamsat adapter_list_samsat;
    AdapterBidus adapter_list_bidus;
    AdapterDataUmum adapter_list_alasan_cancel,adapter_list_kend_sebagai,adapter_list_bentuk_body,adapter_list_daerah_operasi;
    AdapterDataUmum adapter_list_pengguna_utama,adapter_list_jenis_kendaraan,adapter_list_model_kendaraan,adapter_list_usia_pemilik;
    Adapter adapter;
    ProgressDialog progressDialog;
    /**
     * Tag given to AppController when a StringRequest is queued; the JsonArrayRequest loaders are
     * queued without a tag.
     */
    String tag_json_obj = "json_obj_req";
    /**
     * JSON keys read from every POST reply: an integer success code, where 1 means the server
     * accepted the request, and a message string shown in a Toast.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";

    //inisial url select
    private static String select_data_profile = Server.URL + "select_data_profile.php?kat=";
    private static String select_data_opp_spk = Server.URL + "select_data_opp_spk_baru.php";
    private static String select_data_periode_pencatatan = Server.URL + "select_data_periode_pencatatan.php";
    private static String select_data_Harga = Server.URL + "select_data_Harga.php";
    /**
     * URLs that end in a query key (kode_sales, kode_cab, cari) are completed by string
     * concatenation in the GET loaders; the URLs without a query take their values as POST form
     * parameters from getParams.
     */
    private static String select_data_spk = Server.URL + "select_data_spk.php?kode_sales=";
    private static String select_data_rangka = Server.URL + "select_data_rangka.php?kode_cab=";
    private static String select_data_rangka_tipe = Server.URL + "select_data_rangka_tipe.php";
    private static String select_data_samsat = Server.URL + "select_data_samsat.php?cari=";
    private static String select_data_leasing = Server.URL + "select_data_leasing.php";
    private static String select_data_bidus = Server.URL + "select_data_bidus.php";

    //inisial url
    private static String update_data_spk = Server.URL + "update_data_spk_baru.php";
    private static String simpan_history_spk = Server.URL + "insert_history_spk.php";
    private static String update_cancel_proses_spk = Server.URL + "cancel_proses_spk_1.php";
    private static String complete_data_spk = Server.URL + "complete_data_spk.php";
    /**
     * Serves the cancel-reason list when called with kat=alasan_batal; its rows use the same kode
     * and nama keys as the profile lists.
     */
    private static String select_data_umum = Server.URL + "select_data_scode.php?kat=";

    //komponen form

    EditText et_tanggal_spk,et_tgl_delivery,et_tgl_invoice;
    /**
     * Buttons open pickers or dialogs; b_lkpp, b_tes and b_alasan_batal are the only ones not
     * wired in onCreateView, and b_alasan_batal is wired inside the cancel dialog instead.
     */
    Button b_spk,b_leasing,b_samsat,b_submit,b_alasan_batal,b_lkpp,b_tes,b_keluar,b_bidus,b_kendsebagai,b_bentukbody;
    Button b_daerahoperasi,b_pengguna,b_jenis_kendaraan,b_model_kendaraan,b_usia;
    TextView tvDateResult,et_bid_usaha,et_kend_sebagai,et_bentuk_body,et_daerah_operasi,et_pengguna_utama,et_jenis_kendaraan,et_model_kendaraan,et_usia_pemilik;
    /**
     * The et_ names mix TextViews and EditTexts: TextViews are filled by pickers or server data,
     * EditTexts take typing. Money fields show grouped text such as 1,250,000 and are turned back
     * into numbers by deleting every comma and dot.
     */
    TextView et_nmr_spk,et_total_penerimaan,et_leasing,et_po_leasing,et_samsat,et_hrg_unit,et_discount,et_total,et_alasan_batal;
    EditText et_uang_muka,et_ket_leasing,et_ket_batal,et_hrg_jual_lkpp,et_bbn_lkpp;
    private Button btDatePicker;
    /**
     * Holds only the most recent date picker; each date field and showDateDialog replace it with a
     * new dialog.
     */
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Today's date as Calendar reports it, with month counted from 0; DialogFormCompleteSpk
     * refreshes all three before building its default completion date.
     */
    private int year, month, day;
    /**
     * Spinner positions, not labels, are what gets stored and posted: price type 1 is On The Road
     * and 2 Off The Road, payment type 0 is Cash and 1 Kredit.
     */
    Spinner spin_sta_spk,spin_tipe_harga,spin_jns_byr,spin_asuransi,spin_tenor,spin_sta_additional,spin_tipe_perus;
    EditText txt_cari;

    /**
     * The f_index_* strings hold spinner positions as text and are set by the item-selected
     * listeners; f_bln_pencatatan and f_thn_pencatatan receive the open period month and year from
     * CekPeriodeOpen.
     */
    public String f_bln_pencatatan,f_thn_pencatatan,f_index_tipe_hrg,f_index_sta_spk,f_index_jns_bayar,f_index_tenor,f_index_asuransi,f_kode_leasing,f_kode_leasing_apm;
    /**
     * These three are raw status strings copied from the loaded record, not spinner positions; the
     * submit checks compare them with "3" or "1".
     */
    public String f_index_sta_pengajuan_disc,f_index_sta_pengajuan_faktur,f_index_sta_upload_dok;
    public String f_kode_samsat,f_alasan_batal,f_rangka,f_mesin,f_seri,f_model;
    /**
     * Starts empty and is cleared again before each cancel dialog; Simpan in that dialog refuses
     * to continue until a reason row has set it.
     */
    String f_kode_batal = "";
    /**
     * Codes behind the profile pickers: DataOpportunitySpk loads them, row clicks in the matching
     * dialogs replace them, and Update_data_spk posts them unchanged.
     */
    String f_kode_bidus,f_kode_kend_sebagai,f_kode_bentuk_body,f_kode_daerah_operasi,f_kode_pengguna_utama,f_kode_jenis_kendaraan;
    /**
     * f_sta_spk holds the status code "0" to "5" that submit derives from the chosen status label
     * and posts as sta_spk; DataOpportunitySpk also sets it to the loaded status.
     */
    String f_kode_model_kendaraan,f_kode_usia_pemilik,f_sta_spk;
    /**
     * Money amounts; onCreateView starts f_hrg_jual and f_bbn at zero, and DataHarga,
     * DataOpportunitySpk or the LKPP dialog replace them. f_discount comes from the loaded record
     * and is zeroed by the price-reset branches.
     */
    public Double f_hrg_jual,f_tot_disc,f_bbn,f_hrg_unit,f_discount,f_cashback,f_dpp,f_ppn,f_total;

    /**
     * Each status list begins with the current status, so position 0 keeps it and later positions
     * are the allowed next steps. onCreateView picks the list by global_var.status_spk: 0 Open, 1
     * Release, 5 Kirim Data Awal, 4 Tunggu Unit, 2 Complete, 3 Cancel.
     */
    String[] daftarStatusSpkOpen = new String[]{"Open", "Release"};
    String[] daftarStatusSpkRelease = new String[]{"Release", "Kirim Data Awal", "Cancel"};
    String[] daftarStatusSpkAwal = new String[]{"Kirim Data Awal", "Tunggu Unit", "Cancel"};
    String[] daftarStatusSpkTungguUnit = new String[]{"Tunggu Unit", "Complete", "Cancel"};
    /**
     * Complete and Cancel offer only themselves, and onCreateView hides the submit button for
     * both, so such records are read-only.
     */
    String[] daftarStatusSpkComplete = new String[]{"Complete"};
    String[] daftarStatusSpkCancel = new String[]{"Cancel"};

    String[] daftarJenisSpk = new String[]{"", "Perorangan", "Mitra", "Instansi Pemerintah", "Instansi Swasta"};
    /**
     * Labels are matched to saved values by position, because the server stores positions;
     * reordering an array changes what existing records mean. A stored ctipe_harga of 2, for
     * example, selects Off The Road.
     */
    String[] daftarTipeHarga = new String[]{"", "On The Road", "Off The Road"};
    String[] daftarJenisBayar = new String[]{"Cash", "Kredit"};
    /**
     * Tenor is saved as a position, not a month count: choosing 24 stores f_index_tenor as "2".
     */
    String[] daftarBulanTenor = new String[]{"0", "12", "24", "36", "48", "60", "72"};
    String[] daftarJnsAsuransi = new String[]{"", "All Risk", "TLO", "Combination"};
    String[] daftarTipePerusahaan = new String[]{"", "PT", "CV", "UD", "Lainnya"};
    String[] daftarAdditional = new String[]{"", "Aksesoris", "Komponen Lainnya", "Tidak ada"};

    /**
     * Backing lists for the picker dialogs. Each loader clears its list and refills it from a
     * reply, and row clicks index into the same list, so a row position always equals a list
     * position. The lists live as long as the fragment and are reused every time a dialog opens.
     */
    List<DataNomorSpk> itemListSpk = new ArrayList<DataNomorSpk>();
    List<DataLeasing> itemListLeasing = new ArrayList<DataLeasing>();
    List<DataRangka> itemListRangka = new ArrayList<DataRangka>();
    List<DataSamsat> itemListSamsat = new ArrayList<DataSamsat>();
    List<DataBidangUsaha> itemListBidus = new ArrayList<DataBidangUsaha>();
    List<DataUmum> itemListAlasanCancel = new ArrayList<DataUmum>();
    List<DataUmum> itemListKendSebagai = new ArrayList<DataUmum>();
    List<DataUmum> itemListBentukBody = new ArrayList<DataUmum>();
    List<DataUmum> itemListDaerahOperasi = new ArrayList<DataUmum>();
    List<DataUmum> itemListPenggunaUtama = new ArrayList<DataUmum>();
    List<DataUmum> itemListJenisKendaraan = new ArrayList<DataUmum>();
    List<DataUmum> itemListModelKendaraan = new ArrayList<DataUmum>();
    List<DataUmum> itemListUsiaPemilik = new ArrayList<DataUmum>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.data_spk_mmksi, container, false);

        // One shared progress dialog that the user cannot cancel; every path that shows it has to
        // dismiss it in its reply or error handler, or the screen stays blocked.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading . . .");

        spin_sta_spk = (Spinner) view.findViewById(R.id.spin_sta_spk);
        spin_tipe_harga = (Spinner) view.findViewById(R.id.spin_tipe_harga);
        ArrayAdapter<String> adapterTipeHarga = new ArrayAdapter<String>(getActivity(),R.layout.spinner_satu,daftarTipeHarga);
        spin_tipe_harga.setAdapter(adapterTipeHarga);

        spin_jns_byr = (Spinner) view.findViewById(R.id.spin_jns_byr);
        ArrayAdapter<String> adapterJnsByr = new ArrayAdapter<String>(getActivity(),R.layout.spinner_satu,daftarJenisBayar);
        spin_jns_byr.setAdapter(adapterJnsByr);

        spin_tenor = (Spinner) view.findViewById(R.id.spin_tenor);
        ArrayAdapter<String> adapterTenor = new ArrayAdapter<String>(getActivity(),R.layout.spinner_satu,daftarBulanTenor);
        spin_tenor.setAdapter(adapterTenor);

        spin_asuransi = (Spinner) view.findViewById(R.id.spin_asuransi);
        ArrayAdapter<String> adapterAsuransi = new ArrayAdapter<String>(getActivity(),R.layout.spinner_satu,daftarJnsAsuransi);
        spin_asuransi.setAdapter(adapterAsuransi);

        et_nmr_spk = (TextView) view.findViewById(R.id.et_nmr_spk);
        et_tanggal_spk = (EditText) view.findViewById(R.id.et_tanggal_spk);
        et_hrg_unit = (TextView) view.findViewById(R.id.et_hrg_unit);
        et_discount = (TextView) view.findViewById(R.id.et_discount);
        et_total = (TextView) view.findViewById(R.id.et_total);
        et_total_penerimaan = (TextView) view.findViewById(R.id.et_total_penerimaan);
        et_leasing = (TextView) view.findViewById(R.id.et_leasing);
        et_samsat = (TextView) view.findViewById(R.id.et_samsat);
        et_uang_muka = (EditText) view.findViewById(R.id.et_uang_muka);
        // Regroups the digits of et_uang_muka with commas after each edit; see
        // onTextChangedListener.
        et_uang_muka.addTextChangedListener(onTextChangedListener(et_uang_muka));
        et_po_leasing = (TextView) view.findViewById(R.id.et_po_leasing);
        b_spk = (Button) view.findViewById(R.id.b_spk);
        b_leasing = (Button) view.findViewById(R.id.b_leasing);
        b_submit = (Button) view.findViewById(R.id.b_submit);
        b_samsat = (Button) view.findViewById(R.id.b_samsat);
        b_lkpp = (Button) view.findViewById(R.id.b_lkpp);

        et_bid_usaha = (TextView) view.findViewById(R.id.et_bid_usaha);
        et_kend_sebagai = (TextView) view.findViewById(R.id.et_kend_sebagai);
        et_bentuk_body = (TextView) view.findViewById(R.id.et_bentuk_body);
        et_daerah_operasi = (TextView) view.findViewById(R.id.et_daerah_operasi);
        et_pengguna_utama = (TextView) view.findViewById(R.id.et_pengguna_utama);
        et_jenis_kendaraan = (TextView) view.findViewById(R.id.et_jenis_kendaraan);
        et_model_kendaraan = (TextView) view.findViewById(R.id.et_model_kendaraan);
        et_usia_pemilik = (TextView) view.findViewById(R.id.et_usia_pemilik);
        spin_sta_additional = (Spinner) view.findViewById(R.id.spin_sta_additional);
        spin_tipe_perus = (Spinner) view.findViewById(R.id.spin_tipe_perus);
        b_bidus = (Button) view.findViewById(R.id.b_bidus);
        b_kendsebagai = (Button) view.findViewById(R.id.b_kendsebagai);
        b_bentukbody = (Button) view.findViewById(R.id.b_bentukbody);
        b_daerahoperasi = (Button) view.findViewById(R.id.b_daerahoperasi);
        b_pengguna = (Button) view.findViewById(R.id.b_pengguna);
        b_jenis_kendaraan = (Button) view.findViewById(R.id.b_jenis_kendaraan);
        b_model_kendaraan = (Button) view.findViewById(R.id.b_model_kendaraan);
        b_usia = (Button) view.findViewById(R.id.b_usia);
        et_ket_leasing = (EditText) view.findViewById(R.id.et_ket_leasing);
        et_tgl_delivery = (EditText) view.findViewById(R.id.et_tgl_delivery);
        et_tgl_invoice = (EditText) view.findViewById(R.id.et_tgl_invoice);

        ArrayAdapter<String> adapterTipePerus = new ArrayAdapter<String>(getActivity(),R.layout.spinner_satu,daftarTipePerusahaan);
        spin_tipe_perus.setAdapter(adapterTipePerus);

        ArrayAdapter<String> adapterAdditional = new ArrayAdapter<String>(getActivity(),R.layout.spinner_satu,daftarAdditional);
        spin_sta_additional.setAdapter(adapterAdditional);

        // Inisiasi date picker
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Each date field opens a picker that starts at today and writes the picked date back into
        // the same field as yyyy-MM-dd text.
        et_tanggal_spk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // monthOfYear is 0-based just like Calendar, so it is passed to set
                        // without adjustment.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        et_tanggal_spk.setText(dateFormatter.format(newDate.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        et_tgl_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        et_tgl_delivery.setText(dateFormatter.format(newDate.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        et_tgl_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        et_tgl_invoice.setText(dateFormatter.format(newDate.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        //disable dulu
        b_lkpp.setEnabled(false);

        // Resets per-screen values before anything loads: received cash to zero, customer type to
        // "1" until the record says otherwise, empty cancel text, and zero price and BBN so
        // f_hrg_jual and f_bbn are not null.
        global_var.f_cash_in = Double.parseDouble("0");
        global_var.f_jns_cust = "1";
        f_alasan_batal = "";
        f_hrg_jual = Double.parseDouble("0");
        f_bbn = Double.parseDouble("0");

        // The status list is chosen from the status known before the record loads; a value outside
        // 0 to 5, including the empty string, leaves the status spinner with no adapter.
        switch (global_var.status_spk) {
            case "0":
                ArrayAdapter<String> adapterStaOpen = new ArrayAdapter<String>(getActivity(),R.layout.spinner_satu,daftarStatusSpkOpen);
                spin_sta_spk.setAdapter(adapterStaOpen);
                break;
            case "1":
                ArrayAdapter<String> adapterStaRelease = new ArrayAdapter<String>(getActivity(),R.layout.spinner_satu,daftarStatusSpkRelease);
                spin_sta_spk.setAdapter(adapterStaRelease);
                break;
            case "2":
                ArrayAdapter<String> adapterStaComplete = new ArrayAdapter<String>(getActivity(),R.layout.spinner_satu,daftarStatusSpkComplete);
                spin_sta_spk.setAdapter(adapterStaComplete);
                break;
            case "4":
                ArrayAdapter<String> adapterStaTungguUnit = new ArrayAdapter<String>(getActivity(),R.layout.spinner_satu,daftarStatusSpkTungguUnit);
                spin_sta_spk.setAdapter(adapterStaTungguUnit);
                break;
            case "3":
                ArrayAdapter<String> adapterStaCancel = new ArrayAdapter<String>(getActivity(),R.layout.spinner_satu,daftarStatusSpkCancel);
                spin_sta_spk.setAdapter(adapterStaCancel);
                break;
            case "5":
                ArrayAdapter<String> adapterStaAwal = new ArrayAdapter<String>(getActivity(),R.layout.spinner_satu,daftarStatusSpkAwal);
                spin_sta_spk.setAdapter(adapterStaAwal);
                break;
        }

        // Each profile button opens its list dialog; the string argument passed to these dialog
        // methods is accepted but not read by them.
        b_bidus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormBidus("");
            }
        });

        b_kendsebagai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormKendaraanSebagai("");
            }
        });

        b_bentukbody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormBentukBody("");
            }
        });

        b_daerahoperasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormDaerahOperasi("");
            }
        });

        b_pengguna.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogFormPenggunaUtama("");

            }
        });

        b_jenis_kendaraan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogFormJenisKendaraan("");

            }
        });

        b_model_kendaraan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogFormModelKendaraan("");

            }
        });

        b_usia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogFormUsiaPemilik("");

            }
        });


        //tampilkan atau sembunyikan button submit
        final String status_spk = global_var.status_spk;
        // Complete (2) and Cancel (3) records hide the submit button; every other status,
        // including empty, shows it.
        if (status_spk.equals("2") || status_spk.equals("3")){
            b_submit.setVisibility(View.GONE);
        }else{
            b_submit.setVisibility(View.VISIBLE);
        }

        // A new record clears the status and model code so the price listeners below do nothing;
        // an existing record is fetched and the form is filled when the reply arrives.
        if (global_var.new_flag ==true) {

            global_var.status_spk="";
            global_var.f_kode_model = "";
        } else {
            DataOpportunitySpk();
        }

        //aksi dropdown tipe harga
        spin_tipe_harga.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Stores the position and, only while the loaded status is "0", reprices: the matching
            // DataHarga call for On or Off, or zeroed amounts for the blank entry. Choosing On The
            // Road calls DataHarga("On"), which also keeps the BBN amount.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,int posisi, long arg3) {
                // posisi is replaced by the spinner's own selected position, the same value
                // Android passes in.
                posisi =  arg0.getSelectedItemPosition();
                f_index_tipe_hrg = String.valueOf(posisi);

                // harga hanya dihitung ulang selama SPK masih open
                switch (global_var.status_spk) {
                    case "0":
                        // With no model code there is nothing to price, so the shown price stays
                        // as loaded.
                        if (global_var.f_kode_model == "") {
                            return;
                        }
                        switch (daftarTipeHarga[posisi].trim()) {
                            case "Off The Road":
                                DataHarga("Off");
                                break;
                            case "On The Road":
                                DataHarga("On");
                                break;
                            case "":
                                // The blank price type zeroes the computed amounts and shows 0,
                                // but leaves f_hrg_jual and f_bbn as they were.
                                f_hrg_unit =Double.parseDouble("0");
                                f_tot_disc =Double.parseDouble("0");
                                f_discount =Double.parseDouble("0");
                                f_cashback = Double.parseDouble("0");
                                f_dpp = Double.parseDouble("0");
                                f_ppn = Double.parseDouble("0");

                                et_hrg_unit.setText("0");
                                et_total.setText("0");
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        //aksi dropdown jenis bayar
        spin_jns_byr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,int posisi, long arg3) {
                posisi =  arg0.getSelectedItemPosition();
                f_index_jns_bayar = String.valueOf(posisi);

                if (f_index_jns_bayar.equals("0")) {
                    et_leasing.setText("");
                    f_kode_leasing = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        //aksi dropdown tenor
        spin_tenor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,int posisi, long arg3) {
                posisi =  arg0.getSelectedItemPosition();
                f_index_tenor = String.valueOf(posisi);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        //aksi dropdown asuransi
        spin_asuransi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,int posisi, long arg3) {
                posisi =  arg0.getSelectedItemPosition();
                f_index_asuransi = String.valueOf(posisi);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        //aksi dropdown status SPK
        spin_sta_spk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,int posisi, long arg3) {
                posisi =  arg0.getSelectedItemPosition();
                // This is the position in the current status list, not a status code; position 1
                // means Release when the Open list is shown, but Kirim Data Awal when the Release
                // list is shown.
                f_index_sta_spk = String.valueOf(posisi);

                if (global_var.status_spk.trim().equals("0")) {
                    if (global_var.f_jns_cust.equals("3") || global_var.f_jns_cust.equals("4")) {

                    } else {
                        if (global_var.f_kode_model == "") {
                            f_hrg_unit =Double.parseDouble("0");
                            f_tot_disc =Double.parseDouble("0");
                            f_discount =Double.parseDouble("0");
                            f_cashback = Double.parseDouble("0");
                            f_dpp = Double.parseDouble("0");
                            f_ppn = Double.parseDouble("0");

                            et_hrg_unit.setText("0");
                            et_total.setText("0");
                            return;
                        }

                        // Reads the price-type spinner directly: position 1 is On The Road, 2 Off
                        // The Road, 0 the blank entry.
                        switch (spin_tipe_harga.getSelectedItemPosition()) {
                            case 1:

                                DataHarga("On");
                                break;
                            case 2:
                                DataHarga("Off");
                                break;
                            case 0:
                                f_hrg_unit =Double.parseDouble("0");
                                f_tot_disc =Double.parseDouble("0");
                                f_discount =Double.parseDouble("0");
                                f_cashback = Double.parseDouble("0");
                                f_dpp = Double.parseDouble("0");
                                f_ppn = Double.parseDouble("0");

                                et_hrg_unit.setText("0");
                                et_total.setText("0");
                                break;
                        }
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        //tampil dialog list nomor SPK
        b_spk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the SPK number picker; the chosen number only fills et_nmr_spk.
                DialogFormSpk("");
            }
        });

        //tampil dialog list leasing
        b_leasing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the leasing picker, which sets f_kode_leasing and f_kode_leasing_apm along
                // with the shown name.
                DialogFormLeasing("");
            }
        });

        b_samsat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormSamsat("");
            }
        });

        b_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first to block double submits; every rejecting branch below re-enables
                // it before returning.
                b_submit.setEnabled(false);

                // Maps the selected label back to its status code, e.g. Tunggu Unit to "4"; this
                // code, not the spinner position, drives the branches below and is posted as
                // sta_spk. A label outside these six leaves f_sta_spk as it was.
                switch (spin_sta_spk.getSelectedItem().toString()) {
                    case "Open":
                        f_sta_spk = "0";
                        break;
                    case "Release":
                        f_sta_spk = "1";
                        break;
                    case "Complete":
                        f_sta_spk = "2";
                        break;
                    case "Cancel":
                        f_sta_spk = "3";
                        break;
                    case "Tunggu Unit":
                        f_sta_spk = "4";
                        break;
                    case "Kirim Data Awal":
                        f_sta_spk = "5";
                        break;
                }

                // Checked in order, and the first failure shows a Toast and stops: a Release
                // record may not go back to Open, an SPK number must be picked, and a price type
                // must be chosen.
                if (global_var.status_spk.trim().equals("1") && f_sta_spk.equals("0")) {
                    Toast.makeText(getActivity(), "SPK sudah status release", Toast.LENGTH_SHORT).show();
                    b_submit.setEnabled(true);
                    return;
                } else if (et_nmr_spk.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Nomor SPK harus diisi", Toast.LENGTH_SHORT).show();
                    b_submit.setEnabled(true);
                    b_spk.requestFocus();
                    return;
                } else if (spin_tipe_harga.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Tipe harga harus diisi", Toast.LENGTH_SHORT).show();
                    spin_tipe_harga.requestFocus();
                    b_submit.setEnabled(true);
                    return;
                }

                // Off The Road carries no BBN, so f_bbn is forced to zero before anything is
                // posted.
                if (spin_tipe_harga.getSelectedItemPosition() == 2) {
                    f_bbn = Double.parseDouble("0");
                }

                if (et_hrg_unit.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Harga unit harus diisi", Toast.LENGTH_SHORT).show();
                    spin_tipe_harga.requestFocus();
                    b_submit.setEnabled(true);
                    return;
                }

                // Cash never sends a leasing code, whatever was picked before.
                if (f_index_jns_bayar.equals("0")) {
                    f_kode_leasing = "";
                }

                if (f_index_sta_spk.equals("1")) {
                    // Moving to list position 1 needs a positive total, and for Kredit also a
                    // positive et_uang_muka. Amounts are read by deleting commas and dots, so
                    // "1,250,000" becomes 1250000; an empty et_uang_muka counts as zero.
                    if (Double.parseDouble(et_total.getText().toString().replace(",", "").replace(".", ""))   <=  0) {
                        Toast.makeText(getActivity(), "Total harga tidak boleh kosong",Toast.LENGTH_SHORT).show();
                        b_submit.setEnabled(true);
                        return;
                    } else if (f_index_jns_bayar.equals("1")) {
                        if ((et_uang_muka.getText().toString().trim().equals("") ? Double.parseDouble("0") : Double.parseDouble(et_uang_muka.getText().toString().replace(",", "").replace(".", "")))  <= 0) {
                            Toast.makeText(getActivity(), "Uang muka tidak boleh kosong",Toast.LENGTH_SHORT).show();
                            b_submit.setEnabled(true);
                            return;
                        }
                    }
                }

                // Cash requires et_uang_muka to be zero and no leasing name; Kredit requires a
                // leasing name, and the NON MOU entry also requires et_ket_leasing text.
                if (spin_jns_byr.getSelectedItemPosition() == 0) {
                    if ((et_uang_muka.getText().toString().trim().equals("") ? Double.parseDouble("0") : Double.parseDouble(et_uang_muka.getText().toString().replace(",", "").replace(".", "")))  != 0) {
                        Toast.makeText(getActivity(), "Uang muka harus nol",Toast.LENGTH_SHORT).show();
                        b_submit.setEnabled(true);
                        et_uang_muka.requestFocus();
                        return;
                    }

                    if (!et_leasing.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Leasing harus kosong", Toast.LENGTH_SHORT).show();
                        b_leasing.requestFocus();
                        b_submit.setEnabled(true);
                        return;
                    }
                } else {
                    if (et_leasing.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Nama leasing harus diisi",Toast.LENGTH_SHORT).show();
                        b_leasing.requestFocus();
                        b_submit.setEnabled(true);
                        return;
                    } else if (et_leasing.getText().toString().trim().equals("NON MOU")) {
                        if (et_ket_leasing.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity(), "Keterangan / nama leasing non MOU harus diisi",Toast.LENGTH_SHORT).show();
                            et_ket_leasing.requestFocus();
                            b_submit.setEnabled(true);
                            return;
                        }
                    }
                }

                // Complete path: every check must pass before the date dialog opens, and the
                // status change is posted later by Complete_data_spk after CekPeriodeOpen accepts
                // the date.
                if (f_sta_spk.equals("2")) {

                    // The discount request status copied from the record must be "3".
                    if (!f_index_sta_pengajuan_disc.trim().equals("3")) {
                        Toast.makeText(getActivity(), "Harga / pengajuan diskon belum diproses", Toast.LENGTH_SHORT).show();
                        b_submit.setEnabled(true);
                        return;
                    }

                    // Customer types 1 and 2: for Cash the total must equal the received cash in
                    // et_total_penerimaan; for Kredit et_uang_muka must equal it, and leasing, PO
                    // number, tenor and insurance must all be set, with NON MOU leasing refused. A
                    // total of 250,000,000 with 240,000,000 received fails.
                    if (global_var.f_jns_cust.equals("1") || global_var.f_jns_cust.equals("2")) {
                        if (spin_jns_byr.getSelectedItemPosition() == 0) {
                            if (Double.parseDouble(et_total.getText().toString().replace(",", "").replace(".", ""))  != Double.parseDouble(et_total_penerimaan.getText().toString().replace(",", "").replace(".", "")) ) {
                                Toast.makeText(getActivity(), "Periksa jumlah penerimaan (uang masuk)", Toast.LENGTH_SHORT).show();
                                b_submit.setEnabled(true);
                                return;
                            }
                        } else {

                            if ((et_uang_muka.getText().toString().trim().equals("") ? Double.parseDouble("0") : Double.parseDouble(et_uang_muka.getText().toString().replace(",", "").replace(".", "")))  != Double.parseDouble(et_total_penerimaan.getText().toString().replace(",", "").replace(".", ""))) {
                                Toast.makeText(getActivity(), "Periksa jumlah penerimaan (uang masuk)", Toast.LENGTH_SHORT).show();
                                b_submit.setEnabled(true);
                                return;
                            }

                            if (et_leasing.getText().toString().trim().equals("")) {
                                Toast.makeText(getActivity(), "Nama leasing harus diisi", Toast.LENGTH_SHORT).show();
                                b_submit.setEnabled(true);
                                return;
                            } else if (et_leasing.getText().toString().trim().equals("NON MOU")) {
                                Toast.makeText(getActivity(), "Leasing harus disetujui oleh admin H.O",Toast.LENGTH_SHORT).show();
                                b_submit.setEnabled(true);
                                return;
                            } else if (et_po_leasing.getText().toString().trim().equals("")) {
                                Toast.makeText(getActivity(), "Nomor PO leasing harus ada", Toast.LENGTH_SHORT).show();
                                b_submit.setEnabled(true);
                                return;
                            } else if (spin_tenor.getSelectedItemPosition() == 0) {
                                Toast.makeText(getActivity(),"Tenor harus ada", Toast.LENGTH_SHORT).show();
                                b_submit.setEnabled(true);
                                return;
                            } else if (spin_asuransi.getSelectedItemPosition() == 0) {
                                Toast.makeText(getActivity(),
                                        "Jenis asuransi harus ada", Toast.LENGTH_SHORT).show();
                                b_submit.setEnabled(true);
                                return;
                            }
                        }
                    }

                    // Customer types 3 and 4 need a PO number even for Cash, and for Kredit the
                    // same leasing, PO, tenor and insurance checks as types 1 and 2.
                    if (global_var.f_jns_cust.equals("3") || global_var.f_jns_cust.equals("4")) {
                        if (spin_jns_byr.getSelectedItemPosition() == 0) {
                            if (et_po_leasing.getText().toString().trim().equals("")) {
                                Toast.makeText(getActivity(), "Nomor PO Purchasing/perusahaan asli harus ada",
                                        Toast.LENGTH_SHORT).show();
                                b_submit.setEnabled(true);
                                return;
                            }
                        } else {
                            if (et_leasing.getText().toString().trim().equals("")) {
                                Toast.makeText(getActivity(), "Nama leasing harus diisi",
                                        Toast.LENGTH_SHORT).show();
                                b_submit.setEnabled(true);
                                return;
                            } else if (et_leasing.getText().toString().trim().equals("NON MOU")) {
                                Toast.makeText(getActivity(), "Leasing harus disetujui oleh admin H.O",
                                        Toast.LENGTH_SHORT).show();
                                b_submit.setEnabled(true);
                                return;
                            } else if (et_po_leasing.getText().toString().trim().equals("")) {
                                Toast.makeText(getActivity(), "Nomor PO Purchasing/perusahaan asli harus ada", Toast.LENGTH_SHORT).show();
                                b_submit.setEnabled(true);
                                return;
                            } else if(spin_tenor.getSelectedItemPosition() == 0){
                                Toast.makeText(getActivity(),
                                        "Tenor harus ada", Toast.LENGTH_SHORT).show();
                                b_submit.setEnabled(true);
                                return;
                            } else if(spin_asuransi.getSelectedItemPosition() == 0){
                                Toast.makeText(getActivity(),
                                        "Jenis asuransi harus ada", Toast.LENGTH_SHORT).show();
                                b_submit.setEnabled(true);
                                return;
                            }
                        }
                    }

                    // On The Road (position 1) also needs a samsat entry in et_samsat.
                    if (spin_tipe_harga.getSelectedItemPosition() == 1) {
                        if (et_samsat.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity(), "Pengurusan BBN harus diisi",  Toast.LENGTH_SHORT).show();
                            b_submit.setEnabled(true);
                            return;
                        }
                    }

                    // The invoice request status copied from the record must be "1".
                    if (!f_index_sta_pengajuan_faktur.trim().equals("1")) {
                        Toast.makeText(getActivity(), "Pengajuan faktur harus diisi", Toast.LENGTH_SHORT).show();
                        b_submit.setEnabled(true);
                        return;
                    }

                    // jenis customer 1 dan 4 wajib upload dokumen sebelum complete
                    if (!global_var.f_jns_cust.equals("1") && !global_var.f_jns_cust.equals("4")
                            || global_var.f_sta_upload_dok.trim().equals("1")) {
                        // By operator precedence the test reads (type is neither 1 nor 4) or
                        // upload flag is "1", so types 2 and 3 skip the upload check. Passing
                        // opens the complete-date dialog, and submit stays disabled until that
                        // dialog or its requests re-enable it.
                        DialogFormCompleteSpk("");
                        return;
                    }
                    // Only customer types 1 and 4 without the upload flag end here.
                    Toast.makeText(getActivity(), "Dokumen (gambar) KTP/SITU/SIUP harus di-upload..!", Toast.LENGTH_SHORT).show();
                    b_submit.setEnabled(true);
                    return;
                }else if (f_sta_spk.equals("3")) {
                    // Cancel needs zero received cash, so a recorded payment must be returned
                    // first; f_kode_batal is cleared so an earlier pick cannot carry over, and the
                    // reason dialog does the posting.
                    f_kode_batal = "";
                    if(Double.parseDouble(et_total_penerimaan.getText().toString().replace(",", "").replace(".", "")) != 0) {
                        Toast.makeText(getActivity(), "Penerimaan uang muka harus dikembalikan (retur)", Toast.LENGTH_SHORT).show();
                        b_submit.setEnabled(true);
                        return;
                    }

                    DialogFormAlasanCancel("");
                    return;
                }else if (f_sta_spk.equals("5")) {
                    // Kirim Data Awal needs both the document upload flag and the invoice request
                    // flag at "1".
                    if (!f_index_sta_upload_dok.trim().equals("1")) {
                        Toast.makeText(getActivity(), "SPK Dokumen harus dikirim", Toast.LENGTH_SHORT).show();
                        b_submit.setEnabled(true);
                        return;
                    } else if (!f_index_sta_pengajuan_faktur.trim().equals("1")) {
                        Toast.makeText(getActivity(), "SPK Pelanggan harus diisi", Toast.LENGTH_SHORT).show();
                        b_submit.setEnabled(true);
                        return;
                    }
                }

                // Every target other than Complete and Cancel reaches this point;
                // Update_data_spk's handlers dismiss the progress dialog.
                progressDialog.show();
                b_submit.setEnabled(false);
                Update_data_spk();
                // new_flag is cleared as soon as the request is queued, without waiting for the
                // reply.
                global_var.new_flag = false;

            }
        });

        return view;
    }

    /**
     * Lets the user type a selling price and BBN: the fields start from f_hrg_jual and f_bbn with
     * grouping, Simpan needs both filled and a nonzero price, then shows the price as both unit
     * price and total and stores both amounts.
     */
    private void DialogFormHargaLKPP(String par_filter){
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_harga_lkpp, null);
        dialog.setView(dialogView);

        dialog.setCancelable(true);
        dialog.setIcon(R.mipmap.ic_icon);
        dialog.setTitle("Harga Sesuai LKPP");
        // The later setCancelable(false) overrides the earlier true, so only the buttons close
        // this dialog.
        dialog.setCancelable(false);

        et_hrg_jual_lkpp = (EditText) dialogView.findViewById(R.id.et_hrg_jual_lkpp);
        et_hrg_jual_lkpp.addTextChangedListener(onTextChangedListener(et_hrg_jual_lkpp));

        et_bbn_lkpp = (EditText) dialogView.findViewById(R.id.et_bbn_lkpp);
        et_bbn_lkpp.addTextChangedListener(onTextChangedListener(et_bbn_lkpp));

        // DecimalFormat built from a pattern uses the default locale's grouping symbol, which may
        // be a comma or a dot; reading back deletes both, so either works.
        DecimalFormat formatter = new DecimalFormat("#,###");

        et_hrg_jual_lkpp.setText(formatter.format(f_hrg_jual));
        et_bbn_lkpp.setText(formatter.format(f_bbn));

        dialog.setPositiveButton("Simpan", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (et_hrg_jual_lkpp.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Harga LKPP harus diisi", Toast.LENGTH_SHORT).show();
                    et_hrg_jual_lkpp.requestFocus();
                    b_submit.setEnabled(false);
                    return;
                } else if (et_bbn_lkpp.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "BBN LKPP harus diisi", Toast.LENGTH_SHORT).show();
                    et_bbn_lkpp.requestFocus();
                    b_submit.setEnabled(false);
                    return;
                } else if(Double.parseDouble(et_hrg_jual_lkpp.getText().toString().replace(",","").replace(".",""))  == 0){
                    Toast.makeText(getActivity(),"Harga jual tidak boleh kosong", Toast.LENGTH_SHORT).show();
                    et_uang_muka.requestFocus();
                    b_submit.setEnabled(false);
                    return;
                }

                DecimalFormat formatter = new DecimalFormat("#,###");
                Double hrg_jual = Double.parseDouble(et_hrg_jual_lkpp.getText().toString().replace(",","").replace(".",""));
                Double bbn = Double.parseDouble(et_bbn_lkpp.getText().toString().replace(",","").replace(".",""));

                et_hrg_unit.setText(formatter.format(hrg_jual));
                // On this path the total equals the typed price; no discount is subtracted.
                et_total.setText(formatter.format(hrg_jual ));

                b_submit.setEnabled(true);
                f_hrg_jual = hrg_jual;
                f_bbn = bbn;
                dialog.dismiss();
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
     * Asks for the completion date, defaulting to today. Simpan shows progress and starts
     * CekPeriodeOpen, which reads tvDateResult only when its reply arrives, so that view must
     * still hold the chosen date then. Keluar re-enables submit.
     */
    private void DialogFormCompleteSpk(String par_filter){
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_complete_spk, null);
        dialog.setView(dialogView);

        dialog.setCancelable(true);

        // Overrides the earlier setCancelable(true), so only Simpan or Keluar closes the dialog
        // and submit is always re-enabled or handed on.
        dialog.setCancelable(false);

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Tanggal (Complete Date)");

        tvDateResult = (TextView) dialogView.findViewById(R.id.tvDateResult);
        btDatePicker = (Button)  dialogView.findViewById(R.id.btDatePicker);

        dateFormatter = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar months start at 0, hence month+1, and %02d pads to two digits so the text
        // matches the yyyy-MM-dd slices used later; month index 2 and day 7 give -03-07 after the
        // year.
        tvDateResult.setText(new StringBuilder().append(year).append("-").append(String.format("%02d",month+1)).append("-").append(String.format("%02d",day)));

        btDatePicker.setOnClickListener(new View.OnClickListener() {
            // When the button is clicked, a dialog appears to pick a date

            @Override
            public void onClick(View v) {

                showDateDialog();
            }
        });

        dialog.setPositiveButton("Simpan", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.show();
                b_submit.setEnabled(false);
                CekPeriodeOpen();
                // Cleared when the period check is queued, before any reply.
                global_var.new_flag = false;
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("Keluar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                b_submit.setEnabled(true);
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Opens a picker at today and writes the picked day into tvDateResult through dateFormatter,
     * which DialogFormCompleteSpk has just set to yyyy-MM-dd.
     */
    private void showDateDialog() {
        // Create a new DatePickerDialog instance and show it
        final Calendar calendar = Calendar.getInstance();

        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tvDateResult.setText(dateFormatter.format(newDate.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        //show picker
        datePickerDialog.show();

    }

    /**
     * Collects a cancel reason: a coded reason picked through DialogFormAlasanCancelApm into
     * f_kode_batal, and free text into f_alasan_batal. Simpan requires the coded reason and then
     * posts Update_data_spk, which sends f_kode_batal as ket_batal.
     */
    private void DialogFormAlasanCancel(String par_filter){
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_alasan_cancel, null);
        dialog.setView(dialogView);

        dialog.setCancelable(true);
        dialog.setTitle("Informasi (Alasan)");
        dialog.setCancelable(false);

        et_ket_batal = (EditText) dialogView.findViewById(R.id.et_ket_batal);
        // Starts with empty free text for every cancel attempt.
        et_ket_batal.setText(null);

        et_alasan_batal = (TextView) dialogView.findViewById(R.id.et_alasan_batal);

        b_alasan_batal = (Button) dialogView.findViewById(R.id.b_alasan_batal);
        b_alasan_batal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DialogFormAlasanCancelApm();
            }
        });
        dialog.setPositiveButton("Simpan", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The free text is saved before the check, so it is kept even if the coded reason
                // is still missing.
                f_alasan_batal = et_ket_batal.getText().toString();

                if (f_kode_batal.trim().equals("")) {
                    Toast.makeText(getActivity(), "Keterangan pembatalan/revisi harus diisi",  Toast.LENGTH_SHORT).show();
                    b_submit.setEnabled(true);
                    return;
                }

                progressDialog.show();
                b_submit.setEnabled(false);
                Update_data_spk();
                global_var.new_flag = false;
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton("Keluar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Keluar abandons the cancel and makes submit usable again.
                b_submit.setEnabled(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the SPK numbers of the current sales code; the dialog appears first and DataNomorSPK
     * fills it when its reply comes. A click copies only the number text into et_nmr_spk and keeps
     * no id, and the blank first row empties the field, which submit then refuses.
     */
    private void DialogFormSpk(String par_filter) {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // The shown dialog is kept as ad because row clicks and Keluar have to close it
        // themselves.
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Data Nomor SPK");
        list_spk = (ListView) dialogView.findViewById(R.id.list_tipe);

        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_spk = new AdapterSpk(getActivity(),itemListSpk);
        list_spk.setAdapter(adapter_list_spk);

         // Clears itemListSpk at once and refills it asynchronously, so an empty list may show
         // briefly.
         DataNomorSPK();

        list_spk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int posisi, long id) {
                et_nmr_spk.setText(itemListSpk.get(posisi).getNomor_Spk());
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
     * Shows the leasing list; a click stores the row id in f_kode_leasing and the extra code
     * chosen by DataLeasing in f_kode_leasing_apm, and shows the name. The blank first row clears
     * both codes and the name.
     */
    private void DialogFormLeasing(String par_filter) {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Data Leasing");
        list_leasing = (ListView) dialogView.findViewById(R.id.list_tipe);

        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_leasing = new AdapterLeasing(getActivity(),itemListLeasing);
        list_leasing.setAdapter(adapter_list_leasing);

        DataLeasing();

        list_leasing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int posisi, long id) {
                f_kode_leasing = itemListLeasing.get(posisi).getId();
                f_kode_leasing_apm = itemListLeasing.get(posisi).getKode_apm();
                et_leasing.setText(itemListLeasing.get(posisi).getNama_Leasing());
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
     * Shows the samsat list unfiltered, then reloads it on each text change once the trimmed query
     * has at least 3 characters; shorter text keeps the last list. Typing abc sends cari=abc, and
     * typing one more letter sends another request.
     */
    private void DialogFormSamsat(String par_filter) {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_kab, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Data Samsat");
        txt_cari = (EditText) dialogView.findViewById(R.id.txt_cari);
        list_samsat = (ListView) dialogView.findViewById(R.id.list_tipe);

        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_samsat = new AdapterSamsat(getActivity(),itemListSamsat);
        list_samsat.setAdapter(adapter_list_samsat);

        DataKantorSamsat("");

        txt_cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txt_cari.getText().toString().trim().length()>=3) {
                    String newtext = txt_cari.getText().toString().trim();
                    DataKantorSamsat(newtext);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        list_samsat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int posisi, long id) {
                // The id becomes f_kode_samsat, posted by Update_data_spk and Complete_data_spk.
                f_kode_samsat = itemListSamsat.get(posisi).getId();
                et_samsat.setText(itemListSamsat.get(posisi).getNama_Samsat());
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
     * Clears the list and notifies at once so stale rows vanish, then GETs SPK numbers for
     * global_var.f_kode_sales. The reply adds a blank row and then one row per element; an element
     * missing id or cnmr_spk is skipped while the rest still load. A network error only logs,
     * leaving the list empty.
     */
    private void DataNomorSPK() {

        itemListSpk.clear();
        adapter_list_spk.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_spk+global_var.f_kode_sales,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        // The blank first row lets a user pick nothing, which empties the SPK
                        // number field.
                        DataNomorSpk item = new DataNomorSpk();
                        item.setId("");
                        item.setNomor_Spk("");
                        itemListSpk.add(item);

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                item = new DataNomorSpk();
                                item.setId(obj.getString("id"));
                                item.setNomor_Spk(obj.getString("cnmr_spk"));
                                itemListSpk.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter_list_spk.notifyDataSetChanged();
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
     * Loads DataRangka rows (rangka, mesin, seri, model) for branch global_var.cloc into
     * itemListRangka behind a blank first row. adapter_list_rangka must already be set, because it
     * is notified before the request is sent.
     */
    private void DataNomorRangka() {

        itemListRangka.clear();
        adapter_list_rangka.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_rangka+global_var.cloc,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        DataRangka item = new DataRangka();
                        item.setId("");
                        item.setNomor_Rangka("");
                        item.setNomor_Mesin("");
                        item.setNomor_Seri("");
                        item.setnama_model("");
                        itemListRangka.add(item);

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                item = new DataRangka();
                                item.setId(obj.getString("id"));
                                item.setNomor_Rangka(obj.getString("crangka"));
                                item.setNomor_Mesin(obj.getString("cmesin"));
                                item.setNomor_Seri(obj.getString("cseri"));
                                item.setnama_model(obj.getString("cmodel"));
                                itemListRangka.add(item);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter_list_rangka.notifyDataSetChanged();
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
     * Fills the same rows as DataNomorRangka but POSTs branch, model code and build year, so only
     * matching units return. The whole reply is parsed as one array; a reply that is not an array
     * logs and leaves the list empty.
     */
    private void DataRangkaPerTipe() {

        itemListRangka.clear();
        adapter_list_rangka.notifyDataSetChanged();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_rangka_tipe, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.d(VolleyLog.TAG, response.toString());

                try {
                    JSONArray jsonArray = new JSONArray(response);

                    DataRangka item = new DataRangka();
                    item.setId("");
                    item.setNomor_Rangka("");
                    item.setNomor_Mesin("");
                    item.setNomor_Seri("");
                    item.setnama_model("");
                    itemListRangka.add(item);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject resobj = jsonArray.getJSONObject(i);
                            item = new DataRangka();
                            item.setId(resobj.getString("id"));
                            item.setNomor_Rangka(resobj.getString("crangka"));
                            item.setNomor_Mesin(resobj.getString("cmesin"));
                            item.setNomor_Seri(resobj.getString("cseri"));
                            item.setnama_model(resobj.getString("cmodel"));
                            itemListRangka.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter_list_rangka.notifyDataSetChanged();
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
                params.put("kode_cab", global_var.cloc);
                params.put("model", global_var.f_kode_model);
                params.put("tahun", global_var.f_thn_rakit);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,tag_json_obj);

        // Sets a 600000 ms timeout (10 × 60 × 1000, ten minutes) with Volley's default retry count
        // and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(10 * 60 * 1000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * parfilter is appended to the cari query, so an empty filter asks for the unfiltered list.
     * Rows take cKode as id and cNama as name after a blank first row.
     */
    private void DataKantorSamsat(String parfilter) {

        itemListSamsat.clear();
        adapter_list_samsat.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_samsat+ parfilter,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        DataSamsat item = new DataSamsat();
                        item.setId("");
                        item.setNama_Samsat("");
                        itemListSamsat.add(item);

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                item = new DataSamsat();
                                item.setId(obj.getString("cKode"));
                                item.setNama_Samsat(obj.getString("cNama"));
                                itemListSamsat.add(item);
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

        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Each row keeps ckode_cust as id and cnama_cust as name, plus an extra code chosen by
     * global_var.f_jns_model: CV reads LeasingCodeKTB, LCV and PC read LeasingCodeMMKSI, and any
     * other type leaves the extra code unset. A row missing a needed key is dropped.
     */
    private void DataLeasing() {

        itemListLeasing.clear();
        adapter_list_leasing.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_leasing,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        DataLeasing item = new DataLeasing();
                        item.setId("");
                        item.setNama_Leasing("");
                        itemListLeasing.add(item);

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                item = new DataLeasing();
                                item.setId(obj.getString("ckode_cust"));
                                item.setNama_Leasing(obj.getString("cnama_cust"));
                                // LCV runs on into the PC case; both store the same key, so LCV
                                // ends with the same value as PC.
                                switch (global_var.f_jns_model.trim()) {
                                    case "CV":
                                        item.setKode_apm(obj.getString("LeasingCodeKTB"));
                                        break;
                                    case "LCV":
                                        item.setKode_apm(obj.getString("LeasingCodeMMKSI"));
                                    case "PC":
                                        item.setKode_apm(obj.getString("LeasingCodeMMKSI"));
                                        break;
                                }

                                itemListLeasing.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter_list_leasing.notifyDataSetChanged();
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
     * Lists cancel reasons with no blank row; a click sets f_kode_batal and shows the name in
     * et_alasan_batal, which belongs to the cancel dialog still open underneath.
     */
    private void DialogFormAlasanCancelApm() {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Alasan Cancel");
        list_alasan_cancel = (ListView) dialogView.findViewById(R.id.list_tipe);

        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_alasan_cancel = new AdapterDataUmum(getActivity(),itemListAlasanCancel);
        list_alasan_cancel.setAdapter(adapter_list_alasan_cancel);

        DataAlasanBatal();

        list_alasan_cancel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int posisi, long id) {
                f_kode_batal = itemListAlasanCancel.get(posisi).getId();
                et_alasan_batal.setText(itemListAlasanCancel.get(posisi).getNama());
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
     * GETs the alasan_batal category; each element gives kode as id and nama as name, and elements
     * missing either key are skipped.
     */
    private void DataAlasanBatal() {

        itemListAlasanCancel.clear();
        adapter_list_alasan_cancel.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_umum+"alasan_batal",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataUmum item = new DataUmum();
                                item.setId(obj.getString("kode"));
                                item.setNama(obj.getString("nama"));
                                itemListAlasanCancel.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter_list_alasan_cancel.notifyDataSetChanged();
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
     * POSTs kode_apm=MMKSI and expects a JSON array of cid and BusinessName; a blank first row
     * lets the user clear the choice.
     */
    private void DataBidus() {

        itemListBidus.clear();
        adapter_list_bidus.notifyDataSetChanged();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_bidus, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.d(VolleyLog.TAG, response.toString());

                try {
                    JSONArray jsonArray = new JSONArray(response);

                    DataBidangUsaha item = new DataBidangUsaha();
                    item.setId("");
                    item.setnama_bidus("");
                    itemListBidus.add(item);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject resobj = jsonArray.getJSONObject(i);
                            item = new DataBidangUsaha();
                            item.setId(resobj.getString("cid"));
                            item.setnama_bidus(resobj.getString("BusinessName"));
                            itemListBidus.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter_list_bidus.notifyDataSetChanged();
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
                params.put("kode_apm", "MMKSI");

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,tag_json_obj);
    }

    /**
     * Requests the prices for branch, model code and build year, then sets et_hrg_unit, f_hrg_jual
     * and f_bbn from the On or Off price and derives the tax split and the total. A success code
     * other than 1 zeroes the computed amounts but leaves the shown price text unchanged.
     */
    private void DataHarga(final String jns) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_Harga, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject obj = new JSONObject(response);

                    // check for success status
                    success = obj.getInt(TAG_SUCCESS);
                    if (success == 1) {

                        Log.d("get edit data", obj.toString());

                        DecimalFormat formatter = new DecimalFormat("#,###");

                        String tmp_on = obj.getString("nhrg_on").toString().trim();
                        // An empty price string counts as zero; the same rule is used for the off
                        // price and BBN below.
                        Double f_hrg_on = tmp_on.equals("") ? Double.parseDouble("0") : Double.parseDouble(tmp_on);

                        String tmp_off = obj.getString("nhrg_off").toString().trim();
                        Double f_hrg_off = tmp_off.equals("") ? Double.parseDouble("0") : Double.parseDouble(tmp_off);

                        String tmp_bbn = obj.getString("nbbn").toString().trim();
                        Double bbn = tmp_bbn.equals("") ? Double.parseDouble("0") : Double.parseDouble(tmp_bbn);


                        // On uses the on-road price and keeps BBN; any other argument uses the
                        // off-road price with BBN zero.
                        if (jns=="On") {
                            et_hrg_unit.setText(formatter.format(f_hrg_on));
                            f_hrg_jual = f_hrg_on;
                            f_bbn = bbn;
                        } else {
                            et_hrg_unit.setText(formatter.format(f_hrg_off));
                            f_hrg_jual = f_hrg_off;
                            f_bbn = Double.parseDouble("0");
                        }

                        // The taxable base removes BBN and discount and divides by 1.1, so ppn
                        // comes out as one tenth of dpp. Price 111,000,000, BBN 11,000,000 and
                        // discount 0 give dpp about 90,909,090.91 and ppn about 9,090,909.09.
                        f_dpp = (f_hrg_jual - (f_bbn+f_discount))/1.1;
                        f_ppn = f_hrg_jual - (f_bbn+f_discount) - f_dpp;

                        // The shown total subtracts only the discount, so BBN stays inside it:
                        // 111,000,000 with no discount shows 111,000,000.
                        et_total.setText(formatter.format(f_hrg_jual - f_discount));
                    }else {
                        f_hrg_unit =Double.parseDouble("0");
                        f_tot_disc =Double.parseDouble("0");
                        f_discount =Double.parseDouble("0");
                        f_cashback = Double.parseDouble("0");
                        f_dpp = Double.parseDouble("0");
                        f_ppn = Double.parseDouble("0");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(),Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                //Posting parameters ke post url
                Map<String, String> params = new HashMap<String, String>();
                params.put("cloc", global_var.cloc);
                params.put("kodemodel", global_var.f_kode_model);
                params.put("tahun", global_var.f_thn_rakit);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,tag_json_obj);
    }

    /**
     * POSTs global_var.f_nmr_opp; on success 1 it copies the record into views, f_ fields and
     * global_var, then locks controls by status. Code 2 opens the store listing and finishes the
     * activity, and any other code disables submit and the SPK picker. Keys are read in order, so
     * a missing key stops the fill at that point.
     */
    private void DataOpportunitySpk() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_opp_spk, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject obj = new JSONObject(response);

                    // check for success status
                    success = obj.getInt(TAG_SUCCESS);
                    if (success == 1) {

                        Log.d("get edit data", obj.toString());
                        et_nmr_spk.setText(obj.getString("cnmr_spk"));
                        f_kode_leasing = obj.getString("ckode_leasing");
                        f_kode_leasing_apm = obj.getString("ckode_leasing_apm");

                        // ctipe_harga is a position in daftarTipeHarga; changing the selection can
                        // fire the price-type listener, which for an open record with a model code
                        // calls DataHarga and replaces the loaded price.
                        spin_tipe_harga.setSelection(Integer.parseInt(obj.getString("ctipe_harga").trim()));

                        DecimalFormat formatter = new DecimalFormat("#,###");

                        String tmp_hrg_unit = obj.getString("nprice_list").toString().trim();
                        Double hrg_unit = tmp_hrg_unit.equals("") ? Double.parseDouble("0") : Double.parseDouble(tmp_hrg_unit);

                        String tmp_bbn = obj.getString("nbbn").toString().trim();
                        Double bbn = tmp_bbn.equals("") ? Double.parseDouble("0") : Double.parseDouble(tmp_bbn);

                        String tmp_disc = obj.getString("ndisc_amount").toString().trim();
                        // The record's discount becomes f_discount, which DataHarga later
                        // subtracts from the price.
                        Double discount = !tmp_disc.equals("") ? Double.parseDouble(tmp_disc) : Double.parseDouble("0");
                        f_discount = discount;

                        String tmp_total = obj.getString("ntotal").toString().trim();
                        Double f_totalharga = !tmp_total.equals("") ? Double.parseDouble(tmp_total) : Double.parseDouble("0");


                        String tmp_dp = obj.getString("ndp").toString().trim();
                        Double f_dp = !tmp_dp.equals("") ? Double.parseDouble(tmp_dp) : Double.parseDouble("0");

                        String tmp_cashin = obj.getString("ncashin").toString().trim();
                        Double f_cash_in = !tmp_cashin.equals("") ? Double.parseDouble(tmp_cashin) : Double.parseDouble("0");
                        // The same received-cash value is parsed twice: the local copy is shown in
                        // et_total_penerimaan, and the other is stored in global_var.f_cash_in.
                        global_var.f_cash_in = !tmp_cashin.equals("") ? Double.parseDouble(tmp_cashin) : Double.parseDouble("0");

                        // The stored list price, not a fresh DataHarga price, becomes the selling
                        // price for an existing record.
                        f_hrg_jual = hrg_unit;
                        f_bbn = bbn;

                        et_hrg_unit.setText(formatter.format(hrg_unit));
                        et_discount.setText(formatter.format(discount));
                        et_total.setText(formatter.format(f_totalharga));
                        et_total_penerimaan.setText(formatter.format(f_cash_in));
                        et_uang_muka.setText(formatter.format(f_dp));

                        et_po_leasing.setText(obj.getString("cpo_leasing").trim());
                        et_leasing.setText(obj.getString("cnama_leasing").trim());
                        et_ket_leasing.setText(obj.getString("cket_leasing").trim());
                        f_rangka = obj.getString("crangka").trim();
                        f_mesin = obj.getString("cmesin").trim();
                        f_seri = obj.getString("cseri").trim();
                        f_model = obj.getString("cmodel").trim();
                        et_samsat.setText(obj.getString("nama_samsat").trim());
                        f_kode_samsat = obj.getString("kode_samsat").trim();

                        et_tanggal_spk.setText(obj.getString("dtgl_spk_if"));

                        // Each status code selects position 0, which is the current status in
                        // every list, and sets f_sta_spk to the same code; any other code leaves
                        // both as they were.
                        switch (obj.getString("cstatus").trim()) {
                            case "0":
                                f_sta_spk = "0";
                                spin_sta_spk.setSelection(0);
                                break;
                            case "1":
                                f_sta_spk = "1";
                                spin_sta_spk.setSelection(0);
                                break;
                            case "2":
                                f_sta_spk = "2";
                                spin_sta_spk.setSelection(0);
                                break;
                            case "3":
                                f_sta_spk = "3";
                                spin_sta_spk.setSelection(0);
                                break;
                            case "4":
                                f_sta_spk = "4";
                                spin_sta_spk.setSelection(0);
                                break;
                            case "5":
                                f_sta_spk = "5";
                                spin_sta_spk.setSelection(0);
                                break;
                        }

                        // Customer type decides which complete checks apply and whether the status
                        // listener reprices.
                        global_var.f_jns_cust = obj.getString("cjnsspk").trim();

                        // Payment type, tenor and insurance are stored as positions and restored
                        // the same way.
                        spin_jns_byr.setSelection(Integer.parseInt(obj.getString("cjnsbyr").trim()));
                        spin_tenor.setSelection(Integer.parseInt(obj.getString("ctenor").trim()));
                        spin_asuransi.setSelection(Integer.parseInt(obj.getString("cjns_asuransi").trim()));
                        // The record's status replaces global_var.status_spk only now, after
                        // onCreateView already chose the status list from the earlier value.
                        global_var.status_spk = obj.getString("cstatus").trim();
                        global_var.f_nmr_opp = obj.getString("cnmr_opp").trim();
                        global_var.f_sta_upload_dok = obj.getString("csta_upload_dok").trim();
                        f_index_sta_pengajuan_disc = obj.getString("csta_pengajuan").trim();
                        f_index_sta_pengajuan_faktur = obj.getString("csta_pengajuan_faktur").trim();
                        f_index_sta_upload_dok = obj.getString("csta_upload_dok").trim();

                        // Release locks price type, payment type and the SPK picker but keeps
                        // submit on; Complete, Kirim Data Awal and Cancel also lock the status,
                        // et_uang_muka and submit.
                        switch (obj.getString("cstatus").trim()) {
                            case "1":
                                spin_tipe_harga.setEnabled(false);
                                spin_jns_byr.setEnabled(false);
                                b_spk.setEnabled(false);
                                b_submit.setEnabled(true);
                                break;
                            case "2":
                                spin_sta_spk.setEnabled(false);
                                spin_tipe_harga.setEnabled(false);
                                et_uang_muka.setEnabled(false);
                                b_spk.setEnabled(false);
                                b_submit.setEnabled(false);
                                break;
                            case "5":
                                spin_sta_spk.setEnabled(false);
                                spin_tipe_harga.setEnabled(false);
                                et_uang_muka.setEnabled(false);
                                b_spk.setEnabled(false);
                                b_submit.setEnabled(false);
                                break;
                            case "3":
                                spin_sta_spk.setEnabled(false);
                                spin_tipe_harga.setEnabled(false);
                                et_uang_muka.setEnabled(false);
                                b_spk.setEnabled(false);
                                b_submit.setEnabled(false);
                                break;
                        }

                        // An existing PO number locks et_uang_muka and the leasing picker; without
                        // one both are enabled, which can re-enable et_uang_muka after the status
                        // lock above.
                        if (et_po_leasing.getText().toString().trim().equals("")) {
                            et_uang_muka.setEnabled(true);
                            b_leasing.setEnabled(true);
                        }else{
                            et_uang_muka.setEnabled(false);
                            b_leasing.setEnabled(false);
                        }

                        // The codes are kept for Update_data_spk; the names below only fill the
                        // TextViews.
                        f_kode_bidus = obj.getString("cusaha_konsumen");

                        f_kode_kend_sebagai = obj.getString("csbg_kendaraan");

                        f_kode_bentuk_body = obj.getString("cbody");

                        f_kode_daerah_operasi = obj.getString("cdaerah_utama");

                        f_kode_usia_pemilik = obj.getString("cusia");

                        f_kode_pengguna_utama = obj.getString("cpenggunaan");

                        f_kode_jenis_kendaraan = obj.getString("cjenis_kendaraan");

                        f_kode_model_kendaraan = obj.getString("cmodel_ero");

                        et_bid_usaha.setText(obj.getString("BusinessName"));

                        et_kend_sebagai.setText(obj.getString("nama_sebagai"));

                        et_bentuk_body.setText(obj.getString("nama_body"));

                        et_daerah_operasi.setText(obj.getString("nama_daerah"));

                        et_pengguna_utama.setText(obj.getString("nama_penggunaan"));

                        et_jenis_kendaraan.setText(obj.getString("nama_jenis"));

                        et_model_kendaraan.setText(obj.getString("nama_model"));

                        et_usia_pemilik.setText(obj.getString("nama_usia"));

                        // cadditional and tipe_perus are positions in daftarAdditional and
                        // daftarTipePerusahaan.
                        spin_sta_additional.setSelection(Integer.parseInt(obj.getString("cadditional").trim()));
                        spin_tipe_perus.setSelection(Integer.parseInt(obj.getString("tipe_perus").trim()));

                        et_tgl_delivery.setText(obj.getString("tgl_kirim"));

                        et_tgl_invoice.setText(obj.getString("tgl_invoice"));

                    } else if (success == 2) {
                        //arahkan user ke Play Store untuk update aplikasi
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Sends the user to the app's store page and closes the activity.
                        Uri uri = Uri.parse("market://details?id=com.valrebex.bams.sales");
                        intent.setData(uri);
                        startActivity(intent);
                        getActivity().finish();

                        //selain itu tombol submit dan pilih SPK dinonaktifkan
                    } else {
                        // Any other code leaves the form open but blocks saving and choosing an
                        // SPK number.
                        b_submit.setEnabled(false);
                        b_spk.setEnabled(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(),Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                //Posting parameters ke post url
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);



    }

    /**
     * Fetches the open period month (nbln) and year (nthn) and lets completion go ahead only when
     * the date in tvDateResult falls in that same month and year, then calls Complete_data_spk. A
     * mismatch, parse failure or network error dismisses progress and re-enables submit; a code
     * other than 1 disables submit and the SPK picker.
     */
    private void CekPeriodeOpen() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_periode_pencatatan, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject obj = new JSONObject(response);

                    // check for success status
                    success = obj.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        // Progress is dismissed as soon as the period arrives, before
                        // Complete_data_spk is sent; that request shows no progress of its own.
                        progressDialog.dismiss();

                        Log.d("get edit data", obj.toString());
                        f_bln_pencatatan = obj.getString("nbln").trim();
                        f_thn_pencatatan = obj.getString("nthn").trim();

                        String f_tgl_complete = tvDateResult.getText().toString();

                        // Slices yyyy-MM-dd text: characters 0 to 3 are the year and 5 to 6 the
                        // month.
                        String f_bln_complete = f_tgl_complete.substring(5,7);

                        String f_thn_complete = f_tgl_complete.substring(0,4);

                        // nbln is padded with %02d, so a period month of 3 becomes 03 and can
                        // equal the month slice.
                        String f_bln_periode = String.format("%02d", Integer.parseInt(f_bln_pencatatan));

                        if (f_thn_pencatatan.trim().equals(f_thn_complete)){
                            if (f_bln_periode.trim().equals(f_bln_complete)){
                                Complete_data_spk(tvDateResult.getText().toString());
                            }else{
                                Toast.makeText(getActivity(), "Complete SPK tidak berhasil,Periode pencatatan sudah tertutup..!", Toast.LENGTH_LONG).show();
                                b_submit.setEnabled(true);
                            }
                        }else{
                            // Dismissing again is harmless; both mismatch branches leave the form
                            // editable.
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "Complete SPK tidak berhasil,Periode pencatatan sudah tertutup..!", Toast.LENGTH_LONG).show();
                            b_submit.setEnabled(true);

                        }

                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), obj.getString(TAG_MESSAGE),Toast.LENGTH_LONG).show();
                        // A code other than 1 blocks further saving from this screen.
                        b_submit.setEnabled(false);
                        b_spk.setEnabled(false);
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
                Toast.makeText(getActivity(), error.getMessage(),Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                b_submit.setEnabled(true);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                //Posting parameters ke post url
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);


    }

    /**
     * Returns a watcher that rewrites its own EditText with grouped digits after each edit. It
     * detaches itself before setText and reattaches after, since setText would otherwise call it
     * again. Typing 1250000 becomes 1,250,000 with the cursor at the end; text that is empty or
     * not a whole number, such as 12.5, fails parsing and stays unchanged.
     */
    private TextWatcher onTextChangedListener(final EditText et) {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {

                et.removeTextChangedListener(this);

                try {
                    String originalString = s.toString();
                    Long longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    longval = Long.parseLong(originalString);
                    // The US locale fixes the grouping symbol to a comma, matching the comma
                    // removal above.
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("#,###,###,###");
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    et.setText(formattedString);
                    // Moves the cursor to the end, since setText would otherwise leave it at the
                    // start.
                    et.setSelection(et.getText().length());

                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                et.addTextChangedListener(this);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        };
    }

    /**
     * Posts the whole form to update_data_spk. On success 1 it finishes the activity; any other
     * code, a parse failure or a network error dismisses progress, shows a Toast and re-enables
     * submit for another try. getParams runs when Volley builds the body, after this method has
     * returned.
     */
    private void Update_data_spk() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                update_data_spk, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject obj = new JSONObject(response);

                    // check for success status
                    success = obj.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        Log.d("Add/update", obj.toString());

                        global_var.new_flag = false;
                        b_submit.setEnabled(false);
                        // Finishing happens before the progress dialog is dismissed and the Toast
                        // is shown, both using the activity that is closing.
                        getActivity().finish();
                        progressDialog.dismiss();

                        Toast.makeText(getActivity(), obj.getString(TAG_MESSAGE),Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), obj.getString(TAG_MESSAGE),Toast.LENGTH_LONG).show();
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
                Toast.makeText(getActivity(), error.getMessage(),Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                b_submit.setEnabled(true);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                //Posting parameters ke post url
                Map<String, String> params = new HashMap<String, String>();
                params.put("kode_cust", global_var.f_kode_cust);
                params.put("nmr_opp", global_var.f_nmr_opp);
                params.put("cloc", global_var.cloc);
                params.put("kode_sales", global_var.f_kode_sales);
                params.put("nomor_spk", et_nmr_spk.getText().toString().trim());
                // Money text is posted with commas and dots removed, so 125,000,000 posts as
                // 125000000.
                params.put("harga_unit", et_hrg_unit.getText().toString().replace(",", "").replace(".", ""));
                params.put("bbn", f_bbn.toString());
                params.put("diskon", et_discount.getText().toString().replace(",", "").replace(".", ""));
                params.put("total", et_total.getText().toString().replace(",", "").replace(".", ""));
                params.put("uang_muka", et_uang_muka.getText().toString().replace(",", "").replace(".", ""));
                params.put("sta_spk", f_sta_spk);
                // Price and payment types post the spinner positions directly, while tenor and
                // insurance post the strings saved by their listeners.
                params.put("tipe_hrg", String.valueOf(spin_tipe_harga.getSelectedItemPosition()));
                params.put("tipe_byr", String.valueOf(spin_jns_byr.getSelectedItemPosition()));
                params.put("tenor", f_index_tenor);
                params.put("jns_asuransi", f_index_asuransi);
                // Empty for Cash, because submit clears it.
                params.put("kode_leasing", f_kode_leasing);
                params.put("kode_leasing_apm", f_kode_leasing_apm);
                params.put("nmr_po_leasing", et_po_leasing.getText().toString().trim());
                params.put("kode_samsat", f_kode_samsat);
                // ket_batal carries the coded cancel reason, not the free text typed in the cancel
                // dialog.
                params.put("ket_batal", f_kode_batal);
                params.put("ket_leasing", et_ket_leasing.getText().toString().trim());
                params.put("tgl_spk_if", et_tanggal_spk.getText().toString());

                params.put("bidang_usaha", f_kode_bidus);
                params.put("kendaraan_sebagai", f_kode_kend_sebagai);
                params.put("bentuk_body", f_kode_bentuk_body);
                params.put("daerah_operasi", f_kode_daerah_operasi);
                params.put("usia_pemilik", f_kode_usia_pemilik);
                params.put("kegunaan_utama", f_kode_pengguna_utama);

                params.put("jenis_kendaraan", f_kode_jenis_kendaraan);
                params.put("model_kendaraan", f_kode_model_kendaraan);

                // Both values are positions in daftarAdditional and daftarTipePerusahaan.
                params.put("additional", String.valueOf(spin_sta_additional.getSelectedItemPosition()));
                params.put("tipe_perus", String.valueOf(spin_tipe_perus.getSelectedItemPosition()));
                params.put("tgl_kirim", et_tgl_delivery.getText().toString());
                params.put("tgl_invoice", et_tgl_invoice.getText().toString());

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,tag_json_obj);

        strReq.setRetryPolicy(new DefaultRetryPolicy(10 * 60 * 1000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Posts f_alasan_batal as revision text for the record and, only on success 1, continues with
     * Revisi_data_spk; a code other than 1 shows the message and re-enables submit, while a
     * network error only shows a Toast.
     */
    private void Simpan_history_spk() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                simpan_history_spk, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject obj = new JSONObject(response);

                    // check for success status
                    success = obj.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        Log.d("Add/update", obj.toString());

                        Revisi_data_spk();

                    } else {
                        Toast.makeText(getActivity(), obj.getString(TAG_MESSAGE),Toast.LENGTH_LONG).show();
                        b_submit.setEnabled(true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(),Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                //Posting parameters ke post url
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);
                params.put("ket_revisi", f_alasan_batal);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,tag_json_obj);
    }

    /**
     * Posts the status spinner position, not the status code, to update_cancel_proses_spk; success
     * shows the message, re-enables submit and finishes the activity.
     */
    private void Revisi_data_spk() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                update_cancel_proses_spk, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject obj = new JSONObject(response);

                    // check for success status
                    success = obj.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        Log.d("Add/update", obj.toString());
                        global_var.new_flag = false;
                        Toast.makeText(getActivity(), obj.getString(TAG_MESSAGE),Toast.LENGTH_LONG).show();
                        b_submit.setEnabled(true);
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), obj.getString(TAG_MESSAGE),Toast.LENGTH_LONG).show();
                        b_submit.setEnabled(true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(),Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                //Posting parameters ke post url
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);
                // On the Release list, position 2 is Cancel, so this sends "2".
                params.put("sta_spk", String.valueOf(spin_sta_spk.getSelectedItemPosition()));

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,tag_json_obj);
    }

    /**
     * Posts the form plus the stored rangka, mesin, seri and model values and the picked date
     * f_tgl to complete_data_spk. tipe_hrg comes from f_index_tipe_hrg, the listener's string,
     * whereas Update_data_spk reads the spinner directly. Every outcome re-enables submit.
     */
    private void Complete_data_spk(String f_tgl) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                complete_data_spk, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject obj = new JSONObject(response);

                    // check for success status
                    success = obj.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        Log.d("Add/update", obj.toString());

                        global_var.new_flag = false;
                        b_submit.setEnabled(true);
                        getActivity().finish();

                        Toast.makeText(getActivity(), obj.getString(TAG_MESSAGE),Toast.LENGTH_LONG).show();
                    } else {
                        b_submit.setEnabled(true);
                        Toast.makeText(getActivity(), obj.getString(TAG_MESSAGE),Toast.LENGTH_LONG).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    b_submit.setEnabled(true);
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(),Toast.LENGTH_LONG).show();
                b_submit.setEnabled(true);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                //Posting parameters ke post url
                Map<String, String> params = new HashMap<String, String>();
                params.put("kode_peg", global_var.f_kode_sales);
                params.put("kode_cust", global_var.f_kode_cust);
                params.put("nmr_opp", global_var.f_nmr_opp);
                params.put("nomor_spk", et_nmr_spk.getText().toString().trim());
                params.put("harga_unit", et_hrg_unit.getText().toString().replace(",", "").replace(".", ""));
                params.put("diskon", et_discount.getText().toString().replace(",", "").replace(".", ""));
                params.put("total", et_total.getText().toString().replace(",", "").replace(".", ""));
                params.put("uang_muka", et_uang_muka.getText().toString().replace(",", "").replace(".", ""));
                params.put("sta_spk", f_sta_spk);
                params.put("tipe_hrg", f_index_tipe_hrg);
                params.put("tipe_byr", String.valueOf(spin_jns_byr.getSelectedItemPosition()));
                params.put("tenor", f_index_tenor);
                params.put("jns_asuransi", f_index_asuransi);
                params.put("kode_leasing", f_kode_leasing);
                params.put("nmr_po_leasing", et_po_leasing.getText().toString().trim());
                params.put("nmr_rangka", f_rangka);
                params.put("nmr_mesin", f_mesin);
                params.put("nmr_seri", f_seri);
                params.put("nama_model", f_model);
                params.put("kode_samsat", f_kode_samsat);
                // Sends the free text typed in the cancel dialog, or the empty string set in
                // onCreateView if none was typed.
                params.put("ket_batal", f_alasan_batal);
                params.put("tgl_complete", f_tgl);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,tag_json_obj);
    }

    /**
     * Shows the business lines; a click stores the code in f_kode_bidus and shows the name, and
     * the blank first row clears both.
     */
    private void DialogFormBidus(String par_filter) {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Bidang Usaha");
        list_bidus = (ListView) dialogView.findViewById(R.id.list_tipe);

        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_bidus = new AdapterBidus(getActivity(),itemListBidus);
        list_bidus.setAdapter(adapter_list_bidus);

        DataBidus();

        list_bidus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int posisi, long id) {
                f_kode_bidus = itemListBidus.get(posisi).getId();
                et_bid_usaha.setText(itemListBidus.get(posisi).getnama_bidus());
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
     * Shows the vehicle-use list for category CBU_PURCSTAT; a click sets f_kode_kend_sebagai and
     * et_kend_sebagai.
     */
    private void DialogFormKendaraanSebagai(String par_filter) {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Kendaraan Sebagai");
        list_kend_sebagai = (ListView) dialogView.findViewById(R.id.list_tipe);

        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_kend_sebagai = new AdapterDataUmum(getActivity(),itemListKendSebagai);
        list_kend_sebagai.setAdapter(adapter_list_kend_sebagai);

        DataKendaraanSebagai();

        list_kend_sebagai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int posisi, long id) {
                f_kode_kend_sebagai = itemListKendSebagai.get(posisi).getId();
                et_kend_sebagai.setText(itemListKendSebagai.get(posisi).getNama());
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
     * Shows the body-type list; a click sets f_kode_bentuk_body and et_bentuk_body.
     */
    private void DialogFormBentukBody(String par_filter) {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Bentuk Body Kendaraan");
        list_bentuk_body = (ListView) dialogView.findViewById(R.id.list_tipe);

        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_bentuk_body = new AdapterDataUmum(getActivity(),itemListBentukBody);
        list_bentuk_body.setAdapter(adapter_list_bentuk_body);

        DataBentukBody();

        list_bentuk_body.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int posisi, long id) {
                f_kode_bentuk_body = itemListBentukBody.get(posisi).getId();
                et_bentuk_body.setText(itemListBentukBody.get(posisi).getNama());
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
     * Shows the operating-area list; a click sets f_kode_daerah_operasi and et_daerah_operasi.
     */
    private void DialogFormDaerahOperasi(String par_filter) {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Daerah Utama Operasi");
        list_daerah_operasi = (ListView) dialogView.findViewById(R.id.list_tipe);

        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_daerah_operasi = new AdapterDataUmum(getActivity(),itemListDaerahOperasi);
        list_daerah_operasi.setAdapter(adapter_list_daerah_operasi);

        DataDaerahOperasi();

        list_daerah_operasi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int posisi, long id) {
                f_kode_daerah_operasi = itemListDaerahOperasi.get(posisi).getId();
                et_daerah_operasi.setText(itemListDaerahOperasi.get(posisi).getNama());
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
     * Shows the main-user list; a click sets f_kode_pengguna_utama and et_pengguna_utama, posted
     * as kegunaan_utama.
     */
    private void DialogFormPenggunaUtama(String par_filter) {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Pengguna utama Kendaraan");
        list_pengguna_utama = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_pengguna_utama = new AdapterDataUmum(getActivity(),itemListPenggunaUtama);
        list_pengguna_utama.setAdapter(adapter_list_pengguna_utama);

        DataPenggunaUtama();

        list_pengguna_utama.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int posisi, long id) {
                f_kode_pengguna_utama = itemListPenggunaUtama.get(posisi).getId();
                et_pengguna_utama.setText(itemListPenggunaUtama.get(posisi).getNama());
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
     * Shows the vehicle-type list; the chosen code also becomes the category that
     * DataModelKendaraan requests.
     */
    private void DialogFormJenisKendaraan(String par_filter) {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Jenis Kendaraan");
        list_jenis_kendaraan = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_jenis_kendaraan = new AdapterDataUmum(getActivity(),itemListJenisKendaraan);
        list_jenis_kendaraan.setAdapter(adapter_list_jenis_kendaraan);

        DataJenisKendaraan();

        list_jenis_kendaraan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int posisi, long id) {
                f_kode_jenis_kendaraan = itemListJenisKendaraan.get(posisi).getId();
                et_jenis_kendaraan.setText(itemListJenisKendaraan.get(posisi).getNama());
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
     * Shows the model list for the vehicle type currently in f_kode_jenis_kendaraan, so picking a
     * type first narrows this list.
     */
    private void DialogFormModelKendaraan(String par_filter) {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Model Kendaraan");
        list_model_kendaraan = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_model_kendaraan = new AdapterDataUmum(getActivity(),itemListModelKendaraan);
        list_model_kendaraan.setAdapter(adapter_list_model_kendaraan);

        DataModelKendaraan();

        list_model_kendaraan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int posisi, long id) {
                f_kode_model_kendaraan = itemListModelKendaraan.get(posisi).getId();
                et_model_kendaraan.setText(itemListModelKendaraan.get(posisi).getNama());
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
     * Loads category CBU_PURCSTAT with apm MMKSI; there is no blank row, so a choice can be
     * changed but not cleared.
     */
    private void DataKendaraanSebagai() {

        itemListKendSebagai.clear();
        adapter_list_kend_sebagai.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_profile+"CBU_PURCSTAT"+"&apm=MMKSI",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataUmum item = new DataUmum();
                                item.setId(obj.getString("kode"));
                                item.setNama(obj.getString("nama"));
                                itemListKendSebagai.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter_list_kend_sebagai.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());

            }
        });

        AppController.getInstance().addToRequestQueue(req);

        // Sets the same ten-minute timeout as the other long requests.
        req.setRetryPolicy(new DefaultRetryPolicy(10 * 60 * 1000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Loads category CBU_BODYTYPE1 with apm MMKSI into itemListBentukBody; elements missing kode
     * or nama are skipped.
     */
    private void DataBentukBody() {

        itemListBentukBody.clear();
        adapter_list_bentuk_body.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_profile+"CBU_BODYTYPE1"+"&apm=MMKSI",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataUmum item = new DataUmum();
                                item.setId(obj.getString("kode"));
                                item.setNama(obj.getString("nama"));
                                itemListBentukBody.add(item);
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

        AppController.getInstance().addToRequestQueue(req);

        req.setRetryPolicy(new DefaultRetryPolicy(10 * 60 * 1000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Loads category CBU_MEDANOPERASI1 with apm MMKSI into itemListDaerahOperasi.
     */
    private void DataDaerahOperasi() {

        itemListDaerahOperasi.clear();
        adapter_list_daerah_operasi.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_profile+"CBU_MEDANOPERASI1"+"&apm=MMKSI",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataUmum item = new DataUmum();
                                item.setId(obj.getString("kode"));
                                item.setNama(obj.getString("nama"));
                                itemListDaerahOperasi.add(item);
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

        AppController.getInstance().addToRequestQueue(req);

        req.setRetryPolicy(new DefaultRetryPolicy(10 * 60 * 1000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Shows the owner-age list; a click sets f_kode_usia_pemilik and et_usia_pemilik, posted as
     * usia_pemilik.
     */
    private void DialogFormUsiaPemilik(String par_filter) {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView)dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Usia Pemilik Kendaraan");
        list_usia_pemilik = (ListView) dialogView.findViewById(R.id.list_tipe);

        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_usia_pemilik = new AdapterDataUmum(getActivity(),itemListUsiaPemilik);
        list_usia_pemilik.setAdapter(adapter_list_usia_pemilik);

        DataUsiaPemilik();

        list_usia_pemilik.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int posisi, long id) {
                f_kode_usia_pemilik = itemListUsiaPemilik.get(posisi).getId();
                et_usia_pemilik.setText(itemListUsiaPemilik.get(posisi).getNama());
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
     * Loads category CBU_PURPOSE2 with apm MMKSI; unlike the three loaders above, no timeout is
     * set.
     */
    private void DataPenggunaUtama() {

        itemListPenggunaUtama.clear();
        adapter_list_pengguna_utama.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_profile+"CBU_PURPOSE2"+"&apm=MMKSI",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataUmum item = new DataUmum();
                                item.setId(obj.getString("kode"));
                                item.setNama(obj.getString("nama"));
                                itemListPenggunaUtama.add(item);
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

        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Loads category CBU_JENISKEND with apm MMKSI into itemListJenisKendaraan.
     */
    private void DataJenisKendaraan() {

        itemListJenisKendaraan.clear();
        adapter_list_jenis_kendaraan.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_profile+"CBU_JENISKEND"+"&apm=MMKSI",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataUmum item = new DataUmum();
                                item.setId(obj.getString("kode"));
                                item.setNama(obj.getString("nama"));
                                itemListJenisKendaraan.add(item);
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

        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * The category code is the chosen vehicle type, so the same endpoint returns different models
     * per type.
     */
    private void DataModelKendaraan() {

        itemListModelKendaraan.clear();
        adapter_list_model_kendaraan.notifyDataSetChanged();

        // String concatenation puts whatever f_kode_jenis_kendaraan holds into the URL, loaded by
        // DataOpportunitySpk or set by the vehicle-type picker.
        JsonArrayRequest req = new JsonArrayRequest(select_data_profile+f_kode_jenis_kendaraan+"&apm=MMKSI",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataUmum item = new DataUmum();
                                item.setId(obj.getString("kode"));
                                item.setNama(obj.getString("nama"));
                                itemListModelKendaraan.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter_list_model_kendaraan.notifyDataSetChanged();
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
     * Loads category CBU_USERAGE1 with apm MMKSI into itemListUsiaPemilik.
     */
    private void DataUsiaPemilik() {

        itemListUsiaPemilik.clear();
        adapter_list_usia_pemilik.notifyDataSetChanged();

        JsonArrayRequest req = new JsonArrayRequest(select_data_profile+"CBU_USERAGE1"+"&apm=MMKSI",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataUmum item = new DataUmum();
                                item.setId(obj.getString("kode"));
                                item.setNama(obj.getString("nama"));
                                itemListUsiaPemilik.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Refreshes the owner-age list once all elements are parsed; a network
                        // error leaves it empty.
                        adapter_list_usia_pemilik.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());

            }
        });

        AppController.getInstance().addToRequestQueue(req);
    }
}
