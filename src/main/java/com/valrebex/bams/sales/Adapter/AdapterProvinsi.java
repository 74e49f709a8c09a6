/*
 * Lists DataProvinsi items through Adapter, each row's label taken from getNama_Pro; building and
 * reusing rows is the base class's job.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;

import com.valrebex.bams.sales.data.DataProvinsi;

import java.util.List;

public class AdapterProvinsi extends Adapter<DataProvinsi> {
    public AdapterProvinsi(Activity activity, List<DataProvinsi> items) {
        super(activity, items);
    }

    @Override
    protected String nama(DataProvinsi item) {
        return item.getNama_Pro();
    }
}
