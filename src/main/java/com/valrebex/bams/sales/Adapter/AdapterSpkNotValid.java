/*
 * Turns a list of DataSpkNotValid entries into rows of the list_row_spk_not_valid layout showing
 * id, nmr_spk, nama_customer, tgl_spk and tot_dp. getCount and getItem read the list given to the
 * constructor directly. getView inflates a row only when none is recycled, then writes all five
 * fields so that old values never remain.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrebex.bams.sales.R;
import com.valrebex.bams.sales.data.DataSpkNotValid;

import java.util.List;

public class AdapterSpkNotValid extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<DataSpkNotValid> items;

    /**
     * The list is stored by reference, so entries that the caller adds later appear after the list
     * view refreshes.
     */
    public AdapterSpkNotValid(Activity activity, List<DataSpkNotValid> items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_spk_not_valid, null);

        TextView id = (TextView) convertView.findViewById(R.id.id);
        TextView nomor_spk = (TextView) convertView.findViewById(R.id.nomor_spk);
        // The name is shown in the view with id nama_pelanggan, the same id the other SPK row
        // layouts use.
        TextView nama_customer = (TextView) convertView.findViewById(R.id.nama_pelanggan);
        TextView tgl_spk = (TextView) convertView.findViewById(R.id.tgl_spk);
        // The value from gettot_dp is passed to setText unchanged, and no number formatting is
        // applied here.
        TextView tot_dp = (TextView) convertView.findViewById(R.id.tot_dp);

        DataSpkNotValid s = items.get(position);

        id.setText(s.getId());
        nomor_spk.setText(s.getnmr_spk());
        nama_customer.setText(s.getnama_customer());
        tgl_spk.setText(s.gettgl_spk());
        tot_dp.setText(s.gettot_dp());

        return convertView;
    }

}
