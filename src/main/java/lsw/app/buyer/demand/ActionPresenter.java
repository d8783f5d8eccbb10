/*
 * Forwards each demand action to a demand data manager and routes each success back through one
 * shared listener. Each action first stores the caller's request code in a field, and the listener
 * reads that field when the result arrives. The view therefore receives the code stored by the
 * most recent call, not one bound to each request. Subclasses supply the concrete view type and
 * add their own operations.
 */
package lsw.app.buyer.demand;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.DemandDataManager;

public abstract class ActionPresenter<V extends ActionController.View> extends AppPresenter<V> implements ActionController.Presenter {
    protected int actionRequestCode = -1;
    private final DemandDataManager demandDataManager = DataManagerFactory.createDemandDataManager();
    /**
     * Shared by all four actions; only success is handled here, passing the message and the stored
     * code to the view.
     */
    private AppTaskListener<Object> taskListener = new AppTaskListener<Object>(mvpView) {
        @Override
        public void onSuccess(String message, Object data) {
            mvpView.onExecuteItemActionButtonSuccess(message, actionRequestCode);
        }
    };

    public ActionPresenter(V view) {
        super(view);
    }

    @Override
    public void delete(String demandId, int actionRequestCode) {
        this.actionRequestCode = actionRequestCode;
        demandDataManager.delete(demandId, taskListener);
    }

    @Override
    public void found(String demandId, int actionRequestCode) {
        this.actionRequestCode = actionRequestCode;
        demandDataManager.found(demandId, taskListener);
    }

    @Override
    public void cancel(String demandId, int actionRequestCode) {
        this.actionRequestCode = actionRequestCode;
        demandDataManager.cancel(demandId, taskListener);
    }

    @Override
    public void refresh(String demandId, int actionRequestCode) {
        this.actionRequestCode = actionRequestCode;
        demandDataManager.refresh(demandId, taskListener);
    }
}
