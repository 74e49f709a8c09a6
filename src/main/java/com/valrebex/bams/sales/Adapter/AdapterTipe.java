/*
 * Lists DataTipe items through Adapter, each row's text taken from getNama_Tipe, in the order the
 * list holds them.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataTipe;

import java.util.List;

public class AdapterTipe extends Adapter<DataTipe> {
    public AdapterTipe(Activity activity, List<DataTipe> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataTipe item) {
        return item.getNama_Tipe();
    }
}
