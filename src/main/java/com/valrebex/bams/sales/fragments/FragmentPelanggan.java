/*
 * Base class for the customer-list tabs. Each subclass supplies the endpoint, the Gson array type
 * and the adapter. The base posts the salesman code and search text, replaces the shared items
 * list with the parsed rows and notifies the adapter. Loading runs on every onResume and again
 * whenever the tab becomes visible after its view exists. The search text is read from the parent
 * only for a visible tab, and reading it consumes it.
 */
package com.valrebex.bams.sales.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrebex.bams.sales.Adapter.AdapterDatabase;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.DataPelangganFragment;
import com.valrebex.bams.sales.R;
import com.valrebex.bams.sales.global_var;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tab of DataPelangganFragment (Database, Suspect, Prospect, SPK, DO): the signed-in salesman's customers at one
 * stage, loaded from the server when the tab shows, filtered by the customer code that the Database row's "cari"
 * items hand over (DataPelangganFragment.moveToTab); and the row's call and follow-up dialogs, AdapterDatabase's.
 */
public abstract class FragmentPelanggan<T> extends Fragment {

    /**
     * The list is final and shared with the adapter that buatAdapter builds, so loadData must
     * change it in place rather than replace it.
     */
    final List<T> items = new ArrayList<T>();
    RecyclerView.Adapter adapter;
    /**
     * An empty string means no filter; the value stays as last read until bacaCari runs again.
     */
    String cari = "";
    String tag_json_obj = "json_obj_req";

    abstract String url();

    abstract Class<T[]> kelas();

    abstract RecyclerView.Adapter buatAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pelanggan, container, false);
        RecyclerView rvPelanggan = view.findViewById(R.id.rvPelanggan);
        rvPelanggan.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = buatAdapter();
        rvPelanggan.setAdapter(adapter);
        // Pages that the pager creates ahead of time while off screen skip this step, so they do
        // not take the parent's pending search meant for the visible tab.
        if (getUserVisibleHint()) {
            bacaCari();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null when the hint arrives before onCreateView; in that case onCreateView
        // and onResume do the reading and loading.
        if (isVisibleToUser && getView() != null) {
            bacaCari();
            loadData();
        }
    }

    // the customer code of moveToTab, taken by the tab it opens; a tab opened otherwise lists all
    private void bacaCari() {
        DataPelangganFragment dataPelangganFragment = (DataPelangganFragment) getParentFragment();
        cari = dataPelangganFragment.getTextCari() == null ? "" : dataPelangganFragment.getTextCari();
        dataPelangganFragment.setTextCari(null);
    }

    void loadData() {
        StringRequest strReq = new StringRequest(Request.Method.POST, url(), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The reply can arrive after the fragment is detached; with no activity there is
                // nothing to show, and the list is left as it was.
                if (getActivity() == null) return;
                Log.d(AppController.TAG, response);
                try {
                    // Gson maps the top-level JSON array to kelas(), for example
                    // DataListDatabase[]. On a syntax error the old rows stay, the toast shows the
                    // parser's message, and notifyDataSetChanged still runs.
                    List<T> rows = Arrays.asList(new Gson().fromJson(response, kelas()));
                    items.clear();
                    items.addAll(rows);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
                adapter.notifyDataSetChanged();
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
                params.put("kode_sales", global_var.f_kode_sales);
                params.put("cari", cari);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    public void dialogPelangganCall(String alamat, String nmrHp, String nmrWa) {
        // Both call dialogs go to the Database tab's AdapterDatabase, so they work from any tab
        // only while that page's fragment is present in the parent's child FragmentManager.
        adapterDatabase().dialogPelangganCall(alamat, nmrHp, nmrWa);
    }

    public void dialogFollowUpCall() {
        adapterDatabase().dialogFollowUpCall();
    }

    // the Database tab's adapter, found by the tag FragmentPagerAdapter gives page 0 of DataPelangganFragment's pager
    private AdapterDatabase adapterDatabase() {
        return ((FragmentPelangganDatabase) getParentFragment().getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpLayout + ":0")).adapterDatabase;
    }
}
