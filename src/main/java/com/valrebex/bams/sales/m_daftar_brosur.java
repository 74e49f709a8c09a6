/*
 * Lists the brochure files of one type, passed in as the int_tipe extra, by posting that type to
 * select_data_brosur.php. The file names fill a plain ArrayAdapter, and tapping one opens the
 * matching file URL in BrowserActivity.
 */
package com.valrebex.bams.sales;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.data.DataBrosur;
import com.valrebex.bams.sales.util.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class m_daftar_brosur extends AppCompatActivity {

    ListView list_brosur;
    ArrayAdapter<String> adapterBrosur;
    /**
     * This list runs parallel to daftarBrosur: index i in each holds the same brochure, which lets
     * a list position map straight to its URL.
     */
    List<DataBrosur> itemListBrosur = new ArrayList<>();
    List<String> daftarBrosur = new ArrayList<>();

    String tag_json_obj = "json_obj_req";

    private static String select_data_brosur = Server.URL + "select_data_brosur.php";

    public String ftipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daftar_brosur);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Activity.getDrawable(int) exists only from API 21, hence the version check; older
        // devices keep the default bar background.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            getSupportActionBar().setBackgroundDrawable(getDrawable(R.drawable.bar_bg));
        }

        // getExtras() is null when the activity starts without extras, so callers must supply
        // int_tipe.
        ftipe = getIntent().getExtras().getString("int_tipe");

        list_brosur = (ListView) findViewById(R.id.list);
        // spinner_satu serves as the row layout; the adapter reads daftarBrosur by reference, so
        // appending to that list and then notifying updates the screen.
        adapterBrosur = new ArrayAdapter<String>(this, R.layout.spinner_satu, daftarBrosur);
        list_brosur.setAdapter(adapterBrosur);
        // buka file brosur
        list_brosur.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(m_daftar_brosur.this, BrowserActivity.class);
                in.putExtra("url", itemListBrosur.get(position).geturl_file());
                startActivity(in);
            }
        });

        // The list is loaded once per onCreate; a configuration change that recreates the activity
        // loads it again.
        DataBrosur();
    }

    private void DataBrosur() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_brosur, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());
                try {
                    // The body must be a JSON array of objects with id, ctipe, cnama_file and
                    // curl_file. A missing key throws partway through, leaving the earlier rows in
                    // both lists but not shown, because notifyDataSetChanged is skipped.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        DataBrosur item = new DataBrosur();
                        item.setId(obj.getString("id"));
                        item.settipe(obj.getString("ctipe"));
                        item.setnamafile(obj.getString("cnama_file"));
                        item.seturl_file(obj.getString("curl_file"));
                        // Rows are only appended, never cleared, so the list is built exactly once
                        // per activity instance.
                        itemListBrosur.add(item);
                        daftarBrosur.add(item.getnamafile());
                    }
                    adapterBrosur.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the user gets no message and the list stays empty.
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("tipe", ftipe);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Tapping Up in the action bar finishes the activity; false is returned for every item,
     * including home.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return false;
    }
}
