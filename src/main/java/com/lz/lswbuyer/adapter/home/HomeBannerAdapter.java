/*
 * Fixes ImageBannerAdapter's view type to NetImageView and forwards the caller's list; all paging
 * behaviour is inherited.
 */
package com.lz.lswbuyer.adapter.home;

import com.lz.lswbuyer.adapter.ImageBannerAdapter;
import com.lz.lswbuyer.widget.NetImageView;

import java.util.List;

/**
 * Home banner pager over a list of ready-made picture views; a null list gives no pages.
 */
public class HomeBannerAdapter extends ImageBannerAdapter<NetImageView> {

    public HomeBannerAdapter(List<NetImageView> views) {
        super(views);
    }
}
