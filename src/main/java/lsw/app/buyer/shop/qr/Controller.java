/*
 * Defines the QR screen contract: the presenter fetches share data for a shop id, and the view
 * shows it.
 */
package lsw.app.buyer.shop.qr;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.share.ShareBean;

public interface Controller {
    interface View extends AppView {
        void onShowShareView(ShareBean shareBean);
    }

    interface Presenter {
        void getShareInfo(String shopId);
    }
}
