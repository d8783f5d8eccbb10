package lsw.app.buyer.basic.item.detail;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.item.ItemBean;
import lsw.data.model.res.item.ItemRealBean;

/**
 * Contract between the item detail screen and its presenter; the view receives the item data, raw
 * and converted, and adds to the cart.
 */
interface Controller {
    interface View extends AppView {
        void onBindItemBasicInfoData(ItemRealBean itemRealBean, ItemBean data);

        void onAddCartSuccess();
    }

    interface Presenter {
        void getBasicInfo(String itemId);

        void addCart(String itemId, int itemTypeId, double quantity, String skuId);
    }
}
