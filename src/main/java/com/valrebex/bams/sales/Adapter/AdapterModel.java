/*
 * Lists DataModel items through Adapter, each row showing what getNama_Model returns, in the order
 * of the given list.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataModel;

import java.util.List;

public class AdapterModel extends Adapter<DataModel> {
    public AdapterModel(Activity activity, List<DataModel> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataModel item) {
        return item.getNama_Model();
    }
}
