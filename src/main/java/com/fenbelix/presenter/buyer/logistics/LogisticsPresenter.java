/*
 * Loads a shop's logistics options for the given item types and hands the parsed list to the view.
 * list shows a loading dialog and sends the request through the trade store. On a 200 code with
 * data it parses the JSON with Gson; any other code routes the server message to a toast.
 */
package com.fenbelix.presenter.buyer.logistics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbelix.data.AbsSubscriber;
import com.fenbelix.data.buyer.store.TradeStore;
import com.fenbelix.model.buyer.logistics.req.ShopLogisticsListReq;
import com.fenbelix.model.buyer.logistics.res.ShopLogisticsListBean;
import com.fenbelix.view.buyer.LogisticsListView;

/**
 * 物流
 */
public class LogisticsPresenter implements ILogisticsPresenter {

    private final LogisticsListView view;
    private final TradeStore tradeStore;

    public LogisticsPresenter(LogisticsListView view) {
        this.view = view;
        tradeStore = TradeStore.newInstance();
    }

    @Override
    public void list(long shopId, int[] itemTypeIds) {
        view.onShowLoadingDialog();
        ShopLogisticsListReq req = new ShopLogisticsListReq();
        req.shopId = shopId;
        req.itemTypeIds = itemTypeIds;
        // The loading dialog is dismissed only in onCompleted.
        tradeStore.shopLogisticsList(req, new AbsSubscriber() {
            @Override
            public void onCompleted() {
                view.onDismissLoadingDialog();
            }

            @Override
            public void onResponse(int code, String msg, String data) {
                if (code != 200) {
                    onError(msg);
                } else if (data != null) {
                    Gson gson = new Gson();
                    ShopLogisticsListBean shopLogisticsListBean
                            = gson.fromJson(data, ShopLogisticsListBean.class);

                    view.getLLogisticsList(shopLogisticsListBean);
                }
            }

            @Override
            public void onError(String message) {
                // Null or empty messages are skipped, so no blank toast appears.
                if (!TextUtils.isEmpty(message)) view.onToast(message);
            }
        });
    }

}
