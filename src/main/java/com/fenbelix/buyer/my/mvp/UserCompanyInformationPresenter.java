/*
 * Saves the buyer's company information through the shared ModifyInformationStore and reports the
 * outcome to the view as a toast plus a boolean result.
 */
package com.fenbelix.buyer.my.mvp;

import com.fenbelix.buyer.model.UserCompanyInfoBean;
import com.fenbelix.presenter.subscriber.PSubscriber;

public class UserCompanyInformationPresenter {

    private ModifyInformationStore store;
    private UserCompanyInformationView view;

    public UserCompanyInformationPresenter(UserCompanyInformationView view) {
        this.view = view;
        this.store = ModifyInformationStore.newInstance();
    }

    /**
     * 保存单位信息
     */
    public void onPreservedCompanyInfo(UserCompanyInfoBean bean) {
        store.onPreservedCompanyInfo(bean, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg) {
                // Both paths show the server message first, then tell the view whether the save
                // worked: true here, false in onError.
                view.onToast(msg);
                view.onPreservedCompanyInfo(true);
            }

            @Override
            public void onError(String message) {
                view.onToast(message);
                view.onPreservedCompanyInfo(false);
            }
        });
    }
}
