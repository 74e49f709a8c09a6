package com.valrebex.bams.sales.fragments;

import android.support.v7.widget.RecyclerView;

import com.valrebex.bams.sales.Adapter.AdapterProspect;
import com.valrebex.bams.sales.data.DataListProspect;
import com.valrebex.bams.sales.global_var;
import com.valrebex.bams.sales.util.Server;

/** Tab "Prospect": the salesman's qualified prospects without a released SPK. */
public class FragmentPelangganProspect extends FragmentPelanggan<DataListProspect> {

    private static String select_data_prospect = Server.URL + "select_data_prospect.php";

    @Override
    String url() {
        return select_data_prospect;
    }

    @Override
    Class<DataListProspect[]> kelas() {
        return DataListProspect[].class;
    }

    @Override
    RecyclerView.Adapter buatAdapter() {
        return new AdapterProspect(items, getActivity(), this);
    }

    // AdapterProspect passes "6" after a priority change and "7" after a cancel: either way the list is loaded again
    public void loadProspectList(String status) {
        loadData();
    }

    // the priority dialog names only the opportunity: the follow-up is saved for its customer
    @Override
    public void dialogFollowUpCall() {
        for (DataListProspect item : items) {
            if (item.getCnmr_opp().equals(global_var.f_nmr_opp)) global_var.f_kode_cust = item.getCkode_cust();
        }
        super.dialogFollowUpCall();
    }
}
