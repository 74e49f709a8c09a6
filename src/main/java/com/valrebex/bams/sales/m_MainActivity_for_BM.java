/*
 * Same screen as m_MainActivity with only two tabs; an f_index_menu above 1 opens on Akun, since
 * ViewPager clamps it.
 */
package com.valrebex.bams.sales;

public class m_MainActivity_for_BM extends m_MainActivity {

    // halaman menu utama branch manager
    @Override
    protected void addPages(ViewPagerAdapter adapter) {
        adapter.addFrag(new m_data_customer_bm_fragment(), "Pelanggan");
        adapter.addFrag(new m_account_fragment(), "Akun");
    }
}
