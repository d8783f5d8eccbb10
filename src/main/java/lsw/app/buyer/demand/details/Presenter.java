/*
 * Loads one demand's details and its share info through data managers from DataManagerFactory, and
 * passes each result to the view. Each request gets a listener built on the view. When the details
 * call succeeds with no bean, the view gets onResponseDataIsNull with a fixed message instead of
 * onLoadDetailsInfoSuccess. Share data goes to onShowShareView as it arrives, with no null check.
 */
package lsw.app.buyer.demand.details;

import lsw.app.buyer.demand.ActionPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.DemandDataManager;
import lsw.data.manager.ShareActionDataManager;
import lsw.data.model.res.demand.DemandDetailsBean;
import lsw.data.model.res.share.ShareBean;

class Presenter extends ActionPresenter<Controller.View> implements Controller.Presenter {

    private final DemandDataManager demandDataManager;
    private final ShareActionDataManager shareActionDataManager;

    Presenter(Controller.View view) {
        super(view);
        this.demandDataManager = DataManagerFactory.createDemandDataManager();
        this.shareActionDataManager = DataManagerFactory.createShareActionDataManager();
    }

    @Override
    public void details(String id) {
        demandDataManager.details(id, new AppTaskListener<DemandDetailsBean>(mvpView) {
            @Override
            public void onSuccess(String msg, DemandDetailsBean data) {
                // A successful call can still carry no bean. That case is shown as a not-found
                // message rather than passed on as loaded details.
                if (data == null) {
                    ((Controller.View) Presenter.this.mvpView).onResponseDataIsNull("没找到相关需求");
                } else {
                    ((Controller.View) Presenter.this.mvpView).onLoadDetailsInfoSuccess(data);
                }
            }
        });
    }

    @Override
    public void getShareInfo(String id) {
        shareActionDataManager.getDemandShareInfo(id, new AppTaskListener<ShareBean>(mvpView) {
            @Override
            public void onSuccess(String message, ShareBean data) {
                ((Controller.View) Presenter.this.mvpView).onShowShareView(data);
            }
        });
    }
}
