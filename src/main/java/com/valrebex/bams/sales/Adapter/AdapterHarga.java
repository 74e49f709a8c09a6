/*
 * Shows DataHarga records as list rows. getView inflates a row only when no recycled view is
 * passed in, then fills four TextViews from the item at that position. Items are read from the
 * caller's list by index, and the position also serves as the item id.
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
import com.valrebex.bams.sales.data.DataHarga;

import java.util.List;

public class AdapterHarga extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<DataHarga> items;

    public AdapterHarga(Activity activity, List<DataHarga> items){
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is created lazily from the activity on the first bind and reused after
        // that.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows skip inflation, which is safe because all four fields are reset below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_daftar_harga, null);

        TextView kode_model = (TextView) convertView.findViewById(R.id.kode_model);
        TextView nama_model = (TextView) convertView.findViewById(R.id.nama_model);
        TextView hrg_on = (TextView) convertView.findViewById(R.id.hrg_on);
        TextView hrg_off = (TextView) convertView.findViewById(R.id.hrg_off);

        DataHarga data = items.get(position);

        // The view with id kode_model is filled from getId, not from a separate code getter.
        kode_model.setText(data.getId());
        nama_model.setText(data.getmodel());
        hrg_on.setText(data.gethrg_on());
        hrg_off.setText(data.gethrg_off());
        return convertView;
    }
}
