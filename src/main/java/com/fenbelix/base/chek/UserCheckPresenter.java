/*
 * Posts the base request model to the check-token endpoint and tells the view whether the check
 * succeeded, together with the returned signToken.
 */
package com.fenbelix.base.chek;

import com.fenbelix.data.Store;
import com.fenbelix.presenter.subscriber.PSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;

/**
 * Checks the logged-in user with the server and refreshes the pay sign token (user/check-token/v2,
 * whose data is JSON text holding "signToken", as the other pay presenters read it).
 */
public class UserCheckPresenter {

    private final UserCheckView mView;
    private final UserCheckStore mStore;

    public UserCheckPresenter(UserCheckView view) {
        mView = view;
        mStore = new UserCheckStore();
    }

    public void userCheck(String tokenVersion) {
        mStore.checkToken(new PSubscriber<String>(mView) {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    // Data that is not a JSON object reports failure. A missing signToken does
                    // not, because optString does not throw.
                    mView.checkUserResponse(true, new JSONObject(data).optString("signToken"));
                } catch (JSONException e) {
                    mView.checkUserResponse(false, null);
                }
            }

            @Override
            public void onError(String message) {
                // super.onError runs first, so PSubscriber's own error handling happens before the
                // view hears of the failure.
                super.onError(message);
                mView.checkUserResponse(false, null);
            }
        });
    }

    /**
     * The request body is the base model already serialised to JSON text and sent as a String.
     */
    interface UserCheckApi {
        @POST("user/check-token/v2")
        Observable<String> checkToken(@Body String body);
    }

    static class UserCheckStore extends Store {
        /**
         * Each presenter makes its own store, and so its own API object from Store's shared
         * sRetrofit.
         */
        private final UserCheckApi api = sRetrofit.create(UserCheckApi.class);

        void checkToken(Subscriber<String> subscriber) {
            // Serialised with Store's Gson, then sent and subscribed through postRequest.
            String body = getGson().toJson(getBaseModel());
            postRequest(api.checkToken(body), subscriber);
        }
    }
}
