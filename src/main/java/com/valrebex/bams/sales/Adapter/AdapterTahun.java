/*
 * Lists DataTahun items through Adapter, labelling each row with getNama_Tahun; rows appear in the
 * order of the given list.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataTahun;

import java.util.List;

public class AdapterTahun extends Adapter<DataTahun> {
    public AdapterTahun(Activity activity, List<DataTahun> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataTahun item) {
        return item.getNama_Tahun();
    }
}
