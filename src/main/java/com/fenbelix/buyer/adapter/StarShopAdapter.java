package com.fenbelix.buyer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import lsw.data.model.res.shop.ShopHomeResBean;

/**
 * 明星店铺导航栏: one page per fragment, titled by the navigation entry at the same position.
 */
public class StarShopAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragment;
    private List<ShopHomeResBean.ItemEntity.ElementListEntity> mEntitys;

    public StarShopAdapter(FragmentManager fm, List<Fragment> fragments, List<ShopHomeResBean.ItemEntity.ElementListEntity> entities) {
        super(fm);
        mFragment = fragments;
        mEntitys = entities;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mEntitys.get(position).title;
    }
}
