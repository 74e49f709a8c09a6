package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataHistoryFollowUp;

import java.util.List;

/** The follow-up history dialog's list: per row the date of the follow-up and its note. */
public class AdapterListHistoryFollowUp extends Adapter<DataHistoryFollowUp> {
    public AdapterListHistoryFollowUp(Activity activity, List<DataHistoryFollowUp> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataHistoryFollowUp item) {
        return item.getDtgl_follow() + "\n" + item.getCket();
    }
}
