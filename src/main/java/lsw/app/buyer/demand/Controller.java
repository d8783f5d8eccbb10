/*
 * Combines the action contract with list paging: the presenter fetches a page by status, and the
 * view shows pages, action results and an empty state.
 */
package lsw.app.buyer.demand;

import lsw.basic.core.mvp.AppView;
import lsw.basic.core.mvp.EmptyDataView;
import lsw.data.model.res.demand.DemandListData;

interface Controller {
    interface Presenter extends ActionController.Presenter {
        void getDemandList(int status, int pageNo, int pageSize);
    }

    interface View extends AppView, ActionController.View, EmptyDataView {
        void onGetDemandList(DemandListData data);

    }
}
