/*
 * Shows an account settings list with two rows, change password and logout, built through a
 * SimpleAdapter. The first row opens ResetPassActivity. The second row posts a logged-out status
 * for the current user to update_data_log.php. Only when the server answers success 1 does it
 * clear MyPrefs, blank the session globals and restart at SignActivity in a fresh task. Because
 * SplashScreen reads the same preferences file, a completed logout sends the next launch to
 * sign-in.
 */
package com.valrebex.bams.sales;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.util.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class m_account_fragment extends ListFragment {
    String tag_json_obj = "json_obj_req";
    private static final String TAG_SUCCESS = "success";
    int success;

    public static final String MyPREFERENCES = "MyPrefs" ;

    String daftarMenu[] = {"Ganti Password", "Keluar"};
    String currency[] = {"Indian Rupee", "Pakistani Rupee", "Sri Lankan Rupee",
            "Renminbi", "Bangladeshi Taka", "Nepalese Rupee", "Afghani",
            "North Korean Won", "South Korean Won", "Japanese Yen"};

    int flags[] = {
            R.drawable.datapengguna,
            R.drawable.logout,
            android.R.drawable.ic_menu_info_details,
            R.drawable.ic_favorite_selector,
            R.drawable.ic_favorite_selector,
            R.drawable.ic_favorite_selector,
            R.drawable.ic_favorite_selector,
            R.drawable.ic_favorite_selector,
            R.drawable.ic_favorite_selector,
            R.drawable.ic_favorite_selector
    };

    /**
     * A static initializer runs when the class is first loaded, so this captures Server.URL as it
     * is at that moment; later changes to Server.URL do not update it.
     */
    private static String update_data_log = Server.URL + "update_data_log.php";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Map<String, String>> data = new ArrayList<>();
        // Builds one map per row from the same index of daftarMenu, currency and flags; the bound
        // 2 requires each array to hold at least two entries.
        for(int i=0; i<2; i++) {
            Map<String, String> datum = new HashMap<>();
            datum.put("txt", daftarMenu[i]);
            datum.put("cur", "Currency : " + currency[i]);
            // The drawable id is stored as text; SimpleAdapter parses a numeric string bound to an
            // ImageView as a resource id.
            datum.put("flag", Integer.toString(flags[i]));
            data.add(datum);
        }
        String[] from = {"flag", "txt", "cur"};
        // SimpleAdapter pairs from and to by index up to to.length, so flag binds to R.id.flag,
        // txt binds to R.id.txt, and cur binds to no view.
        int[] to = {R.id.flag, R.id.txt};
        SimpleAdapter sAdapter;
        // Relies on getActivity() being non-null, which holds while onCreateView runs.
        sAdapter = new SimpleAdapter(getActivity().getBaseContext(), data, R.layout.listview_pengaturan, from, to);
        setListAdapter(sAdapter);
        // Returns ListFragment's default list view, which displays the adapter set just above.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent i;

        // Positions follow the row order built in onCreateView: 0 is password change and 1 is
        // logout.
        switch(position){
            case 0:
                // Ganti Password
                i = new Intent(getActivity(), ResetPassActivity.class);
                startActivity(i);
                break;
            case 1:
            case 2:
                // Logout
                Update_data_login();
                break;
        }
    }

    /**
     * Posts stalog 0 for the current user. The local session is cleared only after a success
     * reply, so a failed request leaves the user signed in on the device.
     */
    private void Update_data_login() {
        StringRequest strReq = new StringRequest(Request.Method.POST, update_data_log, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Check for success node in json
                    success = jsonObject.getInt(TAG_SUCCESS);

                    // Any success value other than 1 keeps all local data and only shows a toast.
                    if (success == 1) {
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                        // Removes every key in MyPrefs, including userKey, the key SplashScreen
                        // checks. commit writes synchronously, so the file is cleared before
                        // SignActivity starts.
                        editor.clear();
                        // menghapus data preferences
                        editor.commit();

                        // global variabel
                        global_var.userID = "";
                        global_var.nmLengkap = "";
                        global_var.cloc = "";
                        global_var.f_kode_sales = "";
                        global_var.f_kode_jab = "";
                        global_var.f_jns_model = "";

                        // The six globals above are set to empty strings rather than null; fields
                        // such as f_salesman_code keep their values until overwritten.
                        Intent intent = new Intent(getActivity(), SignActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes the existing activities in the
                        // task, so pressing back in SignActivity cannot return to the signed-in
                        // screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    else {
                        Toast.makeText(getActivity(), "Gagal menyimpan data log", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON shows the parser message and clears nothing.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                // Network errors only show a toast; the user stays signed in locally.
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();

                // userID is read when Volley builds the body, and it still holds the user because
                // blanking happens only in the success handler.
                params.put("namauser", global_var.userID);
                params.put("stalog", "0");

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }
}
