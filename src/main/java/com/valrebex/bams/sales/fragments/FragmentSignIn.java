/*
 * Signs a user in. The button handler copies the typed username and password into fields and calls
 * editSP, which posts them with the app version to the login endpoint through the shared
 * AppController request queue. The integer success code in the JSON reply picks the outcome. On 1,
 * Update_data_login posts a log entry, the profile values are saved to SharedPreferences and
 * global_var, and the user is routed by position code. Codes 0 and 2 show a message, and 3 and 4
 * open the update or reset-password screen. The credential fields and the success field are shared
 * by the click handler, the parameter callbacks and both response listeners.
 */
package com.valrebex.bams.sales.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.R;
import com.valrebex.bams.sales.ResetPassActivity;
import com.valrebex.bams.sales.UpdateActivity;
import com.valrebex.bams.sales.global_var;
import com.valrebex.bams.sales.m_MainActivity;
import com.valrebex.bams.sales.m_MainActivity_for_BM;
import com.valrebex.bams.sales.util.Server;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSignIn extends Fragment {
    private static final String TAG = "FragmentSignIn";
    /**
     * The endpoint URLs are built once, when the class loads, by appending script names to
     * Server.URL.
     */
    private static String url_cek_login = Server.URL + "cek_login.php";
    private static String url_refresh_data = Server.URL + "refresh_data.php";
    private static String url_cek_data_pesanan = Server.URL + "cek_data_pesanan.php";
    private static String update_data_log = Server.URL + "update_data_log.php";
    /**
     * This dialog is shown from the button click until a response or error handler dismisses it.
     */
    ProgressDialog progressDialog;
    SharedPreferences sharedpreferences;
    Button btnLogin;
    EditText editUsername, editPass;
    ImageView imgLogo;
    Animation anim1,anim2,anim3,anim4,anim5;
    TextView tvLogin;
    RelativeLayout parentLogin;

    //buat sign in
    public String p_nm_pengguna, p_password;
    /**
     * The same queue tag is used for both the login request and the log-update request.
     */
    String tag_json_obj = "json_obj_req";
    /**
     * Both the login and log-update response listeners write this field. The log-update reply
     * arrives after the login reply, so it overwrites the value set there.
     */
    int success;
    //version app
    private String version = String.valueOf(49);

    //SharedPreferences
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * These keys index the MyPREFERENCES store written on login success code 1. They are public,
     * so code outside this class can read the same entries.
     */
    public static final String KodePegawaiLog = "KodePegawaiKey";
    public static final String UserLog = "userKey";
    public static final String NmLengkapLog = "namaKey";
    public static final String KategoriLog = "KategoriKey";
    public static final String KategoriCVLog = "KategoriCVKey";
    public static final String ClocLog = "clocKey";
    public static final String KodeSalesmanLog = "KodeSalesmanKey";
    public static final String KodeJabLog = "KodeJabKey";
    public static final String NamaCabLog = "NamaCabKey";

    //Data get json
    private static final String TAG_MESSAGE = "message";
    public static final String TAG_ID = "id";
    private static final String TAG_SUCCESS = "success";
    public static final String TAG_NAMA = "nama";
    public static final String TAG_ALAMAT = "alamat";


    public FragmentSignIn() {
    }

    /**
     * Inflates the layout, opens the private MyPrefs store that editSP writes to, sets up the
     * progress dialog and starts the entrance animations. The login request itself starts only
     * from the button's click listener.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        imgLogo = view.findViewById(R.id.logologin);
        editUsername = view.findViewById(R.id.inUsername);
        editPass = view.findViewById(R.id.inPass);
        btnLogin = view.findViewById(R.id.btn_loginin);

        parentLogin = view.findViewById(R.id.parentLogin);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        // Because the dialog is not cancelable, Back does not close it; only the listeners in
        // editSP do. Its window also keeps the login button from being tapped again while a
        // request is pending.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading . . .");


        anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.uptodown);
        anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.lefttoright);
        anim3 = AnimationUtils.loadAnimation(getContext(), R.anim.righttoleft);
        anim4 = AnimationUtils.loadAnimation(getContext(), R.anim.downtoup);
        anim5 = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);


        imgLogo.startAnimation(anim1);
        editUsername.startAnimation(anim2);
        editPass.startAnimation(anim3);
        btnLogin.startAnimation(anim4);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The credentials are stored in fields at click time because getParams reads them
                // later, when Volley builds the request body.
                p_nm_pengguna = editUsername.getText().toString();
                p_password = editPass.getText().toString();
                progressDialog.show();
                editSP();
            }
        });


        return view;
    }


    /**
     * Posts the login and handles the reply. The reply must be a JSON object with an integer
     * success entry; otherwise the catch branch only dismisses the dialog.
     */
    private void editSP() {
        StringRequest req = new StringRequest(Request.Method.POST, url_cek_login, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);
                    // success is turned back into a string for the switch, so a server value of 3
                    // selects case "3".
                    switch (String.valueOf(success).trim()) {
                        case "1":
                            Log.d("get edit data", jObj.toString());
                            // The log update is queued before any profile field is read, so it is
                            // sent even if a later getString throws because a key such as cnama is
                            // missing. In that case commit has not run, nothing is saved, and the
                            // catch only dismisses the dialog.
                            Update_data_login();
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(UserLog, p_nm_pengguna);
                            editor.putString(NmLengkapLog, jObj.getString("cnama").toString());
                            editor.putString(ClocLog,jObj.getString("cloc").toString());
                            editor.putString(KodePegawaiLog,jObj.getString("ckode_peg").toString());
                            editor.putString(KodeSalesmanLog,jObj.getString("ckode_apm").toString());
                            editor.putString(KodeJabLog,jObj.getString("ckode_jab").toString());
                            editor.putString(NamaCabLog,jObj.getString("cnama_cab").toString());
                            editor.putString(KategoriLog,jObj.getString("cket_jen").toString());
                            editor.putString(KategoriCVLog,jObj.getString("ckat_cv").toString());
                            // commit writes synchronously, so the saved values are in place before
                            // the next activity starts.
                            editor.commit();

                            // The same values are mirrored into global_var for in-memory use.
                            // ckode_peg goes to f_kode_sales and ckode_apm goes to
                            // f_salesman_code.
                            global_var.userID = p_nm_pengguna;
                            global_var.nmLengkap = jObj.getString("cnama").toString();
                            global_var.cloc = jObj.getString("cloc").toString();
                            global_var.f_kode_sales = jObj.getString("ckode_peg").toString();
                            global_var.f_salesman_code = jObj.getString("ckode_apm").toString();
                           global_var.f_kode_jab = jObj.getString("ckode_jab").toString();
                            global_var.f_nama_cab = jObj.getString("cnama_cab").toString();
                            global_var.f_kategori_sales = jObj.getString("cket_jen").toString();
                            global_var.f_kategori_sales_cv = jObj.getString("ckat_cv").toString();


                            progressDialog.dismiss();

                            Intent intent;
                            // Routes by the trimmed position code: "0" opens m_MainActivity, and
                            // "2" or "5" opens m_MainActivity_for_BM. Any other code only finishes
                            // the host activity without starting another screen.
                            switch (global_var.f_kode_jab.trim()){
                                case "0":
                                    intent  = new Intent(getActivity(), m_MainActivity.class);
                                    startActivityForResult(intent, 1);
                                    getActivity().finish();
                                    break;
                                case "2":
                                    intent  = new Intent(getActivity(), m_MainActivity_for_BM.class);
                                    startActivityForResult(intent, 1);
                                    getActivity().finish();
                                    break;
                                case "5":
                                    intent  = new Intent(getActivity(), m_MainActivity_for_BM.class);
                                    startActivityForResult(intent, 1);
                                    getActivity().finish();
                                    break;
                                default:
                                    getActivity().finish();
                                    break;
                            }

                            break;
                        // Code 2 keeps the user on this screen with a message that the user is
                        // already in use.
                        case "2":
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "User anda sudah terpakai..!", Toast.LENGTH_LONG).show();
                            break;
                        // Code 0 keeps the user on this screen with a message that the username
                        // and password do not match.
                        case "0":
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "Kombinasi user dan password tidak sesuai..!", Toast.LENGTH_LONG).show();
                            break;
                        // Code 3 replaces the sign-in screen with UpdateActivity. No profile data
                        // is saved.
                        case "3":
                            progressDialog.dismiss();
                            Intent intent1 = new Intent(getActivity(), UpdateActivity.class);
                            startActivity(intent1);
                            getActivity().finish();

                            break;
                        case "4":
                            progressDialog.dismiss();
                            // The response is parsed again into a second object with the same
                            // contents as jObj. Only the username and ckode_peg are kept, in
                            // global_var and not in SharedPreferences.
                            JSONObject jObj4 = new JSONObject(response);
                            global_var.userID = p_nm_pengguna;
                            global_var.f_kode_sales = jObj4.getString("ckode_peg").toString();

                            Intent intent4 = new Intent(getActivity(), ResetPassActivity.class);
                        // NEW_TASK together with CLEAR_TASK clears the existing task, so
                        // ResetPassActivity becomes its root; the finish call that follows also
                        // closes the host activity.
                        intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent4);
                        getActivity().finish();

                            break;
                    }

                } catch (JSONException e) {
                    // A malformed reply or a missing key ends here. The dialog is closed and the
                    // user stays on the form with no message shown.
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error dismisses the dialog first, then maps the Volley error type to a
                // message. AuthFailureError shows the same connection text as NetworkError, and
                // any other type falls back to the error's own message.
                progressDialog.dismiss();
                Log.e(TAG, "Error: " + error.getMessage());
                String message = null;
                if (error instanceof NetworkError) {
                    message = "Tidak dapat tersambung dengan Internet. Mohon periksa koneksi jaringan Anda!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Tidak dapat tersambung dengan Internet. Mohon periksa koneksi jaringan Anda!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof TimeoutError) {
                    message = "Koneksi putus. Mohon periksa koneksi jaringan Anda!";
                } else {
                    message = error.getMessage();
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls this when it builds the POST body and form-encodes these three values.
            // version is the string "49" from the field above.
            @Override
            protected Map<String, String> getParams() {
                // Posting params to login url
                Map<String, String> params = new HashMap<>();
                params.put("namauser", p_nm_pengguna);
                params.put("katakunci", p_password);
                params.put("version", version);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(req, tag_json_obj);
    }

    /**
     * Posts namauser with stalog "1" to the log endpoint; it is called only from the
     * success-code-1 branch. The user sees this reply only if success is not 1 or the request
     * fails.
     */
    private void Update_data_login() {
        StringRequest req4 = new StringRequest(Request.Method.POST, update_data_log, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj4 = new JSONObject(response);
                    success = jObj4.getInt(TAG_SUCCESS);
                    String message = jObj4.getString(TAG_MESSAGE);

                    if (success != 1) {
                        // The Toast uses AppController.getInstance() rather than getActivity()
                        // because the success branch finishes the host activity right after
                        // queuing this request.
                        Toast.makeText(AppController.getInstance(), "Gagal menyimpan data log. " + message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only printed, and the user sees nothing.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(AppController.getInstance(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting params to log url
                Map<String, String> params = new HashMap<String, String>();
                // The username is read when Volley builds the body, so it holds the value captured
                // by the latest click.
                params.put("namauser", p_nm_pengguna);
                params.put("stalog", "1");

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(req4, tag_json_obj);
    }


}
