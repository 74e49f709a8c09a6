/*
 * Lets Adapter list DataCabang items, each row reading the value of getnama_cab; rows, count and
 * reuse come from Adapter.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataCabang;

import java.util.List;

public class AdapterCabang extends Adapter<DataCabang> {
    public AdapterCabang(Activity activity, List<DataCabang> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataCabang item) {
        return item.getnama_cab();
    }
}
