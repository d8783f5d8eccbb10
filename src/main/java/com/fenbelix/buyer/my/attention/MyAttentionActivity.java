/*
 * Hosts two tabs, followed products and then followed shops, by giving a ViewPager a pager adapter
 * over both fragments and linking it to the TabLayout. Both fragments are built up front in
 * initViews and returned by position.
 */
package com.fenbelix.buyer.my.attention;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lz.lswbuyer.R;

import lsw.basic.core.app.AppBaseActivity;

public class MyAttentionActivity extends AppBaseActivity {

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.my_attention_activity);
        TabLayout tabLayout = (TabLayout) getViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) getViewById(io.rong.imkit.R.id.view_pager);
        // This order must match titles in MyAdapter, because getItem and getPageTitle index both
        // arrays by the same position.
        Fragment[] fragments = new Fragment[]{new AttentionItemFragment(), new AttentionShopFragment()};
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
    }

    class MyAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"关注的商品", "关注的店铺"};
        private final Fragment[] fragments;

        MyAdapter(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // The page count follows the fragments array, so adding a fragment also needs a
            // matching entry in titles.
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
