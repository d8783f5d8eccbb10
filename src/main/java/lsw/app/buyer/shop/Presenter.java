/*
 * Turns shop screen requests into data-manager calls and routes each asynchronous reply back to
 * the View. Every request passes an AppTaskListener bound to the view, and only onSuccess is
 * overridden, so every other outcome follows that class's own handling. The three fetch methods
 * send a null payload to onResponseDataIsNull and anything else to their specific callback. The
 * favorite and share calls forward their results without that check.
 */
package lsw.app.buyer.shop;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.ShareActionDataManager;
import lsw.data.manager.ShopDataManager;
import lsw.data.model.req.shop.ShopItemReqBean;
import lsw.data.model.res.share.ShareBean;
import lsw.data.model.res.shop.ShopHomeResBean;
import lsw.data.model.res.shop.ShopInfoResBean;
import lsw.data.model.res.shop.ShopItemsResBean;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {

    /**
     * Both managers come from the factory when the presenter is built and serve every request it
     * makes: shop data and favorites use the first, share info uses the second.
     */
    private ShopDataManager mShopDataManager = DataManagerFactory.createShopDataManager();
    private ShareActionDataManager mShareActionDataManager = DataManagerFactory.createShareActionDataManager();

    public Presenter(Controller.View mvpView) {
        super(mvpView);

    }

    @Override
    public void getShopInfoData(String memberID,String shopId) {
        mShopDataManager.getShopInfo(memberID,shopId, new AppTaskListener<ShopInfoResBean>(mvpView) {
            @Override
            public void onSuccess(String message, ShopInfoResBean data) {
                // A successful call with no body is reported through the empty-data path rather
                // than as shop info, so onShopInfoDta only ever receives a non-null bean.
                if (data == null) {
                    mvpView.onResponseDataIsNull(message);
                } else {
                    mvpView.onShopInfoDta(data);
                }
            }
        });
    }

    @Override
    public void getShopHomeData(String memberID,String shopId) {
        mShopDataManager.getShopHome(memberID,shopId, new AppTaskListener<ShopHomeResBean>(mvpView) {

            @Override
            public void onSuccess(String message, ShopHomeResBean data) {
                if (data == null) {
                    mvpView.onResponseDataIsNull(message);
                } else {
                    mvpView.onShopHomeData(data);
                }
            }
        });
    }

    @Override
    public void getShopItemListData(ShopItemReqBean shopItemReqBean) {
        // The request bean is passed through unchanged, so any query fields are whatever the
        // caller set.
        mShopDataManager.getShopItem(shopItemReqBean, new AppTaskListener<ShopItemsResBean>(mvpView) {
            @Override
            public void onSuccess(String message, ShopItemsResBean data) {
                if (data == null) {
                    mvpView.onResponseDataIsNull(message);
                } else {
                    mvpView.onShopItemListData(data);
                }
            }
        });
    }

    @Override
    public void addFavorite(String shopId) {
        // The response payload is ignored: the server message is shown first, then the view is
        // told the shop is now a favorite.
        mShopDataManager.addfavorite(shopId, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message,Object data) {
                mvpView.onShowMessage(message);
                mvpView.onAddFavoriteSuccess();
            }
        });
    }

    @Override
    public void cancelFavorite(String shopId) {
        mShopDataManager.cancelFavorite(shopId, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message,Object data) {
                mvpView.onShowMessage(message);
                mvpView.onCancelFavoriteSuccess();
            }
        });
    }

    @Override
    public void getShareInfo(String shopId) {
        mShareActionDataManager.getShopShareInfo(shopId, new AppTaskListener<ShareBean>(mvpView) {
            @Override
            public void onSuccess(String message, ShareBean data) {
                // The share bean is handed to the view exactly as received.
                mvpView.onShowShareView(data);
            }
        });
    }
}
