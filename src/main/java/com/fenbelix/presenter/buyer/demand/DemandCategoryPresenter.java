/*
 * Drives the category-property screen of a new demand. demandCategory loads the property list for
 * a root category, and demandPropAdd and demandPropDelete send a DemandProReqBean through
 * DemandStore. Each call shows the loading dialog first. The view's own callback fires only on
 * code 200; otherwise PSubscriber closes the dialog and toasts the message.
 */
package com.fenbelix.presenter.buyer.demand;

import com.fenbelix.data.buyer.store.DemandStore;
import com.fenbelix.model.buyer.demand.req.DemandProReqBean;
import com.fenbelix.model.buyer.demand.res.DemandCategoryBean;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.fenbelix.view.buyer.DemandCategoryView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 新建需求--品类属性列表, and adding or deleting a custom property value.
 */
public class DemandCategoryPresenter {

    private final DemandCategoryView mView;

    public DemandCategoryPresenter(DemandCategoryView view) {
        mView = view;
    }

    /**
     * @param rootCategoryId 1 面料, 2 辅料
     */
    public void demandCategory(int rootCategoryId) {
        mView.onShowLoadingDialog();
        DemandStore.newInstance().demandCategory(rootCategoryId, new PSubscriber<String>(mView) {
            @Override
            public void onSuccess(String msg, String data) {
                // The data is a JSON array, so a TypeToken carries the generic List type to Gson.
                // The list is null when data is null, and the view receives it as is.
                List<DemandCategoryBean> list = new Gson().fromJson(data, new TypeToken<List<DemandCategoryBean>>() {
                }.getType());
                mView.onDataGet(list);
            }
        });
    }

    public void demandPropAdd(DemandProReqBean bean) {
        mView.onShowLoadingDialog();
        DemandStore.newInstance().demandPropAdd(bean, new PSubscriber<String>(mView) {
            @Override
            public void onSuccess(String msg, String data) {
                // The response data is ignored; a code of 200 alone triggers the view's callback.
                mView.onAddSuccess();
            }
        });
    }

    public void demandPropDelete(DemandProReqBean bean) {
        mView.onShowLoadingDialog();
        DemandStore.newInstance().demandPropDelete(bean, new PSubscriber<String>(mView) {
            @Override
            public void onSuccess(String msg, String data) {
                mView.onDeleteSuccess();
            }
        });
    }
}
