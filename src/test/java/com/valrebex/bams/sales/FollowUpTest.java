/*
 * Drives the salesman's Follow Up page in the main screen: the list of completed SPKs, the search
 * box that reloads it, and the long-press dialog that stores a follow-up answer. The tests check
 * row contents and validation toasts, and that a stored answer shows after a new search. They also
 * check that leaving the page and coming back does not duplicate rows, and that only the last of
 * several quick searches is shown.
 */
package com.valrebex.bams.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The salesman's Follow Up page: completed SPKs and their 3/30/90-day answers. */
public class FollowUpTest extends AppCase {

    /**
     * Builds the first row fresh from the adapter and reads the text of the view with this id.
     */
    private static String shown(ListView list, int id) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsCompletedSpksSearchesThemAndStoresAnAnswer() throws Exception {
        signIn("sales01", "rahasia");
        Fragment page = page((FragmentActivity) launch(nextStarted()), "Follow Up");
        ListView list = page.getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The server's data holds three completed SPKs for this salesman.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Puas dengan pelayanan", shown(list, R.id.t_follow_30));

        SearchView search = page.getView().findViewById(R.id.search);
        // setQuery without submit still fires the query-change listener, which reloads the list
        // from the server.
        search.setQuery("bambang", false);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("SPK-0005", shown(list, R.id.nmr_spk));

        // The long-press listener is called directly for row 0 to open the answer dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.b_simpan).performClick();
        // With nothing chosen, the save stops at the order check; with an order but no answer, it
        // stops at the answer check.
        assertEquals("Urutan follow up harus diisi", ShadowToast.getTextOfLatestToast());
        ((Spinner) dialog.findViewById(R.id.spin_ke)).setSelection(2);
        dialog.findViewById(R.id.b_simpan).performClick();
        assertEquals("Tanggapan pelanggan harus diisi", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_tanggapan)).setText("Mobil nyaman dipakai");
        dialog.findViewById(R.id.b_simpan).performClick();
        // Per the reply toast, spin_ke position 2 is the 30-day follow-up.
        waitFor(() -> "Follow up 30 hari berhasil disimpan".equals(ShadowToast.getTextOfLatestToast()));

        search.setQuery("bamban", false);
        // A different query forces a reload; the wait lasts until the stored answer shows.
        waitFor(() -> list.getAdapter().getCount() == 1 && !shown(list, R.id.t_follow_60).isEmpty());
        // The 30-day answer appears in t_follow_60, and its date, today, in follow_30.
        assertEquals("Mobil nyaman dipakai", shown(list, R.id.t_follow_60));
        assertEquals(LocalDate.now().toString(), shown(list, R.id.follow_30));

        // Moving the SPK out of completed status on the server makes the next save be refused.
        server.update("UPDATE t_opp SET csta_spk = '1' WHERE cnmr_spk = 'SPK-0005'");
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spin_ke)).setSelection(3);
        ((EditText) dialog.findViewById(R.id.et_tanggapan)).setText("Servis pertama lancar");
        dialog.findViewById(R.id.b_simpan).performClick();
        waitFor(() -> "SPK complete tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("SPK complete tidak ditemukan", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returningToFollowUpFromHomeListsEachSpkOnce() throws Exception {
        signIn("sales01", "rahasia");
        FragmentActivity main = (FragmentActivity) launch(nextStarted());
        View followUp = page(main, "Follow Up").getView();
        ListView list = followUp.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        page(main, "Home");
        // The pager keeps the page's view across the visit to Home, so the same list must not be
        // filled a second time.
        assertSame(followUp, page(main, "Follow Up").getView());
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void quickSearchesLeaveOnlyTheLastQuerysRows() throws Exception {
        signIn("sales01", "rahasia");
        Fragment page = page((FragmentActivity) launch(nextStarted()), "Follow Up");
        ListView list = page.getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        AtomicInteger answered = new AtomicInteger();
        // Counts finished requests to the search endpoint by their URL.
        requests().addRequestFinishedListener(request -> {
            if (request.getUrl().endsWith("select_data_spk_complete_new.php")) answered.incrementAndGet();
        });
        SearchView search = page.getView().findViewById(R.id.search);
        // Three queries fire three requests without waiting between them.
        for (String query : new String[]{"b", "ba", "bam"}) search.setQuery(query, false);
        // All three must finish, so a late reply to an earlier query would already have reached
        // the list.
        waitFor(() -> answered.get() == 3);
        // Only the rows for the last query, "bam", remain.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("SPK-0005", shown(list, R.id.nmr_spk));
    }
}
