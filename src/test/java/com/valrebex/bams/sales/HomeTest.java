/*
 * Runs Robolectric tests on what the Home page of m_MainActivity shows once sales01 signs in. The
 * tests cover the profile and branch header, the sales funnel and monthly grid for a chosen
 * period, the news dialog, and the model carousel that leads to price lists and brochures. They
 * also cover a month that has no sales data, and one API call made directly. Each test gets the
 * page from home(), then waits through waitFor until the asynchronous loads have filled the views
 * it reads, and only then asserts. The period is changed through the same dialog a user opens from
 * tvPeriode, so the checked figures come from a month the seeded tables set rather than from
 * today's date.
 */
package com.valrebex.bams.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrebex.bams.sales.apihelper.UtilsApi;
import com.valrebex.bams.sales.model.DataMtdSalesDO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class HomeTest extends AppCase {

    /** Where the stand-in's seed puts pictures, files and news pages. */
    private static String files() {
        // The host and port come from the bams.server system property, so every expected URL
        // follows whichever server address the run sets.
        return "http://" + System.getProperty("bams.server") + "/files/";
    }

    /** Signs sales01 in and returns the Home page of m_MainActivity. */
    private static View home() throws Exception {
        signIn("sales01", "rahasia");
        // The activity is built from nextStarted() taken right after signIn, so it is the screen
        // the sign-in moved to.
        FragmentActivity main = (FragmentActivity) launch(nextStarted());
        // The Home page is taken as the first fragment the support manager holds, so this depends
        // on Home being added before any other page.
        return main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** The row a RecyclerView's adapter makes for a position. */
    private static View row(RecyclerView list, int position) {
        // A fresh holder of the position's view type is created and bound by hand, without laying
        // the list out. The returned row is therefore detached from the RecyclerView and shows
        // only what binding sets, though clicking it still reaches the listener binding attached,
        // as the carousel test relies on.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Picks November 2026 in the period dialog: a month wholly past, whose figures the seed fixes. */
    private static void pickNovember2026(View home) {
        home.findViewById(R.id.tvPeriode).performClick();
        // The two spinners are set by position, so these positions only mean that year and month
        // while the dialog's year and month lists keep their order.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnerTahun)).setSelection(8);
        ((Spinner) dialog.findViewById(R.id.spinnerBulan)).setSelection(10);
        // The choice is confirmed through the positive button; callers then wait for the new
        // figures, since they arrive after the click returns.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String opened() throws Exception {
        // After a tap meant to open a page in the app's browser, the next started activity is
        // launched and the URL its WebView last loaded is returned for comparison.
        Activity browser = launch(nextStarted());
        return shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void homeShowsProfileBranchAndMonthFunnel() throws Exception {
        View home = home();
        // Both the funnel percentage and the salesman's name are awaited because they come from
        // separate loads; the last test shows the name can stay empty while the figures still
        // arrive.
        waitFor(() -> text(home, R.id.tvPersenDoMMKSI).length() > 0 && text(home, R.id.tvNamaSales).length() > 0);
        assertEquals("Jakarta Pusat", text(home, R.id.tvNamaCab));
        assertEquals("Budi Santoso", text(home, R.id.tvNamaSales));
        assertEquals("Gold", text(home, R.id.tvGradeSales));
        assertEquals("Joined Date : 2019-03-04", text(home, R.id.tvTglBergabung));

        pickNovember2026(home);
        // Waiting for the exact November figure, not just any text, keeps the assertions below
        // from reading the current month's figures before the reload lands.
        waitFor(() -> text(home, R.id.tvPrsnSalesProcess).equals("73.6%"));
        assertEquals("1", text(home, R.id.tvOutDatabaseMMKSI));
        assertEquals("4", text(home, R.id.tvTotDatabaseMMKSI));
        assertEquals("2", text(home, R.id.tvNilSuspectMMKSI));
        assertEquals("7", text(home, R.id.tvNilGTSuspectMMKSI));
        assertEquals("40.0%", text(home, R.id.tvPersenSuspectMMKSI));
        assertEquals("2", text(home, R.id.tvTotSpkMMKSI));
        assertEquals("1", text(home, R.id.tvNilGTCancelMMKSI));
        assertEquals("33.3%", text(home, R.id.tvPersenDoMMKSI));
        assertEquals("0.12", text(home, R.id.tvNilDBPDMmksi));
        assertEquals("0%", text(home, R.id.tvPrsnNPS));
        assertEquals("1/2", text(home, R.id.tvJmlNPS));
        assertEquals("80%", text(home, R.id.tvPrsnSSI));
        assertEquals("73.6%", text(home, R.id.tvPrsnSalesProcess));
    }

    @Test
    public void periodPickerReloadsWorkingDaysAndMonthlyGrid() throws Exception {
        View home = home();
        RecyclerView grid = home.findViewById(R.id.rvMonthly);
        // The adapter is null until the first monthly load sets it, so the wait checks both it and
        // the working-day count.
        waitFor(() -> grid.getAdapter() != null && text(home, R.id.tvHariBerjalan).length() > 0);
        RecyclerView.Adapter current = grid.getAdapter();
        // Before any choice the title is the current month in US English, for example "November,
        // 2026"; this is the only assertion here that depends on the clock.
        assertEquals(new SimpleDateFormat("MMMM, yyyy", Locale.US).format(new Date()), text(home, R.id.tvPeriode));

        pickNovember2026(home);
        // The grid's adapter is compared by identity with the one saved before the pick, because
        // the reload installs a new adapter, so a different instance marks that the November data
        // arrived. Both day counts are 25 because that month is wholly past.
        waitFor(() -> grid.getAdapter() != current && text(home, R.id.tvHariBerjalan).equals("25") && text(home, R.id.tvJumlahHari).equals("25"));
        assertEquals("November, 2026", text(home, R.id.tvPeriode));
        assertEquals("25", text(home, R.id.tvHariBerjalan));
        assertEquals("25", text(home, R.id.tvJumlahHari));
        // Position 1 of the rebuilt grid is the model row whose month, SPK and three-month average
        // figures are checked.
        View xpander = row(grid, 1);
        assertEquals("Xpander", text(xpander, R.id.tvNamaTipe));
        assertEquals("1", text(xpander, R.id.tvBulanIni));
        assertEquals("1", text(xpander, R.id.tvNilSpkMMKSI));
        assertEquals("0.7", text(xpander, R.id.tvAvg3Bulan));
    }

    @Test
    public void newsDialogListsFeedAndOpensTappedItem() throws Exception {
        home();
        // The news dialog is already the newest dialog right after the page opens, with no click
        // needed.
        AlertDialog news = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = news.findViewById(R.id.list_rss);
        // The wait covers both the adapter being set and the feed's two items having arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Promo Akhir Tahun Xpander", ((Map<?, ?>) list.getAdapter().getItem(0)).get("title"));
        assertEquals("Pajero Sport & Xpander Cross Raih Penghargaan", ((Map<?, ?>) list.getAdapter().getItem(1)).get("title"));

        // A real row view is built for position 1 and clicked with id 1, so the tap goes through
        // the list's item-click listener as a user's would.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The second item's link lies under files(), so tapping it loads berita/penghargaan in the
        // app's browser.
        assertEquals(files() + "berita/penghargaan", opened());
    }

    @Test
    public void unreachableFeedLeavesNewsEmptyAndStopsSpinner() throws Exception {
        // The feed address is overridden before home() so that the page's feed load targets a file
        // the server does not hold.
        System.setProperty("bams.rss", files() + "tidak-ada.xml");
        home();
        AlertDialog news = (AlertDialog) ShadowDialog.getLatestDialog();
        RelativeLayout box = news.findViewById(R.id.relativeLayout);
        // Child 1 of the dialog's RelativeLayout is the loading indicator; GONE shows that the
        // failed load still stopped it, and the list is left with no items.
        waitFor(() -> box.getChildAt(1).getVisibility() == View.GONE);
        assertEquals(0, ((ListView) news.findViewById(R.id.list_rss)).getAdapter().getCount());
    }

    @Test
    public void carouselOpensTypesPriceListAndItsBrochures() throws Exception {
        View home = home();
        RecyclerView strip = home.findViewById(R.id.recyclerview1);
        // The carousel's adapter is set asynchronously, so it is awaited before any row is built.
        waitFor(() -> strip.getAdapter() != null);
        View xpander = row(strip, 0);
        assertEquals("Mitsubishi Xpander", text(xpander, R.id.ImageNameTextView));

        // Clicking the bound card opens the price list for that model as a new activity.
        xpander.performClick();
        Activity prices = launch(nextStarted());
        ListView priceList = prices.findViewById(R.id.list);
        // Prices load after the activity starts; the wait ends at the first row, and then exactly
        // two are expected.
        waitFor(() -> priceList.getAdapter().getCount() > 0);
        assertEquals(2, priceList.getAdapter().getCount());
        View gls = priceList.getAdapter().getView(0, null, priceList);
        assertEquals("Xpander GLS M/T", text(gls, R.id.nama_model));
        // Prices are shown with comma thousands separators, such as 263,500,000.
        assertEquals("263,500,000", text(gls, R.id.hrg_on));
        assertEquals("240,000,000", text(gls, R.id.hrg_off));

        // b_brosur opens the brochure list for the same model.
        prices.findViewById(R.id.b_brosur).performClick();
        Activity brochures = launch(nextStarted());
        ListView list = brochures.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Spesifikasi Xpander Cross", list.getAdapter().getItem(1));
        // performItemClick with a null view still reaches the listener with position 1, the second
        // brochure, whose PDF then opens in the browser.
        list.performItemClick(null, 1, 1);
        assertEquals(files() + "brosur/xpander-cross.pdf", opened());
    }

    @Test
    public void branchDoFiguresCountOnlyThatBranchsRows() throws Exception {
        // The API is called directly and synchronously through execute(), for month "12", year
        // "2026" and branch JKT01, and the first result row is read.
        DataMtdSalesDO jakarta = UtilsApi.getAPIService().requestDataMtdKacabDO("12", "2026", "JKT01").execute().body().getResult().get(0);
        // These counts must include only JKT01's rows.
        assertEquals("3", jakarta.getNbaruMmksi());
        assertEquals("1", jakarta.getNbaruKtb());
        assertEquals("3", jakarta.getNtotalMmksi());
        // Requests must have logged under "TAG", yet no message may contain the branch code or the
        // word "result", so neither the request parameters nor the response body may reach the
        // log.
        assertFalse(ShadowLog.getLogsForTag("TAG").isEmpty());
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("TAG")) {
            assertFalse(log.msg, log.msg.contains("JKT01") || log.msg.contains("result"));
        }
    }

    @Test
    public void monthNotBegunShowsNoDailyRateAndAFailedProfileLeavesTheRestLoading() throws Exception {
        // Dropping db_sales is what makes the profile load fail; the salesman's name is asserted
        // still empty at the end.
        server.update("DROP TABLE db_sales");
        // The December 2026 targets are copied to December 2030, giving a month that has targets
        // but no sales and has not yet begun.
        server.update("INSERT INTO db_target_sales_process SELECT ckat, nweight, ntarget_mmksi, ntarget_ktb, 12, 2030"
                + " FROM db_target_sales_process WHERE nbln = 12 AND nthn = 2026");
        View home = home();
        // The current month's figure is awaited before the picker is opened.
        waitFor(() -> text(home, R.id.tvPrsnSalesProcess).length() > 0);
        home.findViewById(R.id.tvPeriode).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnerTahun)).setSelection(12);
        ((Spinner) dialog.findViewById(R.id.spinnerBulan)).setSelection(11);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(home, R.id.tvPeriode).equals("December, 2030") && text(home, R.id.tvPrsnSalesProcess).equals("0%"));
        // With the month not begun, the funnel shows 0% and the daily figure 0 instead of a rate.
        assertEquals("0%", text(home, R.id.tvPrsnSalesProcess));
        assertEquals("0", text(home, R.id.tvNilDBPDMmksi));
        assertEquals("", text(home, R.id.tvNamaSales));
    }
}
