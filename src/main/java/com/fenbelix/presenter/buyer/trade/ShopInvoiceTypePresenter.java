/*
 * Asks for the invoice kinds of one shop. It shows the loading dialog, sends the shop id through
 * TradeStore, and on code 200 parses the data into an InvoiceBean for the view; a null data body
 * reaches the view as null.
 */
package com.fenbelix.presenter.buyer.trade;

import com.fenbelix.data.buyer.store.TradeStore;
import com.fenbelix.model.buyer.invoice.InvoiceBean;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.fenbelix.view.buyer.ShopInvoiceTypeView;
import com.google.gson.Gson;

/**
 * Asks which invoice kinds a shop gives.
 */
public class ShopInvoiceTypePresenter {

    private final ShopInvoiceTypeView mView;

    public ShopInvoiceTypePresenter(ShopInvoiceTypeView view) {
        mView = view;
    }

    public void shopInvoiceType(long shopId) {
        mView.onShowLoadingDialog();
        TradeStore.newInstance().shopInvoiceType(shopId, new PSubscriber<String>(mView) {
            @Override
            public void onSuccess(String msg, String data) {
                mView.getShopInvoiceType(new Gson().fromJson(data, InvoiceBean.class));
            }
        });
    }
}
