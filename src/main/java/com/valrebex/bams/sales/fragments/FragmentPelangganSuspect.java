package com.valrebex.bams.sales.fragments;

import android.support.v7.widget.RecyclerView;

import com.valrebex.bams.sales.Adapter.AdapterSuspect;
import com.valrebex.bams.sales.data.DataListSuspect;
import com.valrebex.bams.sales.global_var;
import com.valrebex.bams.sales.util.Server;

/** Tab "Suspect": the salesman's opportunities not yet qualified to prospect. */
public class FragmentPelangganSuspect extends FragmentPelanggan<DataListSuspect> {

    private static String select_data_suspect = Server.URL + "select_data_suspect.php";

    @Override
    String url() {
        return select_data_suspect;
    }

    @Override
    Class<DataListSuspect[]> kelas() {
        return DataListSuspect[].class;
    }

    @Override
    RecyclerView.Adapter buatAdapter() {
        return new AdapterSuspect(items, getActivity(), this);
    }

    public void loadSuspectList() {
        loadData();
    }

    // the priority dialog names only the opportunity: the follow-up is saved for its customer
    @Override
    public void dialogFollowUpCall() {
        for (DataListSuspect item : items) {
            if (item.getCnmr_opp().equals(global_var.f_nmr_opp)) global_var.f_kode_cust = item.getCkode_cust();
        }
        super.dialogFollowUpCall();
    }
}
