/*
 * Tests the per-opportunity tabs (prospect, price, other data, faktur and profile forms), each
 * hosted alone in a plain FragmentActivity after signing in. show copies a stored opportunity row
 * into global_var before the tab is made, so the tab's loads read that opportunity. savesTyped and
 * saveFails press b_submit and use the rising toast count to tell when the reply has arrived.
 * Stored values are then checked by querying the server's database. saveFails makes a save fail by
 * renaming t_opp away and back.
 */
package com.valrebex.bams.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** The earlier per-opportunity tabs, each shown for a stored opportunity in a plain activity. */
@Config(shadows = EarlierTabsTest.EmptyTextToast.class)
public class EarlierTabsTest extends AppCase {

    /** A failed request (HTTP 500) has no message: the app (target SDK 27) shows its toast empty, where Robolectric's would throw. */
    @Implements(Toast.class)
    public static class EmptyTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // A null text becomes "", so a failed request's toast is counted as shown instead of
            // throwing.
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    /** Signs in as sales01, sets global_var from the opportunity as the list adapters do and shows the tab (made once signed in). */
    private <T extends Fragment> T show(Supplier<T> tab, String nmrOpp) throws Exception {
        // Sign-in must reach the next started activity before the tab is made; nextStarted only
        // takes that intent and does not launch it.
        signIn("sales01", "rahasia");
        nextStarted();
        // get(0) expects the opportunity to exist; an unknown number ends the test with an index
        // error.
        Map<String, Object> o = server.query("SELECT * FROM t_opp WHERE cnmr_opp = ?", nmrOpp).get(0);
        // false marks an existing opportunity, which the tab loads; newProspekIsStoredWhole sets
        // true for a new one.
        global_var.new_flag = false;
        global_var.f_kode_cust = (String) o.get("ckode_cust");
        global_var.f_nmr_opp = nmrOpp;
        global_var.status_spk = (String) o.get("csta_spk");
        global_var.f_nmr_spk_apm = (String) o.get("cnmr_spk_apm");
        // The supplier is called only now, after global_var is set, so the tab reads this
        // opportunity.
        return host(tab.get());
    }

