/*
 * Loads the user's followed items or shops page by page and cancels a follow, sending each result
 * to the view. getAttentionList turns the HashMap payload from FavorDataManager back into JSON
 * text with Gson and parses it into a JSONObject for the view. A null payload or a parse failure
 * calls onResponseDataIsNull with the server message instead.
 */
package com.fenbelix.buyer.my.attention;

import com.google.gson.Gson;

import java.util.HashMap;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.manager.FavorDataManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注
 */

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {

    static final int ATTENTION_TYPE_ITEM = 1;

    static final int ATTENTION_TYPE_SHOP = 2;

    private final FavorDataManager mAttentionDataManager = FavorDataManager.getInstance();

    Presenter(Controller.View view) {
        super(view);
    }

    @Override
    public void getAttentionList(final int type, int pageNo) {
        mAttentionDataManager.getList(type, pageNo, new AppTaskListener<HashMap>(mvpView) {
            @Override
            public void onSuccess(String message, HashMap data) {
                if (data != null) {
                    // Gson writes the map as JSON text so org.json can parse it; a JSONException
                    // ends in the same empty-data callback as a null map.
                    String dataJson = new Gson().toJson(data);
                    try {
                        JSONObject jsonObject = new JSONObject(dataJson);
                        mvpView.setAttentionData(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mvpView.onResponseDataIsNull(message);
                    }
                } else {
                    mvpView.onResponseDataIsNull(message);
                }
            }
        });
    }

    @Override
    public void cancelAttention(int type, String id) {
        mAttentionDataManager.cancelFavor(type, id, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object data) {
                // The response payload is ignored, so any success callback counts as a cancelled
                // follow.
                mvpView.onCancelAttentionSuccess();
            }
        });
    }
}
