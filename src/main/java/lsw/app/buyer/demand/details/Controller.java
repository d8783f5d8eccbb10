/*
 * Declares the view and presenter contract for the demand details screen, each extending the
 * shared action contract. The presenter takes a demand id to fetch details or share info, and the
 * view receives those results.
 */
package lsw.app.buyer.demand.details;

import lsw.app.buyer.demand.ActionController;
import lsw.basic.core.mvp.EmptyDataView;
import lsw.data.model.res.demand.DemandDetailsBean;
import lsw.data.model.res.share.ShareBean;

interface Controller {

    interface View extends ActionController.View, EmptyDataView {

        void onLoadDetailsInfoSuccess(DemandDetailsBean data);

        void onShowShareView(ShareBean shareBean);
    }

    interface Presenter extends ActionController.Presenter {

        void details(String demandId);

        void getShareInfo(String demandId);
    }

}
