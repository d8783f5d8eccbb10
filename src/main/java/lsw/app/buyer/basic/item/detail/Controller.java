package lsw.app.buyer.basic.item.detail;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.item.ItemBean;

/**
 * Contract between the item detail screen and its presenter; the view receives converted item
 * data.
 */
interface Controller {
    interface View extends AppView {
        void onBindItemBasicInfoData(ItemBean data);
    }

    interface Presenter {
        void getBasicInfo(String itemId);
    }
}
