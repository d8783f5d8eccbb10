/*
 * Chat-screen presenter: asks the IM data manager for the demand shown in the floating strip at
 * the top of a conversation and passes the loaded object to the view.
 */
package lsw.app.im;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.ImDataManager;
import lsw.data.model.res.im.ImFloatObject;

/**
 * 聊天页：加载会话顶部的求购信息条
 */
class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    /**
     * Created once per presenter from the shared factory.
     */
    private final ImDataManager mImDataManager;

    Presenter(Controller.View view) {
        super(view);
        mImDataManager = DataManagerFactory.createImDataManager();
    }

    @Override
    public void getFloatViewData(String demandId) {
        // Only success is overridden; other outcomes are left to the AppTaskListener built with
        // the view.
        mImDataManager.getFloatViewDemandData(demandId, new AppTaskListener<ImFloatObject>(mvpView) {
            @Override
            public void onSuccess(String message, ImFloatObject data) {
                mvpView.onBindFloatData(data);
            }
        });
    }
}
