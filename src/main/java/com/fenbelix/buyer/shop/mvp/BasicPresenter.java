/*
 * Runs a picture-captcha flow and a shop basic info request for a BasicView, through the shared
 * ShopBasicStore. getCaptcha keeps the signature from its response, and checkCaptcha sends that
 * signature back with the typed code, so a captcha has to be fetched before it can be checked.
 * Captcha responses are parsed with JSONObject. Non-200 codes go to onError, and both error paths
 * end up as toasts on the view.
 */
package com.fenbelix.buyer.shop.mvp;

import com.google.gson.Gson;
import com.fenbelix.data.AbsSubscriber;
import com.fenbelix.presenter.subscriber.PSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicPresenter {

    private final BasicView view;
    private final ShopBasicStore shopBasicStore;
    /**
     * Set by a successful getCaptcha; it is null until then, and checkCaptcha sends whatever value
     * it holds.
     */
    private String mSignature;

    public BasicPresenter(BasicView view) {
        this.view = view;
        shopBasicStore = ShopBasicStore.getInstance();
    }

    public void getCaptcha() {
        shopBasicStore.getGraphicCaptcha(new AbsSubscriber() {
            @Override
            public void onResponse(int code, String message, String json) {
                // Any other code sends the server message through onError to the view's toast.
                if (code == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Both "signature" and "img" must be present. If either is missing,
                        // getString throws and the user sees the failure toast instead.
                        mSignature = jsonObject.getString("signature");
                        String url = jsonObject.getString("img");
                        view.onGetCaptcha(url);
                    } catch (JSONException e) {
                        view.onToast("验证码发送失败");
                    }
                } else {
                    onError(message);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String msg) {
                view.onToast(msg);
            }
        });
    }

    public void checkCaptcha(String vcode) {
        shopBasicStore.checkGraphicCaptcha(mSignature, vcode, new AbsSubscriber() {
            @Override
            public void onResponse(int code, String message, String json) {
                if (code == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The "uuid" returned on success is handed to the view as the verification
                        // token.
                        String uuid = jsonObject.getString("uuid");
                        view.onCheckCaptcha(uuid);
                    } catch (JSONException e) {
                        view.onToast("验证码发送失败");
                    }
                } else {
                    onError(message);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String msg) {
                view.onToast(msg);
            }
        });
    }

    public void getBasicInfo(String imUserId, String shopToken) {

        shopBasicStore.getBaiscInfo(imUserId, shopToken, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg, String data) {

                // Gson fills ShopBasicInfoBean by matching its field names to the keys in the data
                // string.
                ShopBasicInfoBean shopBasicInfoBean = new Gson().fromJson(data, ShopBasicInfoBean.class);
                view.onGetBasicInfo(shopBasicInfoBean);
            }
        });


    }
}
