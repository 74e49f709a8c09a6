/*
 * Checks that a branch manager's Pelanggan page lists only the customers of the manager's own
 * branch, each with its salesman's name and job title.
 */
package com.valrebex.bams.sales;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class BranchManagerTest extends AppCase {

    @Test
    public void customerPageListsBranchCustomersWithTheirSalesman() throws Exception {
        // Adds a customer in another branch (cloc BDG01), which must stay out of the list.
        server.update("INSERT INTO m_customer (kode, nama, alamat, kota, nmrhp, ckode_sales, cloc)"
                + " VALUES ('C0009', 'Toko Lain', 'Jl. Asia Afrika 1', 'Bandung', '081234567809', 'S009', 'BDG01')");
        // Signs in as the branch manager; the main screen is the next activity started after
        // sign-in.
        signIn("bm01", "rahasia");
        FragmentActivity main = (FragmentActivity) launch(nextStarted());
        ListView list = page(main, "Pelanggan").getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);

        // The expected count comes from the server's JKT01 customers, so the test follows whatever
        // data the server holds.
        assertEquals(server.query("SELECT kode FROM m_customer WHERE cloc = 'JKT01'").size(), list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Andi Wijaya", ((TextView) row.findViewById(R.id.nama)).getText().toString());
        assertEquals("081234567801", ((TextView) row.findViewById(R.id.nmrhp)).getText().toString());
        // Besides the customer's own name and phone, each row shows the salesman's name and job
        // title.
        assertEquals("Budi Santoso", ((TextView) row.findViewById(R.id.t_nama_sales)).getText().toString());
        assertEquals("Salesman", ((TextView) row.findViewById(R.id.t_jabatan)).getText().toString());
    }
}
