/*
 * Binds a list of DataCustomer records to rows of a list widget. getCount, getItem and getItemId
 * expose the backing list by index. getView inflates a row or reuses a recycled one, then copies
 * thirteen getter values from the item at that position into the row's TextViews. The constructor
 * stores the caller's list reference, so later changes to that list appear once the caller
 * notifies the adapter.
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
import com.valrebex.bams.sales.data.DataCustomer;

import java.util.List;

public class AdapterCustomerForBm extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<DataCustomer> items;

    public AdapterCustomerForBm(Activity activity, List<DataCustomer> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count comes straight from the shared list, so it must not change between a notify
        // call and the next layout pass.
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so an id follows the position rather than the
        // record when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the activity's system service on the first getView call and
        // kept for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is; every TextView is overwritten below, so no text from the
        // item it showed before survives.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_customer_for_bm, null);

        TextView id = (TextView) convertView.findViewById(R.id.id);
        TextView t_kode = (TextView) convertView.findViewById(R.id.kode);
        TextView nama = (TextView) convertView.findViewById(R.id.nama);
        TextView alamat = (TextView) convertView.findViewById(R.id.alamat);
        TextView kota = (TextView) convertView.findViewById(R.id.kota);
        TextView nmrhp = (TextView) convertView.findViewById(R.id.nmrhp);
        TextView t_nm_pemilik = (TextView) convertView.findViewById(R.id.t_nm_pemilik);
        TextView t_ket_beli = (TextView) convertView.findViewById(R.id.t_ket_beli);
        TextView t_tgl_followup = (TextView) convertView.findViewById(R.id.tgl_follow);
        TextView t_ket_followup = (TextView) convertView.findViewById(R.id.ket_follow);
        TextView t_nm_sales = (TextView) convertView.findViewById(R.id.t_nama_sales);
        TextView t_jbtn = (TextView) convertView.findViewById(R.id.t_jabatan);
        TextView t_hp_sosmed = (TextView) convertView.findViewById(R.id.t_hp_sosmed);

        // position must lie in 0..getCount()-1, otherwise items.get throws
        // IndexOutOfBoundsException.
        DataCustomer data = items.get(position);

        id.setText(data.getId());
        t_kode.setText(data.getKode());
        nama.setText(data.getNama());
        alamat.setText(data.getAlamat());
        kota.setText(data.getKota());
        nmrhp.setText(data.getHP());
        t_nm_pemilik.setText(data.getnama_pemilik());
        t_ket_beli.setText(data.getket_beli());
        t_tgl_followup.setText(data.gettgl_follow());
        t_ket_followup.setText(data.getket_follow());
        t_nm_sales.setText(data.getnama_sales());
        t_jbtn.setText(data.getjabatan());
        t_hp_sosmed.setText(data.getnmr_sosmed());
        return convertView;
    }
}
