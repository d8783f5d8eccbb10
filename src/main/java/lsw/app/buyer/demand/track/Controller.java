/*
 * Declares the contract for the demand tracking screen: the view receives a loaded track or an
 * empty state, and the presenter fetches a track by demand id.
 */
package lsw.app.buyer.demand.track;

import lsw.basic.core.mvp.AppView;
import lsw.basic.core.mvp.EmptyDataView;
import lsw.data.model.res.demand.DemandTrackResBean;

public interface Controller {
    interface View extends AppView, EmptyDataView {
        /**
         * 需求跟踪
         * @param demandTrackBean
         */
        void onDemandTrack(DemandTrackResBean demandTrackBean);
    }

    interface Presenter {
        /**
         * 需求跟踪
         * @param demandId 需求id
         */
        void getDemandTrack(String demandId);
    }
}
