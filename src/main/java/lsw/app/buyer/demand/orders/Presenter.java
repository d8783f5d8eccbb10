/*
 * Fetches one page of a demand's orders through DemandDataManager.orderList and routes the reply
 * to the view. A reply with a null or empty list becomes onResponseDataIsNull with the server
 * message. A reply with rows goes to onDemandOrderList. A null reply triggers neither callback in
 * this listener.
 */
package lsw.app.buyer.demand.orders;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.DemandDataManager;
import lsw.data.model.res.demand.DemandOrdersListBean;

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {

    private final DemandDataManager demandDataManager;

    Presenter(Controller.View view) {
        super(view);
        this.demandDataManager = DataManagerFactory.createDemandDataManager();
    }

    @Override
    public void getDemandOrderList(String demandId,int pageNo, int pageSize) {
        demandDataManager.orderList(demandId, pageNo, pageSize, new AppTaskListener<DemandOrdersListBean>(mvpView) {
            @Override
            public void onSuccess(final String msg, DemandOrdersListBean data) {
                if (data != null) {
                    // An empty page is reported separately, so the view can end paging or clear
                    // its rows. onDemandOrderList can then read data.list without checks.
                    if (data.list == null || data.list.isEmpty()) {
                        ((Controller.View) Presenter.this.mvpView).onResponseDataIsNull(msg);
                        return;
                    }
                    ((Controller.View) Presenter.this.mvpView).onDemandOrderList(data);
                }
            }
        });
    }

}
