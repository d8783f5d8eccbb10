/*
 * Main screen with five tabs whose pages are fragments sharing one container. initView adds the
 * tabs unselected and registers the listener, so the first page appears only when onGetBundle or
 * onNewIntent selects a tab from the int extra "tab". The first time a tab is selected, its
 * fragment is added under the tag "tab" plus its position; after that it is shown, and unselecting
 * hides it, so pages keep their state. initView must run before onGetBundle, which uses
 * mTabLayout.
 */
package com.lz.lswbuyer.ui.view.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.content.Intent;

import com.fenbelix.buyer.update.UpdateActivity;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.main.MessageFragment;
import com.lz.lswbuyer.ui.view.need.NeedFragment;

import lsw.app.buyer.basic.item.category.CategoryFragment;
import lsw.app.buyer.basic.item.home.HomeFragment;
import lsw.app.buyer.user.TabUserFragment;

/**
 * 主页: 首页, 分类, 采购, 消息, 我的. The int extra "tab" chooses the page (4 = 我的).
 */
public class MainTabActivity extends UpdateActivity implements TabLayout.OnTabSelectedListener {

    /**
     * This order fixes the tab positions that newPage and the "tab" extra rely on: 0 home, 1
     * category, 2 need, 3 message, 4 mine.
     */
    private static final int[] TAB_TITLES = {R.string.main_tab_home, R.string.main_tab_category,
            R.string.main_tab_need, R.string.main_tab_message, R.string.main_tab_mine};

    private TabLayout mTabLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.main_tab_activity);
    }

    @Override
    protected void initView() {
        mTabLayout = findView(R.id.tab_layout);
        for (int title : TAB_TITLES) {
            // false keeps each new tab unselected, so no page is created before a tab is picked.
            mTabLayout.addTab(mTabLayout.newTab().setText(title), false);
        }
        mTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Without a bundle the first tab is chosen. The value must be 0 to 4, because getTabAt
        // returns null for any other value.
        mTabLayout.getTabAt(bundle == null ? 0 : bundle.getInt("tab", 0)).select();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying "tab" switches pages. Selecting the tab that is already current
        // goes to onTabReselected, which does nothing.
        if (intent.hasExtra("tab")) {
            mTabLayout.getTabAt(intent.getIntExtra("tab", 0)).select();
        }
    }

    /**
     * Any position other than 1 to 4 falls back to the home page.
     */
    private Fragment newPage(int position) {
        switch (position) {
            case 1:
                return new CategoryFragment();
            case 2:
                return new NeedFragment();
            case 3:
                return new MessageFragment();
            case 4:
                return new TabUserFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Each page is added once and then shown or hidden, so it keeps its state.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The tag ties a fragment to its tab position, for example "tab2" for the need page, and
        // it is how later calls find that fragment.
        String tag = "tab" + tab.getPosition();
        Fragment page = fm.findFragmentByTag(tag);
        if (page == null) {
            transaction.add(R.id.main_container, newPage(tab.getPosition()), tag);
        } else {
            transaction.show(page);
        }
        // Allowing state loss lets the switch go through even after state has been saved, though
        // the change may then be missing when the screen is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // A tab whose page was never added has nothing to hide.
        Fragment page = getSupportFragmentManager().findFragmentByTag("tab" + tab.getPosition());
        if (page != null) {
            getSupportFragmentManager().beginTransaction().hide(page).commitAllowingStateLoss();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
