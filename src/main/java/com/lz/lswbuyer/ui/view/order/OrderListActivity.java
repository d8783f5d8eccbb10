/*
 * Shows the user's orders as five tabbed pages. Each page is an OrderListFragment created with its
 * own value (-1, 1, 2, 3, 5), served by OrderPagerAdapter in a ViewPager that is linked to a
 * TabLayout. An optional "tab" bundle value selects the starting page. Both toolbar navigation and
 * the back key open MainTabActivity on tab 4.
 */
package com.lz.lswbuyer.ui.view.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.order.OrderPagerAdapter;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;
import com.lz.lswbuyer.utils.TintHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Holds the same fragment instances handed to the pager adapter.
     */
    private List<Fragment> mSonFragments = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.order_list_activity);
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findView(R.id.toolbar);
        //处理NavigationIcon的颜色
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.c_666));
        mTabLayout = (TabLayout) findView(R.id.mTabLayout);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager = (ViewPager) findView(R.id.viewPager);
        // With five pages and a limit of 4, every page stays alive once created, wherever the user
        // is.
        mViewPager.setOffscreenPageLimit(4);

        OrderPagerAdapter mPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), initPagerFragments());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The tab index is applied only if views already exist; otherwise the request is ignored.
        if (bundle != null && bundle.containsKey("tab")) {
            int tabIndex = bundle.getInt("tab", 0);
            if (mViewPager != null)
                mViewPager.setCurrentItem(tabIndex, true);
        }
    }

    List<Fragment> initPagerFragments() {
        List<Fragment> list = new ArrayList<>();
        // List order is tab order, so the "tab" bundle index 0 to 4 maps to these values in turn.
        list.add(OrderListFragment.newInstance(-1));
        list.add(OrderListFragment.newInstance(1));
        list.add(OrderListFragment.newInstance(2));
        list.add(OrderListFragment.newInstance(3));
        list.add(OrderListFragment.newInstance(5));
        mSonFragments.addAll(list);
        return list;
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.putExtra("tab", 4);//跳转到主页的“我的”标签
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then opens the main screen on its tab 4.
        super.onBackPressed();
        Intent intent = new Intent(mContext, MainTabActivity.class);
        intent.putExtra("tab", 4);
        startActivity(intent);
    }

}
