/*
 * Pager adapter for the demand detail pictures that uses ImageBannerAdapter's behaviour over the
 * given views unchanged.
 */
package com.lz.lswbuyer.ui.view.need.adapter;

import android.view.View;

import com.lz.lswbuyer.adapter.ImageBannerAdapter;

import java.util.List;

/**
 * Pager over the demand detail's pictures (ready-made views).
 */
public class DemandDetailsViewPagerAdapter extends ImageBannerAdapter {

    public DemandDetailsViewPagerAdapter(List<View> views) {
        super(views);
    }
}
