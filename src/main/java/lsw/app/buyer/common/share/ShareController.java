/*
 * Contract for sharing: the presenter requests share data for a demand, shop or item by id, and
 * the view receives the resulting ShareBean.
 */
package lsw.app.buyer.common.share;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.share.ShareBean;

/**
 * 分享功能
 */

public interface ShareController {
    interface Presenter {
        void getShareDemandInfo(final String demandId);

        void getShareShopInfo(String shopId);

        void getShareItemInfo(String itemId);
    }

    interface View extends AppView {
        void onShareData(ShareBean bean);
    }
}
