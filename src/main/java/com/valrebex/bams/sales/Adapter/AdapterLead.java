/*
 * Shows DataLead rows that each carry a radio button, and keeps a single selection across the
 * list. The chosen position is stored in SelectedRBPosition, and the checked button is held in
 * rbSelect. getView sets each row's check state from that position. A tap unchecks the previous
 * button and records the new position, which callers read through getSelectedRadioButtonPosition.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrebex.bams.sales.R;
import com.valrebex.bams.sales.data.DataLead;

import java.util.List;

public class AdapterLead extends BaseAdapter {


    private Activity activity;
    private LayoutInflater inflater;
    private List<DataLead> items;
    /**
     * Holds the button that was checked last, so the next tap can uncheck it directly without
     * redrawing the list.
     */
    RadioButton rbSelect=null;
    /**
     * -1 means no row has been picked yet.
     */
    public int SelectedRBPosition = -1;

    public AdapterLead(Activity activity, List<DataLead> items){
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
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_lead, null);

        final RadioButton rbLead  = (RadioButton)convertView.findViewById(R.id.rbSelect);
        // The check state is reset on every bind because rows are recycled; otherwise a reused row
        // would keep the check of its previous item.
        rbLead.setChecked(position == SelectedRBPosition);
        // Re-points rbSelect when the selected row is rebound, so a later tap unchecks the button
        // currently on screen.
        if (position == SelectedRBPosition)
            rbSelect = rbLead;

        // A fresh listener is attached on each bind, so the captured position matches the item now
        // shown in this row.
        rbLead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rbSelect !=null)
                    rbSelect.setChecked(false);
                rbLead.setChecked(true);
                rbSelect=rbLead;
                SelectedRBPosition = position;
            }
        });

        TextView nolead = (TextView) convertView.findViewById(R.id.t_dnetid);
        TextView nama = (TextView) convertView.findViewById(R.id.t_nama_cust_apm);
        TextView alamat = (TextView) convertView.findViewById(R.id.t_alamat_pelanggan);
        TextView nmrhp = (TextView) convertView.findViewById(R.id.t_nmr_tlp);
        TextView kend = (TextView) convertView.findViewById(R.id.t_tipe_kend);

        DataLead data = items.get(position);

        nolead.setText(data.getDNetID());
        nama.setText(data.getCustomerName());
        alamat.setText(data.getCustomerAddress());
        nmrhp.setText(data.getPhone());
        kend.setText(data.getDescription());
        return convertView;
    }

    /**
     * Returns -1 until the user taps a button, so callers must handle the no-selection case.
     */
    public int getSelectedRadioButtonPosition() {
        return SelectedRBPosition;
    }
}
