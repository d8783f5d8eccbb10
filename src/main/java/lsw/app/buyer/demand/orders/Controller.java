/*
 * Defines the contract for the demand-orders screen: the presenter asks for one page of a demand's
 * orders, and the view receives that page.
 */
package lsw.app.buyer.demand.orders;

import lsw.basic.core.mvp.AppView;
import lsw.basic.core.mvp.EmptyDataView;
import lsw.data.model.res.demand.DemandOrdersListBean;

interface Controller {

    interface View extends AppView, EmptyDataView {
        void onDemandOrderList(DemandOrdersListBean data);
    }

    interface Presenter {
        /**
         * pageNo counts from 1, which is how the activity sets it on first load and on refresh.
         */
        void getDemandOrderList(String id, int pageNo, int pageSize);
    }

}
