package com.valrebex.bams.sales.fragments;

import android.support.v7.widget.RecyclerView;

import com.valrebex.bams.sales.Adapter.AdapterListSPK;
import com.valrebex.bams.sales.data.DataListSPK;
import com.valrebex.bams.sales.util.Server;

/** Tab "SPK": the salesman's SPKs not yet delivered (released, cancelled, waiting for a unit, data sent). */
public class FragmentPelangganSPK extends FragmentPelanggan<DataListSPK> {

    private static String select_data_spk_aktif = Server.URL + "select_data_spk_aktif.php";

    @Override
    String url() {
        return select_data_spk_aktif;
    }

    @Override
    Class<DataListSPK[]> kelas() {
        return DataListSPK[].class;
    }

    @Override
    RecyclerView.Adapter buatAdapter() {
        return new AdapterListSPK(items, getActivity(), this);
    }
}
