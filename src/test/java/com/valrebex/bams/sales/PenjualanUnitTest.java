/*
 * Runs tests on the opportunity screen m_penjualan_unit, whose set of tabs and tab classes depend
 * on the opportunity's stage and model category. open() reads the opportunity's row from t_opp,
 * copies its columns into global_var's static fields, and launches the screen, so tests can reopen
 * it to see what an earlier save stored. tab() finds a tab by title and waits until one of its
 * views shows the expected loaded text. Tests then edit fields, pick from list dialogs with
 * pick(), and set spinners with select(). They either submit(), expecting the screen to finish, or
 * check with refused() that a message shows and the screen stays. unreachable() swaps a tab's
 * static URL field to check that a failed request re-enables the button and closes the progress
 * dialog, and db() reads stored columns to check what a save wrote.
 */
package com.valrebex.bams.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrebex.bams.sales.fragments.FragmentSPKRevisi;
import com.valrebex.bams.sales.util.Server;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The opportunity screen m_penjualan_unit and its tabs, opened as the pipeline lists open it. */
public class PenjualanUnitTest extends AppCase {
    /**
     * Holds the screen from the latest open; it is null until the first call in a test, which is
     * how open() knows to sign in.
     */
    private FragmentActivity unit;
    private ViewPager pager;

    /** Signs in as sales01 (once), sets global_var from the stored opportunity as the list adapters do, opens the screen. */
    private void open(String nmrOpp) throws Exception {
        // JUnit makes a new instance for each test, so the sign-in runs once per test, before the
        // first open.
        if (unit == null) {
            signIn("sales01", "rahasia");
            // The result is not used, because the test launches m_penjualan_unit itself instead of
            // the screen the sign-in leads to.
            nextStarted();
        }
        Map<String, Object> o = server.query("SELECT * FROM t_opp WHERE cnmr_opp = ?", nmrOpp).get(0);
        // The same three flag values are set for every opportunity; only the columns copied below
        // differ between calls.
        global_var.new_flag = false;
        global_var.edit_flag = true;
        global_var.aksi_flag = "1";
        global_var.f_kode_cust = (String) o.get("ckode_cust");
        global_var.f_nmr_opp = (String) o.get("cnmr_opp");
        global_var.status_spk = (String) o.get("csta_spk");
        global_var.f_sta_prospek = (String) o.get("csta_p");
        global_var.f_nmr_spk_apm = (String) o.get("cnmr_spk_apm");
        global_var.f_jns_model = (String) o.get("ckat");
        // Each call launches a new activity and replaces unit and pager.
        unit = (FragmentActivity) launch(new Intent(RuntimeEnvironment.getApplication(), m_penjualan_unit.class));
        pager = unit.findViewById(R.id.viewpager);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Titles are listed in pager order; the set of tabs follows the stage and model fields
        // copied above.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        return titles;
    }

    /** Shows the tab and waits until its view with the given id shows the text (the load arrived); returns the tab. */
    private Fragment tab(String title, int id, String text) throws InterruptedException {
        // Tabs are found by title because a tab's position shifts with the stage; the title must
        // be present.
        int i = titles().indexOf(title);
        pager.setCurrentItem(i);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        // getView() is null until the tab's fragment has been created, so it is checked before the
        // text is read.
        waitFor(() -> f.getView() != null && text.equals(text(f, id)));
        assertEquals(text, text(f, id));
        return f;
    }

