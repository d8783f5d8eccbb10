/*
 * Fetches a shop's share information for the QR screen and hands it to the view. getShareInfo
 * calls the share data manager with the shop id. On success, it forwards the returned ShareBean to
 * onShowShareView.
 */
package lsw.app.buyer.shop.qr;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.ShareActionDataManager;
import lsw.data.model.res.share.ShareBean;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    private ShareActionDataManager mShareActionDataManager;

    public Presenter(Controller.View view) {
        super(view);
        // The data manager is created once per presenter and reused for every request.
        mShareActionDataManager = DataManagerFactory.createShareActionDataManager();
    }

    @Override
    public void getShareInfo(String shopId) {
        mShareActionDataManager.getShopShareInfo(shopId, new AppTaskListener<ShareBean>(mvpView) {
            @Override
            public void onSuccess(String message, ShareBean data) {
                ((Controller.View) Presenter.this.mvpView).onShowShareView(data);
            }
        });
    }
}
