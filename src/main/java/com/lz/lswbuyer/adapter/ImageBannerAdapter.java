/*
 * ViewPager adapter whose pages are the given views themselves; each page object is its view, and
 * instantiateItem moves a view out of any old parent into the pager.
 */
package com.lz.lswbuyer.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a list of ready-made views (banner pictures); a null list gives no pages.
 */
public class ImageBannerAdapter<V extends View> extends PagerAdapter {
    private List<V> mViews;

    public ImageBannerAdapter(List<V> views) {
        mViews = views;
    }

    /**
     * Does not notify; call notifyDataSetChanged afterwards to show the new views.
     */
    public void setData(List<V> views) {
        mViews = views;
    }

    public V getItemView(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // Detached first, since adding a view that already has a parent throws
        // IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so views
        // replaced by setData are shown.
        return POSITION_NONE;
    }
}
