/*
 * Shows a full-screen splash for two seconds, then routes from the saved login preferences. With
 * no stored user it picks the main or backup server base into Server.URL and opens SignActivity.
 * With a stored user it copies the saved fields into global_var, picks the server the same way,
 * and posts the user, branch and app version to cek_aktif_user.php. The numeric success code in
 * the JSON reply, and for an ordinary success the user's position code, chooses the next activity.
 * Other screens later read the static Server.URL set here to build their endpoints.
 */
package com.valrebex.bams.sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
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

public class SplashScreen extends Activity{
    /**
     * Delay in milliseconds before the preferences are read and routing starts.
     */
    private static int splashInterval=2000;

    String tag_json_obj = "json_obj_req";

    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    int success;

    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Sent as the version parameter with each activity check; a reply code of 3 sends the user to
     * UpdateActivity.
     */
    private String version = String.valueOf(49);

    // Sesuaikan
    private static final String mainIP = System.getProperty("bams.server", "203.0.113.10");
    private static final String backupIP = System.getProperty("bams.server", "203.0.113.20");
    private static final String theDir = "bams3mobilesales";

    /**
     * Assigned just after Server.URL is chosen in the delayed task, so cek_aktif_user posts to the
     * selected host.
     */
    private static String url_cek_aktif_user;

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splashscreen);

        // Set before the delay, so f_sta_rss already holds "1" while the splash is showing.
        global_var.f_sta_rss = "1";
        // A Handler created on the UI thread posts to the main looper, so the preference reads,
        // the server probe and the startActivity calls below all run on the main thread after
        // splashInterval.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                // MyPrefs is the same file m_account_fragment clears on logout, so after a logout
                // userKey is null here and the first branch runs.
                sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                String userKey=sharedpreferences.getString("userKey", null);
                String namaKey=sharedpreferences.getString("namaKey", null);
                String clocKey=sharedpreferences.getString("clocKey", null);
                String kodePegawaiKey=sharedpreferences.getString("KodePegawaiKey", null);
                String salesmanKey=sharedpreferences.getString("KodeSalesmanKey", null);
                String KodeJabKey=sharedpreferences.getString("KodeJabKey", null);
                String NamaCabKey=sharedpreferences.getString("NamaCabKey", null);
                String KategoriKey=sharedpreferences.getString("KategoriKey", null);
                String KategoriCVKey=sharedpreferences.getString("KategoriCVKey", null);

                global_var.f_index_menu=0;

                // A missing userKey means no saved login; for example, a fresh install goes to
                // SignActivity whichever server answers.
                if(userKey == null){
                    // Jika MyPrefs kosong atau belum ada
                    Intent i = new Intent(SplashScreen.this, SignActivity.class);

                    // The intent is built before this check but started only after Server.URL is
                    // set, so SignActivity sees the chosen base.
                    if(Server.isConecctedToInternet(mainIP)) {
                        // Sukses Connect ke link server utama
                        Server.URL = "http://" + mainIP + "/" + theDir + "/";
                        Server.URL_name = "Main Connection";
                        startActivity(i);
                    } else {
                        // Gagal connect ke link server utama, ganti link ke link server backup
                        Log.e("server ", "Gagal connect ke link utama, ganti link");
                        Server.URL = "http://" + backupIP + "/" + theDir + "/";
                        Server.URL_name = "Backup Connection";
                        startActivity(i);
                    }
                    // Targets the activity explicitly, because a bare finish() inside this
                    // Runnable resolves to the empty method declared below.
                    SplashScreen.this.finish();
                } else {
                    global_var.userID = userKey;
                    global_var.nmLengkap=namaKey;
                    global_var.cloc=clocKey;
                    global_var.f_kode_sales=kodePegawaiKey;
                    global_var.f_salesman_code=salesmanKey;
                    global_var.f_kode_jab=KodeJabKey;
                    global_var.f_nama_cab=NamaCabKey;
                    // KategoriKey fills both f_jns_model and f_kategori_sales; KategoriCVKey goes
                    // only to f_kategori_sales_cv.
                    global_var.f_jns_model=KategoriKey;
                    global_var.f_kategori_sales=KategoriKey;
                    global_var.f_kategori_sales_cv=KategoriCVKey;

                    if(Server.isConecctedToInternet(mainIP)) {
                        // Sukses Connect ke link server utama
                        Server.URL = "http://" + mainIP + "/" + theDir + "/";
                        Server.URL_name = "Main Connection";
                    } else {
                        // Gagal connect ke link server utama, ganti link ke link server backup
                        Log.e("server ", "Gagal connect ke link utama, ganti link");
                        Server.URL = "http://" + backupIP + "/" + theDir + "/";
                        Server.URL_name = "Backup Connection";
                    }

                    // Composed here, after the host choice, rather than at class load, so it
                    // cannot hold an earlier base.
                    url_cek_aktif_user = Server.URL + "cek_aktif_user.php";
                    cek_aktif_user();
                }
                // Resolves to the Runnable's own empty finish(), so the splash stays open while
                // cek_aktif_user waits for its reply.
                finish();
            }

            // tidak menutup activity
            private void finish() {}
        },splashInterval);
    }

    /**
     * Posts the saved user, branch and version, then routes on the reply's success value. The
     * listener does not declare finish(), so its finish() calls reach the activity and close the
     * splash after each start.
     */
    private void cek_aktif_user() {
        StringRequest strReq = new StringRequest(Request.Method.POST, url_cek_aktif_user, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Check for success node in json
                    success = jsonObject.getInt(TAG_SUCCESS);

                    // success is compared as text, which matches comparing the int; for example, a
                    // reply of {"success":4} yields "4" and opens ResetPassActivity.
                    if (String.valueOf(success).equals("3")){
                        Intent intent = new Intent(SplashScreen.this, UpdateActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (String.valueOf(success).equals("4")){
                        Intent intent = new Intent(SplashScreen.this, ResetPassActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (String.valueOf(success).equals("0")){
                        // Code 0 returns to SignActivity; MyPrefs is not cleared here, so the next
                        // launch runs this check again.
                        Intent intent = new Intent(SplashScreen.this, SignActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other code routes by position code, which must be non-null because
                        // trim() is called; it comes from the KodeJabKey preference. Example: "2 "
                        // trims to "2" and opens m_MainActivity_for_BM, as "5" does, while "0"
                        // opens m_MainActivity.
                        switch (global_var.f_kode_jab.trim()){
                            case "0":
                                Intent intent = new Intent(SplashScreen.this, m_MainActivity.class);
                                startActivityForResult(intent, 1);
                                finish();
                                break;
                            case "2":
                                intent = new Intent(SplashScreen.this, m_MainActivity_for_BM.class);
                                startActivityForResult(intent, 1);
                                finish();
                                break;
                            case "5":
                                intent = new Intent(SplashScreen.this, m_MainActivity_for_BM.class);
                                startActivityForResult(intent, 1);
                                finish();
                                break;
                            // Codes not listed only close the splash and start no next screen.
                            default: // belum di set kodenya
                                finish();
                                break;
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks an integer success field, lands here
                    // and leaves the splash showing with the error text.
                    e.printStackTrace();
                    Toast.makeText(SplashScreen.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                // Network or HTTP errors only show the message; no route runs, so the splash
                // remains.
                Toast.makeText(SplashScreen.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley calls this while building the POST body, so the values are read from
            // global_var at send time; onCreate filled them before queuing.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();

                params.put("namauser", global_var.userID);
                params.put("cloc", global_var.cloc);
                params.put("version", version);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }
}
