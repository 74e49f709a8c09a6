/*
 * Lists DataNomorSpk items through Adapter, each row showing the string from getNomor_Spk, in the
 * order of the supplied list.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataNomorSpk;

import java.util.List;

public class AdapterSpk extends Adapter<DataNomorSpk> {
    public AdapterSpk(Activity activity, List<DataNomorSpk> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataNomorSpk item) {
        return item.getNomor_Spk();
    }
}
