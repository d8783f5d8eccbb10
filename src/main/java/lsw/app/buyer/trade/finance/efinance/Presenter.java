/*
 * Loads the e-finance account bean through the data manager created at construction and hands it
 * unchanged to the view's onFinanceData. Only the success path is overridden here; other outcomes
 * are left to AppTaskListener's own handling, which receives the view.
 */
package lsw.app.buyer.trade.finance.efinance;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.EFinanceDataManager;
import lsw.data.model.res.finance.EFinanceResBean;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    private final EFinanceDataManager mEFinanceDataManager;

    public Presenter(Controller.View view){
        super(view);
        mEFinanceDataManager = DataManagerFactory.createEFinanceDataManager();
    }

    @Override
    public void getFinanceData() {
         mEFinanceDataManager.getFinanceData(new AppTaskListener<EFinanceResBean>(mvpView) {
             @Override
             public void onSuccess(String message, EFinanceResBean data) {
                 mvpView.onFinanceData(data);
             }
         });
    }
}
