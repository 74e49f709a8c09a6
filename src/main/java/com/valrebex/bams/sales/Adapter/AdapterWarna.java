/*
 * Lists DataWarna items through Adapter, each row showing getNama_Warna's value, in the order of
 * the supplied list.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataWarna;

import java.util.List;

public class AdapterWarna extends Adapter<DataWarna> {
    public AdapterWarna(Activity activity, List<DataWarna> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataWarna item) {
        return item.getNama_Warna();
    }
}
