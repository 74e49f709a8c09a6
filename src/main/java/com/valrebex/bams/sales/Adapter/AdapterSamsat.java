/*
 * Lists DataSamsat items through Adapter, each row labelled with getNama_Samsat; counting,
 * inflating and reusing rows stay in Adapter.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataSamsat;

import java.util.List;

public class AdapterSamsat extends Adapter<DataSamsat> {
    public AdapterSamsat(Activity activity, List<DataSamsat> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataSamsat item) {
        return item.getNama_Samsat();
    }
}
