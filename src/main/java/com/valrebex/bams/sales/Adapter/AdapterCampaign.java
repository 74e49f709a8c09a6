/*
 * Lists DataCampaign items through Adapter, labelling every row with getNama_camp; inflating,
 * reuse and counting stay in the base class.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataCampaign;

import java.util.List;

public class AdapterCampaign extends Adapter<DataCampaign> {
    public AdapterCampaign(Activity activity, List<DataCampaign> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataCampaign item) {
        return item.getNama_camp();
    }
}
