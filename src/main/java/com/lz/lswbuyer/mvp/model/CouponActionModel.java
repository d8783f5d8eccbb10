/*
 * Wraps the code in a one-field JSON object and posts it. On a successful reply, the data part is
 * mapped to CouponBean and passed, with the BaseModel, to pCallback.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.JsonObject;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.coupon.CouponBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;

/**
 * Binds a coupon by its code (trade/coupon/bind, body {"sn": code}).
 */
public final class CouponActionModel {

    public void coupon(String couponCode, final Callback<CouponBean> pCallback) {
        JsonObject jsonObject = new JsonObject();
        // Gson's addProperty stores a null code as JSON null, so the body becomes {"sn":null}
        // rather than leaving the key out.
        jsonObject.addProperty("sn", couponCode);
        Http.post(URI.getBaseApiUri() + "trade/coupon/bind", jsonObject.toString(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, JsonUtil.json2Object(dataJson, CouponBean.class));
            }
        }, pCallback);
    }
}
