/*
 * Loads a shop's share info by shop id through ShareStore, showing the loading dialog first. On
 * code 200 it hands the parsed ShareBean to the view; other codes are toasted by PSubscriber.
 */
package com.fenbelix.presenter.buyer.share;

import com.fenbelix.data.buyer.store.ShareStore;
import com.fenbelix.model.buyer.share.ShareBean;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.fenbelix.view.buyer.share.ShopQRCodeShareView;
import com.google.gson.Gson;

/**
 * 店铺分享信息 for the shop QR code page.
 */
public class ShopQRCodeSharePresenter {

    private final ShopQRCodeShareView mView;

    public ShopQRCodeSharePresenter(ShopQRCodeShareView view) {
        mView = view;
    }

    public void shopShare(long shopId) {
        mView.onShowLoadingDialog();
        ShareStore.newInstance().shopShare(shopId, new PSubscriber<String>(mView) {
            @Override
            public void onSuccess(String msg, String data) {
                // Parses into the fenbelix ShareBean subclass, which matches the parameter of
                // ShopQRCodeShareView.
                mView.getShopShareInfo(new Gson().fromJson(data, ShareBean.class));
            }
        });
    }
}
