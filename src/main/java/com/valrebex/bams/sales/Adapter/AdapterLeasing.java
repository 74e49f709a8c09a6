/*
 * Lists DataLeasing items through Adapter, each row's text coming from getNama_Leasing; rows
 * follow the order of the given list.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataLeasing;

import java.util.List;

public class AdapterLeasing extends Adapter<DataLeasing> {
    public AdapterLeasing(Activity activity, List<DataLeasing> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataLeasing item) {
        return item.getNama_Leasing();
    }
}
