/*
 * Builds the main tabbed screen: addPages fills a ViewPagerAdapter with fragments and titles, the
 * pager gets that adapter and opens on the page index in global_var.f_index_menu, and the
 * TabLayout takes its labels from the adapter's page titles. Subclasses change the set of tabs by
 * overriding addPages, which runs before setAdapter.
 */
package com.valrebex.bams.sales;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.valrebex.bams.sales.fragments.FragmentSalesOperationNew;

import java.util.ArrayList;
import java.util.List;

public class m_MainActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.penjualan_unit);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        addPages(adapter);
        viewPager.setAdapter(adapter);
        // the pages are few: keep them all, so that each view is built (and loaded) once
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // ViewPager clamps an index out of range, so a value below 0 opens the first tab and one
        // past the end opens the last.
        viewPager.setCurrentItem(global_var.f_index_menu);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Called after setAdapter, so the tabs are created from the adapter's titles and follow
        // the selected page.
        tabLayout.setupWithViewPager(viewPager);
    }

    // halaman menu utama salesman
    protected void addPages(ViewPagerAdapter adapter) {
        adapter.addFrag(new FragmentSalesOperationNew(), "Home");
        adapter.addFrag(new DataPelangganFragment(), "Pelanggan");
        adapter.addFrag(new m_data_follow_fragment(), "Follow Up");
        adapter.addFrag(new m_account_fragment(), "Akun");
    }

    /**
     * Keeps fragments and titles in two lists that addFrag always fills together, so index i in
     * one matches index i in the other.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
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

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
