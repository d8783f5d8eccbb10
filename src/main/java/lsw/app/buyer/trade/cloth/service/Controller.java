/*
 * Defines the cloth service contract: the presenter loads stores and places an order, and the view
 * gets the store list and the order result.
 */
package lsw.app.buyer.trade.cloth.service;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.trade.AddOrderResultBean;
import lsw.data.model.res.trade.ClothAreaBean;

public interface Controller {
    interface View extends AppView {
        void onClothArea(ClothAreaBean clothAreaBean);
        void onClothConfirm(AddOrderResultBean resultBean);
    }

    interface Presenter {
        void getClothArea();
        void getClothConfirm(String storeCode, String amount, String remark);
    }
}
