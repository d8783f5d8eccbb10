/*
 * Declares a view callback that receives the e-finance account bean and a presenter request that
 * loads it.
 */
package lsw.app.buyer.trade.finance.efinance;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.finance.EFinanceResBean;

/**
 *  描述：e-finace
 */
public interface Controller {
    interface View extends AppView {

        void onFinanceData(EFinanceResBean eFinanceBean);
    }

    interface Presenter {

        void getFinanceData();
    }
}
