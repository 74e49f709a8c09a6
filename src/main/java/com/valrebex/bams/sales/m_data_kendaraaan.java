/*
 * Shows the vehicle matched to the opportunity in global_var.f_nmr_opp and lets the salesman
 * change that match. DataKendaraan loads the current unit; when crangka is empty it hides the
 * unmatch button and calls DataRangkaPerTipe, which lists the branch's candidate units for the
 * stored model code and year. Tapping a candidate posts sta_match 1 with its frame number, and
 * unmatch posts 0 with the current one. Each successful save calls DataKendaraan again, so the
 * screen is rebuilt from the server. DataKendaraan must therefore set f_kode_model and f_tahun
 * before DataRangkaPerTipe sends them.
 */
package com.valrebex.bams.sales;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.Adapter.AdapterRangka;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.data.DataRangka;
import com.valrebex.bams.sales.util.Server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** "Identitas Kendaraan" tab: the unit (rangka) matched to this SPK, or the branch's free units of its model and year to match one. */
public class m_data_kendaraaan extends Fragment {
    TextView et_rangka, et_mesin, et_seri, et_model, tv_info;
    Button b_unmatch;
    ListView list_rangka;
    /**
     * Shared by the adapter and both loaders: DataKendaraan clears it and only DataRangkaPerTipe
     * fills it, so candidates appear only while nothing is matched.
     */
    List<DataRangka> itemListRangka = new ArrayList<DataRangka>();
    AdapterRangka adapter_list_rangka;
    /**
     * f_kode_model, f_tahun and f_rangka hold the values from the last successful DataKendaraan
     * response and are null until one arrives.
     */
    String tag_json_obj = "json_obj_req", f_kode_model, f_tahun, f_rangka;
    private static String select_data_kendaraan = Server.URL + "select_data_kendaraan.php";
    private static String select_data_rangka_tipe = Server.URL + "select_data_rangka_tipe.php";
    private static String update_data_kendaraan = Server.URL + "update_data_kendaraan.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.data_kendaraan, container, false);
        et_rangka = (TextView) view.findViewById(R.id.et_rangka);
        et_mesin = (TextView) view.findViewById(R.id.et_mesin);
        et_seri = (TextView) view.findViewById(R.id.et_seri);
        et_model = (TextView) view.findViewById(R.id.et_model);
        tv_info = (TextView) view.findViewById(R.id.tv_info);
        b_unmatch = (Button) view.findViewById(R.id.b_unmatch);
        list_rangka = (ListView) view.findViewById(R.id.list_rangka);
        adapter_list_rangka = new AdapterRangka(getActivity(), itemListRangka);
        list_rangka.setAdapter(adapter_list_rangka);

        list_rangka.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // itemListRangka holds the adapter's rows, so the tapped position maps straight to
                // the frame number being matched.
                Simpan_match(itemListRangka.get(position).getNomor_Rangka(), "1");
            }
        });
        b_unmatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unmatches whatever frame number the last load reported; the button is visible
                // only when that number is non-empty.
                Simpan_match(f_rangka, "0");
            }
        });

        // Runs each time the view is created, so coming back to this tab rebuilds it from the
        // server.
        DataKendaraan();
        return view;
    }

    private void DataKendaraan() {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_kendaraan, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The fragment may be detached by the time the reply arrives; without an activity
                // the views are left untouched.
                if (getActivity() == null) return;
                Log.d(AppController.TAG, "Response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // Any success value other than 1 shows the server's message and leaves the
                    // view as it was.
                    if (jObj.getInt("success") == 1) {
                        f_kode_model = jObj.getString("ckode_tipe");
                        f_tahun = jObj.getString("ctahun");
                        f_rangka = jObj.getString("crangka");
                        et_rangka.setText(f_rangka);
                        et_mesin.setText(jObj.getString("cmesin"));
                        et_seri.setText(jObj.getString("cseri"));
                        et_model.setText(jObj.getString("cmodel"));
                        // The list is cleared before deciding, so old candidates disappear after a
                        // match and are not doubled when they are fetched again.
                        itemListRangka.clear();
                        adapter_list_rangka.notifyDataSetChanged();
                        // An empty crangka means no unit is matched yet: for example, after an
                        // unmatch succeeds the reload lands here and fetches candidates using the
                        // model and year just read.
                        if (f_rangka.equals("")) {
                            b_unmatch.setVisibility(View.GONE);
                            tv_info.setText("Belum ada unit yang di-Matching. Pilih nomor rangka :");
                            DataRangkaPerTipe();
                        } else {
                            b_unmatch.setVisibility(View.VISIBLE);
                            tv_info.setText("Unit sudah di-Matching.");
                        }
                    } else {
                        Toast.makeText(getActivity(), jObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The opportunity number is read from global_var.f_nmr_opp when the body is built.
                params.put("nmr_opp", global_var.f_nmr_opp);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    private void DataRangkaPerTipe() {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_rangka_tipe, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response);
                try {
                    // Expects a JSON array whose objects carry id, crangka, cmesin, cseri and
                    // cmodel; a missing key stops the loop but keeps the rows read so far.
                    JSONArray jsonarray = new JSONArray(response);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject obj = jsonarray.getJSONObject(i);
                        DataRangka item = new DataRangka();
                        item.setId(obj.getString("id"));
                        item.setNomor_Rangka(obj.getString("crangka"));
                        item.setNomor_Mesin(obj.getString("cmesin"));
                        item.setNomor_Seri(obj.getString("cseri"));
                        item.setnama_model(obj.getString("cmodel"));
                        itemListRangka.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after the catch too, so rows parsed before an error are still shown.
                adapter_list_rangka.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Candidates are limited to the branch in global_var.cloc and to the model code
                // and year of this opportunity's vehicle.
                params.put("kode_cab", global_var.cloc);
                params.put("model", f_kode_model);
                params.put("tahun", f_tahun);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    private void Simpan_match(final String nmr_rangka, final String sta_match) {
        StringRequest strReq = new StringRequest(Request.Method.POST, update_data_kendaraan, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) return;
                Log.d(AppController.TAG, "Response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // On success the whole tab is reloaded instead of the views being patched, so
                    // the server's state decides what is shown; the message appears either way.
                    if (jObj.getInt("success") == 1) {
                        DataKendaraan();
                    }
                    Toast.makeText(getActivity(), jObj.getString("message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);
                params.put("nmr_rangka", nmr_rangka);
                // sta_match is "1" to match nmr_rangka and "0" to release it.
                params.put("sta_match", sta_match);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }
}
