/*
 * Builds a form screen for one record's owner and vehicle details, which is prefilled from the
 * server when editing and posted back on submit. onCreateView binds every view, fills the spinners
 * from the daftar arrays, and then either resets global_var state for a new record or calls
 * DataPengajuanFaktur to load the existing one. The submit button runs an ordered chain of checks
 * and, only if all pass, calls Update_data_pengajuan_faktur. Two search dialogs fill et_kodya and
 * et_prov from server results. Every network call is queued through AppController and updates
 * views from its callbacks, and spinner choices travel as array positions, so the server and the
 * daftar arrays must keep the same order.
 */
package com.valrebex.bams.sales;

import android.app.DatePickerDialog;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.Adapter.Adapter;
import com.valrebex.bams.sales.Adapter.AdapterKabupaten;
import com.valrebex.bams.sales.Adapter.AdapterProvinsi;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.data.DataKabupaten;
import com.valrebex.bams.sales.data.DataProvinsi;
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
 * The view fields are bound once in onCreateView and then shared by the submit handler, the two
 * search dialogs and the network callbacks, so any code here that touches a view assumes
 * onCreateView has already run.
 */
public class m_profil_pc extends Fragment {

    /**
     * The submit checks and the update request read these fields through
     * getText().toString().trim(), so a field that holds only spaces counts as empty and is sent
     * without its outer spaces.
     */
    EditText et_nama_stnk, et_alamat_stnk, et_rt, et_rw, et_kel;
    EditText et_kec, et_ktp_stnk, et_npwp, et_telp_stnk, et_telp_survey;
    EditText et_email, et_tdp, et_sebelumnya, txt_cari, et_karyawan;
    /**
     * These are TextViews rather than EditTexts because the user does not type into them: et_kodya
     * and et_prov are written by the search dialogs or the prefill, and et_tgl_lahir by the date
     * picker or the prefill.
     */
    TextView et_kodya, et_prov, et_tgl_lahir;
    Button b_keluar, btDatePicker, b_kodya, b_prov;
    Button b_submit;
    /**
     * Both StringRequests pass this string as the tag when they are added to the queue through
     * AppController.
     */
    String tag_json_obj = "json_obj_req";
    /**
     * Holds the "success" value of whichever response was parsed last; the load and update
     * callbacks both overwrite it and each reads it right after setting it.
     */
    int success;
    /**
     * Keys read from every load and update response: "success" must be an int, and 1 means the
     * call worked. "message" is the text toasted after an update.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";

    /**
     * The value that gets saved for each spinner is its selected position, not the label text,
     * because both the prefill and the update go by position.
     */
    Spinner spin_sumber_info, spin_fasilitas, spin_kend_sbg, spin_bentuk_body, spin_keperluan, spin_operasi, spin_jns_kendaraan, spin_model_kendaraan;
    Spinner spin_jen_kel, spin_usia, spin_usaha, spin_penggunaan, spin_sta_kawin, spin_jml_keluarga, spin_jml_penghasilan;
    Spinner spin_jns_byr;
    /**
     * This row holds et_karyawan and is visible only while spin_sumber_info shows "Referensi
     * Karyawan"; the spinner listener toggles it.
     */
    TableRow row_karyawan;

    /**
     * These lists and adapters are recreated each time a search dialog opens, and the item-click
     * handlers index the shared item lists with the clicked position.
     */
    ListView list_kabupaten, list_provinsi;
    AdapterKabupaten adapter_list_kab;
    AdapterProvinsi adapter_list_pro;
    Adapter adapter;
    /**
     * Both search dialogs reuse these fields, together with txt_cari and b_keluar, and each
     * opening overwrites them, so only the most recently opened dialog is reachable through them.
     */
    LayoutInflater inflater;
    View dialogView;
    AlertDialog.Builder dialog;

