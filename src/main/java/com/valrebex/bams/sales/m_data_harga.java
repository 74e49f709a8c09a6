/*
 * Shows the price entry form with payment-type, price-type and leasing spinners, and fills the
 * leasing spinner from the server. onCreateView binds the views, sets up the two fixed spinners
 * and starts getDataLeasing. Its response stores the raw JSON array in result_leasing and passes
 * it to getLeasing, which fills the spinner with leasing names. When the user picks an entry, its
 * position is looked up in result_leasing to set f_kode_leasing, so names and codes are matched by
 * index.
 */
package com.valrebex.bams.sales;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valrebex.bams.sales.util.Server;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class m_data_harga extends Fragment {

    /**
     * Code of the selected leasing entry; it stays null until a selection is made and becomes an
     * empty string when the lookup fails.
     */
    public String f_kode_leasing;

    String[] daftarJenisBayar = {"Cash", "Leasing"};
    String[] daftarTipeHarga = {"On The Road","Off The Road"};

    Button b_submit;
    EditText et_uang_muka, et_cash_back, et_discount, et_permintaan_disc;
    TextView et_dpp, et_ppn, et_total, et_total_penerimaan, et_hrg_jual, et_persetujuan_disc, et_bbn;

    Spinner spin_jns_byr, spin_leasing, spin_tipe_harga;

    /**
     * Raw leasing array from the server, indexed by the spinner position to find codes.
     */
    private JSONArray result_leasing;
    /**
     * Names shown in the leasing spinner, added in the same order as the raw array.
     */
    private ArrayList<String> leasing;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_harga, container, false);

        leasing = new ArrayList<String>();

        et_hrg_jual = (TextView) rootView.findViewById(R.id.et_hrg_jual);
        et_bbn = (TextView) rootView.findViewById(R.id.et_bbn);
        et_cash_back = (EditText) rootView.findViewById(R.id.et_cash_back);
        et_discount = (EditText) rootView.findViewById(R.id.et_discount);
        et_dpp = (TextView) rootView.findViewById(R.id.et_dpp);
        et_ppn = (TextView) rootView.findViewById(R.id.et_ppn);
        et_total = (TextView) rootView.findViewById(R.id.et_total);
        et_uang_muka = (EditText) rootView.findViewById(R.id.et_uang_muka);
        et_permintaan_disc = (EditText) rootView.findViewById(R.id.et_permintaan_disc);
        et_persetujuan_disc = (TextView) rootView.findViewById(R.id.et_persetujuan_disc);
        et_total_penerimaan = (TextView) rootView.findViewById(R.id.et_total_penerimaan);

        spin_jns_byr = (Spinner) rootView.findViewById(R.id.spin_jns_byr);
        spin_leasing = (Spinner) rootView.findViewById(R.id.spin_leasing);
        spin_tipe_harga = (Spinner) rootView.findViewById(R.id.spin_tipe_harga);

        b_submit = (Button) rootView.findViewById(R.id.b_submit);

        ArrayAdapter<String> adapterJnsByr = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, daftarJenisBayar);
        spin_jns_byr.setAdapter(adapterJnsByr);

        ArrayAdapter<String> adapterTipeJual = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, daftarTipeHarga);
        spin_tipe_harga.setAdapter(adapterTipeJual);

        spin_leasing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same value as the position argument; it is used as the index into
                // result_leasing.
                int position_leasing = parent.getSelectedItemPosition();
                f_kode_leasing = getKodeLeasing(position_leasing);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Empties the name list before loading, so names from any earlier load are not repeated.
        leasing.clear();
        getDataLeasing();

        return rootView;
    }

    private void getDataLeasing() {
        // A StringRequest built from only a URL is sent as GET.
        StringRequest stringRequest = new StringRequest(Server.URL + "get_leasing.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The fragment may already be detached when the reply arrives;
                        // getActivity() is then null, and getLeasing needs it to build the
                        // adapter.
                        if (getActivity() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Expects an object with a "leasings" array; if the key is missing,
                            // the catch leaves the spinner without an adapter.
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

        // Each call creates its own new queue instead of using the AppController one.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    private void getLeasing(JSONArray j) {

        for (int i = 0; i < j.length(); i++) {
            try {
                JSONObject json = j.getJSONObject(i);
                // An entry without cnama_cust is skipped while later names are still added.
                leasing.add(json.getString("cnama_cust"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Setting a new adapter replaces any earlier one on the spinner.
        spin_leasing.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, leasing));
    }

    /**
     * Returns "" when the position lies outside result_leasing or the entry has no ckode_cust.
     * Example: selecting position 2 reads ckode_cust from the third element of result_leasing.
     */
    private String getKodeLeasing(int position) {
        String kode = "";
        try {
            JSONObject json = result_leasing.getJSONObject(position);
            kode = json.getString("ckode_cust");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return kode;
    }
}
