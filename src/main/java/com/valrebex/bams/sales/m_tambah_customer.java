/*
 * Collects a new customer's full name, phone number, address and city, checks that none is blank,
 * and posts them with the salesperson code and cloc from global_var to the insert_customer.php
 * endpoint through the shared Volley queue. The click handler copies the fields into the p_
 * strings, which getParams reads when Volley builds the request body, so they must be set before
 * simpan_update runs. The submit button stays disabled while a request is pending; the server's
 * JSON reply decides whether the screen closes or the button is enabled again.
 */
package com.valrebex.bams.sales;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.Adapter.Adapter;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.util.Server;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class m_tambah_customer extends AppCompatActivity {

    EditText et_nmlengkap,et_nohp,et_alamat,et_kota;
    Button b_submit;
    /**
     * Snapshots of the form taken on each submit click; these, not the live EditText contents, are
     * what gets posted.
     */
    public String p_NoHp,p_nm_lengkap,p_Alamat,p_Kota;
    public static final String TAG_ID = "id";
    public static final String TAG_NAMA = "nama";
    public static final String TAG_ALAMAT = "alamat";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    String tag_json_obj = "json_obj_req";
    /**
     * Resolved once when the class loads, from Server.URL plus the script name.
     */
    private static String insert_customer = Server.URL + "insert_customer.php";
    int success;
    String user,pass;
    Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tambah_customer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //CUSTOMER
        et_nmlengkap = findViewById(R.id.et_nmlengkap);
        et_nohp = findViewById(R.id.et_nohp);
        et_alamat = findViewById(R.id.et_alamat);
        et_kota = findViewById(R.id.et_kota);

        b_submit = findViewById(R.id.b_submit);
        b_submit.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p_nm_lengkap = et_nmlengkap.getText().toString();
                p_NoHp = et_nohp.getText().toString();
                p_Alamat = et_alamat.getText().toString();
                p_Kota = et_kota.getText().toString();

                // Checks run in form order and stop at the first blank field, which gets a toast
                // and focus. Blank means empty after trim, so a name of "   " is rejected, but
                // accepted values are posted untrimmed.
                if (p_nm_lengkap.trim().equals("")){
                    Toast.makeText(getApplication(), "Nama lengkap harus diisi", Toast.LENGTH_SHORT).show();
                    et_nmlengkap.requestFocus();
                } else if (p_NoHp.trim().equals("")){
                    Toast.makeText(getApplication(), "No HP harus diisi", Toast.LENGTH_SHORT).show();
                    et_nohp.requestFocus();
                } else if (p_Alamat.trim().equals("")){
                    Toast.makeText(getApplication(), "Alamat domisili harus diisi", Toast.LENGTH_SHORT).show();
                    et_alamat.requestFocus();
                }else if (p_Kota.trim().equals("")){
                    Toast.makeText(getApplication(), "Kota/Kabupaten harus diisi", Toast.LENGTH_SHORT).show();
                    et_kota.requestFocus();
                }
                else
                {
                    // The button is disabled right after queueing so repeated taps cannot post the
                    // same customer twice; each failure path below enables it again.
                    simpan_update();
                    b_submit.setEnabled(false);
                }
            }

        });


    }

    private void simpan_update() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, insert_customer, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, "Response: " + response.toString());
                {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        // The reply must be a JSON object with an integer "success" and a string
                        // "message". Only success 1 closes the screen; a reply with success 0
                        // shows the server message and re-enables the button. If "message" is
                        // absent, getString throws before finish and the catch path runs instead.
                        success = jObj.getInt(TAG_SUCCESS);
                        // Cek jika pemanggilan php sukses atau tidak
                        if (success == 1) {
                            Log.d("Add/update", jObj.toString());
                            Toast.makeText(m_tambah_customer.this, jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(m_tambah_customer.this, jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                            b_submit.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        // JSON error
                        e.printStackTrace();
                        // Reached when the body is not valid JSON or a required key is missing;
                        // the parser's message is shown and the user can retry.
                        Toast.makeText(m_tambah_customer.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        b_submit.setEnabled(true);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures end here; no response body is parsed.
                Log.e(VolleyLog.TAG, "Error: " + error.getMessage());
                Toast.makeText(m_tambah_customer.this, error.getMessage(), Toast.LENGTH_LONG).show();
                b_submit.setEnabled(true);
            }
        }) {

            // Sends the four form values under the server's field names plus the salesperson code
            // and cloc, both read from global_var when Volley builds the body.
            @Override
            protected Map<String, String> getParams() {
                // Posting params to insert_customer url
                Map<String, String> params = new HashMap<String, String>();
                params.put("namalengkap", p_nm_lengkap);
                params.put("nmrhp", p_NoHp);
                params.put("alamat", p_Alamat);
                params.put("kota", p_Kota);
                params.put("kode_sales", global_var.f_kode_sales);
                params.put("cloc", global_var.cloc);
                return params;
            }
        };
        // Queued on the application-wide queue from AppController under tag_json_obj; the
        // listeners above run once the reply or error arrives.
        AppController.getInstance().addToRequestQueue(stringRequest, tag_json_obj);
    }

    /**
     * Up finishes the activity; every item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) { finish();}
        return false;
    }
}
