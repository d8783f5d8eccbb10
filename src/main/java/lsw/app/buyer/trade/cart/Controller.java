/*
 * Defines the contract for the cart screen. The view asks the presenter to load, re-count or
 * delete items, and gets the outcome back through the View callbacks.
 */
package lsw.app.buyer.trade.cart;

import java.util.ArrayList;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.trade.CartListBean;

interface Controller {
    interface View extends AppView {
        void onBindDataToView(ArrayList<CartListBean> list);

        void onDeleteSuccess();

        void onUpdateNumberSuccess();
    }

    interface Presenter {
        void getCartData();

        void updateNumber(String mealId, double number);

        void deleteCart(String mealId);
    }
}
