/*
 * Declares the contract between the shop screen and its presenter. The presenter takes requests
 * for shop home, item list, shop info, favorite changes and share info, and answers each one
 * through a matching View callback.
 */
package lsw.app.buyer.shop;

import lsw.basic.core.mvp.AppView;
import lsw.basic.core.mvp.EmptyDataView;
import lsw.data.model.req.shop.ShopItemReqBean;
import lsw.data.model.res.share.ShareBean;
import lsw.data.model.res.shop.ShopHomeResBean;
import lsw.data.model.res.shop.ShopInfoResBean;
import lsw.data.model.res.shop.ShopItemsResBean;

public interface Controller {
    /**
     * Besides these callbacks, the presenter also calls onResponseDataIsNull and onShowMessage,
     * which the View inherits from its parent interfaces.
     */
    interface View extends AppView, EmptyDataView {

        void onShopHomeData(ShopHomeResBean itemInfoResBean);

        void onShopItemListData(ShopItemsResBean shopItemsResBean);

        void onShopInfoDta(ShopInfoResBean shopInfoResBean);

        void onAddFavoriteSuccess();

        void onCancelFavoriteSuccess();

        void onShowShareView(ShareBean shareBean);

    }

    interface Presenter {
        void getShopHomeData(String memberID,String shopId);

        void getShopItemListData(ShopItemReqBean shopItemReqBean);

        void getShopInfoData(String memberID,String shopId);

        void addFavorite(String shopId);

        void cancelFavorite(String shopId);

        void getShareInfo(String shopId);


    }
}
