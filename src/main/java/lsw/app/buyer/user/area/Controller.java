package lsw.app.buyer.user.area;

import java.util.ArrayList;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.area.AreaBean;

/**
 * Contract between the area screen and its presenter: load an area's children by id, then deliver
 * the list to the view.
 */
interface Controller {
    interface Presenter {
        void getArea(String id);
    }

    interface View extends AppView {
        void onBindAreaData(ArrayList<AreaBean> data);
    }
}
