/*
 * Declares the view callbacks and the presenter requests for fetching the two detail page URLs.
 */
package lsw.app.buyer.trade.finance.detail;

import lsw.basic.core.mvp.AppView;

/**
 *  描述：e-finace详情
 */
public interface Controller {
    interface View extends AppView {

        void onDetailUrl(String detailUrl);

        void onAllowanceDetailUrl(String detailUrl);
    }

    interface Presenter {

        void getDetailUrl();

        void getAllowanceDetailUrl();
    }


}
