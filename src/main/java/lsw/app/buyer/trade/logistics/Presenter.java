/*
 * Bridges the logistics-type view to LogisticsDataManager: getLogisticsType forwards the shop id
 * and item type ids, and a successful reply is passed unchanged to the view's onLogisticsType.
 */
package lsw.app.buyer.trade.logistics;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.LogisticsDataManager;
import lsw.data.model.res.trade.LogisticsTypeBean;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    private final LogisticsDataManager mLogisticsTypeDataManager;

    public Presenter(Controller.View view) {
        super(view);

        mLogisticsTypeDataManager = DataManagerFactory.createLogisticsTypeDataManager();
    }

    @Override
    public void getLogisticsType(String shopId, String[] itemTypeId) {
        // AppTaskListener is given the view; only onSuccess is overridden here.
        mLogisticsTypeDataManager.getLogisticsType(shopId, itemTypeId, new AppTaskListener<LogisticsTypeBean>(mvpView) {
            @Override
            public void onSuccess(String codeMsg, LogisticsTypeBean data) {
                mvpView.onLogisticsType(data);
            }
        });
    }
}