    /**
     * Entry 0 of each list is an empty placeholder that means "not chosen", and the submit checks
     * reject position 0 for most spinners. The server stores the position, so inserting, removing
     * or reordering entries changes what every saved number means. For example, "Referensi
     * Karyawan" is position 9 here, and position 9 is what the validation and the prefill compare
     * against.
     */
    String[] daftarSumberInformasi = {"", "Pameran", "Kanvasing", "Referensi", "Repeat Order", "Sosial Media", "Iklan", "Kunjungan Showroom", "Telepon Langsung", "Referensi Karyawan"};
    String[] daftarFasilitas = {"", "Cash Back", "Non Cash Back", "Subsidy Leasing", "Discount Khusus KTB"};
    String[] daftarKepemilikanKendaraan = {"", "Perorangan", "Perusahaan Swasta", "Instansi Pemerintah", "BUMN", "Lainnya"};
    String[] daftarSebagaiKendaraan = {"", "Pertama (baru memiliki type ini)", "Penambahan (untuk type yang sama)",
            "Peremajaan (dengan type yang saama)", "Penggantian (dari merk lain)"};
    String[] daftarBodyKendaraan = {"", "Bak", "Bus", "Dump Truck", "Box", "Tangki", "Ambulance", "Pick Up", "Lainnya"};
    String[] daftarKeperluanAngkutan = {"", "Pertanian/Perkebunan/Peternakan", "Industri Pabrikan", "Angkutan Barang/Orang",
            "Konstruksi/Infrastruktur", "Pertambangan", "Perusahaan Penyedia Jasa", "Pemerintah", "Lainnya"};
    String[] daftarUtamaOperasi = {"", "Dalam Kota", "Antar Kota", "Dalam Lokasi/Proyek"};
    String[] daftarJenisKendaraan = {"", "Mobil Bus", "Mobil Barang", "Kendaraan Khusus", "Mobil Penumpang"};
    String[] daftarPenggunaanUtama = {"", "Ke kantor", "Bisnis/Kendaraan Operational", "Keluarga", "Hoby", "Rental", "Lainnya"};
    String[] daftarModelKendaraan = {"", "Penumpang Sedan", "Penumpang ST. Wagon", "Penumpang Minibus", "Penumpang Jeep", "Mbl Bus - Bus", "Mbl Bus - Mikrobus",
            "Mbl Bus - Bertingkat", "Mbl Bus - Lain-lain", "Mbl Barang Pick Up", "Mbl Barang Delivery Van",
            "Mbl Barang Truck", "Mbl Barang Dump Truck", "Mbl Barang Tangki", "Mbl Barang Double Cabin",
            "Mbl Barang Box", "Mbl Barang Lain-lain", "Kend.khusus pemadam kebakaran", "Kend.khusus ambulance", "Kend.khusus jenazah", "Kend.khusus forklit", "Kend.khusus lain-lain"};
    String[] daftarBidangUsahaKonsumen = {"", "Dagang/Toko", "Industri/Pabrikan", "Distributor", "Kontraktor",
            "Perkebunan", "Pertanian", "Kehutanan/Kayu", "Peternakan/Perikanan", "Angkutan Barang", "Angkutan Penumpang",
            "Pertambangan/Bahan Galian", "Lainnya"};
    String[] daftarJekel = {"", "Pria", "Wanita"};
    String[] daftarUsia = {"", "-30 Tahun", "30-39 Tahun", "40-50 Tahun", "+50 Tahun"};
    String[] daftarStatus = {"", "Lajang", "Kawin", "Duda", "Janda"};
    /**
     * A position in this list is one more than the count it shows because of the placeholder.
     * Choosing "3" selects position 4, so the update sends "4", and a loaded cjml_keluarga of "4"
     * shows "3" again.
     */
    String[] daftarjmlkeluarga = {"", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",
            "12", "13", "14", "15", "16", "17", "18", "19", "20"};
    /**
     * Positions 1 to 5 run from the lowest band to the highest, and only the position is sent as
     * jumlah_penghasilan.
     */
    String[] daftargaji = {"", "-5000.000", "5000.000-10.000.000", "10.000.000-20.000.000",
            "20.000.000-50.000.000", "+50.000.000"};

    /**
     * The adapters are built over these same list objects, and the loaders clear and refill them
     * in place, so notifyDataSetChanged is enough to redraw the list without swapping adapters.
     */
    List<DataKabupaten> itemListkabupaten = new ArrayList<>();
    List<DataProvinsi> itemListprovinsi = new ArrayList<>();

    /**
     * The load and update endpoints are both POSTs that take nmr_opp as a form parameter, and the
     * update takes every form field as well.
     */
    private static String select_data_pengajuan_faktur = Server.URL + "select_data_pengajuan_faktur.php";
    private static String update_data_pengajuan_faktur = Server.URL + "update_data_pengajuan_faktur_b.php";
    /**
     * These two URLs end in "?cari=", so the loaders append the encoded search term directly as
     * the query value.
     */
    private static String select_data_kabupaten = Server.URL + "select_data_kabupaten.php?cari=";
    private static String select_data_provinsi = Server.URL + "select_data_provinsi.php?cari=";

    //untuk Lahir
    private DatePickerDialog datePickerDialog;
    /**
     * Uses the same yyyy-MM-dd pattern that onCreateView builds by hand for the initial text, so
     * the date reads the same whether it comes from the picker or from the initial text.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Hold the date on which the view was created, and they are used only to build the initial
     * et_tgl_lahir text; the picker reads its own fresh Calendar.
     */
    private int year, month, day;

