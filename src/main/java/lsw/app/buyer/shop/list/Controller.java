/*
 * Declares the shop list contract: a view told when the list is ready, and a presenter that
 * fetches it.
 */
package lsw.app.buyer.shop.list;

import lsw.basic.core.mvp.AppView;
import lsw.basic.core.mvp.EmptyDataView;

interface Controller {

    interface View extends AppView, EmptyDataView {
        void onShopList();
    }

    interface Presenter {
        void getShopList();
    }
}
