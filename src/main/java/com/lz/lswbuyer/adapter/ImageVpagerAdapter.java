/*
 * Passes the caller's ready-made views straight to ImageBannerAdapter, which supplies all paging
 * behaviour.
 */
package com.lz.lswbuyer.adapter;

import android.view.View;

import java.util.List;

/**
 * Pager over the demand's pictures (ready-made views).
 */
public class ImageVpagerAdapter extends ImageBannerAdapter {

    public ImageVpagerAdapter(List<View> views) {
        super(views);
    }
}
