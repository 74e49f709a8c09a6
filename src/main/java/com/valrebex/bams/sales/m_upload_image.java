/*
 * Shows the current opportunity's documents and uploads an image picked from the gallery as a new
 * one. onCreateView fills the type spinner with the three fixed kinds, binds the list to
 * itemListText and starts DataDokumen, which posts global_var.f_nmr_opp and rebuilds the lists
 * from the JSON array reply. The upload button opens the picker. onActivityResult reads the picked
 * image whole, Base64-encodes it into f_gambar, keeps a name in f_nama_dok and calls
 * Simpan_dokumen, whose post also carries the spinner's chosen type. A reply with success 1 sets
 * global_var.f_sta_upload_dok to "1" and reloads the list.
 */
package com.valrebex.bams.sales;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.data.DataDokumen;
import com.valrebex.bams.sales.util.Server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** "Dokumen" tab: the opportunity's documents, and the upload of an image (KTP/SITU/SIUP) picked from the gallery. */
public class m_upload_image extends Fragment {
    Spinner spin_jns_dok;
    Button b_upload;
    ListView list_dokumen;
    /**
     * The selected text of this spinner is sent as "jns" on upload, so the server receives exactly
     * these strings.
     */
    String[] daftarJenisDok = {"KTP", "SITU", "SIUP"};
    /**
     * itemListDokumen holds the parsed rows, and itemListText holds the display string for the row
     * at the same index; both are cleared and refilled together in DataDokumen.
     */
    List<DataDokumen> itemListDokumen = new ArrayList<DataDokumen>();
    List<String> itemListText = new ArrayList<String>();
    ArrayAdapter<String> adapter_list_dokumen;
    /**
     * f_nama_dok and f_gambar are set in onActivityResult just before Simpan_dokumen, whose
     * getParams reads them when Volley builds the request body.
     */
    String tag_json_obj = "json_obj_req", f_nama_dok, f_gambar;
    /**
     * Both endpoint URLs are built once from Server.URL when the class loads.
     */
    private static String select_data_dokumen = Server.URL + "select_data_dokumen.php";
    private static String update_data_dokumen = Server.URL + "update_data_dokumen.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upload_image, container, false);
        spin_jns_dok = (Spinner) view.findViewById(R.id.spin_jns_dok);
        b_upload = (Button) view.findViewById(R.id.b_upload);
        list_dokumen = (ListView) view.findViewById(R.id.list_dokumen);
        spin_jns_dok.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_satu, daftarJenisDok));
        // The adapter wraps itemListText itself, so DataDokumen changes that list in place and
        // only notifies; replacing the list object would leave the adapter showing the old one.
        adapter_list_dokumen = new ArrayAdapter<String>(getActivity(), R.layout.spinner_satu, itemListText);
        list_dokumen.setAdapter(adapter_list_dokumen);

        b_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // onActivityResult acts only on request code 1.
                startActivityForResult(i, 1);
            }
        });

        // The list is reloaded each time the view is created.
        DataDokumen();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            try {
                InputStream in = getActivity().getContentResolver().openInputStream(uri);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // Copies the stream in 8 KB chunks until read reports the end, so the whole image
                // is held in memory before it is encoded.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                in.close();
                // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the form
                // field.
                f_gambar = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                // The document name sent is the last segment of the picked URI's path, not a name
                // the user types.
                f_nama_dok = uri.getLastPathSegment();
                Simpan_dokumen();
            } catch (IOException e) {
                Toast.makeText(getActivity(), "Gambar tidak dapat dibaca", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Posts nmr_opp and replaces both lists with the reply's rows. Each row is shown as "jns :
     * name (upload date)", for example "KTP : ktp.jpg (upload date)".
     */
    private void DataDokumen() {
        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_dokumen, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response);
                // Clearing before parsing means a reply that is not a JSON array leaves the list
                // empty rather than stale.
                itemListDokumen.clear();
                itemListText.clear();
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        // A row missing any of the four keys throws JSONException, which ends the
                        // loop and keeps the rows already added.
                        JSONObject obj = jsonarray.getJSONObject(i);
                        DataDokumen item = new DataDokumen();
                        item.setId(obj.getString("id"));
                        item.setjns(obj.getString("cjns"));
                        item.setnama_dok(obj.getString("cnama_dok"));
                        item.settgl_upload(obj.getString("dtgl_upload"));
                        itemListDokumen.add(item);
                        itemListText.add(item.getjns() + " : " + item.getnama_dok() + " (" + item.gettgl_upload() + ")");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Notified even after a parse error, so the cleared or partial list is what the
                // user sees.
                adapter_list_dokumen.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The fragment may be detached when the reply arrives, and without an activity no
                // toast can be made.
                if (getActivity() == null) return;
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Documents are keyed by the opportunity number held in global_var.
                params.put("nmr_opp", global_var.f_nmr_opp);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Posts the picked image for the current opportunity. The reply is a JSON object with success
     * and message fields.
     */
    private void Simpan_dokumen() {
        StringRequest strReq = new StringRequest(Request.Method.POST, update_data_dokumen, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) return;
                Log.d(AppController.TAG, "Response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // Only success 1 marks the upload and reloads the list; the reply's message is
                    // toasted in either case.
                    if (jObj.getInt("success") == 1) {
                        // Shared state records that this opportunity now has an uploaded document.
                        global_var.f_sta_upload_dok = "1";
                        DataDokumen();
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
                // The type is read from the spinner when the params are built, so it is the
                // selection at send time rather than at pick time.
                params.put("jns", spin_jns_dok.getSelectedItem().toString());
                params.put("nama_dok", f_nama_dok);
                params.put("gambar", f_gambar);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }
}
