/*
 * Lists and deletes user messages. getList pulls the "list" array out of the reply data and parses
 * it with Gson. delete posts a JSON body holding only the message id and returns no payload.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.msg.MessageBaseBean;
import com.lz.lswbuyer.model.entity.msg.MsgRequestBean;
import com.lz.lswbuyer.mvp.presenter.Callback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageActionModel {

    public void getList(MsgRequestBean msgRequestBean, final Callback<List<MessageBaseBean>> pCallback) {
        String url = "http://mapi.shopmall.example/message/list";
        Http.post(url, msgRequestBean, new JsonCallback(pCallback) {

            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // Every parse failure still calls onSuccess, with a null list, so the presenter
                // must treat a null list as no data rather than wait for an error callback.
                try {
                    JSONObject jo = new JSONObject(dataJson);
                    // If the "list" key is missing, getString throws JSONException, which the
                    // first catch turns into a null result.
                    List<MessageBaseBean> messageBaseBeans = new Gson().fromJson(jo.getString("list"), new TypeToken<List<MessageBaseBean>>() {
                    }.getType());
                    pCallback.onSuccess(baseModel, messageBaseBeans);
                } catch (JSONException e) {
                    e.printStackTrace();
                    pCallback.onSuccess(baseModel, null);
                } catch (Exception e) {
                    pCallback.onSuccess(baseModel, null);
                }
            }
        }, pCallback);
    }

    public void delete(long id, final Callback<Boolean> pCallback) {
        // The body is built by hand as {"id": <id>}; for example, id 42 posts the text {"id":42}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        String url = "http://mapi.shopmall.example/message/delete";
        String jsonParams = jsonObject.toString();
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The result is always null, whatever the reply code, so callers learn the outcome
                // only from the BaseModel.
                pCallback.onSuccess(baseModel, null);
            }
        }, pCallback);
    }
}
