/*
 * Follows the same adapter pattern as AdapterSpkComplete over the list_row_spk_for_pkt layout.
 * Each row shows only id, nmr_spk, tgl_complete, nama_customer, alamat_customer, model and warna
 * of a DataSpkComplete entry, without the phone number or follow fields. The constructor's list is
 * kept by reference, so getCount, getItem and getView all read its current contents. getView
 * writes every bound view on each call, so recycled rows carry no stale text.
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
import com.valrebex.bams.sales.data.DataSpkComplete;

import java.util.List;

public class AdapterSpkForPkt extends BaseAdapter {
    TextView t_nmr_hp;
    private Activity activity;
    private LayoutInflater inflater;
    private List<DataSpkComplete> items;

    public AdapterSpkForPkt(Activity activity, List<DataSpkComplete> items){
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
        // The position doubles as the id, so it identifies a slot, not a particular entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is created from the stored activity on the first row and reused afterwards,
        // so the activity must already be set when the first row is drawn.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_spk_for_pkt, null);

        TextView id = (TextView) convertView.findViewById(R.id.id);
        TextView nmr_spk = (TextView) convertView.findViewById(R.id.nmr_spk);
        TextView tgl_complete = (TextView) convertView.findViewById(R.id.tgl_complete);
        TextView nama_customer = (TextView) convertView.findViewById(R.id.nama_customer);
        TextView alamat_customer = (TextView) convertView.findViewById(R.id.alamat_customer);
        TextView model = (TextView) convertView.findViewById(R.id.model);
        TextView warna = (TextView) convertView.findViewById(R.id.warna);

        // position must be within 0..getCount()-1, or items.get throws IndexOutOfBoundsException.
        DataSpkComplete s = items.get(position);

        id.setText(s.getId());
        nmr_spk.setText(s.getNomor_Spk());
        tgl_complete.setText(s.gettgl_complete());
        nama_customer.setText(s.getnama_customer());
        alamat_customer.setText(s.getalamat_customer());
        model.setText(s.getModel());
        warna.setText(s.getWarna());

        return convertView;
    }


}
