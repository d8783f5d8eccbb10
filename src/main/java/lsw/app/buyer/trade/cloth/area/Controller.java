/*
 * Declares the area presenter that loads the store list, and the view callback that receives the
 * result.
 */
package lsw.app.buyer.trade.cloth.area;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.trade.ClothAreaBean;

public interface Controller {
    interface View extends AppView {
        void onClothArea(ClothAreaBean clothAreaBean);
    }

    interface Presenter {
        void getClothArea();
    }
}
