/*
 * Fills in the three hooks of FragmentPelanggan for this tab: the select_data_spk_do endpoint,
 * DataListSPK[] as the array class, and an AdapterListSPKDO over the inherited items list.
 */
package com.valrebex.bams.sales.fragments;

import android.support.v7.widget.RecyclerView;

import com.valrebex.bams.sales.Adapter.AdapterListSPKDO;
import com.valrebex.bams.sales.data.DataListSPK;
import com.valrebex.bams.sales.util.Server;

/** Tab "DO": the salesman's completed (delivered) SPKs. */
public class FragmentPelangganSPKDO extends FragmentPelanggan<DataListSPK> {

    /**
     * Built once when the class loads, from Server.URL as it is at that moment.
     */
    private static String select_data_spk_do = Server.URL + "select_data_spk_do.php";

    @Override
    String url() {
        return select_data_spk_do;
    }

    @Override
    Class<DataListSPK[]> kelas() {
        return DataListSPK[].class;
    }

    @Override
    RecyclerView.Adapter buatAdapter() {
        return new AdapterListSPKDO(items, getActivity(), this);
    }
}
