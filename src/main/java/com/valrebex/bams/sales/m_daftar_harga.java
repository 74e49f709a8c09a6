/*
 * Shows a price list for one vehicle type passed in the int_tipe extra. onCreate gives an
 * AdapterHarga the shared itemListHarga list, then DataHarga posts the user's branch and the type
 * to select_data_price_list.php. The reply is a JSON array whose objects become DataHarga rows
 * with two prices formatted with thousands grouping. The adapter and the response callback share
 * itemListHarga, so each change to it is followed by notifyDataSetChanged. A brochure button
 * forwards the same type to m_daftar_brosur.
 */
package com.valrebex.bams.sales;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.Adapter.AdapterHarga;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.data.DataHarga;
import com.valrebex.bams.sales.util.Server;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class m_daftar_harga extends AppCompatActivity {

    Context context;
    public Bundle data;
    ListView list_harga;
    AdapterHarga adapterHarga;
    List<DataHarga> itemListHarga = new ArrayList<>();

    String tag_json_obj = "json_obj_req";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    int success;

    /**
     * Captured from Server.URL when the class is first loaded, so it uses whatever base
     * SplashScreen had set by then.
     */
    private static String select_data_price_list = Server.URL + "select_data_price_list.php";

    public String ftipe;

    Button b_brosur;
    Button b_spek;
    Button b_rss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daftar_harga);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Context.getDrawable(int) exists only from API 21, hence the check; earlier versions keep
        // the default bar background.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            getSupportActionBar().setBackgroundDrawable(getDrawable(R.drawable.bar_bg));
        }

        // The launching intent must carry extras with int_tipe; without extras getExtras() returns
        // null and this line throws.
        ftipe = getIntent().getExtras().getString("int_tipe");

        list_harga = (ListView) findViewById(R.id.list);
        b_brosur = (Button) findViewById(R.id.b_brosur);
        b_brosur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(m_daftar_harga.this, m_daftar_brosur.class);
                // ftipe must be non-null here because trim() is called on it.
                i.putExtra("int_tipe", ftipe.trim());
                startActivityForResult(i,1);
            }
        });

        // The adapter is given itemListHarga, the same list the response handler fills, so rows
        // appear only once notifyDataSetChanged is called.
        adapterHarga = new AdapterHarga(this, itemListHarga);
        list_harga.setAdapter(adapterHarga);
        itemListHarga.clear();
        adapterHarga.notifyDataSetChanged();

        DataHarga();
    }

    private void DataHarga() {
        // Clearing first means a repeated call replaces the rows rather than appending to them.
        itemListHarga.clear();
        adapterHarga.notifyDataSetChanged();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_price_list, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());
                try {
                    // A reply that is not an array throws here and goes to the outer catch, which
                    // shows the parser message and leaves the list empty.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            DataHarga item = new DataHarga();

                            // "#,###" groups thousands with the default locale's separator; for
                            // example, 250000000 becomes 250,000,000 under an English locale.
                            DecimalFormat formatToRupiah = new DecimalFormat("#,###");
                            String hrg_on = obj.getString("nhrg_on").toString().trim();
                            // Blank price text counts as zero, so such a row still appears and
                            // shows "0" instead of being skipped.
                            Double nhrg_on = !hrg_on.equals("") ? Double.parseDouble(hrg_on) : Double.parseDouble("0");
                            String hrg_off = obj.getString("nhrg_off").toString().trim();
                            Double nhrg_off = !hrg_off.equals("") ? Double.parseDouble(hrg_off) : Double.parseDouble("0");

                            item.setId(obj.getString("ckode"));
                            item.setmodel(obj.getString("cmodel"));
                            item.sethrg_on(formatToRupiah.format(nhrg_on));
                            item.sethrg_off(formatToRupiah.format(nhrg_off));

                            itemListHarga.add(item);
                        } catch (JSONException | NumberFormatException e) {
                            // A malformed object or an unparsable price skips only that row, and
                            // the loop continues with the next one.
                            e.printStackTrace();
                        }
                    }
                    // Called once after the loop, so the list redraws with all parsed rows
                    // together.
                    adapterHarga.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(m_daftar_harga.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the list stays empty and the user sees no message.
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                // kode_cab comes from global_var.cloc, which SplashScreen sets from saved
                // preferences.
                params.put("kode_cab", global_var.cloc);
                params.put("tipe", ftipe);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        // Returns false on every path, including after finishing on home, so the item is never
        // reported as consumed.
        return false;
    }
}
