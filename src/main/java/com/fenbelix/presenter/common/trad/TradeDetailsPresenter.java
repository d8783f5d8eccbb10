/*
 * Connects the trade-detail screen to the shared store: each action sends a request keyed by trade
 * id and reports the outcome to the view. Loading parses the response JSON into a TradeDetailsBean
 * with Gson. The five state-changing actions use PSubscriber callbacks that toast the server
 * message, or a fixed Chinese default when it is empty, and then close the page. Repealing a
 * transfer uses a bare AbsSubscriber instead, so it reports success as a flag and keeps the page
 * open.
 */
package com.fenbelix.presenter.common.trad;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbelix.data.AbsSubscriber;
import com.fenbelix.model.common.TradeDetailsBean;
import com.fenbelix.presenter.subscriber.PSubscriber;

public class TradeDetailsPresenter implements ITradeDetailsPresenter {

    private final TradeNewDetailsView view;
    private final TradeNewDetailsStore store;

    public TradeDetailsPresenter(TradeNewDetailsView view) {
        this.view = view;
        store = TradeNewDetailsStore.newInstance();
    }

    @Override
    public void getTradDetails(long tradId) {
        store.getTradeDetails(tradId, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg, String data) {
                // Gson returns null for a null data string, and that null is passed to the view as
                // is.
                TradeDetailsBean bean = new Gson().fromJson(data, TradeDetailsBean.class);
                view.onGetTradDetailsInfo(bean);
            }
        });
    }

    @Override
    public void cancel(long tradId) {
        store.cancel(tradId, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg) {
                String s = TextUtils.isEmpty(msg) ? "取消订单成功" : msg;
                view.onToast(s);
                view.finishPage();
            }

            // The two-argument success form delegates to the one-argument form, so a response with
            // data gets the same toast and page close.
            @Override
            public void onSuccess(String msg, String data) {
                onSuccess(msg);
            }
        });

    }

    @Override
    public void confirm(long tradId) {

        store.confirm(tradId, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg) {
                String s = TextUtils.isEmpty(msg) ? "确认收货成功" : msg;
                view.onToast(s);
                view.finishPage();
            }

            @Override
            public void onSuccess(String msg, String data) {
                onSuccess(msg);
            }
        });
    }

    @Override
    public void receivePay(long tradId) {

        store.receivePay(tradId, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg) {
                String s = TextUtils.isEmpty(msg) ? "确认收款成功" : msg;
                view.onToast(s);
                view.finishPage();
            }

            @Override
            public void onSuccess(String msg, String data) {
                onSuccess(msg);
            }
        });
    }

    @Override
    public void notifySellerDeliver(long tradId) {
        store.notifySellerDeliver(tradId, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg) {
                String s = TextUtils.isEmpty(msg) ? "提醒发货成功" : msg;
                view.onToast(s);
                view.finishPage();
            }

            @Override
            public void onSuccess(String msg, String data) {
                onSuccess(msg);
            }
        });
    }

    @Override
    public void updatePrice(long tradId, String payableFee) {
        // payableFee is passed on exactly as the caller's string, unparsed.
        store.updatePrice(tradId, payableFee, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg) {
                String s = TextUtils.isEmpty(msg) ? "修改价格成功" : msg;
                view.onToast(s);
                view.finishPage();
            }

            @Override
            public void onSuccess(String msg, String data) {
                onSuccess(msg);
            }
        });
    }

    @Override
    public void repealTransfer(long tradeIds) {
        store.repealTransfer(tradeIds, new AbsSubscriber() {

            // This action shows no loading state, so completion needs no work.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String message) {
                // Unlike the PSubscriber actions, the message is toasted even when empty.
                view.onToast(message);

            }

            @Override
            public void onResponse(int code, String msg, String data) {
                // A non-200 code toasts msg and still calls onRepealTransfer with false; a 200
                // gives true without a toast.
                if (code != 200) {
                    this.onError(msg);
                }
                view.onRepealTransfer(code == 200);
            }
        });
    }
}
