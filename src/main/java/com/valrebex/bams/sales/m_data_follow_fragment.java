/*
 * Lists a sales user's completed SPK records from the server and lets the user record a customer
 * follow-up on one of them. The view loads the list when it is created and again on every change
 * to the search text, posting the sales code and the search text. Each response replaces the
 * contents of itemListSpkComplete, which the adapter displays. A long press copies the chosen
 * row's opportunity number into global_var and its name and phone into fields, then opens a dialog
 * whose save button checks the input and posts the follow-up. All network work goes through
 * Volley, which delivers responses on the main thread.
 */
package com.valrebex.bams.sales;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.Adapter.AdapterSpkComplete;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.data.DataSpkComplete;
import com.valrebex.bams.sales.util.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the search box listener, so typing is what drives the server query.
 */
public class m_data_follow_fragment extends Fragment implements SearchView.OnQueryTextListener {
    SearchView editsearch;
    ListView list;
    AdapterSpkComplete adapterSpkComplete;
    /**
     * Handed to the adapter once; every load clears and refills this same instance and then calls
     * notifyDataSetChanged so the ListView redraws.
     */
    List<DataSpkComplete> itemListSpkComplete = new ArrayList<DataSpkComplete>();

    private static String update_data_spk_followup = Server.URL + "update_data_spk_followup.php";
    private static String select_data_spk_complete = Server.URL + "select_data_spk_complete.php";
    /**
     * List endpoint used for searches; it receives kode_sales and kode_cari as POST fields.
     */
    private static String select_data_spk_complete_new = Server.URL + "select_data_spk_complete_new.php";

    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";

    /**
     * f_cari holds the current search text sent as kode_cari; p_nm_lengkap and p_NoHp are filled
     * on long press and read later by the dialog.
     */
    public String f_cari, p_nm_lengkap, p_NoHp, p_Alamat, p_Kota;
    /**
     * Index 0 is blank so the save check can detect that no choice was made; the selected index
     * itself (1, 2 or 3) is what gets posted as follow_ke.
     */
    String[] daftarFollow = {"", "3 Hari", "30 Hari", "90 Hari"};
    /**
     * Written by the save response handler from the server's success field.
     */
    int success;
    /**
     * Tag attached to requests queued through AppController.
     */
    String tag_json_obj = "json_obj_req";

