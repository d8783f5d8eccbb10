/*
 * Sends the verification request to the cloth data manager. On success it shows the server message
 * and hands the returned user, possibly null, to the view. Only success is overridden here; every
 * other outcome is left to the base AppTaskListener built with the view.
 */
package lsw.app.buyer.trade.cloth.verify;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.entity.AppUserInfo;
import lsw.data.manager.ClothDataManager;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    private final ClothDataManager mClothDataManager = DataManagerFactory.createClothDataManager();

    public Presenter(Controller.View view) {
        super(view);
    }

    @Override
    public void getClothVerify(String mobile, String smsCode, int codeType) {
        mClothDataManager.getClothVerify(mobile, smsCode, codeType, new AppTaskListener<AppUserInfo>(mvpView) {

            @Override
            public void onSuccess(String message, AppUserInfo data) {
                // The message is shown before onClothVerify, which may start another activity.
                mvpView.onShowMessage(message);
                mvpView.onClothVerify(data);
            }
        });
    }
}
