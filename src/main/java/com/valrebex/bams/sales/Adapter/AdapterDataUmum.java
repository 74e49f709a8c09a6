/*
 * Lists DataUmum items through Adapter, each row showing the nama field set by setNama; an unset
 * name gives an empty row.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataUmum;

import java.util.List;

public class AdapterDataUmum extends Adapter<DataUmum> {
    public AdapterDataUmum(Activity activity, List<DataUmum> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataUmum item) {
        return item.getNama();
    }
}
