/*
 * Fills ListView rows from a list of DataOpp, copying fifteen string fields into fifteen TextViews
 * in the list_row_opp layout. A row view passed back by the ListView is reused instead of being
 * inflated again, and the inflater is fetched from the activity on the first call.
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
import com.valrebex.bams.sales.data.DataOpp;

import java.util.List;

public class AdapterOpp extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<DataOpp> items;

    public AdapterOpp(Activity activity, List<DataOpp> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // The inflater is looked up once and cached in the field.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated only when the ListView offers none to recycle; the null parent
        // means the XML root's layout params are not applied.
        if (convertView == null)
            rowView = inflater.inflate(R.layout.list_row_opp, null);

        // All fifteen views are looked up again on every call, since the row stores no holder.
        TextView
                id = (TextView) rowView.findViewById(R.id.id),
                t_nmr_opp = (TextView) rowView.findViewById(R.id.t_nmr_opp),
                t_nmr_spk = (TextView) rowView.findViewById(R.id.t_nmr_spk),
                t_tgl_opp = (TextView) rowView.findViewById(R.id.t_tgl_opp),
                t_kategori = (TextView) rowView.findViewById(R.id.t_kategori),
                t_sta_spk = (TextView) rowView.findViewById(R.id.t_sta_spk),
                t_id_cust_apm = (TextView) rowView.findViewById(R.id.t_id_cust_apm),
                t_id_cust_spk = (TextView) rowView.findViewById(R.id.t_id_cust_spk),
                t_sta_suspect = (TextView) rowView.findViewById(R.id.t_sta_suspect),
                t_sta_prospect = (TextView) rowView.findViewById(R.id.t_sta_prospect),
                t_sta_lead = (TextView)rowView.findViewById(R.id.t_sta_lead),
                t_sta_code = (TextView)rowView.findViewById(R.id.t_sta_code),
                t_nmr_spk_apm = (TextView)rowView.findViewById(R.id.t_nmr_spk_apm),
                t_sta_pkt = (TextView)rowView.findViewById(R.id.t_sta_pkt),
                t_app_pkt = (TextView)rowView.findViewById(R.id.t_app_pkt);

        // The item at this position supplies every field; each getter's string is set unchanged,
        // so a recycled row is fully overwritten.
        DataOpp m = items.get(position);

        id.setText(m.getId());
        t_nmr_opp.setText(m.getNmr_opp());
        t_tgl_opp.setText(m.getTgl_opp());
        t_nmr_spk.setText(m.getNmr_spk());
        t_sta_spk.setText(m.getSta_spk());
        t_kategori.setText(m.getkat_kend());
        t_id_cust_apm.setText(m.getid_cust());
        t_id_cust_spk.setText(m.getid_cust_spk());
        t_sta_suspect.setText(m.getsta_s());
        t_sta_prospect.setText(m.getsta_p());
        t_sta_lead.setText(m.getsta_lead());
        t_sta_code.setText(m.getsta_code());
        t_nmr_spk_apm.setText(m.getspk_apm());
        t_sta_pkt.setText(m.getpkt_kend());
        t_app_pkt.setText(m.getverifikasi_pkt());

        return rowView;
    }
}
