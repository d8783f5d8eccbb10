/*
 * Sends a payment request to the WeChat app through the IWXAPI passed on first use.
 * checkWxPayVersion compares the installed app's supported API level against a fixed threshold and
 * calls one of two callbacks. sendWXPay serializes the server's WeChatBean with Gson and reads
 * prepayId, nonceStr, timestamp, sign and, when needed, paymentId. It then fills a PayReq with the
 * fixed app id, partner id and package. WXPayCallback only hears about local errors, not the
 * payment result.
 */
package lsw.app.buyer.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import lsw.data.model.res.pay.WeChatBean;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeChatPayUtil {
    /**
     * 微信APPID
     **/
    public static final String APP_PAY_ID = "YOUR_WECHAT_APP_ID";


    /**
     * 商家向财付通申请的商家id
     **/
    private final String APP_PAY_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";

    /**
     * 商家根据财付通文档填写的数据和签名(Sign=WXPay)
     **/
    private final String APP_PAY_PACKAGE = "Sign=WXPay";

    private static WeChatPayUtil sWXUtil;

    private IWXAPI mApi;

    /**
     * IWXAPI 是第三方app和微信通信的openapi接口
     */
    private WeChatPayUtil(IWXAPI api) {
        mApi = api;
    }

    /**
     * Only the first api is kept; later calls with a different IWXAPI still return the instance
     * built with the first one.
     */
    public static WeChatPayUtil getInstance(IWXAPI api) {
        if (sWXUtil == null) {
            sWXUtil = new WeChatPayUtil(api);
        }
        return sWXUtil;
    }

    /**
     * 检测支付
     */
    public void checkWxPayVersion(final WXSupportAPICallback callback) {
        //检查当前微信版本是否支持支付
        boolean isPaySupported = mApi.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {
            callback.onSupportAPI();
        } else {
            callback.noSupportAPI();
        }
    }

    /**
     * 调起微信支付
     *
     * @param id       id
     * @param wechat   获取WeChatBean
     * @param callback 回调接口
     */
    public void sendWXPay(String id, WeChatBean wechat, WXPayCallback callback, int payOrderType) {
        if (wechat != null) {
            try {
                Gson gson = new Gson();
                String resultInfo = gson.toJson(wechat);
                if (!TextUtils.isEmpty(resultInfo)) {

                    JSONObject json = new JSONObject(resultInfo);
                    PayReq req = new PayReq();
                    req.appId = APP_PAY_ID;  //参数必传
                    req.partnerId = APP_PAY_PARTNER_ID; //参数必传
                    req.prepayId = json.getString("prepayId");
                    req.nonceStr = json.getString("nonceStr");//参数必传
                    req.timeStamp = json.getString("timestamp");//参数必传
                    req.packageValue = APP_PAY_PACKAGE;
                    req.sign = json.getString("sign");//参数必传
                    // extData joins the order reference and the type with a slash: with an empty
                    // id, paymentId 123 and payOrderType 2 it becomes 123/2, while an id of 9
                    // gives 9/2.
                    if (TextUtils.isEmpty(id)) {
                        req.extData = String.valueOf(json.getLong("paymentId") + "/" + payOrderType);
                    } else {
                        req.extData = String.valueOf(id + "/" + payOrderType);
                    }
                    mApi.sendReq(req);

                }
            } catch (JSONException e) {
                // A missing or wrongly typed field stops before sendReq and reports onError.
                e.printStackTrace();
                if (callback != null) {
                    callback.onError();
                }
            }

        } else {
            // A null bean reports onError when a callback is given; a null callback is allowed in
            // both error paths.
            if (callback != null) {
                callback.onError();
            }
        }
    }

    public interface WXSupportAPICallback {
        void onSupportAPI();

        void noSupportAPI();
    }

    public interface WXPayCallback {
        void onError();
    }
}
