/*
 * Loads the store list through the cloth data manager. On success it hands the whole bean to the
 * view.
 */
package lsw.app.buyer.trade.cloth.area;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.ClothDataManager;
import lsw.data.model.res.trade.ClothAreaBean;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter{
    private final ClothDataManager mClothDataManager = DataManagerFactory.createClothDataManager();
    public Presenter(Controller.View view) {
        super(view);
    }

    @Override
    public void getClothArea() {
        // Only onSuccess is overridden, so the view is called with data only when the request
        // succeeds.
        mClothDataManager.getClothArea(new AppTaskListener<ClothAreaBean>(mvpView) {
            @Override
            public void onSuccess(String msg, ClothAreaBean data) {
                mvpView.onClothArea(data);
            }
        });
    }
}
