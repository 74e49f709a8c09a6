/*
 * Lists DataKabupaten items through Adapter, one row per item labelled with getNama_Kab, in the
 * order of the given list.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataKabupaten;

import java.util.List;

public class AdapterKabupaten extends Adapter<DataKabupaten> {
    public AdapterKabupaten(Activity activity, List<DataKabupaten> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataKabupaten item) {
        return item.getNama_Kab();
    }
}
