/*
 * Sends the buyer's delivery-address requests (list, read one, save, update, set default, delete)
 * as POSTs to paths under the base API URI, and converts each reply's data string for a presenter
 * callback. Every method builds its own request body and an anonymous JsonCallback. That
 * callback's onSuccess turns the data string into the callback's type and forwards it together
 * with the BaseModel. The class holds no fields, so calls share no state and need no particular
 * order.
 */
package com.lz.lswbuyer.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.address.AddressBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;

import java.util.List;

public final class AddressActionModel {


    /**
     * 获取收货地址列表
     *
     * @param pCallback 回调接口
     */
    public void getList(final Callback<List<AddressBean>> pCallback) {
        final String url = URI.getBaseApiUri() + "address/list";
        Object requestBody = new Object();
        Http.post(url, requestBody, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The TypeToken subclass keeps the generic List<AddressBean> type at runtime, so
                // Gson builds AddressBean elements instead of generic maps.
                List<AddressBean> addressBeans = new Gson().fromJson(dataJson, new TypeToken<List<AddressBean>>() {
                }.getType());
                pCallback.onSuccess(baseModel, addressBeans);
            }
        }, pCallback);
    }

    /**
     * 获取收货地址详情
     *
     * @param pCallback 回调接口
     */
    public void getAdressInfo(final long id, final Callback<AddressBean> pCallback) {
        // The body has a single id field sent as a JSON string, e.g. id 15 becomes {"id":15}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);

        final String url = URI.getBaseApiUri() + "address/get";
        String jsonParams = jsonObject.toString();
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                AddressBean addressBean = JsonUtil.json2Object(dataJson, AddressBean.class);
                pCallback.onSuccess(baseModel, addressBean);
            }
        }, pCallback);
    }

    /**
     * 保存收货地址信息
     *
     * @param pCallback 回调接口
     */
    public void saveAddressInfo(final AddressBean addressBean, final Callback<Long> pCallback) {
        final String url = URI.getBaseApiUri() + "address/save";
        Http.post(url, addressBean, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {

                if (!TextUtils.isEmpty(dataJson)) {
                    // A numeric data string such as "42" gives 42L; text that is not a plain long
                    // would make Long.valueOf throw NumberFormatException inside this callback.
                    pCallback.onSuccess(baseModel, Long.valueOf(dataJson));
                } else {
                    // With empty or null data the callback still succeeds, with the value 1 in
                    // place of a parsed id.
                    pCallback.onSuccess(baseModel, 1l);
                }

            }
        }, pCallback);
    }

    /**
     * 更新收货地址信息
     *
     * @param pCallback 回调接口
     */
    public void updateAddressInfo(final AddressBean addressBean, final Callback<Long> pCallback) {
        final String url = URI.getBaseApiUri() + "address/update";
        Http.post(url, addressBean, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The reply's data is not read; the callback always gets 1, the same value
                // saveAddressInfo gives for empty data.
                pCallback.onSuccess(baseModel, 1l);
            }
        }, pCallback);
    }

    /**
     * 设为默认收货地址
     *
     * @param pCallback 回调接口
     */
    public void setDefaultAdress(final long id, final Callback<Void> pCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);

        final String url = URI.getBaseApiUri() + "address/set-default";
        String jsonParams = jsonObject.toString();
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // No data is parsed; the callback gets null, so only the BaseModel carries the
                // outcome.
                pCallback.onSuccess(baseModel, null);
            }
        });
    }

    /**
     * 删除收货地址
     *
     * @param pCallback 回调接口
     */
    public void delAdress(final long id, final Callback<Void> pCallback) {
        // Builds the same {"id":…} body as setDefaultAdress; only the path differs.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);

        final String url = URI.getBaseApiUri() + "address/delete";
        String jsonParams = jsonObject.toString();
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, null);
            }
        });
    }
}
