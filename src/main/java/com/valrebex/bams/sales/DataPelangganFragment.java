/*
 * Hosts five customer-list fragments in a ViewPager paired with a bubble navigation bar and keeps
 * the two in step. Tapping a bar item moves the pager, and swiping the pager highlights the
 * matching bar item. setupViewPager adds the pages in a fixed order, and that order sets the tab
 * indexes that moveToTab relies on. moveToTab also stores a search text, which can be read back
 * through getTextCari.
 */
package com.valrebex.bams.sales;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrebex.bams.sales.fragments.FragmentPelangganDatabase;
import com.valrebex.bams.sales.fragments.FragmentPelangganProspect;
import com.valrebex.bams.sales.fragments.FragmentPelangganSPK;
import com.valrebex.bams.sales.fragments.FragmentPelangganSPKDO;
import com.valrebex.bams.sales.fragments.FragmentPelangganSuspect;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

import java.util.ArrayList;
import java.util.List;

public class DataPelangganFragment extends Fragment {

    ViewPagerAdapter adapter;
    private BubbleNavigationConstraintView tabLayout;
    private ViewPager viewPager;

    /**
     * Null until moveToTab or setTextCari assigns it.
     */
    public String textCari;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_pelanggan, container, false);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.vpLayout);
        // The adapter is installed before either listener is attached, so any page index a
        // listener receives already exists in the pager.
        setupViewPager(viewPager);
        tabLayout.setNavigationChangeListener(new BubbleNavigationChangeListener() {
            @Override
            public void onNavigationChanged(View view, int position) {
                // Bar position is used directly as the page index, so the bar items must follow
                // the same order as the addFrag calls.
                viewPager.setCurrentItem(position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Mirrors a swipe back onto the bar; without this the highlighted item would stay
                // on the old tab.
                tabLayout.setCurrentActiveItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return view;
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the hosting activity's.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Insertion order fixes the indexes: 0 Database, 1 Suspcet, 2 Prospect, 3 SPK, 4 DO.
        adapter.addFrag(new FragmentPelangganDatabase(), "Database");
        adapter.addFrag(new FragmentPelangganSuspect(), "Suspcet");
        adapter.addFrag(new FragmentPelangganProspect(), "Prospect");
        adapter.addFrag(new FragmentPelangganSPK(), "SPK");
        adapter.addFrag(new FragmentPelangganSPKDO(), "DO");
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Callable only after onCreateView, since viewPager and tabLayout are null before then; the
     * text is stored before switching. For example, moveToTab(2, "ab") shows the Prospect page and
     * sets textCari to "ab".
     */
    public void moveToTab(int tab, String text){
        textCari = text;
        viewPager.setCurrentItem(tab);
        tabLayout.setCurrentActiveItem(tab);
    }

    public String getTextCari() {
        return textCari;
    }

    public void setTextCari(String textCari) {
        this.textCari = textCari;
    }

    /**
     * Keeps two parallel lists indexed by page position; every change must touch both so titles
     * stay matched to their fragments.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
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

        /**
         * Removes and re-inserts at the same index, so other pages keep their positions; position
         * must be between 0 and size minus 1.
         */
        public void replaceFrag(int position, Fragment fragment, String title) {
            mFragmentList.remove(position);
            mFragmentTitleList.remove(position);
            mFragmentList.add(position, fragment);
            mFragmentTitleList.add(position, title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * Returning POSITION_NONE marks every page as stale on notifyDataSetChanged, so the pager
         * rebuilds its pages instead of keeping them at their cached positions.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }


}
