package com.valrebex.bams.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The earlier per-opportunity tabs, each shown for a stored opportunity in a plain activity. */
public class EarlierTabsTest extends AppCase {

    /** Signs in as sales01, sets global_var from the opportunity as the list adapters do and shows the tab. */
    private <T extends Fragment> T show(T tab, String nmrOpp) throws Exception {
        signIn("sales01", "rahasia");
        nextStarted();
        Map<String, Object> o = server.query("SELECT * FROM t_opp WHERE cnmr_opp = ?", nmrOpp).get(0);
        global_var.new_flag = false;
        global_var.f_kode_cust = (String) o.get("ckode_cust");
        global_var.f_nmr_opp = nmrOpp;
        global_var.status_spk = (String) o.get("csta_spk");
        global_var.f_nmr_spk_apm = (String) o.get("cnmr_spk_apm");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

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
        int toasts = ShadowToast.shownToastCount();
        tab.getView().findViewById(R.id.b_submit).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(ShadowToast.getTextOfLatestToast(), value, stored(sql));
    }

    private static String opp3(String column) {
        return "SELECT " + column + " FROM t_opp WHERE cnmr_opp = 'OPP-0003'";
    }

    @Test
    public void prospekLoadsTheOpportunityAndStoresItsSave() throws Exception {
        m_data_prospek tab = show(new m_data_prospek(), "OPP-0002");
        waitFor(() -> "Rina Kusuma".equals(text(tab, R.id.et_nmlengkap)) && tab.f_kode_warna != null);
        assertEquals("Jakarta Selatan", text(tab, R.id.et_kota));
        ((TextView) tab.getView().findViewById(R.id.et_ktp)).setText("3171014101900002");
        savesTyped(tab, R.id.et_nama_stnk, "Rina Kusuma", "SELECT cnm_stnk FROM t_opp WHERE cnmr_opp = 'OPP-0002'");
        assertEquals("3171014101900002", stored("SELECT cnmr_ktp FROM m_customer WHERE kode = 'C0002'"));
        assertEquals("W01", stored("SELECT ckd_warna FROM t_opp WHERE cnmr_opp = 'OPP-0002'"));
    }

    @Test
    public void hargaListsTheLeasingCompanies() throws Exception {
        m_data_harga tab = show(new m_data_harga(), "OPP-0003");
        Spinner leasing = tab.getView().findViewById(R.id.spin_leasing);
        waitFor(() -> leasing.getCount() > 0);
        assertEquals(server.query("SELECT * FROM m_leasing").size(), leasing.getCount());
        assertEquals("BCA FINANCE", leasing.getItemAtPosition(1));
    }

    @Test
    public void lainnyaLoadsTheProfileAndStoresItsSave() throws Exception {
        server.update("UPDATE t_opp SET csbg_kendaraan = 'PS1', cbody = 'BT1', cdaerah_utama = 'MO1', cusia = 'UA1', cpenggunaan = 'PU1',"
                + " cjenis_kendaraan = 'JK1', cmodel_ero = 'MK1' WHERE cnmr_opp = 'OPP-0003'");
        m_data_lainnya tab = show(new m_data_lainnya(), "OPP-0003");
        waitFor(() -> "MPV 7 penumpang".equals(text(tab, R.id.et_model_kendaraan)));
        assertEquals("Andi", text(tab, R.id.et_nmdepan));
        savesTyped(tab, R.id.et_email, "andi.wijaya@mail.com", opp3("cemail"));
        assertTrue(tab.getActivity().isFinishing());
    }

    @Test
    public void fakturColtLoadsTheRequestAndStoresItsSave() throws Exception {
        m_faktur_colt tab = show(new m_faktur_colt(), "OPP-0003");
        waitFor(() -> "Andi Wijaya".equals(text(tab, R.id.et_nama_stnk)));
        assertEquals(7, ((Spinner) tab.getView().findViewById(R.id.spin_bentuk_body)).getSelectedItemPosition());
        ((TextView) tab.getView().findViewById(R.id.et_tdp)).setText("TDP-001");
        savesTyped(tab, R.id.et_npwp, "01.234.567.8-901.000", opp3("cnpwp"));
    }

    @Test
    public void profilPcLoadsTheRequestAndStoresItsSave() throws Exception {
        m_profil_pc tab = show(new m_profil_pc(), "OPP-0003");
        waitFor(() -> "Honda Mobilio".equals(text(tab, R.id.et_sebelumnya)));
        assertEquals("1980-01-01", text(tab, R.id.et_tgl_lahir));
        ((TextView) tab.getView().findViewById(R.id.et_npwp)).setText("01.234.567.8-901.000");
        savesTyped(tab, R.id.et_sebelumnya, "Toyota Avanza", opp3("ckend_sblmnya"));
    }

    @Test
    public void profilCvLoadsTheRequestAndStoresItsSave() throws Exception {
        m_profil_cv tab = show(new m_profil_cv(), "OPP-0003");
        waitFor(() -> "081234567811".equals(text(tab, R.id.et_telp_survey)));
        ((Spinner) tab.getView().findViewById(R.id.spin_keperluan)).setSelection(5);
        savesTyped(tab, R.id.et_npwp, "01.234.567.8-901.000", opp3("cnpwp"));
        assertEquals("5", stored(opp3("ckeperluan_angkutan")));
    }
}
