/*
 * Loads the account-and-security items from the account data manager, which DataManagerFactory
 * supplies once per presenter, and passes them to the view. Only onSuccess is overridden; other
 * outcomes are left to AppTaskListener, which is given the view.
 */
package lsw.app.buyer.user.account.safety;

import java.util.List;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.AccountDataManager;
import lsw.data.model.res.common.ItemViewBean;

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {

    private final AccountDataManager mAccountDataManager;

    Presenter(Controller.View mvpView) {
        super(mvpView);
        this.mAccountDataManager = DataManagerFactory.createAccountDataManager();
    }

    @Override
    public void getItemViewDataList() {
        mAccountDataManager.getItemViewDataList(new AppTaskListener<List<ItemViewBean>>(mvpView) {
            @Override
            public void onSuccess(String message, List<ItemViewBean> data) {
                // Data is passed through unchanged, so a null result reaches setItemViewData and
                // shows its empty view.
                mvpView.setItemViewData(data);
            }
        });
    }
}