    /**
     * Inflates profil_pc, binds the views, attaches an adapter to each spinner, starts the prefill
     * for an existing record, and wires up the date, search and submit buttons. It returns the
     * root view, which the fragment then shows.
     */
    @SuppressWarnings("deprecation")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment host attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.profil_pc, container,
                false);

        // data diri
        et_rt = (EditText) rootView.findViewById(R.id.et_rt);
        et_rw = (EditText) rootView.findViewById(R.id.et_rw);
        et_kel = (EditText) rootView.findViewById(R.id.et_kel);
        et_kec = (EditText) rootView.findViewById(R.id.et_kec);
        et_nama_stnk = (EditText) rootView.findViewById(R.id.et_nama_stnk);
        et_alamat_stnk = (EditText) rootView.findViewById(R.id.et_alamat_stnk);
        et_kodya = (TextView) rootView.findViewById(R.id.et_kodya);
        et_prov = (TextView) rootView.findViewById(R.id.et_prov);
        et_ktp_stnk = (EditText) rootView.findViewById(R.id.et_ktp_stnk);
        et_npwp = (EditText) rootView.findViewById(R.id.et_npwp);
        et_telp_stnk = (EditText) rootView.findViewById(R.id.et_telp_stnk);
        et_telp_survey = (EditText) rootView.findViewById(R.id.et_telp_survey);
        et_email = (EditText) rootView.findViewById(R.id.et_email);
        et_tdp = (EditText) rootView.findViewById(R.id.et_tdp);
        et_sebelumnya = (EditText) rootView.findViewById(R.id.et_sebelumnya);

        row_karyawan = (TableRow) rootView.findViewById(R.id.row_karyawan);
        et_karyawan = (EditText) rootView.findViewById(R.id.et_karyawan);

        // DROPDOWN
        spin_sumber_info = (Spinner) rootView.findViewById(R.id.spin_sumber_info);
        // Android calls this listener once after layout for the starting selection, which is
        // position 0, so row_karyawan starts hidden. It is called again on every later change,
        // including changes made by setSelection during the prefill.
        spin_sumber_info.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This matches on the label text, while the submit check uses position 9. Both
                // refer to the same entry of daftarSumberInformasi, so renaming or moving that
                // entry means updating both.
                if (parent.getItemAtPosition(position).toString().equals("Referensi Karyawan")) {
                    row_karyawan.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the name when any other source is picked keeps an old employee name
                    // from being sent as nama_bo, which is read from et_karyawan without regard to
                    // the row's visibility.
                    et_karyawan.setText("");
                    row_karyawan.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spin_fasilitas = (Spinner) rootView.findViewById(R.id.spin_fasilitas);
        spin_kend_sbg = (Spinner) rootView.findViewById(R.id.spin_kend_sbg);
        spin_bentuk_body = (Spinner) rootView.findViewById(R.id.spin_bentuk_body);
        spin_keperluan = (Spinner) rootView.findViewById(R.id.spin_keperluan);
        spin_operasi = (Spinner) rootView.findViewById(R.id.spin_operasi);
        spin_jns_kendaraan = (Spinner) rootView.findViewById(R.id.spin_jns_kendaraan);
        spin_model_kendaraan = (Spinner) rootView.findViewById(R.id.spin_model_kendaraan);

        spin_jen_kel = (Spinner) rootView.findViewById(R.id.spin_jen_kel);
        spin_usia = (Spinner) rootView.findViewById(R.id.spin_usia);
        spin_usaha = (Spinner) rootView.findViewById(R.id.spin_usaha);
        spin_penggunaan = (Spinner) rootView.findViewById(R.id.spin_penggunaan);
        spin_sta_kawin = (Spinner) rootView.findViewById(R.id.spin_sta_kawin);
        spin_jml_keluarga = (Spinner) rootView.findViewById(R.id.spin_jml_keluarga);
        spin_jml_penghasilan = (Spinner) rootView.findViewById(R.id.spin_jml_penghasilan);

        //spin
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarSumberInformasi);
        spin_sumber_info.setAdapter(adapter);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarFasilitas);
        spin_fasilitas.setAdapter(adapter1);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarSebagaiKendaraan);
        spin_kend_sbg.setAdapter(adapter2);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarBodyKendaraan);
        spin_bentuk_body.setAdapter(adapter3);
        ArrayAdapter<String> adapter4 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarKeperluanAngkutan);
        spin_keperluan.setAdapter(adapter4);
        ArrayAdapter<String> adapter5 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarUtamaOperasi);
        spin_operasi.setAdapter(adapter5);
        ArrayAdapter<String> adapter6 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarJenisKendaraan);
        spin_jns_kendaraan.setAdapter(adapter6);
        ArrayAdapter<String> adapter7 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarModelKendaraan);
        spin_model_kendaraan.setAdapter(adapter7);

        ArrayAdapter<String> adapter8 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarJekel);
        spin_jen_kel.setAdapter(adapter8);
        ArrayAdapter<String> adapter9 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarUsia);
        spin_usia.setAdapter(adapter9);
        ArrayAdapter<String> adapter10 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarBidangUsahaKonsumen);
        spin_usaha.setAdapter(adapter10);
        ArrayAdapter<String> adapter11 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarPenggunaanUtama);
        spin_penggunaan.setAdapter(adapter11);
        ArrayAdapter<String> adapter12 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarStatus);
        spin_sta_kawin.setAdapter(adapter12);
        ArrayAdapter<String> adapter13 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftarjmlkeluarga);
        spin_jml_keluarga.setAdapter(adapter13);
        ArrayAdapter<String> adapter14 = new ArrayAdapter<>(getActivity(), R.layout.spinner_satu, daftargaji);
        spin_jml_penghasilan.setAdapter(adapter14);

        b_kodya = (Button) rootView.findViewById(R.id.b_kodya);
        b_prov = (Button) rootView.findViewById(R.id.b_prov);

        b_submit = (Button) rootView.findViewById(R.id.b_submit);

        // For a new record, status_spk is blanked so the submit lock, which looks for "2" or "3",
        // cannot block it, and f_kode_model is blanked as well. For an existing record, the saved
        // values are loaded from the server instead.
        if (global_var.new_flag == true) {
            //kondisi new set global
            global_var.status_spk = "";
            global_var.f_kode_model = "";
        } else if (global_var.new_flag == false) {
            // This runs before et_tgl_lahir is bound a few lines below. That works because the
            // response is delivered on the main thread only after onCreateView returns, by which
            // point every view is bound and the default date has already been written, so the
            // loaded dlahir replaces it.
            DataPengajuanFaktur();
        }

        // untuk tanggal lahir
        et_tgl_lahir = (TextView) rootView.findViewById(R.id.et_tgl_lahir);
        btDatePicker = (Button) rootView.findViewById(R.id.btDatePicker);
        // Locale.US keeps the digits ASCII whatever the device locale is, so the server always
        // receives a plain yyyy-MM-dd string.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        year = newCalendar.get(Calendar.YEAR);
        month = newCalendar.get(Calendar.MONTH);
        day = newCalendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so one is added and the result padded to two digits. For
        // example, a month field of 0 becomes "01", and a day of 5 becomes "05".
        et_tgl_lahir.setText(new StringBuilder().append(year).append("-")
                .append(String.format("%02d", month + 1)).append("-").append(String.format("%02d", day)));

        btDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });

        b_kodya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Kab/Kota search dialog, which starts by loading the list for an empty
                // search term.
                DialogFormKabupaten("");
            }
        });
        b_prov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormProvinsi("");
            }
        });
        b_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A status_spk of "2" or "3" locks the record, so nothing is checked or sent and
                // only a toast appears. The value is trimmed first, so a padded " 2" also locks
                // it.
                if (global_var.status_spk.trim().equals("2") || global_var.status_spk.trim().equals("3")) {
                    Toast.makeText(getActivity(), "Data tidak dapat diubah, proses penjualan sudah selesai", Toast.LENGTH_SHORT).show();

                } else {
                    // The checks run in a fixed order and stop at the first failure, which toasts
                    // a message and moves focus to the offending view. The request is sent only
                    // when every branch falls through to the final else.
                    if (et_nama_stnk.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Nama STNK harus diisi", Toast.LENGTH_SHORT).show();
                        et_nama_stnk.requestFocus();

                    } else if (et_alamat_stnk.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Alamat STNK harus diisi", Toast.LENGTH_SHORT).show();
                        et_alamat_stnk.requestFocus();

                    } else if (et_rt.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "RT harus diisi", Toast.LENGTH_SHORT).show();
                        et_rt.requestFocus();

                    } else if (et_rw.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "RW harus diisi", Toast.LENGTH_SHORT).show();
                        et_rw.requestFocus();

                    } else if (et_kel.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Kelurahan harus diisi", Toast.LENGTH_SHORT).show();
                        et_kel.requestFocus();

                    } else if (et_kec.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Kecamatan harus diisi", Toast.LENGTH_SHORT).show();
                        et_kec.requestFocus();

                    } else if (et_kodya.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Kab/Kota harus diisi", Toast.LENGTH_SHORT).show();
                        et_kodya.requestFocus();

                    } else if (et_prov.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Provinsi harus diisi", Toast.LENGTH_SHORT).show();
                        et_prov.requestFocus();

                    } else if (et_ktp_stnk.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "KTP untuk STNK harus diisi", Toast.LENGTH_SHORT).show();
                        et_ktp_stnk.requestFocus();

                    } else if (et_npwp.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Nomor NPWP harus diisi", Toast.LENGTH_SHORT).show();
                        et_npwp.requestFocus();

                    } else if (et_ktp_stnk.getText().toString().trim().length() != 16) {
                        Toast.makeText(getActivity(), "Periksa nomor KTP STNK..!", Toast.LENGTH_SHORT).show();
                        et_ktp_stnk.requestFocus();

                    } else if (et_tdp.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Periksa nomor TDP/SK..!", Toast.LENGTH_SHORT).show();
                        et_tdp.requestFocus();

                    } else if (et_telp_stnk.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Nomor telp untuk STNK harus diisi", Toast.LENGTH_SHORT).show();
                        et_telp_stnk.requestFocus();

                    } else if (et_telp_stnk.getText().toString().trim().length() <= 10) {
                        Toast.makeText(getActivity(), "Periksa nomor telp STNK..!", Toast.LENGTH_SHORT).show();
                        et_telp_stnk.requestFocus();

                    } else if (et_telp_survey.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Nomor telp (Whatsapp) harus diisi", Toast.LENGTH_SHORT).show();
                        et_telp_survey.requestFocus();

                    } else if (et_telp_survey.getText().toString().trim().length() <= 10) {
                        Toast.makeText(getActivity(), "Periksa nomor telp (Whatsapp)..!", Toast.LENGTH_SHORT).show();
                        et_telp_survey.requestFocus();

                    } else if (et_email.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Email harus diisi", Toast.LENGTH_SHORT).show();
                        et_email.requestFocus();

                        // DROPDOWN
                    } else if (spin_sumber_info.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Informasi pembelian harus diisi", Toast.LENGTH_SHORT).show();
                        spin_sumber_info.requestFocus();

                    } else if (spin_sumber_info.getSelectedItemPosition() == 9 &&
                            et_karyawan.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Nama karyawan harus diisi", Toast.LENGTH_SHORT).show();
                        et_karyawan.requestFocus();

                    } else if (spin_fasilitas.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Fasilitas pembelian harus diisi", Toast.LENGTH_SHORT).show();
                        spin_fasilitas.requestFocus();

                    } else if (spin_kend_sbg.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Sebagai kendaraan harus diisi", Toast.LENGTH_SHORT).show();
                        spin_kend_sbg.requestFocus();

                    } else if (et_sebelumnya.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Kendaraan sebelumnya harus diisi", Toast.LENGTH_SHORT).show();
                        et_sebelumnya.requestFocus();

                    } else if (spin_jen_kel.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Jenis kelamin pemilik harus diisi", Toast.LENGTH_SHORT).show();
                        spin_jen_kel.requestFocus();

                    } else if (spin_usia.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Usia pemilik harus diisi", Toast.LENGTH_SHORT).show();
                        spin_usia.requestFocus();

                    } else if (spin_usaha.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Bidang usaha konsumen harus diisi", Toast.LENGTH_SHORT).show();
                        spin_usaha.requestFocus();

                    } else if (spin_sta_kawin.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Status pelanggan harus diisi", Toast.LENGTH_SHORT).show();
                        spin_sta_kawin.requestFocus();

                    } else if (spin_jml_keluarga.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Jumlah anggota keluarga harus diisi", Toast.LENGTH_SHORT).show();
                        spin_jml_keluarga.requestFocus();

                    } else if (spin_jml_penghasilan.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Jumlah rata-rata penghasilan harus diisi", Toast.LENGTH_SHORT).show();
                        spin_jml_penghasilan.requestFocus();

                    } else if (spin_penggunaan.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Penggunaan utama kendaraan harus diisi", Toast.LENGTH_SHORT).show();
                        spin_penggunaan.requestFocus();

                    } else if (spin_jns_kendaraan.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Jenis kendaraan harus diisi", Toast.LENGTH_SHORT).show();
                        spin_jns_kendaraan.requestFocus();
                        
                    } else if (spin_model_kendaraan.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Model kendaraan harus diisi", Toast.LENGTH_SHORT).show();
                        spin_model_kendaraan.requestFocus();

                    } else {
                        // The button is disabled before the request is queued, and each response
                        // and error path of Update_data_pengajuan_faktur enables it again, so a
                        // second tap cannot send a duplicate while the first request is pending.
                        b_submit.setEnabled(false);
                        Update_data_pengajuan_faktur();
                        // This is set right after the request is queued, before any response
                        // arrives, and the success callback sets it again.
                        global_var.new_flag = false;
                    }
                }

            }
        });
        return rootView;
    }

    // Untuk tanggal lahir
    private void showDateDialog() {

        // The picker always opens on today's date, not on the date currently shown in
        // et_tgl_lahir.
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker passes a 0-based month, which Calendar.set expects as is; formatting
                // then shows it as 1-based, so a monthOfYear of 0 appears as "01".
                newDate.set(year, monthOfYear, dayOfMonth);
                et_tgl_lahir.setText(dateFormatter.format(newDate.getTime()));

            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    /**
     * Opens the Provinsi search dialog. It lists the unfiltered results first, searches again as
     * the user types, and writes the tapped name into et_prov before closing.
     */
    private void DialogFormProvinsi(String cari) {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_kab, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle("Provinsi");

        // dialogView was inflated here rather than by the dialog, so its child views can be looked
        // up right after show.
        final AlertDialog ad = dialog.show();

        txt_cari = (EditText) dialogView.findViewById(R.id.txt_cari);
        list_provinsi = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        // The adapter wraps the shared itemListprovinsi, which DataNamaProvinsi clears and
        // refills, and which the item-click handler reads by position.
        adapter_list_pro = new AdapterProvinsi(getActivity(), itemListprovinsi);
        list_provinsi.setAdapter(adapter_list_pro);
        // An empty term is encoded to nothing, so the request is the endpoint URL ending in
        // "?cari=" with no value.
        DataNamaProvinsi("");

        txt_cari.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // A search is sent only when the trimmed text has at least 3 characters, so typing
                // "ja" keeps the current list and "jaw" triggers a request. Every later keystroke
                // at 3 or more characters sends another request.
                if (txt_cari.getText().toString().trim().length() >= 3) {

                    String cari = txt_cari.getText().toString().trim();
                    DataNamaProvinsi(cari);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        list_provinsi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes itemListprovinsi directly, which matches the rows
                // because the adapter draws that same list. Only the name is copied into et_prov;
                // the id is dropped.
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

    private void DataNamaProvinsi(String cari) {
        // The old rows are cleared and redrawn at once, so the list shows empty until the response
        // arrives, and stays empty if the request fails.
        itemListprovinsi.clear();
        adapter_list_pro.notifyDataSetChanged();

        // membuat json array request
        JsonArrayRequest req = new JsonArrayRequest(select_data_provinsi + Uri.encode(cari),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                // Each element must be an object with string fields "id" and
                                // "cnama_prov". The try sits inside the loop, so a bad element is
                                // skipped and the rest are still added.
                                JSONObject obj = response.getJSONObject(i);
                                DataProvinsi item = new DataProvinsi();
                                item.setId(obj.getString("id"));
                                item.setNama_Pro(obj.getString("cnama_prov"));

                                // menambah item ke array
                                itemListprovinsi.add(item);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // notifikasi adanya perubahan data pada adapter
                        adapter_list_pro.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, so on failure the user sees an empty list with no
                // message.
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });

        // menambah request ke request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Works the same way as DialogFormProvinsi, but over itemListkabupaten, AdapterKabupaten and
     * the kabupaten endpoint, and it writes the chosen name into et_kodya. Both dialogs inflate
     * the same form_list_kab layout and its list_tipe list.
     */
    private void DialogFormKabupaten(String cari) {

        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_kab, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle("Kabupaten/Kota");

        final AlertDialog ad = dialog.show();

        txt_cari = (EditText) dialogView.findViewById(R.id.txt_cari);
        list_kabupaten = (ListView) dialogView.findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);

        adapter_list_kab = new AdapterKabupaten(getActivity(), itemListkabupaten);
        list_kabupaten.setAdapter(adapter_list_kab);
        DataNamaKabupaten("");

        txt_cari.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // The same rule of at least 3 trimmed characters applies as in the Provinsi
                // dialog, and each qualifying keystroke sends a fresh request.
                if (txt_cari.getText().toString().trim().length() >= 3) {

                    String cari = txt_cari.getText().toString().trim();
                    DataNamaKabupaten(cari);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        list_kabupaten.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes itemListkabupaten, which is the list the adapter draws, and
                // only getNama_Kab is kept.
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

    private void DataNamaKabupaten(String cari) {
        // The list is cleared before the request is queued, so stale rows from an earlier search
        // vanish right away.
        itemListkabupaten.clear();
        adapter_list_kab.notifyDataSetChanged();

        // membuat json array request
        JsonArrayRequest req = new JsonArrayRequest(select_data_kabupaten + Uri.encode(cari),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                DataKabupaten item = new DataKabupaten();
                                item.setId(obj.getString("id"));
                                // Each element needs "id" and "cnama_kab", and an element missing
                                // either one is skipped by the catch below.
                                item.setNama_Kab(obj.getString("cnama_kab"));

                                // menambah item ke array
                                itemListkabupaten.add(item);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // notifikasi adanya perubahan data pada adapter
                        adapter_list_kab.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As with the province list, a failed request is only logged and leaves the list
                // empty.
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });

        // menambah request ke request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    // show data
    private void DataPengajuanFaktur() {
        // Loads the saved record for global_var.f_nmr_opp and copies each field into its view.
        // Text fields get the strings as they are, and each spinner gets the integer parsed from
        // its trimmed string.
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_pengajuan_faktur, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    // Parsing json
                    JSONObject obj = new JSONObject(response);
                    success = obj.getInt(TAG_SUCCESS);

                    // Any success value other than 1 leaves the form as it was, still showing the
                    // defaults from onCreateView.
                    if (success == 1) {
                        Log.d("get edit data", obj.toString());
                        et_nama_stnk.setText(obj.getString("cnm_stnk"));
                        et_alamat_stnk.setText(obj.getString("calm_stnk"));
                        et_rt.setText(obj.getString("crt"));
                        et_rw.setText(obj.getString("crw"));
                        et_kel.setText(obj.getString("ckel"));
                        et_kec.setText(obj.getString("ckec"));
                        et_kodya.setText(obj.getString("ckodya"));
                        et_prov.setText(obj.getString("cprovinsi"));
                        et_ktp_stnk.setText(obj.getString("cktp_stnk"));
                        et_npwp.setText(obj.getString("cnpwp"));
                        et_tdp.setText(obj.getString("cnmr_tdp"));
                        et_telp_stnk.setText(obj.getString("ctelp_stnk"));
                        et_telp_survey.setText(obj.getString("ctelp_survey"));
                        et_email.setText(obj.getString("cemail"));
                        // et_karyawan is filled before spin_sumber_info is positioned. The spinner
                        // listener runs afterwards and clears the name again unless the loaded
                        // source is "Referensi Karyawan", which is position 9.
                        et_karyawan.setText(obj.getString("ckaryawan_ref"));
                        // Stored values are positions in the daftar arrays. For example, a
                        // csumber_info of "9" selects "Referensi Karyawan" and makes row_karyawan
                        // visible.
                        spin_sumber_info.setSelection(Integer.parseInt(obj.getString("csumber_info").trim()));
                        spin_fasilitas.setSelection(Integer.parseInt(obj.getString("cfasilitas").trim()));
                        spin_kend_sbg.setSelection(Integer.parseInt(obj.getString("csbg_kendaraan").trim()));
                        spin_bentuk_body.setSelection(Integer.parseInt(obj.getString("cbody").trim()));
                        spin_keperluan.setSelection(Integer.parseInt(obj.getString("ckeperluan_angkutan").trim()));
                        spin_operasi.setSelection(Integer.parseInt(obj.getString("cdaerah_utama").trim()));
                        spin_jns_kendaraan.setSelection(Integer.parseInt(obj.getString("cjenis_kendaraan").trim()));
                        spin_model_kendaraan.setSelection(Integer.parseInt(obj.getString("cmodel_colt").trim()));
                        spin_usaha.setSelection(Integer.parseInt(obj.getString("cusaha_konsumen").trim()));
                        spin_jen_kel.setSelection(Integer.parseInt(obj.getString("cjekel").trim()));
                        spin_usia.setSelection(Integer.parseInt(obj.getString("cusia").trim()));
                        spin_penggunaan.setSelection(Integer.parseInt(obj.getString("cpenggunaan").trim()));
                        spin_sta_kawin.setSelection(Integer.parseInt(obj.getString("csta_kawin").trim()));
                        spin_jml_keluarga.setSelection(Integer.parseInt(obj.getString("cjml_keluarga").trim()));
                        spin_jml_penghasilan.setSelection(Integer.parseInt(obj.getString("cjml_penghasilan").trim()));
                        et_sebelumnya.setText(obj.getString("ckend_sblmnya"));
                        // This replaces today's date, which onCreateView wrote as the default,
                        // with the stored birth date as text, and no reformatting is done.
                        et_tgl_lahir.setText(obj.getString("dlahir"));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error is both logged and shown to the user as a long toast
                // with the error message.
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The record is identified only by global_var.f_nmr_opp, which has to be set
                // before this fragment asks the server for data.
                params.put("nmr_opp", global_var.f_nmr_opp);
                return params;
            }
        };
        // menambah request ke request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }
    // end show data


    // update data
    private void Update_data_pengajuan_faktur() {
        // Posts every form value for global_var.f_nmr_opp. Whatever the result, the callbacks
        // enable b_submit again and show the server's message, the exception text or the network
        // error.
        StringRequest strReq = new StringRequest(Request.Method.POST, update_data_pengajuan_faktur, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    // Parsing json
                    JSONObject obj = new JSONObject(response);
                    success = obj.getInt(TAG_SUCCESS);

                    // On success new_flag stays false, so if the view is created again it loads
                    // the saved record instead of resetting.
                    if (success == 1) {
                        Log.d("Add/update", obj.toString());
                        global_var.new_flag = false;

                        b_submit.setEnabled(true);
                        Toast.makeText(getActivity(),
                                obj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    } else {

                        b_submit.setEnabled(true);
                        Toast.makeText(getActivity(),
                                obj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // When the response is not JSON or lacks a key, the button is enabled again
                    // and the parse error text is shown, so the user can retry.
                    e.printStackTrace();
                    b_submit.setEnabled(true);
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                // Network failures also enable the button again, which is needed because the
                // submit handler disabled it before queuing.
                b_submit.setEnabled(true);
                Toast.makeText(getActivity(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // getParams is called when the request is sent, so the values come from the views
                // as they are at that moment, not when submit was tapped.
                params.put("nmr_opp", global_var.f_nmr_opp);

                params.put("nama_stnk", et_nama_stnk.getText().toString().trim());
                params.put("alamat_stnk", et_alamat_stnk.getText().toString().trim());
                params.put("rt", et_rt.getText().toString().trim());
                params.put("rw", et_rw.getText().toString().trim());
                params.put("kel", et_kel.getText().toString().trim());
                params.put("kec", et_kec.getText().toString().trim());
                params.put("kodya", et_kodya.getText().toString().trim());
                params.put("prov", et_prov.getText().toString().trim());
                params.put("ktp_stnk", et_ktp_stnk.getText().toString().trim());
                params.put("npwp", et_npwp.getText().toString().trim());
                params.put("tdp", et_tdp.getText().toString().trim());
                params.put("telp_stnk", et_telp_stnk.getText().toString().trim());
                params.put("telp_survey", et_telp_survey.getText().toString().trim());
                params.put("email", et_email.getText().toString().trim());
                // DROPDOWN
                params.put("sumber_informasi", String.valueOf(spin_sumber_info.getSelectedItemPosition()));
                params.put("fasilitas", String.valueOf(spin_fasilitas.getSelectedItemPosition()));
                params.put("sebagai", String.valueOf(spin_kend_sbg.getSelectedItemPosition()));
                params.put("bentuk_body", String.valueOf(spin_bentuk_body.getSelectedItemPosition()));
                params.put("keperluan", String.valueOf(spin_keperluan.getSelectedItemPosition()));
                params.put("operasi", String.valueOf(spin_operasi.getSelectedItemPosition()));
                params.put("jenis_kendaraan", String.valueOf(spin_jns_kendaraan.getSelectedItemPosition()));
                params.put("model_kendaraan", String.valueOf(spin_model_kendaraan.getSelectedItemPosition()));
                params.put("bidang_usaha", String.valueOf(spin_usaha.getSelectedItemPosition()));
                params.put("jenis_kelamin", String.valueOf(spin_jen_kel.getSelectedItemPosition()));
                params.put("usia", String.valueOf(spin_usia.getSelectedItemPosition()));
                params.put("penggunaan_utama", String.valueOf(spin_penggunaan.getSelectedItemPosition()));
                params.put("status_kawin", String.valueOf(spin_sta_kawin.getSelectedItemPosition()));
                params.put("jumlah_keluarga", String.valueOf(spin_jml_keluarga.getSelectedItemPosition()));
                params.put("jumlah_penghasilan", String.valueOf(spin_jml_penghasilan.getSelectedItemPosition()));
                params.put("kend_sebelumnya", et_sebelumnya.getText().toString().trim());
                // tgl_lahir is sent untrimmed in the yyyy-MM-dd form set by the picker or loaded
                // from dlahir.
                params.put("tgl_lahir", et_tgl_lahir.getText().toString());
                // nama_bo is read from et_karyawan even while its row is hidden; the spinner
                // listener empties it whenever a source other than "Referensi Karyawan" is picked.
                params.put("nama_bo", et_karyawan.getText().toString());

                return params;
            }
        };
        // menambah request ke request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

}
