/*
 * Fetches the two e-finance detail page URLs through the data manager and passes each one to the
 * matching view callback. Both requests follow the same path: Gson serializes the response object
 * to JSON, org.json reads the "detailUrl" string back from it, and any exception during that
 * parsing, such as a missing key, is printed and shown to the view as a message instead.
 */
package lsw.app.buyer.trade.finance.detail;

import com.google.gson.Gson;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.EFinanceDataManager;

import org.json.JSONObject;

/**
 *  描述：e-finance 详情
 */
public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    private final EFinanceDataManager mEFinanceDataManager;

    public Presenter(Controller.View view){
        super(view);
        mEFinanceDataManager = DataManagerFactory.createEFinanceDataManager();
    }

    @Override
    public void getDetailUrl() {
        // Gson turns the untyped response into JSON text so that org.json can read its fields by
        // name.
        mEFinanceDataManager.getDetailUrl(new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object data) {
               try {
                   String json = new Gson().toJson(data);
                   String detailUrl = new JSONObject(json).getString("detailUrl");
                   mvpView.onDetailUrl(detailUrl);
               }catch (Exception e){
                   e.printStackTrace();
                   mvpView.onShowMessage(e.getMessage());
               }
            }

        });
    }

    @Override
    public void getAllowanceDetailUrl() {
        mEFinanceDataManager.getAllowanceDetailUrl(new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object data) {
                try {
                    String json = new Gson().toJson(data);
                    String detailUrl = new JSONObject(json).getString("detailUrl");
                    mvpView.onAllowanceDetailUrl(detailUrl);
                }catch (Exception e){
                    e.printStackTrace();
                    mvpView.onShowMessage(e.getMessage());
                }
            }

        });
    }
}
