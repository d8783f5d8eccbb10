/*
 * Turns each cart request into one call on the trade data manager. On success it forwards to the
 * matching View callback. Only onSuccess is overridden, so every other outcome goes to
 * AppTaskListener's own handling of the view.
 */
package lsw.app.buyer.trade.cart;

import java.util.ArrayList;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.TradeOrderListManager;
import lsw.data.model.res.trade.CartListBean;

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    /**
     * The factory builds one manager per presenter, and all three requests share it.
     */
    private final TradeOrderListManager mTradeDataManager = DataManagerFactory.createTradeDataManager();

    Presenter(Controller.View view) {
        super(view);
    }

    @Override
    public void getCartData() {
        // The loaded list is passed to the view exactly as it arrives, with no filtering or
        // copying here.
        mTradeDataManager.getCartList(new AppTaskListener<ArrayList<CartListBean>>(mvpView) {
            @Override
            public void onSuccess(String msg, ArrayList<CartListBean> data) {
                mvpView.onBindDataToView(data);
            }
        });
    }

    @Override
    public void updateNumber(String mealId, double number) {
        // The response body is ignored, so the view only learns that the update worked and does
        // not receive the new count or cart.
        mTradeDataManager.updateCartNumber(mealId, number, new AppTaskListener(mvpView) {
            @Override
            public void onSuccess(String msg, Object data) {
                mvpView.onUpdateNumberSuccess();
            }
        });
    }

    @Override
    public void deleteCart(String mealId) {
        // As with updateNumber, only a success signal reaches the view.
        mTradeDataManager.deleteCart(mealId, new AppTaskListener(mvpView) {
            @Override
            public void onSuccess(String msg, Object data) {
                mvpView.onDeleteSuccess();
            }
        });
    }
}
