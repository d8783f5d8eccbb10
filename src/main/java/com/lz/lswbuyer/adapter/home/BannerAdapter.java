/*
 * Builds one CENTER_CROP ImageView per banner on demand, loads its img_url, and adds it to the
 * pager container. The ImageView itself is the page key checked by isViewFromObject and removed
 * again in destroyItem. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged
 * makes the pager drop and rebuild all pages, so list changes show at once.
 */
package com.lz.lswbuyer.adapter.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lz.lswbuyer.entity.HomeIndexEntity;
import com.lz.lswbuyer.utils.LoadImgUtil;

import java.util.List;

/**
 * Home banners: one picture per banner; a tap reports the banner's position. The list is the
 * caller's, which calls notifyDataSetChanged after changing it.
 */
public class BannerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<HomeIndexEntity.BannerEntity> mBanners;
    private OnPagerClickListener mOnPagerClickListener;

    public BannerAdapter(Context context, List<HomeIndexEntity.BannerEntity> banners) {
        mContext = context;
        mBanners = banners;
    }

    /**
     * Passing null clears the listener, and taps then do nothing.
     */
    public void setOnPagerClickListener(OnPagerClickListener onPagerClickListener) {
        mOnPagerClickListener = onPagerClickListener;
    }

    @Override
    public int getCount() {
        return mBanners == null ? 0 : mBanners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LoadImgUtil.loadHttpImage(imageView, mBanners.get(position).getImg_url());
        // The position is the one captured when this page was created; after a list change the
        // page is rebuilt, so taps report the current position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPagerClickListener != null) {
                    mOnPagerClickListener.onPagerClick(position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pairs with addView in instantiateItem; the object here is always the ImageView returned
        // there.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public interface OnPagerClickListener {
        void onPagerClick(int position);
    }
}
