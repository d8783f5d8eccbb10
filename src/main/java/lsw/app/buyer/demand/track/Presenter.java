/*
 * Loads a demand's tracking data through the demand data manager and hands it to the view; a
 * successful call with no body goes to the view's empty-data path instead.
 */
package lsw.app.buyer.demand.track;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.DemandDataManager;
import lsw.data.model.res.demand.DemandTrackResBean;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    private DemandDataManager mDemandDataManager;

    public Presenter(Controller.View view) {
        super(view);
        mDemandDataManager = DataManagerFactory.createDemandDataManager();
    }

    @Override
    public void getDemandTrack(String demandId) {
        // Only onSuccess is overridden, so other outcomes keep AppTaskListener's own handling for
        // this view.
        mDemandDataManager.demandTrack(demandId, new AppTaskListener<DemandTrackResBean>(mvpView) {
            @Override
            public void onSuccess(String message, DemandTrackResBean data) {
                // A null payload on success counts as empty, so the view shows its empty state
                // instead of reading fields.
                if (data != null) {
                    mvpView.onDemandTrack(data);
                } else {
                    mvpView.onResponseDataIsNull(message);
                }
            }
        });
    }
}
