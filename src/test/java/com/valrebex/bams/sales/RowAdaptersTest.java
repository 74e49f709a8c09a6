/*
 * Checks under Robolectric that each list adapter puts fields of its data row into the expected
 * text views of a freshly inflated row. It also checks that the lead adapter keeps one checked
 * radio button across rows and reused views. A second test writes an order through Dbase and reads
 * it back to confirm that code strings keep their leading zeros. Each adapter wraps a list of one
 * or two rows, and values are read through the shared helper that inflates position 0 without a
 * convertView.
 */
package com.valrebex.bams.sales;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrebex.bams.sales.Adapter.AdapterLead;
import com.valrebex.bams.sales.Adapter.AdapterMakanan;
import com.valrebex.bams.sales.Adapter.AdapterOpp;
import com.valrebex.bams.sales.Adapter.AdapterSpkForPkt;
import com.valrebex.bams.sales.Adapter.AdapterSpkKadalursa;
import com.valrebex.bams.sales.Adapter.AdapterSpkNotValid;
import com.valrebex.bams.sales.data.DataLead;
import com.valrebex.bams.sales.data.DataMakanan;
import com.valrebex.bams.sales.data.DataOpp;
import com.valrebex.bams.sales.data.DataSpkComplete;
import com.valrebex.bams.sales.data.DataSpkKadaluarsa;
import com.valrebex.bams.sales.data.DataSpkNotValid;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RowAdaptersTest extends AppCase {

    /**
     * Inflates a new view for position 0 with no convertView and no parent, and returns the text
     * of the child with the given id; a child that is not a TextView fails the cast, and a missing
     * child throws NullPointerException.
     */
    private static String shown(BaseAdapter adapter, int id) {
        return ((TextView) adapter.getView(0, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void eachAdapterRendersTheValuesOfItsRow() throws Exception {
        // A real Activity set up by Robolectric supplies the context the adapters inflate their
        // layouts from.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Object[] lead = new Object[41];
        // Each argument is "L" plus its index, so a shown value such as "L13" names the
        // constructor position that feeds that view.
        for (int i = 0; i < lead.length; i++) lead[i] = "L" + i;
        // Works only if the first constructor returned by reflection takes 41 arguments that
        // accept strings; otherwise newInstance throws IllegalArgumentException.
        BaseAdapter adapter = new AdapterLead(a, singletonList((DataLead) DataLead.class.getConstructors()[0].newInstance(lead)));
        assertEquals("L2", shown(adapter, R.id.t_dnetid));
        assertEquals("L13", shown(adapter, R.id.t_nama_cust_apm));
        assertEquals("L32", shown(adapter, R.id.t_tipe_kend));
        // a reused row shows its own lead's choice, and choosing another lead clears the one shown checked
        DataLead one = (DataLead) DataLead.class.getConstructors()[0].newInstance(lead);
        // Both positions hold the same DataLead, so position 1 coming back unchecked after
        // position 0 is clicked shows the checked state is not read from the item itself.
        adapter = new AdapterLead(a, Arrays.asList(one, one));
        View row = adapter.getView(0, null, null);
        row.findViewById(R.id.rbSelect).performClick();
        // The clicked row view is rebound to position 1 and must drop the check it showed for
        // position 0.
        assertFalse(((RadioButton) adapter.getView(1, row, null).findViewById(R.id.rbSelect)).isChecked());
        // A fresh view for position 0 must come back checked, so the choice survives view
        // recycling.
        RadioButton first = adapter.getView(0, null, null).findViewById(R.id.rbSelect);
        assertTrue(first.isChecked());
        // The row view now shows position 1, so this click selects lead 1; the adapter must
        // uncheck the earlier position-0 button, and the selected position becomes 1.
        row.findViewById(R.id.rbSelect).performClick();
        assertFalse(first.isChecked());
        assertEquals(1, ((AdapterLead) adapter).getSelectedRadioButtonPosition());

        adapter = new AdapterMakanan(a, singletonList(new DataMakanan("1", "T01", "M01", "Nasi Goreng", "25000", "2")), null);
        assertEquals("Nasi Goreng", shown(adapter, R.id.namamenu));
        assertEquals("25000", shown(adapter, R.id.harga));

        // Sixteen string fields with distinct values, so each assertion shows which argument feeds
        // the opportunity number, customer and SPK views.
        adapter = new AdapterOpp(a, singletonList(new DataOpp("1", "OPP001", "2026-12-01", "SPK001", "1", "0", "PC",
                "CS01", "CA01", "1", "1", "0", "A", "SPK-APM1", "1", "0")));
        assertEquals("OPP001", shown(adapter, R.id.t_nmr_opp));
        assertEquals("CA01", shown(adapter, R.id.t_id_cust_apm));
        assertEquals("SPK-APM1", shown(adapter, R.id.t_nmr_spk_apm));

        adapter = new AdapterSpkKadalursa(a, singletonList(new DataSpkKadaluarsa("1", "SPK002", "Rina Kusuma", "2026-10-01")));
        assertEquals("SPK002", shown(adapter, R.id.nomor_spk));
        assertEquals("2026-10-01", shown(adapter, R.id.tgl_terima));

        // Built with setters instead of a constructor; only the SPK number and model are asserted.
        DataSpkComplete complete = new DataSpkComplete();
        complete.setNomor_Spk("SPK003");
        complete.setnama_customer("Andi Wijaya");
        complete.setModel("Pajero Sport");
        adapter = new AdapterSpkForPkt(a, singletonList(complete));
        assertEquals("SPK003", shown(adapter, R.id.nmr_spk));
        assertEquals("Pajero Sport", shown(adapter, R.id.model));

        adapter = new AdapterSpkNotValid(a, singletonList(new DataSpkNotValid("1", "SPK004", "Dewi Lestari", "2026-12-02", "5000000")));
        assertEquals("Dewi Lestari", shown(adapter, R.id.nama_pelanggan));
        assertEquals("5000000", shown(adapter, R.id.tot_dp));
    }

    @Test
    public void orderKeptOnTheDeviceKeepsTheLeadingZerosOfItsCodes() {
        // Opened on the Robolectric application context; the cursor is closed before the database.
        Dbase db = new Dbase(RuntimeEnvironment.getApplication());
        db.open();
        // Codes are passed as strings with leading zeros, and reading back "007" and "0012" shows
        // the first two columns of getSumData are not stored or returned as numbers.
        db.insertDataPesanan("007", "0012", "Nasi Goreng", "25000", "2");
        Cursor order = db.getSumData();
        order.moveToFirst();
        assertEquals("007", order.getString(0));
        assertEquals("0012", order.getString(1));
        order.close();
        db.close();
    }
}
