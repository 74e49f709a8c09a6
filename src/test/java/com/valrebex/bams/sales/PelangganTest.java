/*
 * Runs Robolectric tests on the Pelanggan page: a ViewPager of five customer lists (Database,
 * Suspect, Prospect, SPK and DO) for the signed-in salesman. open() builds m_MainActivity through
 * an ActivityController kept in main, so tests can pause, resume or destroy it, and keeps the
 * page's pager in tabs. list, rows and row reach each tab's RecyclerView through the pager
 * adapter, force a full layout so every row exists as a child, and read the code each row shows.
 * Tests first change the server's tables, then open the page, drive row buttons, popup menus and
 * dialogs, and check the listed codes, toasts or stored columns.
 */
package com.valrebex.bams.sales;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The salesman's customer pipeline: the "Pelanggan" page of m_MainActivity and its five tabs. */
public class PelangganTest extends AppCase {
    /**
     * Positions of the five tabs in the page's ViewPager, used both to switch tabs and to check
     * which tab a jump landed on.
     */
    private static final int DATABASE = 0, SUSPECT = 1, PROSPECT = 2, SPK = 3, DO = 4;
    private ActivityController<m_MainActivity> main;
    private ViewPager tabs;

    /** Signs in as sales01 and opens the Pelanggan page. */
    private void open() throws Exception {
        open("sales01");
    }

    private void open(String user) throws Exception {
        signIn(user, "rahasia");
        // setup() takes the activity through create, start and resume; it is built from the intent
        // nextStarted() returns after the sign-in.
        main = Robolectric.buildActivity(m_MainActivity.class, nextStarted()).setup();
        // The pager lives inside the fragment that page() returns for the "Pelanggan" title.
        tabs = page(main.get(), "Pelanggan").getView().findViewById(R.id.vpLayout);
    }

