/*
 * Fills ListView rows from a list of DataMakanan, showing id, store code, menu code, name and
 * price as plain text. A row view passed back by the ListView is reused, and the inflater is
 * fetched from the activity on first use.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valrebex.bams.sales.R;
import com.valrebex.bams.sales.data.DataMakanan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterMakanan extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<DataMakanan> items;
    TextView
            mTxtAmountAdapter,
            tv_id;

    Button add, sub;

    double
            total_harga = 0,
            hrg_satuan = 0;

    HashMap<String, Integer> positiveNumbers = new HashMap<>();
    String hrg_seperator;

    public AdapterMakanan(Activity activity, List<DataMakanan> items, TextView mTxtAmountAdapter) {
        this.activity = activity;
        this.items = items;
        this.mTxtAmountAdapter = mTxtAmountAdapter;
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
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        View rowView = convertView;
        // The inflater is taken from the activity's system service on the first getView and cached
        // in the field for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is; a new one is inflated only when none is offered. Passing
        // null as parent means the root layout params in the XML are not applied.
        if (convertView == null)
            rowView = inflater.inflate(R.layout.k_list_menu_makanan, null);

        // The views are looked up on every call because no holder is cached on the row.
        TextView id = (TextView) rowView.findViewById(R.id.id);
        TextView kodetoko = (TextView) rowView.findViewById(R.id.kodetoko);
        TextView kodemenu = (TextView) rowView.findViewById(R.id.kodemenu);
        TextView namamenu = (TextView) rowView.findViewById(R.id.namamenu);
        TextView harga = (TextView) rowView.findViewById(R.id.harga);

        DataMakanan m = items.get(position);
        id.setText(m.getId());
        kodetoko.setText(m.getKodeToko());
        kodemenu.setText(m.getKodeMenu());
        namamenu.setText(m.getNamaMenu());
        // The price string is shown exactly as stored, with no formatting.
        harga.setText(m.getHargaMakanan());

        return rowView;
    }

    /**
     * Returns the adapter's own map instance, so callers see and change the same entries.
     */
    public Map<String, Integer> getPositiveNumbers() {
        return positiveNumbers;
    }
}
