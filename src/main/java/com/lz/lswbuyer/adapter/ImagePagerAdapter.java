/*
 * Hands the given views unchanged to ImageBannerAdapter and adds no behaviour of its own.
 */
package com.lz.lswbuyer.adapter;

import android.view.View;

import java.util.List;

/**
 * Pager over the guide pages (ready-made views).
 */
public class ImagePagerAdapter extends ImageBannerAdapter {

    public ImagePagerAdapter(List<View> views) {
        super(views);
    }
}
