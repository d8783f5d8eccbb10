/*
 * Requests the bank card address from the account data manager and hands the url field of the
 * response to the view.
 */
package lsw.app.buyer.user.bank;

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
    public void getBankListAddress() {
        mAccountDataManager.getBankcardAddress(new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object data) {

                try {
                    // The response arrives as an untyped object, so it is written back to JSON
                    // with Gson and reparsed to read the url key; a missing key throws
                    // JSONException, which is only printed, and the view gets no callback.
                    String dataJson = new Gson().toJson(data);
                    JSONObject jsonObject = new JSONObject(dataJson);
                    String url = jsonObject.getString("url");
                    ((Controller.View) Presenter.this.mvpView).getBankListAddressSuccess(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
