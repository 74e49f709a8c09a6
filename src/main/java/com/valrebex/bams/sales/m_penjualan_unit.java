/*
 * Builds a tabbed screen whose pages depend on static values read from global_var when the
 * activity is created. onCreate hands the ViewPager to setupViewPager, which fills a
 * ViewPagerAdapter with fragment and title pairs chosen from f_sta_prospek, status_spk and the
 * trimmed f_jns_model, then installs the adapter. The TabLayout is linked afterwards so each tab
 * takes its label from the adapter's page titles. Tab order follows the order of the addFrag
 * calls, and the Up button closes the screen.
 */
package com.valrebex.bams.sales;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.valrebex.bams.sales.fragments.FragmentSPKRevisi;

import java.util.ArrayList;
import java.util.List;

public class m_penjualan_unit extends AppCompatActivity {

    private ViewPager viewPager;
    private Toolbar toolbar;
    private TabLayout tabLayout;

    /**
     * Set to the running instance in onCreate so code outside this class can reach it; each new
     * instance overwrites the previous value.
     */
    public static Activity fa;

    String fkode_cust;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.penjualan_unit); getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Context.getDrawable(int) only exists from API 21 (Lollipop), so older devices keep the
        // default action bar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSupportActionBar().setBackgroundDrawable(getDrawable(R.drawable.bar_bg)); }

        fa = this;
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is filled and attached before the tabs are linked, because
        // setupWithViewPager builds the tab labels from the adapter's page titles.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Picks the pages for this screen. Prospek always comes first; f_sta_prospek "3" stops there
     * with a single tab, otherwise status_spk decides how many more follow. f_sta_prospek,
     * status_spk and f_jns_model must be non-null, since equals() or trim() on a null receiver and
     * a switch on a null String all throw NullPointerException.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        if (global_var.f_sta_prospek.equals("3")){
            adapter.addFrag(new m_data_pelanggan(), "Prospek");
        }else {
            // Status "0" adds only the SPK page; "1" adds SPK, Revisi, Dokumen and Pengajuan
            // Diskon; "4", "5" and any other value add those plus Profil Konsumen and Identitas
            // Kendaraan. For example status "4" with model " CV " trims to "CV" and yields seven
            // tabs, with the ktb variants for SPK and Profil Konsumen.
            switch (global_var.status_spk) {
                case "0":
                    adapter.addFrag(new m_data_pelanggan(), "Prospek");

                    // PC and LCV share the mmksi SPK page and CV uses the ktb one; any other model
                    // adds no SPK tab, so status "0" with model "X" leaves only Prospek.
                    switch (global_var.f_jns_model.trim()) {
                        case "PC":
                            adapter.addFrag(new m_data_spk_mmksi(), "SPK");
                            break;
                        case "CV":
                            adapter.addFrag(new m_data_spk_ktb(), "SPK");
                            break;
                        case "LCV":
                            adapter.addFrag(new m_data_spk_mmksi(), "SPK");
                            break;
                    }
                    break;
                case "1":
                    adapter.addFrag(new m_data_pelanggan(), "Prospek");

                    switch (global_var.f_jns_model.trim()) {
                        case "PC":
                            adapter.addFrag(new m_data_spk_mmksi(), "SPK");
                            break;
                        case "CV":
                            adapter.addFrag(new m_data_spk_ktb(), "SPK");
                            break;
                        case "LCV":
                            adapter.addFrag(new m_data_spk_mmksi(), "SPK");
                            break;
                    }

                    adapter.addFrag(new FragmentSPKRevisi(), "Revisi");
                    adapter.addFrag(new m_upload_image(), "Dokumen");
                    adapter.addFrag(new m_data_pengajuan_discount(), "Pengajuan Diskon");

                    break;
                case "4":
                    adapter.addFrag(new m_data_pelanggan(), "Prospek");

                    switch (global_var.f_jns_model.trim()) {
                        case "PC":
                            adapter.addFrag(new m_data_spk_mmksi(), "SPK");
                            break;
                        case "CV":
                            adapter.addFrag(new m_data_spk_ktb(), "SPK");
                            break;
                        case "LCV":
                            adapter.addFrag(new m_data_spk_mmksi(), "SPK");
                            break;
                    }

                    adapter.addFrag(new FragmentSPKRevisi(), "Revisi");
                    adapter.addFrag(new m_upload_image(), "Dokumen");
                    adapter.addFrag(new m_data_pengajuan_discount(), "Pengajuan Diskon");

                    // Same model mapping as the SPK page; an unrecognised model drops Profil
                    // Konsumen and the next tab moves into its position, so status "5" with model
                    // "X" gives five tabs.
                    switch (global_var.f_jns_model.trim()) {
                        case "PC":
                            adapter.addFrag(new m_data_lainnya_mmksi(), "Profil Konsumen");
                            break;
                        case "CV":
                            adapter.addFrag(new m_data_lainnya_ktb(), "Profil Konsumen");
                            break;
                        case "LCV":
                            adapter.addFrag(new m_data_lainnya_mmksi(), "Profil Konsumen");
                            break;
                    }


                    adapter.addFrag(new m_data_kendaraaan(), "Identitas Kendaraan");

                    break;
                case "5":
                    adapter.addFrag(new m_data_pelanggan(), "Prospek");

                    switch (global_var.f_jns_model.trim()) {
                        case "PC":
                            adapter.addFrag(new m_data_spk_mmksi(), "SPK");
                            break;
                        case "CV":
                            adapter.addFrag(new m_data_spk_ktb(), "SPK");
                            break;
                        case "LCV":
                            adapter.addFrag(new m_data_spk_mmksi(), "SPK");
                            break;
                    }

                    adapter.addFrag(new FragmentSPKRevisi(), "Revisi");
                    adapter.addFrag(new m_upload_image(), "Dokumen");
                    adapter.addFrag(new m_data_pengajuan_discount(), "Pengajuan Diskon");

                    switch (global_var.f_jns_model.trim()) {
                        case "PC":
                            adapter.addFrag(new m_data_lainnya_mmksi(), "Profil Konsumen");
                            break;
                        case "CV":
                            adapter.addFrag(new m_data_lainnya_ktb(), "Profil Konsumen");
                            break;
                        case "LCV":
                            adapter.addFrag(new m_data_lainnya_mmksi(), "Profil Konsumen");
                            break;
                    }

                    adapter.addFrag(new m_data_kendaraaan(), "Identitas Kendaraan");
                    break;
                // Any status other than "0", "1", "4" or "5" builds the same full set of pages as
                // "4" and "5".
                default:
                    adapter.addFrag(new m_data_pelanggan(), "Prospek");

                    switch (global_var.f_jns_model.trim()) {
                        case "PC":
                            adapter.addFrag(new m_data_spk_mmksi(), "SPK");
                            break;
                        case "CV":
                            adapter.addFrag(new m_data_spk_ktb(), "SPK");
                            break;
                        case "LCV":
                            adapter.addFrag(new m_data_spk_mmksi(), "SPK");
                            break;
                    }

                    adapter.addFrag(new FragmentSPKRevisi(), "Revisi");
                    adapter.addFrag(new m_upload_image(), "Dokumen");
                    adapter.addFrag(new m_data_pengajuan_discount(), "Pengajuan Diskon");

                    switch (global_var.f_jns_model.trim()) {
                        case "PC":
                            adapter.addFrag(new m_data_lainnya_mmksi(), "Profil Konsumen");
                            break;
                        case "CV":
                            adapter.addFrag(new m_data_lainnya_ktb(), "Profil Konsumen");
                            break;
                        case "LCV":
                            adapter.addFrag(new m_data_lainnya_mmksi(), "Profil Konsumen");
                            break;
                    }

                    adapter.addFrag(new m_data_kendaraaan(), "Identitas Kendaraan");
                    break;
            }
        }
        // Set only after every addFrag call, since the pager reads getCount and the titles when
        // the adapter is attached.
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds fragments and their tab titles in two parallel lists kept at the same index by
     * addFrag. getItem returns the instance created in setupViewPager rather than making a new
     * one, and FragmentPagerAdapter only asks for it when the FragmentManager has no fragment
     * stored for that position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together so position n in the pager always maps to the nth
         * fragment and the nth title.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * The Up arrow (android.R.id.home) finishes the activity; every item, including that one,
     * returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) { finish();}
        return false;
    }

}
