package lsw.app.buyer.user.area;

import java.util.ArrayList;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.AreaDataManager;
import lsw.data.model.res.area.AreaBean;

/**
 * Fetches the child areas of a given id through an AreaDataManager from DataManagerFactory, and
 * hands a successful result to the view's onBindAreaData.
 */
class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {

    private final AreaDataManager mAreaDataManager = DataManagerFactory.createAreaDataManager();

    Presenter(Controller.View view) {
        super(view);
    }

    @Override
    public void getArea(String id) {
        mAreaDataManager.getAreaList(id,
                new AppTaskListener<ArrayList<AreaBean>>(mvpView) {
                    @Override
                    public void onSuccess(String msg, ArrayList<AreaBean> data) {
                        mvpView.onBindAreaData(data);
                    }

                });
    }
}