    /** Shows the tab in a plain activity. */
    private static <T extends Fragment> T host(T tab) {
        // setup() brings the activity to resumed and commitNow adds the tab at once, so its view
        // exists when host returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /**
     * Returns the first column of the first row as a String; a failing query is rethrown
     * unchecked, so callers need not declare it.
     */
    private String stored(String sql) {
        try {
            return (String) server.query(sql).get(0).values().iterator().next();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Types the value into the view, saves, waits for the reply's toast and checks that the query gives the value. */
    private void savesTyped(Fragment tab, int id, String value, String sql) throws InterruptedException {
        ((TextView) tab.getView().findViewById(id)).setText(value);
        // Counting toasts before the click lets the wait tell this save's reply toast from any
        // earlier one.
        int toasts = ShadowToast.shownToastCount();
        tab.getView().findViewById(R.id.b_submit).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The latest toast's text is the assertion message, so a failed save reports the server's
        // reply.
        assertEquals(ShadowToast.getTextOfLatestToast(), value, stored(sql));
    }

    /** Saves while the opportunities are out of the server's reach: the save fails and the user can save again. */
    private void saveFails(Fragment tab) throws Exception {
        // With t_opp renamed, the server's opportunity queries fail, and the tab receives an error
        // reply.
        server.update("ALTER TABLE t_opp RENAME TO t_opp_away");
        int toasts = ShadowToast.shownToastCount();
        tab.getView().findViewById(R.id.b_submit).performClick();
        // The button is disabled while the save is in flight, so a second tap cannot send it
        // twice.
        assertFalse(tab.getView().findViewById(R.id.b_submit).isEnabled());
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The table is restored before the button check, so a later save in the same test can
        // succeed.
        server.update("ALTER TABLE t_opp_away RENAME TO t_opp");
        // Once the failure reply arrives, the button must be usable again.
        assertTrue(tab.getView().findViewById(R.id.b_submit).isEnabled());
    }

    /**
     * Builds a query for one column of OPP-0003, the opportunity most tabs here edit.
     */
    private static String opp3(String column) {
        return "SELECT " + column + " FROM t_opp WHERE cnmr_opp = 'OPP-0003'";
    }

    @Test
    public void prospekLoadsTheOpportunityAndStoresItsSave() throws Exception {
        m_data_prospek tab = show(m_data_prospek::new, "OPP-0002");
        // The name, the model code and a colour code come from separate loads, so editing waits
        // for all three.
        waitFor(() -> "Rina Kusuma".equals(text(tab, R.id.et_nmlengkap)) && "XP-ULT".equals(tab.f_kode_model) && tab.f_kode_warna != null);
        assertEquals("Jakarta Selatan", text(tab, R.id.et_kota));
        ((TextView) tab.getView().findViewById(R.id.et_ktp)).setText("3171014101900002");
        // an empty cash back and down payment count as none
        ((TextView) tab.getView().findViewById(R.id.et_cash_back)).setText("");
        ((Spinner) tab.getView().findViewById(R.id.spin_tipe_harga)).setSelection(2);
        // Price type 2 fills the total from the model's price, shown with thousands commas:
        // 290,000,000 here.
        waitFor(() -> "290,000,000".equals(text(tab, R.id.et_total)));
        ((TextView) tab.getView().findViewById(R.id.et_uang_muka)).setText("");
        // Checks the STNK name first, then the other columns the same save wrote.
        savesTyped(tab, R.id.et_nama_stnk, "Rina Kusuma", "SELECT cnm_stnk FROM t_opp WHERE cnmr_opp = 'OPP-0002'");
        assertEquals("3171014101900002", stored("SELECT cnmr_ktp FROM m_customer WHERE kode = 'C0002'"));
        assertEquals("XP-ULT", stored("SELECT ckode_tipe FROM t_opp WHERE cnmr_opp = 'OPP-0002'"));
        assertEquals("W01", stored("SELECT ckd_warna FROM t_opp WHERE cnmr_opp = 'OPP-0002'"));
        // The price is stored without commas: "290,000,000" becomes "290000000".
        assertEquals("290000000", stored("SELECT nprice_list FROM t_opp WHERE cnmr_opp = 'OPP-0002'"));
    }

    @Test
    public void prospekAsksForTheModelBeforeItsListsLoad() throws Exception {
        m_data_prospek tab = show(m_data_prospek::new, "OPP-0002");
        // Only text fields are filled and nothing waits for the lists, so no model is chosen yet
        // and the save stops at the model check.
        for (int id : new int[]{R.id.et_nmlengkap, R.id.et_nohp, R.id.et_alamat, R.id.et_kota, R.id.et_ktp}) {
            ((TextView) tab.getView().findViewById(id)).setText("Rina");
        }
        tab.getView().findViewById(R.id.b_submit).performClick();
        assertEquals("Tipe mobil harus diisi", ShadowToast.getTextOfLatestToast());
    }

    /** A new prospect of a customer, posted at once (paid cash, so without a leasing PO) after a failed try. */
    @Test
    public void newProspekIsStoredWhole() throws Exception {
        // The stored KTP number must appear in the new form once the customer loads.
        server.update("UPDATE m_customer SET cnmr_ktp = '3171014101900002' WHERE kode = 'C0002'");
        signIn("sales01", "rahasia");
        nextStarted();
        // new_flag true with an empty f_nmr_opp starts a new opportunity. After the save,
        // f_nmr_opp holds the new number, which the query below reads.
        global_var.new_flag = true;
        global_var.f_kode_cust = "C0002";
        global_var.f_nmr_opp = "";
        m_data_prospek tab = host(new m_data_prospek());
        View v = tab.getView();
        Spinner rangka = v.findViewById(R.id.spinRangka), spk = v.findViewById(R.id.spin_nmr_spk);
        // Waits for the customer, a colour, the rangka list and more than one SPK entry, because
        // position 1 of the SPK spinner is picked below.
        waitFor(() -> "Rina Kusuma".equals(text(tab, R.id.et_nmlengkap)) && tab.f_kode_warna != null && rangka.getCount() > 0 && spk.getCount() > 1);
        assertEquals("3171014101900002", text(tab, R.id.et_ktp));
        ((Spinner) v.findViewById(R.id.spinmodel)).setSelection(1, false); // one selection event, so one load of its rangka
        // The model's code and its rangka list must both have arrived before rangka position 1 is
        // chosen.
        waitFor(() -> "XP-ULT".equals(tab.f_kode_model) && rangka.getCount() > 1);
        rangka.setSelection(1);
        spk.setSelection(1);
        ((Spinner) v.findViewById(R.id.spin_status_spk)).setSelection(2);
        ((Spinner) v.findViewById(R.id.spin_tipe_harga)).setSelection(1);
        // The selling price leaves "0" once the load for the chosen price type replies.
        waitFor(() -> !"0".equals(text(tab, R.id.et_hrg_jual)));
        ((TextView) v.findViewById(R.id.et_uang_muka)).setText("320,000,000");
        ((TextView) v.findViewById(R.id.et_nama_stnk)).setText("Rina Kusuma");
        ((TextView) v.findViewById(R.id.et_alamat_stnk)).setText("Jl. Sudirman 21");
        ((TextView) v.findViewById(R.id.et_ktp_stnk)).setText("3171014101900002");
        // One failed try first; the second click must still store the whole prospect.
        saveFails(tab);
        v.findViewById(R.id.b_submit).performClick();
        // A successful save of a new prospect finishes the activity.
        waitFor(() -> tab.getActivity().isFinishing());
        Map<String, Object> o = server.query("SELECT * FROM t_opp WHERE cnmr_opp = ?", global_var.f_nmr_opp).get(0);
        assertEquals("C0002", o.get("ckode_cust"));
        // Status position 2 is stored as "2", and SPK position 1 as SPK-0101.
        assertEquals("2", o.get("csta_spk"));
        assertEquals("SPK-0101", o.get("cnmr_spk"));
        assertEquals(rangka.getSelectedItem(), o.get("crangka"));
        // The typed down payment "320,000,000" is stored in nprice_list without commas.
        assertEquals("320000000", o.get("nprice_list"));
        assertEquals("Rina Kusuma", o.get("cnm_stnk"));
    }

    @Test
    public void hargaListsTheLeasingCompanies() throws Exception {
        m_data_harga left = show(m_data_harga::new, "OPP-0003");
        // Removing the first tab before its leasing list arrives checks that a late reply to a
        // removed tab does not break the next one.
        left.getFragmentManager().beginTransaction().remove(left).commitNow(); // left before its list came
        m_data_harga tab = host(new m_data_harga());
        Spinner leasing = tab.getView().findViewById(R.id.spin_leasing);
        waitFor(() -> leasing.getCount() > 0);
        // The spinner holds one entry per m_leasing row.
        assertEquals(server.query("SELECT * FROM m_leasing").size(), leasing.getCount());
        assertEquals("BCA FINANCE", leasing.getItemAtPosition(1));
    }

    @Test
    public void lainnyaLoadsTheProfileAndStoresItsSave() throws Exception {
        // Each profile list column gets a stored code, and ctipe_perus is left empty, so the form
        // opens with a blank company type.
        server.update("UPDATE t_opp SET csbg_kendaraan = 'PS1', cbody = 'BT1', cdaerah_utama = 'MO1', cusia = 'UA1', cpenggunaan = 'PU1',"
                + " cjenis_kendaraan = 'JK1', cmodel_ero = 'MK1', ctipe_perus = '' WHERE cnmr_opp = 'OPP-0003'");
        m_data_lainnya tab = show(m_data_lainnya::new, "OPP-0003");
        // The vehicle model text is filled from the stored codes, so its arrival means the profile
        // has loaded.
        waitFor(() -> "MPV 7 penumpang".equals(text(tab, R.id.et_model_kendaraan)));
        assertEquals("Andi", text(tab, R.id.et_nmdepan));
        tab.getView().findViewById(R.id.b_kodya).performClick(); // before any province
        // With no province chosen, the kabupaten list holds every row of m_kabupaten.
        waitFor(() -> !tab.itemListkabupaten.isEmpty());
        assertEquals(server.query("SELECT * FROM m_kabupaten").size(), tab.itemListkabupaten.size());
        saveFails(tab);
        // The progress dialog must be dismissed after a failed save as well.
        assertFalse(tab.progressDialog.isShowing());
        savesTyped(tab, R.id.et_email, "andi.wijaya@mail.com", opp3("cemail"));
        // A successful save finishes the host activity.
        assertTrue(tab.getActivity().isFinishing());
    }

    @Test
    public void fakturColtLoadsTheRequestAndStoresItsSave() throws Exception {
        m_faktur_colt tab = show(m_faktur_colt::new, "OPP-0003");
        waitFor(() -> "Andi Wijaya".equals(text(tab, R.id.et_nama_stnk)));
        // The stored body form selects position 7 of spin_bentuk_body.
        assertEquals(7, ((Spinner) tab.getView().findViewById(R.id.spin_bentuk_body)).getSelectedItemPosition());
        ((TextView) tab.getView().findViewById(R.id.et_tdp)).setText("TDP-001");
        savesTyped(tab, R.id.et_npwp, "01.234.567.8-901.000", opp3("cnpwp"));
    }

    /** An empty stored list index leaves its list unchosen, and the forms still open. */
    @Test
    public void fakturFormsOpenWithAnEmptyListIndex() throws Exception {
        // An empty cfak_penggunaan must not stop any of the three forms from loading.
        server.update("UPDATE t_opp SET cfak_penggunaan = '' WHERE cnmr_opp = 'OPP-0003'");
        m_faktur_colt colt = show(m_faktur_colt::new, "OPP-0003");
        m_profil_pc pc = host(new m_profil_pc());
        m_profil_cv cv = host(new m_profil_cv());
        // All three tabs read the same opportunity from global_var, each in its own host activity.
        waitFor(() -> "Andi Wijaya".equals(text(colt, R.id.et_nama_stnk)) && "081234567811".equals(text(pc, R.id.et_telp_survey))
                && "081234567811".equals(text(cv, R.id.et_telp_survey)));
        for (Fragment tab : new Fragment[]{colt, pc, cv}) {
            // spin_usia is expected at position 3 in all three forms once they have loaded.
            assertEquals(3, ((Spinner) tab.getView().findViewById(R.id.spin_usia)).getSelectedItemPosition());
        }
    }

    @Test
    public void profilPcLoadsTheRequestAndStoresItsSave() throws Exception {
        m_profil_pc tab = show(m_profil_pc::new, "OPP-0003");
        waitFor(() -> "Honda Mobilio".equals(text(tab, R.id.et_sebelumnya)));
        // The birth date is shown in year-month-day form.
        assertEquals("1980-01-01", text(tab, R.id.et_tgl_lahir));
        ((TextView) tab.getView().findViewById(R.id.et_npwp)).setText("01.234.567.8-901.000");
        saveFails(tab);
        // After the failed try, the save stores the typed previous vehicle.
        savesTyped(tab, R.id.et_sebelumnya, "Toyota Avanza", opp3("ckend_sblmnya"));
    }

    @Test
    public void profilCvLoadsTheRequestAndStoresItsSave() throws Exception {
        m_profil_cv tab = show(m_profil_cv::new, "OPP-0003");
        waitFor(() -> "081234567811".equals(text(tab, R.id.et_telp_survey)));
        ((Spinner) tab.getView().findViewById(R.id.spin_keperluan)).setSelection(5);
        ((TextView) tab.getView().findViewById(R.id.et_npwp)).setText("01.234.567.8-901.000");
        saveFails(tab);
        savesTyped(tab, R.id.et_npwp, "01.234.567.8-901.000", opp3("cnpwp"));
        // Keperluan position 5 is stored as the text "5", the position index itself.
        assertEquals("5", stored(opp3("ckeperluan_angkutan")));
    }
}
