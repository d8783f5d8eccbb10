/*
 * Drives the bank-card screen: each call builds a request through the shared BankCardStore and
 * turns the reply into BankCardListView callbacks. The list call parses the JSON into
 * BankCardBaseBean on success and reports null on error. The delete call shows a loading dialog
 * first and reports success only for code 200. In both paths, code -115 goes to the view's onFail
 * instead of a toast.
 */
package com.fenbelix.buyer.account.account.pwd.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbelix.buyer.model.account.BankCardBaseBean;
import com.fenbelix.data.AbsSubscriber;
import com.fenbelix.presenter.subscriber.PSubscriber;

public class BankCardPresenter implements IBankCardPresenter {

    private BankCardListView bankCardListView;

    private BankCardStore bankCardStore;

    public BankCardPresenter(BankCardListView bankCardListView) {
        this.bankCardListView = bankCardListView;
        bankCardStore = BankCardStore.newInstance();
    }

    @Override
    public void bankCardList(long[] tradeIds, String sign) {
        bankCardStore.getBankCardList(tradeIds, sign, new PSubscriber<String>(bankCardListView) {
            // Holds the text from onError so that a later onFail on this same subscriber can toast
            // it; if onError never ran it stays null and nothing is toasted.
            String msg;

            @Override
            public void onSuccess(String message, String s) {

                BankCardBaseBean bankCardBaseBean = new Gson().fromJson(s, new TypeToken<BankCardBaseBean>() {
                }.getType());

                bankCardListView.onBankCardList(bankCardBaseBean);
            }

            @Override
            public void onError(String message) {
                // Null tells the view the list could not be loaded, so the view must cope with a
                // null bean.
                bankCardListView.onBankCardList(null);
                msg = message;
            }

            @Override
            public void onFail(int code) {
                // Code -115 goes to the view's onFail; any other code only toasts the saved error
                // text, and only when that text is non-empty.
                if (code == -115) {
                    bankCardListView.onFail();
                } else {
                    if (!TextUtils.isEmpty(msg)) bankCardListView.onToast(msg);
                }
            }
        });
    }

    @Override
    public void delBankCard(long id, String sign) {
        // The dialog is dismissed in onResponse for every code, after onDelBankCard on 200 and
        // before the failure handling otherwise.
        bankCardListView.onShowLoadingDialog();
        bankCardStore.delBankCard(id, sign, new AbsSubscriber<String>() {
            @Override
            public void onResponse(int code, String message, String s) {
                if (code == 200) {
                    bankCardListView.onDelBankCard(true);
                    bankCardListView.onDismissLoadingDialog();
                } else {
                    bankCardListView.onDismissLoadingDialog();
                    if (code == -115) {
                        bankCardListView.onFail();
                    } else {
                        // Reuses this subscriber's onError to toast non-empty server text;
                        // onDelBankCard(false) is never sent from this presenter.
                        onError(message);
                    }
                }
            }


            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)) bankCardListView.onToast(message);
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
