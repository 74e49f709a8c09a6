package com.valrebex.bams.sales;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.valrebex.bams.sales.fragments.FragmentSPKRevisi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The opportunity screen m_penjualan_unit and its tabs, opened as the pipeline lists open it. */
public class PenjualanUnitTest extends AppCase {
    private ViewPager pager;

    /** Signs in as sales01, sets global_var from the stored opportunity as the list adapters do, and opens the screen. */
    private void open(String nmrOpp) throws Exception {
        if (pager == null) {
            signIn("sales01", "rahasia");
            nextStarted();
        }
        Map<String, Object> o = server.query("SELECT * FROM t_opp WHERE cnmr_opp = ?", nmrOpp).get(0);
        global_var.new_flag = false;
        global_var.edit_flag = true;
        global_var.aksi_flag = "1";
        global_var.f_kode_cust = (String) o.get("ckode_cust");
        global_var.f_nmr_opp = (String) o.get("cnmr_opp");
        global_var.status_spk = (String) o.get("csta_spk");
        global_var.f_sta_prospek = (String) o.get("csta_p");
        global_var.f_nmr_spk_apm = (String) o.get("cnmr_spk_apm");
        global_var.f_jns_model = (String) o.get("ckat");
        FragmentActivity unit = (FragmentActivity) launch(new Intent(RuntimeEnvironment.getApplication(), m_penjualan_unit.class));
        pager = unit.findViewById(R.id.viewpager);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        return titles;
    }

    /** Shows the tab and waits until its view with the given id shows the text; returns the tab. */
    private Fragment tab(String title, int id, String text) throws InterruptedException {
        int i = titles().indexOf(title);
        pager.setCurrentItem(i);
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        waitFor(() -> f.getView() != null && text.equals(((TextView) f.getView().findViewById(id)).getText().toString()));
        assertEquals(text, ((TextView) f.getView().findViewById(id)).getText().toString());
        return f;
    }

    @Test
    public void eachStageOpensItsTabsForItsModelAndLoadsThem() throws Exception {
        open("OPP-0001");
        assertEquals(Arrays.asList("Prospek"), titles());
        tab("Prospek", R.id.et_nmdepan, "Dewi Lestari");

        open("OPP-0002");
        assertEquals(Arrays.asList("Prospek", "SPK"), titles());
        tab("Prospek", R.id.et_model, "XPANDER ULTIMATE CVT");

        open("OPP-0003");
        assertEquals(Arrays.asList("Prospek", "SPK", "Revisi", "Dokumen", "Pengajuan Diskon", "Profil Konsumen", "Identitas Kendaraan"), titles());
        assertEquals(m_data_spk_mmksi.class, tab("SPK", R.id.et_nmr_spk, "SPK-0003").getClass());
        assertEquals(FragmentSPKRevisi.class, tab("Revisi", R.id.et_kodya, "KOTA JAKARTA PUSAT").getClass());
        tab("Pengajuan Diskon", R.id.et_status_pd, "Selesai");
        assertEquals(m_data_lainnya_mmksi.class, tab("Profil Konsumen", R.id.et_alamat_gedung, "Gedung Merdeka Lt. 2").getClass());
        Fragment unit = tab("Identitas Kendaraan", R.id.et_rangka, "");
        waitFor(() -> ((ListView) unit.getView().findViewById(R.id.list_rangka)).getCount() == 3);
        assertEquals(3, ((ListView) unit.getView().findViewById(R.id.list_rangka)).getCount());

        open("OPP-0004");
        assertEquals(m_data_spk_ktb.class, tab("SPK", R.id.et_leasing, "BCA FINANCE").getClass());
        assertEquals(m_data_lainnya_ktb.class, tab("Profil Konsumen", R.id.et_kodya, "KOTA JAKARTA SELATAN").getClass());
        Fragment docs = tab("Dokumen", R.id.b_upload, "Pilih Gambar");
        waitFor(() -> ((ListView) docs.getView().findViewById(R.id.list_dokumen)).getCount() == 1);
        assertEquals("SIUP : siup_sinar_jaya.jpg (2026-12-02)",
                ((ListView) docs.getView().findViewById(R.id.list_dokumen)).getAdapter().getItem(0));

        open("OPP-0005");
        tab("Identitas Kendaraan", R.id.et_rangka, "MK2NCWHANRJ000201");
    }
}
