/*
 * Turns the account screen's requests into PaymentAccountManager calls and passes each successful
 * result back to the view. Each call wraps its callback in an AppTaskListener bound to the view,
 * and only onSuccess is overridden here.
 */
package lsw.app.buyer.account;

import android.text.TextUtils;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.PaymentAccountManager;
import lsw.data.model.res.pay.PaymentAccountBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    private final PaymentAccountManager mAccountManager;

    public Presenter(Controller.View view) {
        super(view);
        mAccountManager = DataManagerFactory.createPaymentAccountManager();
    }

    @Override
    public void getSignToken() {
        mAccountManager.getSignToken(new AppTaskListener<String>(mvpView) {
            @Override
            public void onSuccess(String message, String data) {
                // An empty body is dropped; otherwise signToken is read with optString, which
                // gives an empty string when the key is missing, and the view ignores that.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String signToken = jsonObject.optString("signToken");
                        mvpView.onSignToken(signToken);
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, so the view gets no token.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getPaymentCard(String sign) {
        mAccountManager.getPaymentCard(sign, new AppTaskListener<PaymentAccountBean>(mvpView) {
            @Override
            public void onSuccess(String message, PaymentAccountBean data) {
                mvpView.onPaymentCard(data);
            }
        });
    }

    @Override
    public void deletePaymentCard(String bindId, String sign) {
        mAccountManager.deletePaymentCard(bindId, sign, new AppTaskListener<String>(mvpView) {
            @Override
            public void onSuccess(String message, String data) {
                // Shows the server's message, then tells the view to drop the selected card.
                mvpView.onShowMessage(message);
                mvpView.onDeletePaymentCard(true);
            }
        });
    }
}
