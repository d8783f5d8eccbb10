/*
 * Adds the banner request for a second-level page on top of the inherited item request. Both use
 * the same HomeTwoStore and the same view, which receives banners and items.
 */
package com.fenbelix.presenter.buyer.home;

import com.fenbelix.model.buyer.home.res.HomeTwoBannerBean;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.fenbelix.view.buyer.home.HomeTwoLvPageBannerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 二级页: the banner blocks of a top tab (home/second/v1); the tab items come through the item presenter.
 */
public class HomeTwoLvPageBannerPresenter extends HomeTwoLvPageItemPresenter {

    private final HomeTwoLvPageBannerView mView;

    public HomeTwoLvPageBannerPresenter(HomeTwoLvPageBannerView view) {
        super(view);
        mView = view;
    }

    public void twoLevelPageBannerV1(int index) {
        // mStore is the package-visible field of HomeTwoLvPageItemPresenter. The index goes into
        // the request body under the key index, and no loading dialog is shown.
        mStore.banners(index, new PSubscriber<String>(mView) {
            @Override
            public void onSuccess(String msg, String data) {
                List<HomeTwoBannerBean> banners = new Gson().fromJson(data, new TypeToken<List<HomeTwoBannerBean>>() {
                }.getType());
                mView.onGetBannerData(banners);
            }
        });
    }
}
