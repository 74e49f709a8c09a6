/*
 * Shows each DataBidangUsaha in a picker row by the text getnama_bidus returns; counting, reuse
 * and layout are Adapter's.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataBidangUsaha;

import java.util.List;

public class AdapterBidus extends Adapter<DataBidangUsaha> {
    public AdapterBidus(Activity activity, List<DataBidangUsaha> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataBidangUsaha item) {
        return item.getnama_bidus();
    }
}
