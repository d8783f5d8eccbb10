/*
 * Loads one page of replies to a demand and reports a buyer's have-stock action, forwarding store
 * replies to a DemandReceivingView. The list reply is parsed with Gson into a DemandGrabBean. A
 * failed list load toasts the message and hands the view a null bean.
 */
package com.fenbelix.buyer.demand.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbelix.buyer.model.DemandGrabBean;
import com.fenbelix.presenter.subscriber.PSubscriber;

public class DemandReceivingPresenter {
    private DemandReceivingView  view;
    private DemandReceivingStore store;

    public DemandReceivingPresenter(DemandReceivingView viewInterface) {
        this.view = viewInterface;
        store = DemandReceivingStore.newInstance();
    }

    /**
     * 接单列表
     *
     * @param pageNo
     * @param pageSize
     * @param demandId
     */
    public void onGetDemandReceivingList(int pageNo, int pageSize, long demandId) {
        store.onGetDemandReceivingList(pageNo, pageSize, demandId, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg, String responseJson) {
                // The type here is not generic, so this TypeToken is equivalent to passing
                // DemandGrabBean.class.
                DemandGrabBean demandGrabBean = new Gson().fromJson(responseJson, new TypeToken<DemandGrabBean>() {
                }.getType());
                view.onGetList(demandGrabBean);
            }

            @Override
            public void onError(String message) {
                view.onToast(message);
                view.onGetList(null);
            }
        });
    }

    /**
     * 买家有货
     *
     * @param itemId
     * @param shopId
     * @param demandId
     */
    public void onBuyersHave(long itemId, long shopId, long demandId) {
        // Only the outcome matters here: the response body is ignored, success reports true, and
        // failure reports false without a toast.
        store.onBuyersHave(itemId, shopId, demandId, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg, String responseJson) {
                view.onBuyersHave(true);
            }

            @Override
            public void onError(String message) {
                view.onBuyersHave(false);
            }
        });
    }
}
