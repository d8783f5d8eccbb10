/*
 * Loads demand categories at two levels for a category picker. getMlCategoryData and
 * getFlCategoryData post the same rootCategoryId body to the same endpoint. They differ only in
 * how Gson parses the data JSON: into an MLCategoryBean list or an FLCategoryBean list. Each list
 * goes to a reusable typed callback that hands it to the matching view method without checking the
 * response code.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.app.FLCategoryBean;
import com.lz.lswbuyer.model.app.MLCategoryBean;
import com.lz.lswbuyer.mvp.view.IDemandTypeView;

import java.util.List;

public class DemandTypeSelectPresenter implements IDemandTypePresenter {

    private final IDemandTypeView mDemandTypeView;
    /**
     * Package-private and created once; the same instance also goes to the JsonCallback
     * constructor on every request.
     */
    DemandMlTypeCallback mlCallback = new DemandMlTypeCallback();
    DemandFlTypeCallback flCallback = new DemandFlTypeCallback();

    public DemandTypeSelectPresenter(IDemandTypeView demandTypeView) {
        mDemandTypeView = demandTypeView;
    }

    @Override
    public void getMlCategoryData(long rootCategoryId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("rootCategoryId", rootCategoryId);
        Http.post("http://api.buyer.example/demand/demandCategoryList/v2", jsonObject.toString(), new JsonCallback(mlCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The TypeToken keeps the generic element type, which erasure would otherwise
                // lose; without it Gson would build a list of maps rather than MLCategoryBean
                // objects.
                List<MLCategoryBean> mLCategoryBeans = new Gson().fromJson(dataJson, new TypeToken<List<MLCategoryBean>>() {
                }.getType());
                mlCallback.onSuccess(baseModel, mLCategoryBeans);
            }
        });
    }

    @Override
    public void getFlCategoryData(long rootCategoryId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("rootCategoryId", rootCategoryId);
        // Same endpoint and body as the ML request; only the list type parsed from the response
        // differs.
        Http.post("http://api.buyer.example/demand/demandCategoryList/v2", jsonObject.toString(), new JsonCallback(flCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                List<FLCategoryBean> flCategoryBeans = new Gson().fromJson(dataJson, new TypeToken<List<FLCategoryBean>>() {
                }.getType());
                flCallback.onSuccess(baseModel, flCategoryBeans);
            }
        });
    }

    class DemandMlTypeCallback extends Callback<List<MLCategoryBean>> {
        @Override
        public void onSuccess(BaseModel baseModel, List<MLCategoryBean> bean) {
            // The list goes to the view whatever the response code, so the view must cope with
            // whatever Gson produced.
            mDemandTypeView.onGetMlDemandType(bean);
        }
    }

    class DemandFlTypeCallback extends Callback<List<FLCategoryBean>> {
        @Override
        public void onSuccess(BaseModel baseModel, List<FLCategoryBean> apiData) {
            mDemandTypeView.onGetFlDemandType(apiData);

        }
    }
}
