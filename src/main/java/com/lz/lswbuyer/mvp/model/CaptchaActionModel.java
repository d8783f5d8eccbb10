/*
 * Sends captcha and SMS code requests as JSON POSTs under the base API URI, and hands each reply's
 * data string to the callback unparsed. Each method builds its body separately: with a Gson
 * JsonObject or, for the payment SMS code, with a HashMap that Gson turns into JSON. The class
 * keeps no state, so each call stands alone.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.mvp.presenter.Callback;

import java.util.HashMap;

public class CaptchaActionModel {

    /**
     * get graphic captcha
     *
     * @param phoneNumber phoneNumber
     * @param type        type
     * @param pCallback   pCallback
     */
    public void getGraphicCaptcha(String phoneNumber, int type, final Callback<String> pCallback) {
        String url = URI.getBaseApiUri() + "common/captcha/get-captcha/v2";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", phoneNumber);
        // type is sent as a JSON number while mobile is a string; Gson writes a null phoneNumber
        // as JSON null.
        jsonObject.addProperty("type", type);
        String bodyString = jsonObject.toString();
        Http.post(url, bodyString, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // dataJson is forwarded as-is, so the caller parses whatever the captcha payload
                // holds.
                pCallback.onSuccess(baseModel, dataJson);
            }
        });

    }

    /**
     * check graphic captcha
     *
     * @param sign      sign
     * @param vcode     vcode
     * @param pCallback pCallback
     */
    public void checkGraphicCaptcha(String sign, String vcode, final Callback<String> pCallback) {
        String url = URI.getBaseApiUri() + "common/captcha/check-captcha/v2";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("vcode", vcode);
        // The sign argument goes out under the key "signature", next to vcode.
        jsonObject.addProperty("signature", sign);
        String bodyString = jsonObject.toString();
        Http.post(url, bodyString, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, dataJson);
            }
        });
    }


    /**
     * check show captcha or not
     *
     * @param pCallback
     */
    public void checkIsShowGraphicCaptcha(final Callback<String> pCallback) {
        String url = URI.getBaseApiUri() + "common/captcha/is-captcha-show/v1";
        // No parameters are needed, so an empty Object is passed as the body.
        Http.post(url, new Object(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, dataJson);
            }
        });
    }

    /**
     * get captcha sms
     *
     * @param phoneNumber
     */
    public void getMobileMsgCaptcha(String phoneNumber, int type, String uuid, final Callback<String> pCallback) {
        String url = URI.getBaseApiUri() + "user/verification-code/v2";

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", phoneNumber);
        jsonObject.addProperty("type", type);
        // This overload differs from the one below only in taking type as an int, so a call with
        // an int type picks it and sends type as a JSON number.
        jsonObject.addProperty("uuid", uuid);
        String bodyString = jsonObject.toString();
        Http.post(url, bodyString, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, dataJson);
            }
        });
    }


    /**
     * 短信验证码
     *
     * @param type
     * @param uuid
     * @param pCallback
     */
    public void getMobileMsgCaptcha(String type, String idCard, String uuid, final Callback<String> pCallback) {
        // A String type selects this overload; it posts to a payment password path and sends type,
        // uuid and idCard all as JSON strings.
        String url = URI.getBaseApiUri() + "buyer/pay/quickpay/paypwd/sendSmscode";
        HashMap<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("uuid", uuid);
        data.put("idCard", idCard);
        // Gson serializes the map into one flat JSON object of the three string entries.
        String body = new Gson().toJson(data);
        Http.post(url, body, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, dataJson);
            }
        });
    }

}