    private RecyclerView list(int tab) {
        // Each tab's list sits in its fragment's view under rvPelanggan; the fragment is taken
        // from the pager's adapter at that position.
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tab).getView().findViewById(R.id.rvPelanggan);
    }

    /** The codes ("C0001", or "C0001 / OPP-0003") of the tab's rows, once it lists n rows. */
    private List<String> rows(int tab, int n) throws InterruptedException {
        // The item count is awaited first, since the rows only exist once the load has arrived and
        // the list is laid out.
        waitFor(() -> list(tab).getAdapter().getItemCount() == n);
        List<String> codes = new ArrayList<>();
        RecyclerView list = laidOut(tab);
        // Codes are read from the laid-out children, so they come in the adapter's order.
        for (int i = 0; i < list.getChildCount(); i++) codes.add(text(list.getChildAt(i), R.id.kode));
        return codes;
    }

    /** The tab's row with this code, laid out on screen. */
    private View row(int tab, String code) {
        RecyclerView list = laidOut(tab);
        for (int i = 0; i < list.getChildCount(); i++) if (code.equals(text(list.getChildAt(i), R.id.kode))) return list.getChildAt(i);
        // A missing code fails the test with that code in the message instead of a null failing
        // later.
        throw new AssertionError("no row " + code);
    }

    private RecyclerView laidOut(int tab) {
        RecyclerView list = list(tab);
        int exactly = View.MeasureSpec.EXACTLY;
        // Measuring 480 by 20000 pixels, both EXACTLY, makes the list tall enough for every row,
        // so getChildCount equals the item count. With a screen-sized height, RecyclerView would
        // create only the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(20000, exactly));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    private static AlertDialog dialog() {
        // The newest dialog; callers use it right after the click that shows one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void toast(String text) throws InterruptedException {
        // Toasts follow replies that arrive later, so the text is awaited first and then asserted
        // so that a mismatch reports both texts.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Picks an item of the (support) PopupMenu shown last: its list is in the newest window. */
    private void menu(int itemId) {
        // The popup's list is in a window of its own, added last to the activity's window manager,
        // so only the newest window is searched.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.get().getWindowManager())).getViews();
        ListView items = listIn(windows.get(windows.size() - 1));
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Every item with the id is clicked, because the loop does not stop at the first
            // match.
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) items.performItemClick(null, i, i);
        }
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        // Searches the tree depth-first and returns the first ListView, or null when the tree
        // holds none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    @Test
    public void eachTabListsTheSalesmansCustomersAtItsStage() throws Exception {
        // Adds an opportunity for another salesman, S009, at the same branch; none of the lists
        // below contains C0901, so each tab holds only the signed-in salesman's rows.
        server.update("INSERT INTO t_opp (cnmr_opp, ckode_cust, ckode_sales, cloc, dtgl_suspect, cnama_depan) VALUES"
                + " ('OPP-0901', 'C0901', 'S009', 'JKT01', DATE '2026-12-02', 'Sales Lain')");
        open();
        // The first tab is awaited at five rows; later tabs are checked only after setCurrentItem
        // shows them.
        assertEquals(Arrays.asList("C0004", "C0003", "C0002", "C0001", "C0005"), rows(DATABASE, 5));
        assertEquals("1 Unit", text(row(DATABASE, "C0005"), R.id.tvUnitDo));
        assertEquals("HOT", text(row(DATABASE, "C0001"), R.id.tvStatus));
        tabs.setCurrentItem(SUSPECT);
        assertEquals(Arrays.asList("C0004 / OPP-0001"), rows(SUSPECT, 1));
        tabs.setCurrentItem(PROSPECT);
        assertEquals(Arrays.asList("C0002 / OPP-0002"), rows(PROSPECT, 1));
        assertEquals("XPANDER - XPANDER ULTIMATE CVT", text(row(PROSPECT, "C0002 / OPP-0002"), R.id.tvTipe));
        tabs.setCurrentItem(SPK);
        assertEquals(Arrays.asList("C0003 / OPP-0004", "C0001 / OPP-0003"), rows(SPK, 2));
        tabs.setCurrentItem(DO);
        assertEquals(Arrays.asList("C0002 / OPP-0006", "C0005 / OPP-0005", "C0003 / OPP-0007"), rows(DO, 3));
        assertEquals("Complete", text(row(DO, "C0005 / OPP-0005"), R.id.tvStatus));
    }

    @Test
    public void cariJumpsToTheTabFilteredToThatCustomer() throws Exception {
        // A second suspect for C0002 gives Suspect two rows, so the Cari filter below has
        // something to narrow.
        server.update("INSERT INTO t_opp (cnmr_opp, ckode_cust, ckode_sales, cloc, dtgl_suspect, cnama_depan) VALUES"
                + " ('OPP-0009', 'C0002', 'S001', 'JKT01', DATE '2026-12-05', 'Rina')");
        open();
        rows(DATABASE, 5);
        rows(SUSPECT, 2);
        // btnCari opens a popup menu, and the item picked there chooses the tab to jump to.
        row(DATABASE, "C0002").findViewById(R.id.btnCari).performClick();
        menu(R.id.cariSuspect);
        assertEquals(SUSPECT, tabs.getCurrentItem());
        // After the jump, Suspect lists only C0002's opportunity.
        assertEquals(Arrays.asList("C0002 / OPP-0009"), rows(SUSPECT, 1));

        tabs.setCurrentItem(DATABASE);
        row(DATABASE, "C0001").findViewById(R.id.btnCari).performClick();
        menu(R.id.cariSPK);
        assertEquals(SPK, tabs.getCurrentItem());
        assertEquals(Arrays.asList("C0001 / OPP-0003"), rows(SPK, 1));
        // the filter holds for the jump only
        tabs.setCurrentItem(SUSPECT);
        assertEquals(2, rows(SUSPECT, 2).size());
    }

    @Test
    public void followUpSavedFromARowAppearsInItsHistory() throws Exception {
        open();
        tabs.setCurrentItem(SUSPECT);
        rows(SUSPECT, 1);
        global_var.f_kode_cust = "C0001";
        // btnPrioritized opens a dialog whose btnFollowUp shows the follow-up form as the new
        // newest dialog.
        row(SUSPECT, "C0004 / OPP-0001").findViewById(R.id.btnPrioritized).performClick();
        dialog().findViewById(R.id.btnFollowUp).performClick();
        AlertDialog form = dialog();
        ((EditText) form.findViewById(R.id.etKeterangan)).setText("Janji test drive hari Sabtu");
        // The form's prefilled date is read so the expected history entry can be built from it.
        String date = text(form.getWindow().getDecorView(), R.id.etTanggal);
        form.getButton(BUTTON_POSITIVE).performClick();
        // The toast confirms the save before the history is opened.
        toast("Data follow up berhasil disimpan");

        row(SUSPECT, "C0004 / OPP-0001").findViewById(R.id.btnLihatHistory).performClick();
        ListView history = dialog().findViewById(R.id.lvHistoryFollowUp);
        waitFor(() -> history.getCount() > 0);
        assertEquals(1, history.getCount());
        // A history entry is the date, a newline and the note, that is, the date read above
        // followed by "\nJanji test drive hari Sabtu".
        assertEquals(date + "\nJanji test drive hari Sabtu", text(history.getAdapter().getView(0, null, history), android.R.id.text1));
    }

    @Test
    public void priorityAndCancelChangeTheRowAfterReload() throws Exception {
        open();
        tabs.setCurrentItem(SUSPECT);
        rows(SUSPECT, 1);
        row(SUSPECT, "C0004 / OPP-0001").findViewById(R.id.btnPrioritized).performClick();
        dialog().findViewById(R.id.btnPrioritize).performClick();
        // The list reloads after prioritizing, so the row is looked up again on each poll instead
        // of holding a view that may have been replaced.
        waitFor(() -> "Priority".equals(text(row(SUSPECT, "C0004 / OPP-0001"), R.id.tvStatus)));
        assertEquals(View.VISIBLE, row(SUSPECT, "C0004 / OPP-0001").findViewById(R.id.tvStatus).getVisibility());

        tabs.setCurrentItem(PROSPECT);
        rows(PROSPECT, 1);
        row(PROSPECT, "C0002 / OPP-0002").findViewById(R.id.btnPrioritized).performClick();
        dialog().findViewById(R.id.btnCancel).performClick();
        AlertDialog reason = dialog();
        // b_alasan_batal opens a second dialog listing three reasons; picking position 1 copies
        // its text into the reason field of the first dialog, still held as reason.
        reason.findViewById(R.id.b_alasan_batal).performClick();
        ListView reasons = dialog().findViewById(R.id.list_tipe);
        waitFor(() -> reasons.getCount() == 3);
        reasons.performItemClick(null, 1, 1);
        assertEquals("Kredit ditolak leasing", text(reason.getWindow().getDecorView(), R.id.et_alasan_batal));
        reason.getButton(BUTTON_POSITIVE).performClick();
        waitFor(() -> "CANCEL".equals(text(row(PROSPECT, "C0002 / OPP-0002"), R.id.tvStatus)));
        // A cancelled row hides its btnPrioritized button.
        assertEquals(View.GONE, row(PROSPECT, "C0002 / OPP-0002").findViewById(R.id.btnPrioritized).getVisibility());
        // The stored cket_batal is "AB2", the picked reason's code, while the field shows the
        // reason's text.
        assertEquals("AB2", server.query("SELECT cket_batal FROM t_opp WHERE cnmr_opp = 'OPP-0002'").get(0).get("cket_batal"));
    }

    @Test
    public void aReusedRowShowsItsOwnOpportunitysStatus() throws Exception {
        // Adds four opportunities for C0002 and C0003 with differing stage, status and SPK-number
        // values, so Suspect and Prospect each get rows in differing states.
        server.update("INSERT INTO t_opp (cnmr_opp, ckode_cust, ckode_sales, cloc, dtgl_suspect, dtgl_prospect, csta_p, cstatus, cnmr_spk, cnama_depan) VALUES"
                + " ('OPP-0011', 'C0002', 'S001', 'JKT01', DATE '2026-12-05', NULL, '3', '1', '', 'Rina'),"
                + " ('OPP-0012', 'C0003', 'S001', 'JKT01', DATE '2026-12-04', NULL, '3', '2', '', 'Hendra'),"
                + " ('OPP-0013', 'C0002', 'S001', 'JKT01', DATE '2026-12-05', DATE '2026-12-05', '1', '1', 'SPK-0013', 'Rina'),"
                + " ('OPP-0014', 'C0003', 'S001', 'JKT01', DATE '2026-12-04', DATE '2026-12-04', '1', '2', '', 'Hendra')");
        open();
        for (int tab : new int[]{SUSPECT, PROSPECT}) {
            tabs.setCurrentItem(tab);
            // Each of the two tabs then lists three rows.
            rows(tab, 3);
            RecyclerView list = list(tab);
            // One holder of view type 0 is reused for all three bindings.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            // one row view shows the priority one, then the cancelled one, then the open one
            for (int i = 0; i < 2; i++) list.getAdapter().bindViewHolder(holder, i);
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.tvStatus).getVisibility());
            if (tab == PROSPECT) assertEquals(View.GONE, holder.itemView.findViewById(R.id.tvNmrSPK).getVisibility());
            // Binding position 2 last must show the prioritize button and the white tint again.
            // Each bind must therefore set these itself rather than keep what the row view showed
            // before.
            list.getAdapter().bindViewHolder(holder, 2);
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.btnPrioritized).getVisibility());
            assertEquals(main.get().getColor(R.color.white), holder.itemView.getBackgroundTintList().getDefaultColor());
        }
    }

    @Test
    public void aListsFailureArrivingAfterThePageClosedIsDropped() throws Exception {
        open();
        rows(DATABASE, 5);
        // Dropping m_customer makes the next Database load fail on the server.
        server.update("DROP TABLE m_customer");
        boolean[] done = {false};
        // The flag is set when a request to select_data_database finishes, and |= keeps it set
        // once any such request has finished.
        requests().addRequestFinishedListener(request -> done[0] |= request.getUrl().contains("select_data_database"));
        // the Database tab loads again, and the page closes before the failure arrives
        main.pause().resume();
        // Destroying right after the resume means the failing reply reaches a page that is already
        // closed.
        main.pause().stop().destroy();
        waitFor(() -> done[0]);
        // Reaching this line without an exception from the late reply is what the test checks; the
        // flag only shows that the reply did arrive.
        assertTrue(done[0]);
    }

    @Test
    public void tambahSuspectMakesTheCustomerAppearInSuspect() throws Exception {
        open();
        rows(DATABASE, 5);
        // C0004 has had no follow-up, so adding it as a suspect is refused with a toast.
        row(DATABASE, "C0004").findViewById(R.id.btnTambahSuspect).performClick();
        toast("Anda belum melakukan follow up untuk Database ini. Lakukan follow up terlebih dahulu.");

        row(DATABASE, "C0003").findViewById(R.id.btnTambahSuspect).performClick();
        AlertDialog form = dialog();
        // The form opens prefilled with C0003's phone number.
        assertEquals("081234567803", text(form.getWindow().getDecorView(), R.id.et_nohp));
        form.getButton(BUTTON_POSITIVE).performClick();
        toast("Suspect berhasil ditambahkan");
        tabs.setCurrentItem(SUSPECT);
        // The new opportunity appears beside the existing suspect, under the number the server
        // gave it.
        assertTrue(rows(SUSPECT, 2).contains("C0003 / OPP-0101"));
    }

    @Test
    public void customerAddedThroughTambahCustomerIsListedInTheAddersDatabase() throws Exception {
        // sales02 works at the same branch but has no customers of its own, so its Database list
        // starts empty.
        server.update("INSERT INTO m_user (namauser, katakunci, cnama, cloc, ckode_peg, ckode_apm, ckode_jab, cnama_cab, cket_jen, ckat_cv)"
                + " VALUES ('sales02', 'rahasia', 'Dedi Kurniawan', 'JKT01', 'S002', 'MMK002', '0', 'Jakarta Pusat', 'PC', 'CV')");
        server.update("UPDATE m_user SET stalog = '1' WHERE namauser = 'sales01'");
        open("sales02");
        rows(DATABASE, 0);
        ((View) list(DATABASE).getParent()).findViewById(R.id.btnTambahCustomer).performClick();
        Activity add = launch(nextStarted());
        assertEquals(m_tambah_customer.class, add.getClass());
        add.findViewById(R.id.b_submit).performClick();
        // An empty form is refused before anything is sent.
        assertEquals("Nama lengkap harus diisi", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_nmlengkap)).setText("Joko Susilo");
        ((EditText) add.findViewById(R.id.et_nohp)).setText("081234567810");
        ((EditText) add.findViewById(R.id.et_alamat)).setText("Jl. Cikini 4");
        ((EditText) add.findViewById(R.id.et_kota)).setText("Jakarta Pusat");
        // a send that fails (no server at the address) leaves the button for another try
        Field url = m_tambah_customer.class.getDeclaredField("insert_customer");
        // insert_customer is a static URL field, so it is read and set on null. It is pointed at
        // port 1 on the local host for one send and then restored.
        url.setAccessible(true);
        Object served = url.get(null);
        url.set(null, "http://127.0.0.1:1/insert_customer.php");
        add.findViewById(R.id.b_submit).performClick();
        // The wait ends once the failed send has left the button enabled again.
        waitFor(() -> add.findViewById(R.id.b_submit).isEnabled());
        url.set(null, served);
        assertTrue(add.findViewById(R.id.b_submit).isEnabled());
        add.findViewById(R.id.b_submit).performClick();
        // A successful send finishes the add screen.
        waitFor(add::isFinishing);
        // Pausing and resuming the main screen reloads the Database tab, which then lists the new
        // customer as C0101.
        main.pause().resume();
        rows(DATABASE, 1);
        assertEquals("Joko Susilo", text(row(DATABASE, "C0101"), R.id.nama));
    }

    @Test
    public void prospectQualifyOpensPenjualanUnitForThatOpportunity() throws Exception {
        open();
        tabs.setCurrentItem(PROSPECT);
        rows(PROSPECT, 1);
        row(PROSPECT, "C0002 / OPP-0002").findViewById(R.id.btnQualify).performClick();
        // qualifyToProspect in the row's popup opens m_penjualan_unit, leaving the row's
        // opportunity number in global_var.f_nmr_opp.
        menu(R.id.qualifyToProspect);
        FragmentActivity unit = (FragmentActivity) launch(nextStarted());
        assertEquals(m_penjualan_unit.class, unit.getClass());
        assertEquals("OPP-0002", global_var.f_nmr_opp);
        ViewPager pages = unit.findViewById(R.id.viewpager);
        // The opened screen has an SPK page second.
        assertEquals("SPK", pages.getAdapter().getPageTitle(1));
        View prospek = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
        // The first page loads the prospect's first name asynchronously, so it is awaited.
        waitFor(() -> "Rina".equals(text(prospek, R.id.et_nmdepan)));
        assertEquals("Rina", text(prospek, R.id.et_nmdepan));
    }
}
