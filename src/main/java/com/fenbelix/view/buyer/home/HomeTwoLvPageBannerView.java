/*
 * Extends the item view with a banner callback, so one screen receives both the banner blocks and
 * the tab items from HomeTwoLvPageBannerPresenter.
 */
package com.fenbelix.view.buyer.home;

import com.fenbelix.model.buyer.home.res.HomeTwoBannerBean;
import com.fenbelix.view.buyer.HomeTwoLvPageItemView;

import java.util.List;

/**
 * Receives the banner blocks (and the first items) of a second-level page.
 */
public interface HomeTwoLvPageBannerView extends HomeTwoLvPageItemView {
    void onGetBannerData(List<HomeTwoBannerBean> banners);
}
