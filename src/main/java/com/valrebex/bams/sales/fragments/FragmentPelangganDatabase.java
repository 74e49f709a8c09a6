/*
 * Fills the abstract list tab for the Database stage. It uses select_data_database.php as the
 * source, DataListDatabase[] for parsing, and an AdapterDatabase that other tabs reach through the
 * adapterDatabase field. Its view reuses the shared layout but shows the add-customer button. Its
 * suspect form posts a new suspect for the customer code held in global_var and replies only with
 * the server's message.
 */
package com.valrebex.bams.sales.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.Adapter.AdapterDatabase;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.DataPelangganFragment;
import com.valrebex.bams.sales.R;
import com.valrebex.bams.sales.data.DataListDatabase;
import com.valrebex.bams.sales.global_var;
import com.valrebex.bams.sales.m_tambah_customer;
import com.valrebex.bams.sales.util.Server;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Tab "Database": the salesman's customers; adds a customer (m_tambah_customer) or a suspect for one. */
public class FragmentPelangganDatabase extends FragmentPelanggan<DataListDatabase> {

    private static String select_data_database = Server.URL + "select_data_database.php";
    private static String insert_data_suspect = Server.URL + "insert_data_suspect.php";
    /**
     * The field is set in buatAdapter during onCreateView, so it is null until this tab's view has
     * been built; sibling tabs read it through FragmentPelanggan.adapterDatabase.
     */
    AdapterDatabase adapterDatabase;

    @Override
    String url() {
        return select_data_database;
    }

    @Override
    Class<DataListDatabase[]> kelas() {
        return DataListDatabase[].class;
    }

    @Override
    RecyclerView.Adapter buatAdapter() {
        // Passing the inherited items list ties the adapter to the rows that loadData replaces in
        // place.
        adapterDatabase = new AdapterDatabase(items, getActivity(), (DataPelangganFragment) getParentFragment(), this);
        return adapterDatabase;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base builds the view, the adapter and the initial search first; the add-customer
        // button comes from fragment_pelanggan and is made visible only here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Button btnTambahCustomer = view.findViewById(R.id.btnTambahCustomer);
        btnTambahCustomer.setVisibility(View.VISIBLE);
        btnTambahCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), m_tambah_customer.class));
            }
        });
        return view;
    }

    /**
     * Public entry point that reloads this tab using whatever search text it currently holds.
     */
    public void loadDatabaseData() {
        loadData();
    }

    /**
     * nmrHp and alamat prefill editable fields; tipedatang is only displayed, while ctipe_datang
     * is the value posted.
     */
    public void DialogForm_tambahSuspect(String nmrHp, String alamat, final String ctipe_datang, String tipedatang) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // A dialog view is inflated with a null parent because the dialog supplies its layout
        // parameters.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.form_tambah_suspect, null);
        dialog.setView(dialogView);
        dialog.setTitle("Tambah Suspect");

        final EditText et_nohp = dialogView.findViewById(R.id.et_nohp);
        final EditText et_alamat = dialogView.findViewById(R.id.et_alamat);
        TextView et_tipe_datang = dialogView.findViewById(R.id.et_tipe_datang);
        et_nohp.setText(nmrHp);
        et_alamat.setText(alamat);
        et_tipe_datang.setText(tipedatang);

        dialog.setPositiveButton("Simpan", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The fields are read when Simpan is pressed, so any edits made in the dialog are
                // what gets saved.
                simpan_suspect(et_nohp.getText().toString(), et_alamat.getText().toString(), ctipe_datang);
            }
        });
        // A null listener just dismisses the dialog.
        dialog.setNegativeButton("Keluar", null);
        dialog.show();
    }

    private void simpan_suspect(final String nmrHp, final String alamat, final String ctipe_datang) {
        StringRequest strReq = new StringRequest(Request.Method.POST, insert_data_suspect, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (getActivity() == null) return;
                Log.d(AppController.TAG, "Response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // Only the server's message is shown; no list is reloaded here.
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
                // The customer code is read from global_var.f_kode_cust when the body is built
                // rather than passed in, so it must be set before the request is sent.
                params.put("kode_cust", global_var.f_kode_cust);
                params.put("kode_sales", global_var.f_kode_sales);
                params.put("cloc", global_var.cloc);
                params.put("nmrhp", nmrHp);
                params.put("alamat", alamat);
                params.put("tipe_datang", ctipe_datang);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }
}
