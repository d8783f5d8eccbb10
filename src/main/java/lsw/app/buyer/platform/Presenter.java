/*
 * Drives the payment screen by forwarding each request to the pay platform manager and passing the
 * result to the view's matching callback. Platform list, bank card, WeChat, Alipay and return-URL
 * calls forward data unchanged. The sign token is pulled out of a JSON string, quick pay is
 * filtered by its error code, and an SMS resend shows the server message before forwarding. Each
 * request gets its own AppTaskListener bound to the view, and only onSuccess is overridden here.
 */
package lsw.app.buyer.platform;

import android.text.TextUtils;

import java.util.List;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.PayPlatformManager;
import lsw.data.model.req.pay.KJPayBean;
import lsw.data.model.req.pay.ReturnUrlBean;
import lsw.data.model.res.pay.BindBankCardBean;
import lsw.data.model.res.pay.PayPlatformBean;
import lsw.data.model.res.pay.PayReturnBean;
import lsw.data.model.res.pay.PaySmsCodeBean;
import lsw.data.model.res.pay.WeChatBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    /**
     * Created once in the constructor from DataManagerFactory and shared by every request.
     */
    private final PayPlatformManager mPayPlatformManager;
    /**
     * The two quick-pay errorCode values that are forwarded to onKJPay; any other code only shows
     * the message.
     */
    private final int PAY_SUCCESS = 0;
    private final int PAY_EXCEPTION = -1011;

    /**
     * Package-private, so only classes in this package can create it.
     */
    Presenter(Controller.View view) {
        super(view);
        mPayPlatformManager = DataManagerFactory.createPayPlatformManager();
    }

    @Override
    public void getPayPlatform(int orderType) {
        mPayPlatformManager.getPayPlatform(orderType, new AppTaskListener<List<PayPlatformBean>>(mvpView) {
            @Override
            public void onSuccess(String message, List<PayPlatformBean> data) {
                mvpView.onPayPlatform(data);
            }
        });
    }

    @Override
    public void getBindBankList(String[] tradeIds, String sign) {
        mPayPlatformManager.getBindBankList(tradeIds, sign, new AppTaskListener<BindBankCardBean>(mvpView) {
            @Override
            public void onSuccess(String message, BindBankCardBean bankCardBean) {
                mvpView.onBindBankList(bankCardBean);
            }
        });
    }

    @Override
    public void getSignToken() {
        mPayPlatformManager.getSignToken(new AppTaskListener<String>(mvpView) {
            @Override
            public void onSuccess(String message, String data) {
                // A null or empty body skips the view callback entirely.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // The body is read as a JSON object string; optString returns an empty
                        // string when signToken is missing, so the view can receive "" as its
                        // token.
                        String signToken = new JSONObject(data).optString("signToken");
                        mvpView.onSignToken(signToken);
                    } catch (JSONException e) {
                        // A malformed body is only logged, and the view gets no callback.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void weChatPay(String tradeId) {
        mPayPlatformManager.weChatPay(tradeId, new AppTaskListener<WeChatBean>(mvpView) {
            @Override
            public void onSuccess(String message, WeChatBean data) {
                mvpView.onWeChatPay(data);
            }
        });
    }

    @Override
    public void weChatPay(final String[] contractSellIds) {

        // Both WeChat overloads end in onWeChatPay, so the view gets the same callback for
        // single-id and multi-id requests.
        mPayPlatformManager.weChatPay(contractSellIds, new AppTaskListener<WeChatBean>(mvpView) {
            @Override
            public void onSuccess(String message, WeChatBean data) {
                mvpView.onWeChatPay(data);
            }
        });
    }

    @Override
    public void aliPay(String contractSellId) {
        mPayPlatformManager.alipay(contractSellId, new AppTaskListener<String>(mvpView) {
            @Override
            public void onSuccess(String message, String data) {
                mvpView.onAlipay(data);
            }
        });
    }

    @Override
    public void aliPay(String[] tradeIds) {
        // As in the single-id form, the raw string result goes to onAlipay without checks.
        mPayPlatformManager.alipay(tradeIds, new AppTaskListener<String>(mvpView) {
            @Override
            public void onSuccess(String message, String data) {
                mvpView.onAlipay(data);
            }
        });
    }

    @Override
    public void kjPay(KJPayBean kjPayBean) {
        mPayPlatformManager.kjPay(kjPayBean, new AppTaskListener<PayReturnBean>(mvpView) {
            @Override
            public void onSuccess(String message, PayReturnBean data) {
                // Null data or any code other than the two constants only shows the message. For
                // example, errorCode 0 or -1011 reaches onKJPay, while errorCode 5 ends in
                // onShowMessage(message).
                if (data != null) {
                    int errorCode = data.errorCode;
                    if (errorCode == PAY_SUCCESS || errorCode == PAY_EXCEPTION) {
                        mvpView.onKJPay(data);
                    } else {
                        mvpView.onShowMessage(message);
                    }
                } else {
                    mvpView.onShowMessage(message);
                }
            }
        });
    }

    @Override
    public void returnUrl(ReturnUrlBean returnBean) {
        mPayPlatformManager.returnUrl(returnBean, new AppTaskListener<PayReturnBean>(mvpView) {
            @Override
            public void onSuccess(String message, PayReturnBean data) {
                mvpView.onReturnUrl(data);
            }
        });
    }

    @Override
    public void sendSms(String[] tradeIds, String bindId, String sign) {
        mPayPlatformManager.sendSms(tradeIds, bindId, sign, new AppTaskListener<PaySmsCodeBean>(mvpView) {
            @Override
            public void onSuccess(String message, PaySmsCodeBean data) {
                // The server message is shown first, then the data is forwarded even when it is
                // null.
                mvpView.onShowMessage(message);
                mvpView.onSendSms(data);
            }
        });
    }
}
