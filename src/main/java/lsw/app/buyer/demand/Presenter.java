/*
 * Fetches one page of demands for a status and sorts the outcome for the view: a non-empty list
 * goes to onGetDemandList, a null or empty list to onResponseDataIsNull, and a null response is
 * dropped. The action calls come from ActionPresenter, which holds its own data manager instance.
 */
package lsw.app.buyer.demand;

import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.DemandDataManager;
import lsw.data.model.res.demand.DemandListData;

class Presenter extends ActionPresenter<Controller.View> implements Controller.Presenter {
    private final DemandDataManager mDemandDataManager = DataManagerFactory.createDemandDataManager();

    Presenter(Controller.View view) {
        super(view);
    }

    @Override
    public void getDemandList(int status, int pageNo, int pageSize) {
        mDemandDataManager.list(status, pageNo, pageSize, new AppTaskListener<DemandListData>(mvpView) {
            @Override
            public void onSuccess(String message, DemandListData data) {
                if (data != null) {
                    if (data.list == null || data.list.isEmpty()) {
                        mvpView.onResponseDataIsNull(message);
                    } else {
                        mvpView.onGetDemandList(data);
                    }
                }
            }
        });
    }
}
