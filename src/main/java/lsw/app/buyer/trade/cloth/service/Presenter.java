/*
 * Sends the store list and order confirmation requests through the cloth data manager and passes
 * each success to the view. For a confirmation, the server message is shown first and then the
 * result is handed on, which starts the payment step.
 */
package lsw.app.buyer.trade.cloth.service;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.ClothDataManager;
import lsw.data.model.res.trade.AddOrderResultBean;
import lsw.data.model.res.trade.ClothAreaBean;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter{
    private final ClothDataManager mClothDataManager = DataManagerFactory.createClothDataManager();
    public Presenter(Controller.View view) {
        super(view);
    }

    @Override
    public void getClothArea() {
        mClothDataManager.getClothArea(new AppTaskListener<ClothAreaBean>(mvpView) {
            @Override
            public void onSuccess(String msg, ClothAreaBean data) {
                mvpView.onClothArea(data);
            }
        });
    }

    @Override
    public void getClothConfirm(String storeCode, String amount, String remark) {
        // The amount stays a string from the view all the way to the data manager.
        mClothDataManager.getClothConfirm(storeCode, amount, remark, new AppTaskListener<AddOrderResultBean>(mvpView) {
            @Override
            public void onSuccess(String msg, AddOrderResultBean resultBean) {
                // The message reaches the view before onClothConfirm starts the pay activity.
                mvpView.onShowMessage(msg);
                mvpView.onClothConfirm(resultBean);
            }
        });
    }
}