    /** Clicks the picker button, waits for the list dialog to show the item and picks it. */
    private static void pick(Fragment f, int button, String item) throws InterruptedException {
        f.getView().findViewById(button).performClick();
        int[] at = {-1};
        // A one-element array carries the index out of the lambda; find returns -1 until the
        // dialog's list holds the item.
        waitFor(() -> (at[0] = find(item)) >= 0);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_tipe);
        list.performItemClick(null, at[0], at[0]);
    }

    private static int find(String item) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_tipe);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built through the adapter and matched on its text1 label.
            if (item.equals(((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1)).getText().toString())) return i;
        }
        return -1;
    }

    private static void select(Fragment f, int spinner, int position) {
        ((Spinner) f.getView().findViewById(spinner)).setSelection(position);
        // Spinner selection callbacks are posted to the main looper, so the looper is idled to run
        // them before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void submit(Fragment f) throws InterruptedException {
        View save = f.getView().findViewById(R.id.b_submit);
        // A disabled save means an earlier step left the form busy, and the assertion message says
        // so.
        assertTrue("save is disabled", save.isEnabled());
        save.performClick();
        waitFor(() -> unit.isFinishing());
        // If the screen does not finish, the latest toast becomes the failure message, showing the
        // reason the save was refused.
        assertTrue(ShadowToast.getTextOfLatestToast(), unit.isFinishing());
    }

    /** Clicks save with a required field left empty: the code's message shows, the screen stays. */
    private void refused(Fragment f, int button, String message) throws InterruptedException {
        f.getView().findViewById(button).performClick();
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // After a refusal the screen must still be open.
        assertFalse(unit.isFinishing());
    }

    private String db(String column, String nmrOpp) throws Exception {
        // The column name is joined into the SQL text, while the opportunity number is bound as a
        // parameter.
        return (String) server.query("SELECT " + column + " FROM t_opp WHERE cnmr_opp = ?", nmrOpp).get(0).get(column);
    }

    /** Sets the tab's URL field (e.g. to an address where no server listens, so its request fails); returns the one it had. */
    private static String url(Class<?> tab, String field, String url) throws ReflectiveOperationException {
        Field f = tab.getDeclaredField(field);
        f.setAccessible(true);
        // The fields are static, so they are read and set on null; the old value is returned so it
        // can be restored later.
        String was = (String) f.get(null);
        f.set(null, url);
        return was;
    }

    /** Runs the action while the tab's request goes where no server listens, until the button is enabled again. */
    private static void unreachable(Class<?> tab, String field, View button, Runnable action) throws Exception {
        String served = url(tab, field, "http://127.0.0.1:1/");
        action.run();
        // The wait ends once the failure has re-enabled the button; only then is the original URL
        // put back, so the next try reaches the server.
        waitFor(button::isEnabled);
        url(tab, field, served);
    }

    @Test
    public void eachStageOpensItsTabsForItsModelAndLoadsThem() throws Exception {
        open("OPP-0001");
        // A suspect opens with the Prospek tab alone; a prospect adds SPK, and a released SPK
        // opens seven tabs.
        assertEquals(Arrays.asList("Prospek"), titles());
        tab("Prospek", R.id.et_nmdepan, "Dewi Lestari");

        open("OPP-0002");
        assertEquals(Arrays.asList("Prospek", "SPK"), titles());
        tab("Prospek", R.id.et_model, "XPANDER ULTIMATE CVT");

        open("OPP-0003");
        assertEquals(Arrays.asList("Prospek", "SPK", "Revisi", "Dokumen", "Pengajuan Diskon", "Profil Konsumen", "Identitas Kendaraan"), titles());
        // The SPK and Profil Konsumen tabs use different fragment classes by model category: the
        // mmksi classes here, and the ktb classes for OPP-0004.
        assertEquals(m_data_spk_mmksi.class, tab("SPK", R.id.et_nmr_spk, "SPK-0003").getClass());
        assertEquals(FragmentSPKRevisi.class, tab("Revisi", R.id.et_kodya, "KOTA JAKARTA PUSAT").getClass());
        tab("Pengajuan Diskon", R.id.et_status_pd, "Selesai");
        assertEquals(m_data_lainnya_mmksi.class, tab("Profil Konsumen", R.id.et_alamat_gedung, "Gedung Merdeka Lt. 2").getClass());

        open("OPP-0004");
        assertEquals(m_data_spk_ktb.class, tab("SPK", R.id.et_leasing, "BCA FINANCE").getClass());
        assertEquals(m_data_lainnya_ktb.class, tab("Profil Konsumen", R.id.et_alamat_gedung, "Wisma Sinar Lt. 5").getClass());
        Fragment docs = tab("Dokumen", R.id.b_upload, "Pilih Gambar");
        waitFor(() -> ((ListView) docs.getView().findViewById(R.id.list_dokumen)).getCount() == 1);
        // A document row reads as type, file name and upload date, as in "SIUP :
        // siup_sinar_jaya.jpg (2026-12-02)".
        assertEquals("SIUP : siup_sinar_jaya.jpg (2026-12-02)", ((ListView) docs.getView().findViewById(R.id.list_dokumen)).getAdapter().getItem(0));

        open("OPP-0005");
        tab("Identitas Kendaraan", R.id.et_rangka, "MK2NCWHANRJ000201");
    }

    @Test
    public void suspectsProspectFormSavesThePickedModelQualifiesItAndRefusesAnEmptyName() throws Exception {
        open("OPP-0001");
        Fragment prospek = tab("Prospek", R.id.et_model, "XPANDER ULTIMATE CVT");
        ((TextView) prospek.getView().findViewById(R.id.et_nmdepan)).setText("");
        refused(prospek, R.id.b_submit, "Nama Calon pelanggan harus diisi");
        // The refused save stored nothing: the stored name and csta_p "3" are unchanged.
        assertEquals("Dewi Lestari 3", db("cnama_depan", "OPP-0001") + " " + db("csta_p", "OPP-0001"));

        ((TextView) prospek.getView().findViewById(R.id.et_nmdepan)).setText("Dewi");
        pick(prospek, R.id.b_model, "XPANDER EXCEED MT");
        pick(prospek, R.id.b_kota, "KOTA JAKARTA SELATAN");
        // Picking a city fills the city field with the picked label.
        assertEquals("KOTA JAKARTA SELATAN", text(prospek, R.id.et_kota));
        // a save that cannot reach the server leaves the form for another try
        View save = prospek.getView().findViewById(R.id.b_submit);
        unreachable(m_data_pelanggan.class, "update_data_prospek", save, save::performClick);
        // progressDialog is read directly to show that the failed save closed it.
        assertFalse(((m_data_pelanggan) prospek).progressDialog.isShowing());
        submit(prospek);
        // The picked model is stored as code XP-EXC, csta_p turns from "3" to "1", and the
        // prospect date becomes today.
        assertEquals("XP-EXC 1 " + LocalDate.now(), db("ckode_tipe", "OPP-0001") + " " + db("csta_p", "OPP-0001") + " " + db("dtgl_prospect", "OPP-0001"));

        open("OPP-0001");
        // Once saved this way, the opportunity reopens with the SPK tab as well.
        assertEquals(Arrays.asList("Prospek", "SPK"), titles());
        tab("Prospek", R.id.et_model, "XPANDER EXCEED MT");
        tab("Prospek", R.id.et_nmdepan, "Dewi");
    }

    @Test
    public void spkReleasesWithNumberAndPriceAndRefusesWithoutNumber() throws Exception {
        open("OPP-0002");
        tab("Prospek", R.id.et_model, "XPANDER ULTIMATE CVT");
        Fragment spk = tab("SPK", R.id.et_nmr_spk, "");
        select(spk, R.id.spin_jns_byr, 0);
        select(spk, R.id.spin_sta_spk, 1);
        // With payment type 0 and status 1 chosen, the only thing missing is the SPK number.
        refused(spk, R.id.b_submit, "Nomor SPK harus diisi");

        pick(spk, R.id.b_spk, "SPK-0101");
        select(spk, R.id.spin_tipe_harga, 1);
        // Price type 1 fills the unit price asynchronously, so 320,000,000 is awaited.
        waitFor(() -> text(spk, R.id.et_hrg_unit).equals("320,000,000"));
        select(spk, R.id.spin_jns_byr, 1);
        pick(spk, R.id.b_leasing, "MITSUBISHI FINANCE");
        // Payment type 1 with a leasing company requires a down payment.
        refused(spk, R.id.b_submit, "Uang muka tidak boleh kosong");

        select(spk, R.id.spin_jns_byr, 0);
        ((TextView) spk.getView().findViewById(R.id.et_uang_muka)).setText("");
        View save = spk.getView().findViewById(R.id.b_submit);
        unreachable(m_data_spk_mmksi.class, "update_data_spk", save, save::performClick);
        assertTrue(save.isEnabled());
        assertFalse(((m_data_spk_mmksi) spk).progressDialog.isShowing());
        submit(spk);
        // The stored values are csta_spk "1", the picked number, and the price without separators:
        // 320000000 for the 320,000,000 shown.
        assertEquals("1 SPK-0101 320000000", db("csta_spk", "OPP-0002") + " " + db("cnmr_spk", "OPP-0002") + " " + db("nprice_list", "OPP-0002"));

        open("OPP-0002");
        // The released SPK reopens with five tabs.
        assertEquals(5, titles().size());
        tab("SPK", R.id.et_nmr_spk, "SPK-0101");
    }

    @Test
    public void cvSpkSendsTheKtbLeasingCode() throws Exception {
        // Puts OPP-0004's SPK and invoice flags in place before the screen opens.
        server.update("UPDATE t_opp SET csta_spk = '1', csta_pengajuan_faktur = '1' WHERE cnmr_opp = 'OPP-0004'");
        open("OPP-0004");
        Fragment spk = tab("SPK", R.id.et_leasing, "BCA FINANCE");
        pick(spk, R.id.b_leasing, "MITSUBISHI FINANCE");
        select(spk, R.id.spin_sta_spk, 1);
        submit(spk);
        // Both leasing codes of the picked company are stored, along with csta_spk "5".
        assertEquals("L001 KTB-MMF 5", db("ckode_leasing", "OPP-0004") + " " + db("ckode_leasing_apm", "OPP-0004") + " " + db("csta_spk", "OPP-0004"));
    }

    @Test
    public void spkCompleteIsRefusedUntilADocumentIsUploaded() throws Exception {
        open("OPP-0003");
        Fragment spk = tab("SPK", R.id.et_nmr_spk, "SPK-0003");
        select(spk, R.id.spin_sta_spk, 1);
        // Completing is refused until a KTP, SITU or SIUP image has been uploaded.
        refused(spk, R.id.b_submit, "Dokumen (gambar) KTP/SITU/SIUP harus di-upload..!");

        Fragment docs = tab("Dokumen", R.id.b_upload, "Pilih Gambar");
        Uri image = Uri.parse("content://media/external/images/media/ktp_andi.jpg");
        // Three bytes are registered under the content URI so the upload can read the picked
        // image.
        shadowOf(unit.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        docs.getView().findViewById(R.id.b_upload).performClick();
        // The upload starts an ACTION_PICK for a result; receiveResult hands the URI back as a
        // gallery would.
        Intent gallery = shadowOf(unit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(unit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));
        waitFor(() -> ((ListView) docs.getView().findViewById(R.id.list_dokumen)).getCount() == 1);
        // The image was uploaded today, so its row carries today's date.
        assertEquals("KTP : ktp_andi.jpg (" + LocalDate.now() + ")", ((ListView) docs.getView().findViewById(R.id.list_dokumen)).getAdapter().getItem(0));
        // The opportunity is flagged with csta_upload_dok "1", and t_dokumen holds the stored
        // image.
        assertEquals("1 AQID", db("csta_upload_dok", "OPP-0003") + " " + server.query("SELECT cgambar FROM t_dokumen WHERE cnmr_opp = 'OPP-0003'").get(0).get("cgambar"));

        View save = tab("SPK", R.id.et_nmr_spk, "SPK-0003").getView().findViewById(R.id.b_submit);
        // the recording period's check, then the completion, fails: the progress closes and save may be tried again
        for (String request : new String[]{"select_data_periode_pencatatan", "complete_data_spk"}) {
            unreachable(m_data_spk_mmksi.class, request, save, () -> {
                save.performClick();
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            });
            assertTrue(request, save.isEnabled());
            assertFalse(((m_data_spk_mmksi) spk).progressDialog.isShowing());
        }
        save.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> unit.isFinishing());
        // Status "2" and today's completion date are stored.
        assertEquals("2 " + LocalDate.now(), db("csta_spk", "OPP-0003") + " " + db("dtgl_complete", "OPP-0003"));
    }

    @Test
    public void spkCancelReasonDialogLeftOrSavedWithoutReasonKeepsSaveEnabled() throws Exception {
        server.update("UPDATE t_opp SET ncashin = 0 WHERE cnmr_opp = 'OPP-0003'");
        open("OPP-0003");
        Fragment spk = tab("SPK", R.id.et_nmr_spk, "SPK-0003");
        // Status position 2 asks for a cancellation or revision note in a dialog before saving.
        select(spk, R.id.spin_sta_spk, 2);
        View save = spk.getView().findViewById(R.id.b_submit);
        save.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Leaving the dialog with the negative button must re-enable save.
        waitFor(save::isEnabled);
        assertTrue(save.isEnabled());
        save.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(save::isEnabled);
        // Confirming without a note is refused with a toast, and save comes back.
        assertEquals("Keterangan pembatalan/revisi harus diisi", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isEnabled());
    }

    @Test
    public void revisionSavesDeliveryAndPlateAndRefusesNoPlate() throws Exception {
        open("OPP-0003");
        Fragment revisi = tab("Revisi", R.id.et_delivery, "JAKARTA PUSAT");
        select(revisi, R.id.spin_jns_plat, 0);
        // Plate type position 0 is refused.
        refused(revisi, R.id.b_submit, "Jenis Plat harus dipilih.");

        select(revisi, R.id.spin_jns_plat, 2);
        pick(revisi, R.id.b_delivery, "JAKARTA SELATAN");
        submit(revisi);
        // Position 2 is stored as cjns_plat "2" together with its label, beside the picked
        // delivery area.
        assertEquals("2 Kuning JAKARTA SELATAN", db("cjns_plat", "OPP-0003") + " " + db("cnama_plat", "OPP-0003") + " " + db("cdelivery", "OPP-0003"));

        open("OPP-0003");
        tab("Revisi", R.id.et_delivery, "JAKARTA SELATAN");
    }

    @Test
    public void revisionOfAnSpkWhoseCityIsNotChosenYetOpens() throws Exception {
        // Clears the stored city codes so that the Revisi tab opens for an SPK with no city
        // chosen; its city field stays empty.
        server.update("UPDATE t_opp SET ckode_kab = '', ckodya = '' WHERE cnmr_opp = 'OPP-0003'");
        open("OPP-0003");
        Fragment revisi = tab("Revisi", R.id.et_delivery, "JAKARTA PUSAT");
        assertEquals("", text(revisi, R.id.et_kodya));
    }

    @Test
    public void unitIsMatchedThenUnmatchedAndColourIsLockedWhileMatched() throws Exception {
        open("OPP-0003");
        Fragment kendaraan = tab("Identitas Kendaraan", R.id.et_rangka, "");
        ListView free = kendaraan.getView().findViewById(R.id.list_rangka);
        // Three free units are listed, and tapping position 1 matches that unit at once.
        waitFor(() -> free.getCount() == 3);
        free.performItemClick(null, 1, 1);
        waitFor(() -> text(kendaraan, R.id.et_rangka).equals("MK2NCWHANRJ000102"));
        assertEquals("4A91U000102", text(kendaraan, R.id.et_mesin));
        // The frame number is stored without a separate save.
        assertEquals("MK2NCWHANRJ000102", db("crangka", "OPP-0003"));

        open("OPP-0003");
        Fragment revisi = tab("Revisi", R.id.et_warna, "PUTIH");
        // The colour button is refused while a unit is matched.
        refused(revisi, R.id.b_warna, "Tidak dapat mengubah warna jika Identitas kendaraan sudah di-Matching. Lakukan Unmatch terlebih dahulu.");
        Fragment matched = tab("Identitas Kendaraan", R.id.et_rangka, "MK2NCWHANRJ000102");
        // Unmatching puts the unit back in the free list and clears crangka.
        matched.getView().findViewById(R.id.b_unmatch).performClick();
        ListView again = matched.getView().findViewById(R.id.list_rangka);
        waitFor(() -> again.getCount() == 3);
        assertEquals(3, again.getCount());
        assertEquals("", db("crangka", "OPP-0003"));
    }

    @Test
    public void unitMatchAndDocumentUploadWhoseTabIsGoneBeforeTheReplyDoNotCrash() throws Exception {
        List<String> finished = new ArrayList<>();
        open("OPP-0003");
        Fragment kendaraan = tab("Identitas Kendaraan", R.id.et_rangka, "");
        ListView free = kendaraan.getView().findViewById(R.id.list_rangka);
        waitFor(() -> free.getCount() == 3);
        // From here on, the URL of every finished request is collected.
        requests().addRequestFinishedListener(request -> finished.add(request.getUrl()));
        free.performItemClick(null, 1, 1);
        // The tab is removed right after the tap, before the reply comes back.
        unit.getSupportFragmentManager().beginTransaction().remove(kendaraan).commitNow();
        // The reply must still be handled, with the match stored, even though its tab is gone.
        waitFor(() -> finished.contains(Server.URL + "update_data_kendaraan.php"));
        assertTrue(finished.contains(Server.URL + "update_data_kendaraan.php"));
        assertEquals("MK2NCWHANRJ000102", db("crangka", "OPP-0003"));

        open("OPP-0003");
        Fragment docs = tab("Dokumen", R.id.b_upload, "Pilih Gambar");
        Uri image = Uri.parse("content://media/external/images/media/ktp_andi.jpg");
        shadowOf(unit.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        docs.getView().findViewById(R.id.b_upload).performClick();
        Intent gallery = shadowOf(unit).getNextStartedActivityForResult().intent;
        shadowOf(unit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));
        // The document tab is likewise removed right after the picked image is returned.
        unit.getSupportFragmentManager().beginTransaction().remove(docs).commitNow();
        waitFor(() -> finished.contains(Server.URL + "update_data_dokumen.php"));
        assertTrue(finished.contains(Server.URL + "update_data_dokumen.php"));
        // The upload flag is still stored.
        assertEquals("1", db("csta_upload_dok", "OPP-0003"));
    }

    @Test
    public void discountRequestIsSentThenResetIntoTheHistory() throws Exception {
        open("OPP-0004");
        Fragment diskon = tab("Pengajuan Diskon", R.id.et_permintaan_disc, "0");
        // f_status_spk is awaited before sending; without it the request is refused as for an SPK
        // not released, as the end of this test shows.
        waitFor(() -> ((m_data_pengajuan_discount) diskon).f_status_spk != null);
        // an emptied amount, sent while the server cannot be reached: the button comes back
        View send = diskon.getView().findViewById(R.id.b_submit);
        ((TextView) diskon.getView().findViewById(R.id.et_permintaan_disc)).setText("");
        // Even with the amount emptied, the send goes out, and its failure must bring the button
        // back.
        unreachable(m_data_pengajuan_discount.class, "insert_data_pengajuan", send, send::performClick);
        assertFalse(((m_data_pengajuan_discount) diskon).progressDialog.isShowing());
        ((TextView) diskon.getView().findViewById(R.id.et_permintaan_disc)).setText("10000000");
        ((TextView) diskon.getView().findViewById(R.id.et_permintaan_cb)).setText("2000000");
        // 10,000,000 plus 2,000,000 shows as a total of 12,000,000.
        assertEquals("12,000,000", text(diskon, R.id.et_tot_pengajuan));
        submit(diskon);

        open("OPP-0004");
        // Reopened, the request shows the status "Proses BM" with its requested amount.
        Fragment current = tab("Pengajuan Diskon", R.id.et_status_pd, "Proses BM");
        assertEquals("10,000,000", text(current, R.id.et_permintaan_disc));
        View again = current.getView().findViewById(R.id.btnAjukanUlang);
        again.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the reset without a note is refused, and no request in t_pengajuan gets a
        // cancel date.
        waitFor(() -> ShadowToast.showedToast("Alasan atau catatan Pengajuan ulang harus diisi."));
        assertTrue(ShadowToast.showedToast("Alasan atau catatan Pengajuan ulang harus diisi."));
        assertTrue(server.query("SELECT * FROM t_pengajuan WHERE dcancel IS NOT NULL").isEmpty());
        // a reset that cannot reach the server leaves the button for another try
        unreachable(m_data_pengajuan_discount.class, "update_reset_diskon", again, () -> {
            again.performClick();
            Dialog failing = ShadowDialog.getLatestDialog();
            ((TextView) failing.findViewById(R.id.etCatatan)).setText("Harga berubah");
            ((AlertDialog) failing).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
        // The failed reset must also close the progress dialog.
        assertFalse(((m_data_pengajuan_discount) current).progressDialog.isShowing());
        again.performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        ((TextView) reset.findViewById(R.id.etCatatan)).setText("Harga berubah");
        ((AlertDialog) reset).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A successful reset finishes the screen.
        waitFor(() -> unit.isFinishing());

        open("OPP-0004");
        Fragment history = tab("Pengajuan Diskon", R.id.tvHistoryCatatan, "Harga berubah");
        // After the reset, the note shows in the history table and the request amount is back to
        // 0.
        assertEquals(View.VISIBLE, history.getView().findViewById(R.id.tableHistory).getVisibility());
        assertEquals("0", text(history, R.id.et_permintaan_disc));

        // the SPK status does not arrive: the request is refused as for an SPK not released
        String served = url(m_data_pengajuan_discount.class, "select_data_status_spk", "http://127.0.0.1:1/");
        open("OPP-0004");
        Fragment unknown = tab("Pengajuan Diskon", R.id.tvHistoryCatatan, "Harga berubah");
        url(m_data_pengajuan_discount.class, "select_data_status_spk", served);
        refused(unknown, R.id.b_submit, "Data SPK harus harus release/tunggu unit");
    }

    @Test
    public void customerProfileSavesForPcAndCvAndRefusesAnEmptyBuildingAddress() throws Exception {
        open("OPP-0003");
        Fragment profil = tab("Profil Konsumen", R.id.et_alamat_gedung, "Gedung Merdeka Lt. 2");
        ((TextView) profil.getView().findViewById(R.id.et_alamat_gedung)).setText("");
        // An empty building address is refused.
        refused(profil, R.id.b_submit, "Alamat gedung harus diisi");
        ((TextView) profil.getView().findViewById(R.id.et_alamat_gedung)).setText("Menara Andi Lt. 9");
        ((TextView) profil.getView().findViewById(R.id.et_email)).setText("Andi@Mail-2.co.id");
        pick(profil, R.id.b_kodya, "KOTA JAKARTA SELATAN");
        // a save that cannot reach the server leaves the form for another try
        View save = profil.getView().findViewById(R.id.b_submit);
        unreachable(m_data_lainnya_mmksi.class, "update_data_pengajuan_faktur", save, save::performClick);
        assertFalse(((m_data_lainnya_mmksi) profil).progressDialog.isShowing());
        submit(profil);
        // The email is stored as typed, mixed case kept, and the picked city is stored as its
        // code.
        assertEquals("Andi@Mail-2.co.id 3171", db("cemail", "OPP-0003") + " " + db("ckode_kab", "OPP-0003"));
        open("OPP-0003");
        // Reopening shows the saved building address.
        tab("Profil Konsumen", R.id.et_alamat_gedung, "Menara Andi Lt. 9");

        open("OPP-0004");
        // OPP-0004 opens the other profile class, m_data_lainnya_ktb, which is saved the same way.
        Fragment ktb = tab("Profil Konsumen", R.id.et_alamat_gedung, "Wisma Sinar Lt. 5");
        ((TextView) ktb.getView().findViewById(R.id.et_rt)).setText("007");
        ((TextView) ktb.getView().findViewById(R.id.et_email)).setText("info@Sinar-Jaya2.CO.ID");
        pick(ktb, R.id.b_kodya, "KOTA JAKARTA PUSAT");
        submit(ktb);
        // The RT keeps its leading zeros as "007", csta_pengajuan_faktur becomes "1", the email
        // keeps its case, and the picked city's code is stored.
        assertEquals("007 1 info@Sinar-Jaya2.CO.ID 3173", db("crt", "OPP-0004") + " " + db("csta_pengajuan_faktur", "OPP-0004") + " "
                + db("cemail", "OPP-0004") + " " + db("ckode_kab", "OPP-0004"));
    }
}
