/*
 * Shows a buyer's demand lists as seven swipeable tabs, plus an options menu that opens the
 * publish screen. initViews builds one list fragment per status code and hands them to the inner
 * adapter, which also supplies each tab's title by position. It then binds the pager to the tab
 * layout and attaches the shared page-change and tab-selected listeners.
 */
package lsw.app.buyer.demand;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import lsw.app.content.DemandIntentManager;
import lsw.basic.core.app.AppBaseActivity;
import lsw.basic.core.listener.AppTabLayoutOnTabSelectedListener;
import lsw.basic.core.listener.AppViewPagerOnPagerChangeListener;

public class TabDemandActivity extends AppBaseActivity {
    public static final String TAG = "TabDemandActivity";

    private InnerPagerAdapter innerPagerAdapter;

    @Nullable
    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.demand_tab_fragment);

        TabLayout tabLayout = (TabLayout) getViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) getViewById(R.id.view_pager);

        // Order matters here: fragment i is paired with titles[i] in the adapter. Reordering or
        // adding entries here needs the same change in the titles array, which must be at least as
        // long or getPageTitle throws.
        Fragment[] fragments = new Fragment[]{
                DemandListPagerFragment.newInstance(-1),
                DemandListPagerFragment.newInstance(2),
                DemandListPagerFragment.newInstance(0),
                DemandListPagerFragment.newInstance(3),
                DemandListPagerFragment.newInstance(1),
                DemandListPagerFragment.newInstance(4),
                DemandListPagerFragment.newInstance(5)
        };
        // Six off-screen pages plus the visible one covers all seven tabs, so no list fragment is
        // torn down while the user switches tabs.
        viewPager.setOffscreenPageLimit(6);
        innerPagerAdapter = new InnerPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(innerPagerAdapter);
        // Tabs are built from the adapter's page titles, so the adapter is set on the pager first.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new AppViewPagerOnPagerChangeListener(getClass(), innerPagerAdapter) {
        });

        tabLayout.addOnTabSelectedListener(new AppTabLayoutOnTabSelectedListener(this.getClass()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.demand_tab_demand_list_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item whatever super returned; only the publish item starts an
        // activity.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.menu_publish_demand:
                startActivity(DemandIntentManager.buildPublishIntent());
                break;
            default:
        }
        return true;
    }

    static class InnerPagerAdapter extends FragmentPagerAdapter {
        /**
         * Indexed by pager position, so it must stay in step with the fragment order built in
         * initViews.
         */
        final static String[] titles = {"全部", "采购中", "待审核", "已完成", "审核未通过", "已取消", "已过期"};
        private final Fragment[] fragments;

        /**
         * Keeps the caller's array as given; getCount follows its length, not the length of
         * titles.
         */
        InnerPagerAdapter(FragmentManager fm, Fragment... fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
