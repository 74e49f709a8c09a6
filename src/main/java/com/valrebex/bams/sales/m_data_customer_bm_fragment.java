/*
 * Loads the branch's customer rows: on view creation it empties the list, POSTs global_var.cloc as
 * "cloc" to select_data_customer_bm.php through the app's Volley queue, and turns each element of
 * the JSON array reply into a DataCustomer shown by AdapterCustomerForBm. The adapter holds the
 * same list object the reply fills, so one notifyDataSetChanged after filling is all it needs to
 * redraw.
 */
package com.valrebex.bams.sales;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.Adapter.AdapterCustomerForBm;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.data.DataCustomer;
import com.valrebex.bams.sales.util.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// daftar pelanggan cabang untuk branch manager
public class m_data_customer_bm_fragment extends Fragment {
    ListView list;
    AdapterCustomerForBm adapterCustomer;
    /**
     * Created with the fragment and handed to each new adapter by reference; it is cleared, never
     * replaced, so the adapter keeps seeing the same list.
     */
    List<DataCustomer> itemListCustomer = new ArrayList<DataCustomer>();

    private static String select_data_customer_bm = Server.URL + "select_data_customer_bm.php";

    String tag_json_obj = "json_obj_req";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_customer_bm_fragment, container, false);

        list = (ListView) rootView.findViewById(R.id.list);
        adapterCustomer = new AdapterCustomerForBm(getActivity(), itemListCustomer);
        list.setAdapter(adapterCustomer);

        // Runs on every onCreateView, so returning to this page after its view was destroyed
        // fetches the list again.
        DataCustomerBm();

        return rootView;
    }

    private void DataCustomerBm() {
        // Emptied and redrawn before sending, so old rows don't stay on screen while the reply is
        // awaited.
        itemListCustomer.clear();
        adapterCustomer.notifyDataSetChanged();
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_customer_bm,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Volley delivers this on the main thread, so the list and adapter can be
                        // changed here directly.
                        Log.d(AppController.TAG, response.toString());
                        try {
                            // The reply must be a top-level JSON array; anything else, an empty
                            // string included, throws here and the list stays empty.
                            JSONArray response_server = new JSONArray(response);

                            for (int i = 0; i < response_server.length(); i++) {
                                // Caught per element: an entry missing any key read below is
                                // skipped whole, since it is added only after all setters, while
                                // the others are still added, e.g. 5 elements with the third
                                // lacking "nmr_sosmed" give 4 rows. A key present with JSON null
                                // gives the string "null".
                                try {
                                    JSONObject obj = response_server.getJSONObject(i);
                                    DataCustomer data_customer = new DataCustomer();

                                    data_customer.setId(obj.getString("id"));
                                    data_customer.setKode(obj.getString("kode"));
                                    data_customer.setNama(obj.getString("nama"));
                                    data_customer.setAlamat(obj.getString("alamat"));
                                    data_customer.setKota(obj.getString("kota"));
                                    data_customer.setHP(obj.getString("nmrhp"));
                                    data_customer.setnama_pemilik(obj.getString("nama_pemilik"));
                                    data_customer.setket_beli(obj.getString("ket_beli"));
                                    data_customer.settgl_follow(obj.getString("tgl_follow"));
                                    data_customer.setket_follow(obj.getString("ket_follow"));
                                    data_customer.setnama_sales(obj.getString("nama_sales"));
                                    data_customer.setjabatan(obj.getString("jabatan"));
                                    data_customer.setnmr_sosmed(obj.getString("nmr_sosmed"));

                                    itemListCustomer.add(data_customer);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // One redraw after the whole array, not one per row.
                            adapterCustomer.notifyDataSetChanged();

                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error only a log line is written; the list stays as
                // cleared, with no message to the user.
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields of the POST body; Volley calls this when it builds the body,
                // so cloc is read then, not when the request is created.
                Map<String, String> params = new HashMap<String, String>();
                params.put("cloc", global_var.cloc);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }
}
