/*
 * Forwards the settings screen's logout and debug-flag requests to the account data manager and
 * reports each result back to the view. Each call passes an AppTaskListener bound to the view, and
 * only onSuccess is overridden here, so failures are handled by the AppTaskListener base class.
 */
package lsw.app.buyer.user.setting;

import com.google.gson.Gson;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.AccountDataManager;

import org.json.JSONException;
import org.json.JSONObject;

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    private final AccountDataManager mAccountDataManager = DataManagerFactory.createAccountDataManager();

    Presenter(Controller.View view) {
        super(view);
    }

    @Override
    public void logout() {
        mAccountDataManager.logout(new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String tip, Object data) {
                mvpView.onLogoutSuccess();
            }
        });
    }

    @Override
    public void debugOff(String uid) {
        mAccountDataManager.debugOff(uid, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String tip, Object data) {
                try {

                    // The success payload arrives as an untyped Object, so it is turned into JSON
                    // text with Gson and parsed with org.json to read the boolean debugOff field.
                    Gson gson = new Gson();
                    String jsonData = gson.toJson(data);

                    JSONObject jsonObject = new JSONObject(jsonData);
                    boolean isDebugOff = jsonObject.getBoolean("debugOff");

                    mvpView.onDebugOff(isDebugOff);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing or non-boolean debugOff field ends up here and is reported as
                    // false, so the view keeps debug taps ignored.
                    mvpView.onDebugOff(false);
                }
            }
        });
    }
}
