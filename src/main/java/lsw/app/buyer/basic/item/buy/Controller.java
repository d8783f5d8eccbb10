/*
 * Contract for loading an item's purchase data: the presenter fetches it by item id and the view
 * receives it.
 */
package lsw.app.buyer.basic.item.buy;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.item.ItemBuyBean;

public interface Controller {
    interface View extends AppView {
        void onItemBuy(ItemBuyBean itemBuy);
    }

    interface Presenter {
        void getItemBuy(String itemId);
    }
}
