/*
 * Lets the signed-in user set a new password. After local checks, the form posts the user name,
 * salesman code and new password to update_password.php and shows the server's message. On success
 * it wipes the stored preferences and restarts at SignActivity in a fresh task.
 */
package com.valrebex.bams.sales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.util.Server;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassActivity extends AppCompatActivity {
    private static String update_password = Server.URL + "update_password.php";
    String tag_json_obj = "json_obj_req";
    EditText et_password, et_ulang_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        et_password = findViewById(R.id.et_password);
        et_ulang_password = findViewById(R.id.et_ulang_password);

        findViewById(R.id.b_simpan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only fields are rejected, but the equality check below and
                // the posted password use the untrimmed text, so " abc" and "abc" count as
                // different.
                if (et_password.getText().toString().trim().isEmpty() || et_ulang_password.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ResetPassActivity.this, "Password baru harus diisi", Toast.LENGTH_LONG).show();
                } else if (!et_password.getText().toString().equals(et_ulang_password.getText().toString())) {
                    Toast.makeText(ResetPassActivity.this, "Ulangi password tidak sama", Toast.LENGTH_LONG).show();
                } else {
                    simpan_password();
                }
            }
        });
    }

    private void simpan_password() {
        StringRequest strReq = new StringRequest(Request.Method.POST, update_password, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The message is shown for both outcomes; only success equal to 1 signs the
                    // user out. A body without message or success throws JSONException, which is
                    // only printed.
                    Toast.makeText(ResetPassActivity.this, jObj.getString("message"), Toast.LENGTH_LONG).show();
                    if (jObj.getInt("success") == 1) {
                        // The preferences are cleared with commit, which writes synchronously,
                        // before SignActivity is started.
                        getSharedPreferences(m_account_fragment.MyPREFERENCES, MODE_PRIVATE).edit().clear().commit();
                        Intent intent = new Intent(ResetPassActivity.this, SignActivity.class);
                        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back
                        // from the sign-in screen cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(ResetPassActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // global_var.userID and f_kode_sales are read when Volley builds the request body,
                // not when the request object is created.
                params.put("namauser", global_var.userID);
                params.put("kode_sales", global_var.f_kode_sales);
                params.put("katakunci", et_password.getText().toString());
                return params;
            }
        };
        // It is queued under json_obj_req, the same tag the other screens use.
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }
}
