/*
 * Contract pairing the account-security view, which receives the item list, with a presenter that
 * fetches it.
 */
package lsw.app.buyer.user.account.safety;

import java.util.List;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.common.ItemViewBean;

//账号与安全模块接口
interface Controller {

    interface View extends AppView {

        void setItemViewData(List<ItemViewBean> data);
    }

    interface Presenter {

        void getItemViewDataList();
    }
}
