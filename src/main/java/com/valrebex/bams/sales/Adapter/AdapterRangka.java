/*
 * Lists DataRangka items through Adapter, each row showing the value of getNomor_Rangka, in the
 * order of the given list.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataRangka;

import java.util.List;

public class AdapterRangka extends Adapter<DataRangka> {
    public AdapterRangka(Activity activity, List<DataRangka> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataRangka item) {
        return item.getNomor_Rangka();
    }
}
