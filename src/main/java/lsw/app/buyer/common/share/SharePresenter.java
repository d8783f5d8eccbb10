/*
 * Fetches share data through ShareActionDataManager and passes it to the view. The three request
 * methods differ only in the kind number sent with the id (demand 1, shop 2, item 3), and all of
 * them share one listener.
 */
package lsw.app.buyer.common.share;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.ShareActionDataManager;
import lsw.data.model.res.share.ShareBean;

public class SharePresenter extends AppPresenter<ShareController.View> implements ShareController.Presenter {

    /**
     * Field initializers run after super(view) returns, so mvpView here is whatever the base
     * constructor stored; only onSuccess is overridden here.
     */
    private AppTaskListener<ShareBean> mShareAppTaskListener = new AppTaskListener<ShareBean>(mvpView) {
        @Override
        public void onSuccess(String msg, ShareBean data) {
            mvpView.onShareData(data);
        }
    };
    private final ShareActionDataManager mShareActionDataManager;

    public SharePresenter(ShareController.View view) {
        super(view);

        mShareActionDataManager = DataManagerFactory.createShareActionDataManager();
    }

    @Override
    public void getShareDemandInfo(String demandId) {
        mShareActionDataManager.getShareInfo(demandId, 1, mShareAppTaskListener);
    }

    @Override
    public void getShareShopInfo(String shopId) {
        mShareActionDataManager.getShareInfo(shopId, 2, mShareAppTaskListener);
    }

    @Override
    public void getShareItemInfo(String itemId) {
        mShareActionDataManager.getShareInfo(itemId, 3, mShareAppTaskListener);
    }
}
