/*
 * Feeds a ListView with one row per DataSpkComplete entry by inflating the list_row_spk_complete
 * layout and copying the entry's values into its text views. The list passed to the constructor is
 * kept by reference, so getCount and getView read whatever it holds when the list asks. If the
 * owner changes that list, the change shows once the list view is told to refresh. A row is
 * inflated only when the list offers no view to recycle. Every field is written again on each
 * call, so a recycled row never keeps the previous entry's text.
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

public class AdapterSpkComplete extends BaseAdapter {
    TextView t_nmr_hp;
    private Activity activity;
    private LayoutInflater inflater;
    private List<DataSpkComplete> items;

    /**
     * activity is used only to get the LayoutInflater in getView, and items is read by every other
     * method, so both must be non-null before the adapter is attached.
     */
    public AdapterSpkComplete(Activity activity, List<DataSpkComplete> items){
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
        // The id is the position, so it names a slot rather than an entry and shifts when items
        // are inserted or removed ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is looked up on the first row only and cached for all later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_spk_complete, null);

        // These lookups run on every call, because no holder is cached, so each row costs fourteen
        // findViewById calls.
        TextView id = (TextView) convertView.findViewById(R.id.id);
        TextView nmr_spk = (TextView) convertView.findViewById(R.id.nmr_spk);
        TextView tgl_complete = (TextView) convertView.findViewById(R.id.tgl_complete);
        TextView nama_customer = (TextView) convertView.findViewById(R.id.nama_customer);
        TextView alamat_customer = (TextView) convertView.findViewById(R.id.alamat_customer);
        TextView nmr_hp = (TextView) convertView.findViewById(R.id.nmr_hp);
        TextView model = (TextView) convertView.findViewById(R.id.model);
        TextView warna = (TextView) convertView.findViewById(R.id.warna);
        TextView follow_3 = (TextView) convertView.findViewById(R.id.follow_3);
        TextView follow_30 = (TextView) convertView.findViewById(R.id.follow_30);
        TextView follow_90 = (TextView) convertView.findViewById(R.id.follow_90);

        TextView t_follow_30 = (TextView) convertView.findViewById(R.id.t_follow_30);
        TextView t_follow_60 = (TextView) convertView.findViewById(R.id.t_follow_60);
        TextView t_follow_90 = (TextView) convertView.findViewById(R.id.t_follow_90);

        // position must lie in 0..getCount()-1, or items.get throws IndexOutOfBoundsException.
        DataSpkComplete s = items.get(position);

        id.setText(s.getId());
        nmr_spk.setText(s.getNomor_Spk());
        tgl_complete.setText(s.gettgl_complete());
        nama_customer.setText(s.getnama_customer());
        alamat_customer.setText(s.getalamat_customer());
        nmr_hp.setText(s.getnmr_hp());
        model.setText(s.getModel());
        warna.setText(s.getWarna());
        follow_3.setText(s.getfoll_3());
        follow_30.setText(s.getfoll_30());
        follow_90.setText(s.getfoll_90());

        // The label views take the t_ values in this order: t_follow_30 shows gett_foll_3,
        // t_follow_60 shows gett_foll_30 and t_follow_90 shows gett_foll_90.
        t_follow_30.setText(s.gett_foll_3());
        t_follow_60.setText(s.gett_foll_30());
        t_follow_90.setText(s.gett_foll_90());

        return convertView;
    }

}
