/*
 * Drives a sales form that collects a prospect's customer details, a chosen type, model, colour
 * and chassis number, an SPK number and status, the payment type and leasing company, a price
 * breakdown and registration (STNK) data, and posts them to PHP endpoints under Server.URL. On
 * creation it fills the fixed spinners and starts lookups for types, leasing companies and SPK
 * numbers. It then loads either the pre-prospect customer or a saved opportunity, depending on
 * global_var.new_flag. Spinner listeners chain further lookups: a type loads its models, a model
 * loads its colours and chassis stock, and a price type fetches prices from which DPP, PPN and
 * total are computed. Submit checks the fields according to the SPK status, then either inserts
 * the prospect and follows with an update, or updates it directly. Codes and indexes written by
 * the listeners are shared state read later by the validator and by the request parameter
 * builders.
 */
package com.valrebex.bams.sales;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valrebex.bams.sales.Adapter.Adapter;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.util.Server;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields here are shared state: listener and response callbacks write codes, indexes and
 * amounts, and the submit handler and the getParams overrides read them later, often after an
 * asynchronous response has arrived.
 */
public class m_data_prospek extends Fragment {

    /**
     * The f_index_* values are spinner positions turned into strings, and Update_data_prospek
     * sends these rather than the labels; f_status_spk and f_jns_bayar hold the labels and are
     * used only by the checks on this screen.
     */
    public String f_kode_cab, f_kode_leasing, f_status_spk, f_jns_bayar, f_index_spk, f_index_bayar, f_index_tipe_hrg;
    /**
     * f_kode_model and f_kode_warna are codes read from the JSON entry at the selected position,
     * not the shown names; p_nmr_spk and p_nmr_rangka remain empty when the blank first row of
     * their spinner is chosen.
     */
    public String f_kode_model, f_kode_warna, f_tipe, p_nmr_spk, p_nmr_rangka;
    String p_tipe, p_model, p_warna; // the opportunity's type, model and colour, selected again when their lists load
    /**
     * Filled only in DataHarga, from the displayed texts with their thousands separators removed,
     * so they match the rounded numbers on screen.
     */
    public Double f_hrg_jual, f_bbn, f_discount, f_cashback, f_dpp, f_ppn;

    Spinner spintipe;
    Spinner spinmodel, spinwarna, spin_jns_byr, spin_leasing, spin_tipe_harga, spinRangka, spin_status_spk, spin_nmr_spk;
    Button b_submit;
    EditText et_nmlengkap, et_nohp, et_alamat, et_kota, et_ktp, et_po_leasing, et_nama_stnk, et_alamat_stnk, et_ktp_stnk, et_cash_back;
    EditText et_uang_muka, et_permintaan_disc;
    TextView et_hrg_jual, et_bbn, et_discount, et_dpp, et_ppn, et_total, et_total_penerimaan, et_persetujuan_disc;

    /**
     * Parsed from the price and down payment texts when submit is pressed and sent as hrg_jual and
     * uang_muka; a blank down payment becomes 0.
     */
    public double amount_hrg_jual, amount_uang_muka;

    /**
     * Labels of spin_status_spk. The selected position is sent as status_spk, and a loaded
     * opportunity's cstatus is used directly as a position here, so 0 is Open, 1 is Release and 2
     * is Post.
     */
    String[] daftarStatusSpk = {"Open", "Release", "Post"};
    String[] daftarStatusOpen= {"Open", "Release"};
    String[] daftarStatusRelease = {"Release", "Post"};
    String[] daftarStatusPost = {"Post"};

    String user, pass, fkode_cust;

    // JSONArray of car types
    private JSONArray result;

    private ArrayList<String> tipe;
    private ArrayList<String> rangka;
    private ArrayList<String> models;
    private ArrayList<String> warna;
    private ArrayList<String> leasing;
    private ArrayList<String> spk;
    /**
     * Raw arrays from the last lookup responses, kept so that a spinner position can be mapped
     * back to a code. The leasing, SPK and chassis spinners start with a blank row, so their
     * position minus one indexes these arrays; types, models and colours map one to one.
     */
    private JSONArray result_model, result_warna, result_leasing, result_rangka, result_spk;

    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";

    /**
     * Overwritten by every response handler from its success field; only 1 counts as accepted.
     */
    int success;
    /**
     * These endpoints go through the shared AppController queue, while the lookup requests build
     * their URLs inline and are sent on a new Volley queue each time.
     */
    private static String select_data_customer_pra_prospek = Server.URL + "select_data_customer_pra_prospek.php";
    private static String select_data_opp_detail = Server.URL + "select_data_opp_detail.php";
    private static String select_data_Harga = Server.URL + "select_data_Harga.php";
    private static String insert_data_prospek = Server.URL + "insert_data_prospek.php";
    private static String update_data_prospek = Server.URL + "update_data_prospek.php";

    String tag_json_obj = "json_obj_req";

    /**
     * Captured in the submit handler and read by both the insert and the update parameter
     * builders, so submit must set them before either request is sent.
     */
    public String p_nm_lengkap, p_NoHp, p_Alamat, p_Kota, p_Ktp;

    Adapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All widgets are looked up before any listener is attached or request is sent, because
        // the response handlers write straight into them.
        final View view = inflater.inflate(R.layout.data_prospek, container, false);

            // The SPK and leasing loaders only append, after their own blank row, so these lists
            // must start empty here for each new view.
            spk = new ArrayList<>();
            tipe = new ArrayList<String>();
            models = new ArrayList<String>();
            warna = new ArrayList<String>();
            rangka = new ArrayList<String>();
            leasing = new ArrayList<String>();

            // Branch code, later posted as cloc when prices are fetched.
            f_kode_cab = global_var.cloc;

            // get data tipe
            spintipe = (Spinner) view.findViewById(R.id.spintipe);
            // Making the type spinner focusable in touch mode lets requestFocus move focus onto
            // it; the name field then drops focus.
            spintipe.setFocusable(true);
            spintipe.setFocusableInTouchMode(true);
            spintipe.requestFocus();

            et_nmlengkap   =  (EditText) view.findViewById(R.id.et_nmlengkap);
            et_nohp        =  (EditText) view.findViewById(R.id.et_nohp);
            et_alamat      =  (EditText) view.findViewById(R.id.et_alamat);
            et_kota        =  (EditText) view.findViewById(R.id.et_kota);
            et_ktp         =  (EditText) view.findViewById(R.id.et_ktp);
            et_nmlengkap.clearFocus();

            spinmodel        = (Spinner) view.findViewById(R.id.spinmodel);
            spinwarna        = (Spinner) view.findViewById(R.id.spinwarna);
            spinRangka     = (Spinner) view.findViewById(R.id.spinRangka);
            spin_nmr_spk     = (Spinner) view.findViewById(R.id.spin_nmr_spk);
            // Focusable in touch mode so that focus can rest on the spinner instead of staying in
            // a text field.
            spin_nmr_spk.setFocusableInTouchMode(true);
            b_submit       =  (Button) view.findViewById(R.id.b_submit);
            et_hrg_jual    =  (TextView) view.findViewById(R.id.et_hrg_jual);
            et_bbn         =  (TextView) view.findViewById(R.id.et_bbn);
            et_cash_back   =  (EditText) view.findViewById(R.id.et_cash_back);
            et_discount    =  (TextView) view.findViewById(R.id.et_discount);
            et_dpp         =  (TextView) view.findViewById(R.id.et_dpp);
            et_ppn         =  (TextView) view.findViewById(R.id.et_ppn);
            et_total       =  (TextView) view.findViewById(R.id.et_total);

            et_uang_muka       =  (EditText) view.findViewById(R.id.et_uang_muka);
            et_total_penerimaan     =  (TextView) view.findViewById(R.id.et_total_penerimaan);
            et_po_leasing   = (EditText) view.findViewById(R.id.et_po_leasing);
            et_nama_stnk     =  (EditText) view.findViewById(R.id.et_nama_stnk);
            et_alamat_stnk   = (EditText) view.findViewById(R.id.et_alamat_stnk);
            et_ktp_stnk      = (EditText) view.findViewById(R.id.et_ktp_stnk);

            spin_jns_byr     = (Spinner) view.findViewById(R.id.spin_jns_byr);
            spin_leasing     = (Spinner) view.findViewById(R.id.spin_leasing);
            // The leasing listener requests focus on this spinner after every pick, which needs it
            // to be focusable in touch mode.
            spin_leasing.setFocusableInTouchMode(true);
            spin_tipe_harga  = (Spinner) view.findViewById(R.id.spin_tipe_harga);

            spin_status_spk  = (Spinner) view.findViewById(R.id.spin_status_spk);

