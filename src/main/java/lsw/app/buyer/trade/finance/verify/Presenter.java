/*
 * Sends the phone and code requests to the finance data manager and reports results to the view.
 * On verification success it first shows the server message. It then turns the untyped response
 * back into JSON with Gson, reads submitUrl and passes it to onVerifyUser. The code request only
 * shows the message.
 */
package lsw.app.buyer.trade.finance.verify;

import com.google.gson.Gson;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.EFinanceDataManager;

import org.json.JSONObject;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {

    private final EFinanceDataManager mEFinanceDataManager = DataManagerFactory.createEFinanceDataManager();

    public Presenter(Controller.View mvpView) {
        super(mvpView);
    }

    @Override
    public void getVerifyUser(String phone, String verifyCode) {
        mEFinanceDataManager.getVerifyUser(phone, verifyCode, new AppTaskListener<Object>(mvpView){
            @Override
            public void onSuccess(String msg, Object data) {
                mvpView.onShowMessage(msg);
                try {
                    // If submitUrl is absent or the data is not a JSON object, the exception's
                    // message is shown and onVerifyUser is not called.
                    String str = new Gson().toJson(data);
                    String targetUrl = new JSONObject(str).getString("submitUrl");
                    mvpView.onVerifyUser(targetUrl);
                }catch (Exception e){
                    e.printStackTrace();
                    mvpView.onShowMessage(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getVerifyCode(String phone) {
        mEFinanceDataManager.getVerifyCode(phone, new AppTaskListener<Object>(mvpView){
            @Override
            public void onSuccess(String msg, Object data) {
                mvpView.onShowMessage(msg);
            }
        });
    }
}