    Button b_tambah, b_simpan, b_keluar, b_simpan_customer, b_batal;
    EditText txt_id, txt_nama, et_tanggapan;
    TextView et_nama_customer;
    ListView list_prospek;
    Spinner spin_ke;
    ImageButton b_call;
    Toolbar toolbar;
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_follow_fragment, container, false);

        editsearch = (SearchView) rootView.findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
        editsearch.setQueryHint("Cari...");

        list = (ListView) rootView.findViewById(R.id.list);
        adapterSpkComplete = new AdapterSpkComplete(getActivity(), itemListSpkComplete);
        list.setAdapter(adapterSpkComplete);
        // The list field outlives onCreateView, so rows kept from an earlier view of this same
        // fragment are dropped before the first load.
        itemListSpkComplete.clear();
        adapterSpkComplete.notifyDataSetChanged();

        f_cari = "";
        // First load uses an empty search string.
        DataSPKCompleteNew();

        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Kept in global_var rather than in a field; simpan_update reads it back when it
                // builds its POST parameters.
                global_var.f_nmr_opp = itemListSpkComplete.get(i).getnmr_opp();
                p_nm_lengkap = itemListSpkComplete.get(i).getnama_customer();
                p_NoHp = itemListSpkComplete.get(i).getnmr_hp();
                DialogFormFollowUp("");
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        return rootView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, because every keystroke has already triggered a load.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every change, including clearing the box, sends a new request. Each response clears and
        // refills the list, so the list shows whichever response arrives last.
        f_cari = newText;
        DataSPKCompleteNew();
        return false;
    }

    private void DialogFormFollowUp(String Title){
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_follow_up, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        dialog.setTitle("Customer Follow");
        // This later call overrides the one above, so the dialog closes only through b_keluar or a
        // successful save.
        dialog.setCancelable(false);
        // show() returns the dialog instance, which the button handlers use to dismiss it.
        final AlertDialog ad = dialog.show();

        et_nama_customer = (TextView) dialogView.findViewById(R.id.et_nama_customer);
        et_tanggapan = (EditText) dialogView.findViewById(R.id.et_tanggapan);
        spin_ke = (Spinner) dialogView.findViewById(R.id.spin_ke);
        ArrayAdapter<String> adapterFollow = new ArrayAdapter<String>(getActivity(), R.layout.spinner_satu, daftarFollow);
        spin_ke.setAdapter(adapterFollow);


        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        b_simpan = (Button) dialogView.findViewById(R.id.b_simpan);
        b_call = (ImageButton) dialogView.findViewById(R.id.b_call);

        // p_nm_lengkap was set by the long press just before this method ran.
        et_nama_customer.setText(p_nm_lengkap.trim());
        // Starts each dialog with an empty response field.
        et_tanggapan.setText(null);

        b_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", p_NoHp.toString(), null));
                startActivity(i);
            }
        });

        b_simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position 0 is the blank entry
                if (spin_ke.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Urutan follow up harus diisi", Toast.LENGTH_SHORT).show();
                    spin_ke.requestFocus();
                    return;
                } else if (et_tanggapan.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Tanggapan pelanggan harus diisi", Toast.LENGTH_SHORT).show();
                    et_tanggapan.requestFocus();
                    return;
                }else{
                    // simpan_update only queues the request and returns at once, so the dialog
                    // closes before the server answers, and the result appears later as a Toast.
                    simpan_update();
                    ad.dismiss();
                }
            }
        });
        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    private void simpan_update(){
        // Posts the follow-up for the opportunity chosen by the long press; the server's message
        // is shown as a Toast whether or not it reports success.
        StringRequest strReq = new StringRequest(Request.Method.POST, update_data_spk_followup,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(VolleyLog.TAG, "Response: " + response.toString());

                        try {
                            JSONObject jObj = new JSONObject(response);
                            // getInt throws JSONException when the field is missing or not
                            // numeric, which lands in the catch below.
                            success = jObj.getInt(TAG_SUCCESS);

                            // The server signals success with 1; any other value is treated as a
                            // failure and its message is shown.
                            if (success == 1) {

                                Log.d("Add/update", jObj.toString());
                                Toast.makeText(getActivity(),
                                        jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();

                            } else {
                                Toast.makeText(getActivity(),
                                        jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                                b_simpan.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                            // A reply that is not a JSON object, for example an HTML error page,
                            // shows the exception message instead.
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors reach here rather than onResponse.
                Log.e(VolleyLog.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams while it builds the request body, so et_tanggapan and
                // spin_ke are read at that moment from the dialog views held in fields. Example:
                // choosing "30 Hari" posts follow_ke "2".
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmr_opp", global_var.f_nmr_opp);
                params.put("tanggapan", et_tanggapan.getText().toString().trim());
                params.put("follow_ke", String.valueOf(spin_ke.getSelectedItemPosition()));
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Fetches the full list with a GET JsonArrayRequest that carries neither a search text nor a
     * sales code. The list is cleared before the request, so it stays empty until the response
     * arrives.
     */
    private void DataSPKComplete() {
        itemListSpkComplete.clear();
        adapterSpkComplete.notifyDataSetChanged();
        JsonArrayRequest jsonObjReq = new JsonArrayRequest(select_data_spk_complete,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                DataSpkComplete data_spk_complete = new DataSpkComplete();

                                data_spk_complete.setId(obj.getString("id"));
                                data_spk_complete.setnmr_opp(obj.getString("cnmr_opp"));
                                data_spk_complete.setNomor_Spk(obj.getString("cnmr_spk"));
                                data_spk_complete.settgl_complete(obj.getString("dcomplete"));
                                data_spk_complete.setnama_customer(obj.getString("cnm_cust"));
                                data_spk_complete.setalamat_customer(obj.getString("calamat"));
                                data_spk_complete.setnmr_hp(obj.getString("cnmr_hp"));
                                data_spk_complete.setModel(obj.getString("cmodel"));
                                data_spk_complete.setWarna(obj.getString("cnamawarna"));

                                data_spk_complete.setfoll_3(obj.getString("dfollow_3"));
                                data_spk_complete.setfoll_30(obj.getString("dfollow_30"));
                                data_spk_complete.setfoll_90(obj.getString("dfollow_90"));

                                data_spk_complete.sett_foll_3(obj.getString("ctanggapan_3"));
                                data_spk_complete.sett_foll_30(obj.getString("ctanggapan_30"));
                                data_spk_complete.sett_foll_90(obj.getString("ctanggapan_90"));

                                //menambah item ke array
                                itemListSpkComplete.add(data_spk_complete);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        //notifikasi adanya perubahan data pada adapter
                        adapterSpkComplete.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the list stays empty.
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());

            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Posts the sales code and search text and rebuilds the list from the returned JSON array. The
     * list is cleared only when a response arrives, so the old rows stay on screen while the
     * request is pending.
     */
    private void DataSPKCompleteNew() {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_spk_complete_new,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(VolleyLog.TAG, response.toString());
                        // Cleared before parsing, so a reply that is not a valid JSON array leaves
                        // the list empty rather than stale.
                        itemListSpkComplete.clear();
                        adapterSpkComplete.notifyDataSetChanged();
                        try {
                            JSONArray response_server = new JSONArray(response);
                            // Parsing json

                            for (int i = 0; i < response_server.length(); i++) {
                                // Per-row try: a row missing a field is dropped while the rows
                                // after it are still added.
                                try {
                                    JSONObject obj = response_server.getJSONObject(i);
                                    DataSpkComplete data_spk_complete = new DataSpkComplete();

                                    data_spk_complete.setId(obj.getString("id"));
                                    data_spk_complete.setnmr_opp(obj.getString("cnmr_opp"));
                                    data_spk_complete.setNomor_Spk(obj.getString("cnmr_spk"));
                                    data_spk_complete.settgl_complete(obj.getString("dcomplete"));
                                    data_spk_complete.setnama_customer(obj.getString("cnm_cust"));
                                    data_spk_complete.setalamat_customer(obj.getString("calamat"));
                                    data_spk_complete.setnmr_hp(obj.getString("cnmr_hp"));
                                    data_spk_complete.setModel(obj.getString("cmodel"));
                                    data_spk_complete.setWarna(obj.getString("cnamawarna"));

                                    data_spk_complete.setfoll_3(obj.getString("dfollow_3"));
                                    data_spk_complete.setfoll_30(obj.getString("dfollow_30"));
                                    data_spk_complete.setfoll_90(obj.getString("dfollow_90"));

                                    data_spk_complete.sett_foll_3(obj.getString("ctanggapan_3"));
                                    data_spk_complete.sett_foll_30(obj.getString("ctanggapan_30"));
                                    data_spk_complete.sett_foll_90(obj.getString("ctanggapan_90"));

                                    itemListSpkComplete.add(data_spk_complete);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Notified once after the loop instead of once per row.
                            adapterSpkComplete.notifyDataSetChanged();

                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, and the list keeps whatever it showed before.
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("kode_sales", global_var.f_kode_sales);
                // Empty on the first load and whenever the search box is cleared.
                params.put("kode_cari", f_cari);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }
}
