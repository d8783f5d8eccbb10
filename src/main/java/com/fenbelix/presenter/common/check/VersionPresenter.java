/*
 * Checks the app version. The nested VersionStore posts an envelope with null data to
 * server/isServerAlive/v1, and the presenter passes a parsed VersionBean to the view only when the
 * code is 200 and the body is non-empty.
 */
package com.fenbelix.presenter.common.check;

import android.text.TextUtils;

import com.fenbelix.data.AbsSubscriber;
import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;
import com.fenbelix.model.common.VersionBean;
import com.fenbelix.view.common.VersionView;
import com.google.gson.Gson;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 版本检查：有结果时交给 view
 */
public class VersionPresenter {

    private final VersionView view;
    private final VersionStore store = new VersionStore();

    public VersionPresenter(VersionView view) {
        this.view = view;
    }

    public void check() {
        // Uses a bare AbsSubscriber instead of PSubscriber, so errors and completion do nothing.
        // There is no toast and no dialog, and the view hears nothing unless a usable result
        // arrives.
        store.check(new AbsSubscriber<String>() {
            @Override
            public void onResponse(int code, String msg, String data) {
                // A non-200 code or an empty body is dropped here without any callback.
                if (code == 200 && !TextUtils.isEmpty(data)) {
                    view.onVersion(new Gson().fromJson(data, VersionBean.class));
                }
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    static class VersionStore extends Store {
        private final VersionApi api = sRetrofit.create(VersionApi.class);

        void check(AbsSubscriber<String> subscriber) {
            BaseModel baseModel = getBaseModel();
            baseModel.data = null;
            postRequest(api.check(getGson().toJson(baseModel)), subscriber);
        }
    }

    interface VersionApi {
        @POST("server/isServerAlive/v1")
        Observable<String> check(@Body String body);
    }
}
