/*
 * Fetches, finishes and shares a demand for a DemandDetailsView, and maps each store reply onto a
 * view callback. Each public method starts one request through a store and passes a PSubscriber
 * built on the view. The details and share replies are parsed from JSON with Gson and handed to
 * the view. Finishing a demand toasts the server message and reports true. Every failure toasts
 * the error message and reports null or false in place of a result.
 */
package com.fenbelix.buyer.demand.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbelix.data.buyer.store.ShareStore;
import com.fenbelix.model.buyer.share.ShareBean;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.lz.lswbuyer.model.entity.demand.DemandDetailsBean;

/**
 * 需求详情
 */
public class DemandDetailsPresenter {
    private DemandDetailsView view;
    private DemandDetailsStore store;
    private final ShareStore     shareStore;

    /**
     * Both stores come from their newInstance factories, and DemandDetailsStore always returns one
     * lazily created instance, so every presenter shares it and its request model.
     */
    public DemandDetailsPresenter(DemandDetailsView viewInterface) {
        this.view = viewInterface;
        this.store = DemandDetailsStore.newInstance();
        shareStore = ShareStore.newInstance();
    }

    /**
     * 获取需求详情
     *
     * @param demandId 需求
     */
    public void onGetDemandDetails(long demandId) {
        store.onGetDemandDetails(demandId, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg, String responseJson) {
                DemandDetailsBean detailsBean = new Gson().fromJson(responseJson, new TypeToken<DemandDetailsBean>() {
                }.getType());
                view.onGetDemandDetails(detailsBean);
            }

            @Override
            public void onError(String message) {
                view.onToast(message);
                // Null signals failure, so onGetDemandDetails must accept a null bean.
                view.onGetDemandDetails(null);
            }
        });
    }

    /**
     * 结束需求
     *
     * @param demandId 需求ID
     */
    public void onCloseDemand(long demandId) {
        store.onCloseDemand(demandId, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg) {
                view.onToast(msg);
                view.onCloseDemand(true);
            }

            @Override
            public void onError(String message) {
                // Unlike the success path, the result is reported before the toast.
                view.onCloseDemand(false);
                view.onToast(message);
            }
        });
    }

    /**
     * 需求分享
     *
     * @param demandId(需求Id)
     */
    public void demandShare(long demandId) {
        shareStore.needShare(demandId, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg, String responseJson) {
                Gson gson = new Gson();
                ShareBean shareBean = gson.fromJson(responseJson, ShareBean.class);
                view.getShareInfo(shareBean);
            }

            @Override
            public void onError(String message) {
                view.onToast(message);
                view.getShareInfo(null);
            }
        });
    }

}