            // daftar jenis bayar
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_satu, daftarJenisBayar);

            // Mengeset Array Adapater ke dalam Spinner
            spin_jns_byr.setAdapter(adapter);

            // ambil data tipe harga
            ArrayAdapter<String> adapter_tipe_hrg = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_satu, daftarTipeHarga);

            // Mengeset Array Adapater ke dalam Spinner
            spin_tipe_harga.setAdapter(adapter_tipe_hrg);

            // daftar status spk
            ArrayAdapter<String> adapter_status_spk = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_satu, daftarStatusSpk);

            // Setting an adapter makes the spinner report its first row, so f_status_spk and
            // f_index_spk get a value (Open, "0") before any user choice.
            spin_status_spk.setAdapter(adapter_status_spk);

            // get data dari server
            leasing.clear();
            tipe.clear();
            spk.clear();
            // The three requests are independent and may answer in any order; each fills only its
            // own spinner. The type response is what starts the chain of type, model and colour
            // lookups through the listeners below.
            getMerek();
            getDataLeasing();
            getNomorSpk();

    // get kode leasing
    spin_leasing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Row 0 is the blank row that getLeasing adds, so the row minus one indexes
            // result_leasing. Picking row 2 reads result_leasing[1]; picking row 0 asks for index
            // -1, the lookup fails inside getKodeLeasing, and the empty default means no leasing
            // company.
            int fLeasing = spin_leasing.getSelectedItemPosition();
            f_kode_leasing = getKodeLeasing(fLeasing - 1);
            spin_leasing.requestFocus();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });

    spin_nmr_spk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The same blank-first-row offset as for leasing: row 0 leaves p_nmr_spk empty, which
            // fails the Release and Post checks.
            int fSpk = spin_nmr_spk.getSelectedItemPosition();
            p_nmr_spk = getNomorSpk(fSpk - 1);
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });

    spinRangka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The chassis list is rebuilt on every model change, so after a change this falls back
            // to the blank row and p_nmr_rangka becomes empty until a chassis is picked again.
            int fRangka = spinRangka.getSelectedItemPosition();
            p_nmr_rangka = getNomorRangka(fRangka - 1);
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });

    // get status SPK
    spin_status_spk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position is the status: f_status_spk decides the submit checks and whether the
            // screen closes after an update, while f_index_spk is the value that gets sent.
            int fPosition = spin_status_spk.getSelectedItemPosition();
            f_status_spk = daftarStatusSpk[fPosition];
            f_index_spk = String.valueOf(fPosition);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });

    // get jenis pembayaran, cash / leasing
    spin_jns_byr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is Cash and 1 is Leasing; only the Post check reads the label, where it
            // requires a PO number when the label is Leasing.
            int fPosition = spin_jns_byr.getSelectedItemPosition();
            f_jns_bayar = daftarJenisBayar[fPosition];
            f_index_bayar = String.valueOf(fPosition);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });

    // Reads the inputs into fields, checks them in a fixed order with a toast at the first
    // failure, then disables the button and sends either an insert or an update.
    b_submit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // data validation
            p_nm_lengkap = et_nmlengkap.getText().toString();
            p_NoHp = et_nohp.getText().toString();
            p_Alamat = et_alamat.getText().toString();
            p_Kota   = et_kota.getText().toString();
            p_Ktp    = et_ktp.getText().toString();

            // Each check stops at the first empty field, shows a toast and focuses that field;
            // whitespace-only input counts as empty. The model and colour codes are checked after
            // these, so their spinners must have loaded and reported a row.
            if (p_nm_lengkap.trim().equals("")) {
                Toast.makeText(getActivity(), "Nama lengkap harus diisi", Toast.LENGTH_SHORT).show();
                et_nmlengkap.requestFocus();
                return;
            }
            if (p_NoHp.trim().equals("")) {
                Toast.makeText(getActivity(), "Nomor HP harus diisi", Toast.LENGTH_SHORT).show();
                et_nohp.requestFocus();
                return;
            }
            if (p_Alamat.trim().equals("")) {
                Toast.makeText(getActivity(), "Alamat domisili harus diisi", Toast.LENGTH_SHORT).show();
                et_alamat.requestFocus();
                return;
            }
            if (p_Kota.trim().equals("")) {
                Toast.makeText(getActivity(), "Kota/Kabupaten harus diisi", Toast.LENGTH_SHORT).show();
                et_kota.requestFocus();
                return;
            }
            if (p_Ktp.trim().equals("")) {
                Toast.makeText(getActivity(), "Nomor KTP harus diisi", Toast.LENGTH_SHORT).show();
                et_ktp.requestFocus();
                return;
            }

            // pilih type mobil
            if (f_kode_model == null || f_kode_model.trim().equals("")) {
                Toast.makeText(getActivity(), "Tipe mobil harus diisi", Toast.LENGTH_SHORT).show();
                spinmodel.requestFocus();
                return;
            }

            // pilih warna mobil
            if (f_kode_warna == null || f_kode_warna.trim().equals("")) {
                Toast.makeText(getActivity(), "Warna mobil harus diisi", Toast.LENGTH_SHORT).show();
                spinwarna.requestFocus();
                return;
            }

            // The price is shown with thousands separators, so commas are removed before parsing:
            // "220,000,000" becomes 220000000.0. A blank down payment counts as 0, which fails
            // Release and Post but is accepted for Open.
            amount_hrg_jual = Double.parseDouble(et_hrg_jual.getText().toString().replace(",",""));
            amount_uang_muka = et_uang_muka.getText().toString().trim().isEmpty() ? 0 : Double.parseDouble(et_uang_muka.getText().toString().replace(",",""));

            // validation
            switch (f_status_spk.trim()) {
                // Open accepts a draft with only customer, model and colour; each later status
                // adds requirements on top of this.
                case "Open" :

                    break;

                // Release needs an SPK number chosen in the spinner and a price and down payment
                // above zero.
                case "Release" :
                    // pastikan nomor spk sudah diisi jika status spk = Release
                    if (p_nmr_spk == null || p_nmr_spk.trim().equals("")) {
                        Toast.makeText(getActivity(), "Nomor SPK harus diisi", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // data Harga harus sudah diisi
                    if (amount_hrg_jual <= 0) {
                        Toast.makeText(getActivity(), "Harga jual tidak boleh kosong", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (amount_uang_muka <= 0) {
                        Toast.makeText(getActivity(), "Uang muka/harga cash tidak boleh kosong", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;

                // Post repeats the Release checks and adds a PO number when paying by Leasing, a
                // chosen chassis number and all three STNK fields. The order of the checks decides
                // which toast appears first.
                case "Post" :
                    if (p_nmr_spk == null || p_nmr_spk.trim().equals("")) {
                        Toast.makeText(getActivity(), "Nomor SPK harus diisi", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // pastikan PO leasing sudah diisi jika jenis bayar = Leasing
                    if (f_jns_bayar.trim().equals("Leasing") && et_po_leasing.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "PO Leasing harus diisi", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // data Harga harus sudah diisi
                    if (amount_hrg_jual <= 0) {
                        Toast.makeText(getActivity(), "Harga jual tidak boleh kosong", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (amount_uang_muka <= 0) {
                        Toast.makeText(getActivity(), "Uang muka/harga cash tidak boleh kosong", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // data rangka harus sudah diisi
                    if (p_nmr_rangka == null || p_nmr_rangka.trim().equals("")) {
                        Toast.makeText(getActivity(), "Nomor rangka harus diisi", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // data STNK harus sudah diisi
                    if (et_nama_stnk.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Nama untuk STNK harus diisi", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (et_alamat_stnk.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Alamat untuk STNK harus diisi", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (et_ktp_stnk.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "KTP untuk STNK harus diisi", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    break;
            }

            // The button is disabled before sending so a second tap cannot send twice; every
            // failure path in the insert and update handlers enables it again, and so does a
            // successful update.
            if (global_var.new_flag) {
                b_submit.setEnabled(false);
                New_data_prospek();
            }
            else {
                b_submit.setEnabled(false);
                Update_data_prospek(); // UPDATE
                global_var.new_flag = false;
            }
        }
    });

    // get data model mobil untuk tipe terpilih
    spintipe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Type rows line up with result, so the position indexes it directly. The type name is
            // posted by getDataModel, whose response rebuilds the model spinner and so fires the
            // model listener.
            int fTipe = spintipe.getSelectedItemPosition();
            f_tipe = getName(fTipe);
            // A fresh list is assigned before the request; getModels clears and fills whichever
            // list this field holds when the response arrives.
            models = new ArrayList<String>();
            getDataModel();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });

    // get warna dan stok untuk model terpilih
    spinmodel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Model rows line up with result_model. The code is set before both requests because
            // each posts f_kode_model from getParams; the colour and stock responses are
            // independent and may arrive in either order.
            int fModel = spinmodel.getSelectedItemPosition();
            f_kode_model = getKodeMOdel(fModel);
            warna = new ArrayList<String>();
            getDataWarna();
            getDataStok();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });

    // get kode warna
    spinwarna.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Colour rows line up with result_warna; submit refuses to proceed while this code is
            // empty.
            int fWarna = spinwarna.getSelectedItemPosition();
            f_kode_warna = getKodeWarna(fWarna);
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });

    // get harga
    spin_tipe_harga.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The index is stored first so it is sent even when no price is fetched. Row 0 is the
            // blank entry and zeroes the price fields, row 1 asks DataHarga for the on-the-road
            // price with BBN, and row 2 for the off-the-road price with BBN 0.
            int fTipeHarga = spin_tipe_harga.getSelectedItemPosition();
            f_index_tipe_hrg = String.valueOf(fTipeHarga);
            if (f_kode_model == "") {
                return;
            }
            switch (daftarTipeHarga[fTipeHarga].trim()) {
                case "" :
                    et_hrg_jual.setText("0");
                    et_bbn.setText("0");
                    et_dpp.setText("0");
                    et_ppn.setText("0");
                    et_total.setText("0");
                    break;
                case "On The Road":
                    DataHarga("On");
                    break;
                case "Off The Road":
                    DataHarga("Off");
                    break;
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });

    // A new prospect resets the status and model markers in global_var and prefills the customer
    // from the pre-prospect record. Otherwise the saved opportunity is loaded, and its type, model
    // and colour names are remembered for reselection.
    if (global_var.new_flag) {
        global_var.status_spk = "";
        global_var.f_kode_model = "";
        DataCustomerPra();
    }
    else
        DataOpportunity();

    return view;
}
/**
 * Fetches every type with a GET on its own queue. The error listener does nothing, so when the
 * request fails the type spinner stays empty and no model lookup follows.
 */
private void getMerek() {

        StringRequest stringRequest = new StringRequest(Server.URL + "get_tipe.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // If the fragment is no longer attached, getActivity returns null and no
                        // adapter can be built, so the response is dropped.
                        if (getActivity() == null) return;

                        //Calling method to get value from JSON
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            result = jsonObject.getJSONArray("products");

                            getTipe(result);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Appends each ctipe in array order so that row i matches result[i], then installs the
     * adapter.
     */
    private void getTipe(JSONArray j){
        //Traversing through all the items in the json array
        for(int i=0;i<j.length();i++){
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);
                tipe.add(json.getString("ctipe"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Setting adapter to show the items in the spinner
        spintipe.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_satu, tipe));
        // Restores the opportunity's type when DataOpportunity answered first; otherwise p_tipe is
        // still null and getIndex falls back to row 0.
        spintipe.setSelection(getIndex(spintipe, p_tipe), false);
    }

    /**
     * Returns the ctipe at the given index of result, or an empty string when the index is out of
     * range or the key is missing.
     */
    private String getName(int position){
        String fkode = "";
        try {
            //Getting object of given index
            JSONObject json = result.getJSONObject(position);

            fkode = json.getString("ctipe");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fkode;
    }

    /**
     * Returns ckode at the given index of result_model, or an empty string when the lookup fails.
     */
    private String getKodeMOdel(int position){
        String fkode = "";
        try {
            //Getting object of given index
            JSONObject json = result_model.getJSONObject(position);

            fkode = json.getString("ckode");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fkode;
    }

    /**
     * Returns ckd_warna at the given index of result_warna, or an empty string when the lookup
     * fails.
     */
    private String getKodeWarna(int position){
        String fkode = "";
        try {
            //Getting object of given index
            JSONObject json = result_warna.getJSONObject(position);

            fkode = json.getString("ckd_warna");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fkode;
    }

    /**
     * Posts the selected type as tipe. Volley calls getParams when it builds the body, so the
     * request sends the f_tipe that the type listener set just before. The response stores
     * result_model before the spinner is rebuilt, which keeps position lookups in step with the
     * rows shown.
     */
    private void getDataModel() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Server.URL + "get_tipe_model.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return;
                        //Calling method to get value from JSON
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            result_model = jsonObject.getJSONArray("models");

                            getModels(result_model);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), "error ambi data model", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap();
                params.put("tipe", f_tipe);
                return params;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Clears and refills models with cmodel in array order, installs a new adapter and reselects
     * p_model (row 0 when it is absent). The new selection makes the model listener run, which
     * then loads colours and stock for that model.
     */
    private void getModels(JSONArray j){
        models.clear();
        //Traversing through all the items in the json array
        for(int i=0;i<j.length();i++){
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);
                models.add(json.getString("cmodel"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Setting adapter to show the items in the spinner
        spinmodel.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_satu, models));
        spinmodel.setSelection(getIndex(spinmodel, p_model), false);
    }

    /**
     * Posts the selected model code as kode_model; the response stores result_warna and rebuilds
     * the colour spinner, whose selection then sets f_kode_warna.
     */
    private void getDataWarna() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Server.URL + "get_warna.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return;
                        //Calling method to get value from JSON
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            result_warna = jsonObject.getJSONArray("warna");

                            getWarna(result_warna);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), "error ambi data warna", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap();
                params.put("kode_model", f_kode_model);
                return params;
            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Rows follow result_warna one to one, and p_warna from a loaded opportunity is reselected by
     * name, or row 0 when it is absent.
     */
    private void getWarna(JSONArray j){
        warna.clear();
        //Traversing through all the items in the json array
        for(int i=0;i<j.length();i++){
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);
                warna.add(json.getString("cnm_warna"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Setting adapter to show the items in the spinner
        spinwarna.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_satu, warna));
        spinwarna.setSelection(getIndex(spinwarna, p_warna), false);
    }

    /**
     * Loads the chassis numbers in stock for the selected model. Unlike types, models and colours,
     * no saved value is reselected afterwards.
     */
    private void getDataStok() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Server.URL + "get_rangka.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return;
                        //Calling method to get value from JSON
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            result_rangka = jsonObject.getJSONArray("rangka");

                            getRangka(result_rangka);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), "error ambil data stok", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap();
                params.put("kode_model", f_kode_model);
                return params;
            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Rebuilds the list with a blank row first so that the spinner can show no chassis chosen; row
     * p maps to result_rangka[p - 1]. The new adapter's first row is that blank row.
     */
    private void getRangka(JSONArray j){

        rangka.clear();
        rangka.add("");

        //Traversing through all the items in the json array
        for(int i=0;i<j.length();i++){
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);
                rangka.add(json.getString("crangka"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Setting adapter to show the items in the spinner
        spinRangka.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_satu, rangka));
    }

    /**
     * Posts global_var.f_kode_sales as kode_sales to list its SPK numbers; on failure it only
     * shows a toast and does not retry.
     */
    private void getNomorSpk() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Server.URL + "get_nomor_spk.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return;
                        //Calling method to get value from JSON
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            result_spk = jsonObject.getJSONArray("spk");

                            getSpk(result_spk);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), "Wait...data spk", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap();
                params.put("kode_sales", global_var.f_kode_sales);
                return params;
            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Adds a blank row and then each cnmr_spk without clearing first, relying on the clear in
     * onCreateView before the single request. A loaded opportunity's SPK number is not reselected,
     * so the spinner opens on the blank row.
     */
    private void getSpk(JSONArray j){

        spk.add("");

        //Traversing through all the items in the json array
        for(int i=0;i<j.length();i++){
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);
                spk.add(json.getString("cnmr_spk"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Setting adapter to show the items in the spinner
        spin_nmr_spk.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_satu, spk));
    }

    /**
     * Used for new prospects: posts the customer code on the shared AppController queue and copies
     * name, phone, address, city and ID card number into the fields when success is 1; any other
     * value shows the server's message.
     */
    private void DataCustomerPra() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_customer_pra_prospek, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());


                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    // jika berhasil
                    if (success == 1) {
                        Log.d("get edit data", jObj.toString());

                        // ambil data customer
                        et_nmlengkap.setText(jObj.getString("cnm_cust"));
                        et_nohp.setText(jObj.getString("cnmr_hp"));
                        et_alamat.setText(jObj.getString("calamat"));
                        et_kota.setText(jObj.getString("ckota"));
                        et_ktp.setText(jObj.getString("cnmr_ktp"));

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
                // Posting parameters to the customer data url
                Map<String, String> params = new HashMap<String, String>();
                params.put("kodecust", global_var.f_kode_cust);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    // get index and setting as selected
    private int getIndex(Spinner spinner, String pos)
    {
        // Checks every row and keeps the last one whose item equals pos, returning 0 when nothing
        // matches or pos is null. For rows [A, B, A] and pos A it returns 2.
        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).equals(pos)){
                index = i;
            }
        }
        return index;
    }

    /**
     * Loads a saved opportunity by customer code and opportunity number and fills the whole form.
     * Type, model and colour are selected by name and also kept in p_tipe, p_model and p_warna,
     * because those lists may not have loaded yet or may be rebuilt by the lookup chain, and each
     * rebuild reselects the kept name.
     */
    private void DataOpportunity() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_opp_detail, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());


                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    // jika berhasil
                    if (success == 1) {
                        Log.d("get edit data", jObj.toString());

                        // ambil data customer
                        et_nmlengkap.setText(jObj.getString("cnm_cust"));
                        et_nohp.setText(jObj.getString("cnmr_hp"));
                        et_alamat.setText(jObj.getString("calamat"));
                        et_kota.setText(jObj.getString("ckota"));
                        et_ktp.setText(jObj.getString("cktp_cust"));

                        // tipe id
                        spintipe.setSelection(getIndex(spintipe, p_tipe = jObj.getString("ctipe").trim()));
                        spinmodel.setSelection(getIndex(spinmodel, p_model = jObj.getString("cmodel").trim()));
                        spinwarna.setSelection(getIndex(spinwarna, p_warna = jObj.getString("cnm_warna").trim()));
                        // cstatus is a position in daftarStatusSpk; selecting it fires the status
                        // listener, which sets f_status_spk and f_index_spk for the next submit.
                        spin_status_spk.setSelection(Integer.parseInt(jObj.getString("cstatus").trim()));

                        et_po_leasing.setText(jObj.getString("cpo_leasing"));

                        // Amounts are shown with grouping and no decimals, so 1234567.6 shows as
                        // 1,234,568; submit and DataHarga remove the commas again before parsing.
                        DecimalFormat formatDecimal = new DecimalFormat("#,###");

                        /// dari server
                        double fhrg_jual = Double.parseDouble(jObj.getString("nprice_list").trim());
                        double fdisc     = Double.parseDouble(jObj.getString("ndisc_amount"));
                        double fCashback = Double.parseDouble(jObj.getString("ncash_back"));
                        double fBbn      = Double.parseDouble(jObj.getString("nbbn"));
                        double fDpp      = Double.parseDouble(jObj.getString("ndpp"));
                        double fPpn      = Double.parseDouble(jObj.getString("nppn"));
                        double fTotal    = Double.parseDouble(jObj.getString("ntotal"));
                        double fUangMuka = Double.parseDouble(jObj.getString("ndp"));

                        et_hrg_jual.setText(formatDecimal.format(fhrg_jual));
                        et_discount.setText(formatDecimal.format(fdisc));
                        et_bbn.setText(formatDecimal.format(fBbn));
                        et_cash_back.setText(formatDecimal.format(fCashback));
                        et_dpp.setText(formatDecimal.format(fDpp));
                        et_ppn.setText(formatDecimal.format(fPpn));
                        et_total.setText(formatDecimal.format(fTotal));
                        et_uang_muka.setText(formatDecimal.format(fUangMuka));

                        et_nama_stnk.setText(jObj.getString("cnama_stnk"));
                        et_alamat_stnk.setText(jObj.getString("calamat_stnk"));
                        et_ktp_stnk.setText(jObj.getString("cktp_stnk"));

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
                // Posting parameters to the opportunity detail url
                Map<String, String> params = new HashMap<String, String>();
                params.put("kodecust", global_var.f_kode_cust);
                params.put("nmr_opp", global_var.f_nmr_opp);
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Fetches the on-the-road and off-the-road prices and BBN for branch f_kode_cab and model
     * f_kode_model. jns chooses which price is shown, and the remaining amounts are then
     * recomputed from the displayed texts.
     */
    private void DataHarga(final String jns) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_Harga, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    // jika berhasil
                    if (success == 1) {
                        Log.d("get edit data", jObj.toString());

                        DecimalFormat formatDecimal = new DecimalFormat("#,###");

                        /// dari server
                        double fhrg_on = Double.parseDouble(jObj.getString("nhrg_on"));
                        double fhrg_off = Double.parseDouble(jObj.getString("nhrg_off"));
                        double fBbn      = Double.parseDouble(jObj.getString("nbbn"));

                        // "On" shows the on-the-road price together with its BBN; any other value
                        // takes the off-the-road price and shows BBN as 0.
                        if (jns == "On") {

                            et_hrg_jual.setText(formatDecimal.format(fhrg_on));
                            et_bbn.setText(formatDecimal.format(fBbn));

                        }
                        else {
                            et_hrg_jual.setText(formatDecimal.format(fhrg_off));
                            et_bbn.setText("0");
                        }

                        // hitung dpp ppn di aplikasi
                        f_hrg_jual = Double.parseDouble(et_hrg_jual.getText().toString().replaceAll(",", ""));
                        f_bbn      = Double.parseDouble(et_bbn.getText().toString().replaceAll(",", ""));
                        f_discount = Double.parseDouble(et_discount.getText().toString().replaceAll(",", ""));
                        f_cashback = et_cash_back.getText().toString().trim().isEmpty() ? 0 : Double.parseDouble(et_cash_back.getText().toString().replaceAll(",", ""));

                        // The net amount (price minus BBN, discount and cash back) is treated as
                        // including a 10% tax: DPP is net / 1.1 and PPN is the rest. With a price
                        // of 220,000,000, BBN 10,000,000 and no discount or cash back, net is
                        // 210,000,000, DPP is 190,909,090.9 shown as 190,909,091, PPN is
                        // 19,090,909.1 shown as 19,090,909, and the total is 210,000,000.
                        f_dpp = (f_hrg_jual - (f_bbn + f_discount + f_cashback)) / 1.1;
                        f_ppn = (f_hrg_jual - (f_bbn + f_discount + f_cashback)) - f_dpp;

                        et_dpp.setText(formatDecimal.format(f_dpp));
                        et_ppn.setText(formatDecimal.format(f_ppn));
                        et_total.setText(formatDecimal.format(f_dpp + f_ppn));

                    } else {

                        // jika data harga tidak ditemukan
                        et_hrg_jual.setText("0");
                        et_bbn.setText("0");
                        et_dpp.setText("0");
                        et_ppn.setText("0");
                        et_total.setText("0");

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
                // Posting parameters to the price url
                Map<String, String> params = new HashMap<String, String>();
                params.put("cloc", f_kode_cab);
                params.put("kodemodel", f_kode_model);

                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Fetches the leasing companies with a GET on its own queue. The error listener does nothing,
     * so when the request fails the leasing spinner gets no adapter.
     */
    private void getDataLeasing() {

        StringRequest stringRequest = new StringRequest(Server.URL + "get_leasing.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return;

                        //Calling method to get value from JSON
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            result_leasing = jsonObject.getJSONArray("leasings");

                            getLeasing(result_leasing);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Adds a blank row and then each cnama_cust; row p maps to result_leasing[p - 1], whose
     * ckode_cust becomes f_kode_leasing. The list is not cleared here, so it relies on the clear
     * in onCreateView.
     */
    private void getLeasing(JSONArray j){

        leasing.add("");

        //Traversing through all the items in the json array
        for(int i=0;i<j.length();i++){
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);
                leasing.add(json.getString("cnama_cust"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Setting adapter to show the items in the spinner
        spin_leasing.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_satu, leasing));
    }

    /**
     * Returns ckode_cust at the index, or an empty string for -1 (the blank row) or any other
     * index out of range.
     */
    private String getKodeLeasing(int position){
        String fkode = "";
        try {
            //Getting object of given index
            JSONObject json = result_leasing.getJSONObject(position);

            fkode = json.getString("ckode_cust");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fkode;
    }

    /**
     * Returns cnmr_spk at the index, or an empty string when the blank row asks for index -1.
     */
    private String getNomorSpk(int position){
        String fNoSpk = "";
        try {
            //Getting object of given index
            JSONObject json = result_spk.getJSONObject(position);

            fNoSpk = json.getString("cnmr_spk");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fNoSpk;
    }

    /**
     * Returns crangka at the index, or an empty string when the blank row asks for index -1 or the
     * list has been replaced by a shorter one.
     */
    private String getNomorRangka(int position){
        String fNoRangka = "";
        try {
            //Getting object of given index
            JSONObject json = result_rangka.getJSONObject(position);

            fNoRangka = json.getString("crangka");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fNoRangka;
    }


    /**
     * Labels for the payment type and price type spinners; as instance fields they are set when
     * the fragment is constructed, before onCreateView reads them. Row 0 of the price types is
     * blank and means no price.
     */
    String[] daftarJenisBayar = {"Cash", "Leasing"};
    String[] daftarTipeHarga = {"", "On The Road", "Off The Road"};

    /**
     * Inserts the prospect with branch, customer, salesperson, the customer details, model and
     * colour only. On success the returned nmr_opp is stored in global_var, and the chained
     * Update_data_prospek sends it to identify the record.
     */
    private void New_data_prospek() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                insert_data_prospek, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    // jika berhasil
                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        Toast.makeText(getActivity(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                        global_var.f_nmr_opp = jObj.getString("nmr_opp");

                        // the insert takes the customer and unit: the update sends the status, SPK, price, rangka and STNK
                        // and closes the form if status_spk = release or post
                        global_var.new_flag = false;
                        Update_data_prospek();

                    } else {
                        Toast.makeText(getActivity(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();

                        // sembuhkan loading tombol
                        b_submit.setEnabled(true);
                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed enables submit again and shows the parser's
                    // message, so the user can retry.
                    e.printStackTrace();
                    b_submit.setEnabled(true);
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                b_submit.setEnabled(true);
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to the insert url
                Map<String, String> params = new HashMap<String, String>();
                params.put("cloc", global_var.cloc);
                params.put("kode_cust", global_var.f_kode_cust);
                params.put("kode_sales", global_var.f_kode_sales);
                params.put("namalengkap", p_nm_lengkap);
                params.put("nmrhp", p_NoHp);
                params.put("alamat", p_Alamat);
                params.put("kota", p_Kota);
                params.put("ktp", p_Ktp);
                params.put("model", f_kode_model);
                params.put("warna", f_kode_warna);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }
    /**
     * Sends the whole form for the opportunity in global_var.f_nmr_opp. On success it enables
     * submit again and closes the hosting activity for Release and Post, but keeps the form open
     * for Open so editing can go on; on any failure it enables submit and shows a message.
     */
    private void Update_data_prospek() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                update_data_prospek, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    // jika berhasil
                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());

                        global_var.new_flag = false;
                        Toast.makeText(getActivity(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();

                        // sembuhkan loading tombol
                        b_submit.setEnabled(true);

                        // Uses the status chosen when submit was pressed; an Open record leaves
                        // the form on screen.
                        switch (f_status_spk.trim()) {
                            case "Open" :

                                break;
                            case "Release" :
                                getActivity().finish();
                                break;
                            case "Post" :
                                getActivity().finish();
                                break;
                        }

                    } else {
                        Toast.makeText(getActivity(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();

                        // sembuhkan loading tombol
                        b_submit.setEnabled(true);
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
                b_submit.setEnabled(true);
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {


            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to the update url
                Map<String, String> params = new HashMap<String, String>();
                params.put("kode_cust", global_var.f_kode_cust);
                params.put("nmr_opp", global_var.f_nmr_opp);
                params.put("namalengkap", p_nm_lengkap);
                params.put("nmrhp", p_NoHp);
                params.put("alamat", p_Alamat);
                params.put("kota", p_Kota);
                params.put("ktp", p_Ktp);
                params.put("model", f_kode_model);
                params.put("warna", f_kode_warna);

                // Optional codes are sent as empty strings instead of being left out, so these
                // keys are present in every request.
                if(p_nmr_spk != null && !p_nmr_spk.isEmpty())
                    params.put("nmr_spk", p_nmr_spk);
                else
                    params.put("nmr_spk","");

                if(f_kode_leasing != null && !f_kode_leasing.isEmpty())
                    params.put("kode_leasing", f_kode_leasing);
                else
                    params.put("kode_leasing","");

                // Status, price type and payment type are sent as spinner positions, for example
                // "2" for Post, not as labels.
                params.put("status_spk", f_index_spk);
                params.put("tipe_harga", f_index_tipe_hrg);
                params.put("nmr_po_leasing", et_po_leasing.getText().toString());
                params.put("jns_bayar", f_index_bayar);

                // Price and down payment come from the values parsed at submit. The other amounts
                // are read from the displayed texts with commas removed, so they are the rounded
                // whole numbers shown; cash back is sent as typed, which can be an empty string.
                params.put("hrg_jual", String.valueOf(amount_hrg_jual));
                params.put("uang_muka", String.valueOf(amount_uang_muka));
                params.put("dpp", et_dpp.getText().toString().replaceAll(",", ""));
                params.put("ppn", et_ppn.getText().toString().replaceAll(",", ""));
                params.put("bbn", et_bbn.getText().toString().replaceAll(",", ""));
                params.put("diskon", et_discount.getText().toString().replaceAll(",", ""));
                params.put("cash_back", et_cash_back.getText().toString().replaceAll(",", ""));
                params.put("total_hrg", et_total.getText().toString().replaceAll(",", ""));

                if(p_nmr_rangka != null && !p_nmr_rangka.isEmpty())
                    params.put("nmr_rangka", p_nmr_rangka);
                else
                    params.put("nmr_rangka", "");

                // The STNK fields are sent as typed, without trimming; only the Post status
                // requires them to be filled.
                params.put("nama_stnk", et_nama_stnk.getText().toString());
                params.put("alamat_stnk", et_alamat_stnk.getText().toString());
                params.put("ktp_stnk", et_ktp_stnk.getText().toString());

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }
}
