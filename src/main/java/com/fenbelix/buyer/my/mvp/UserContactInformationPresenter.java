/*
 * Saves the buyer's contact information through the shared ModifyInformationStore and reports the
 * outcome to the view as a toast plus a boolean result.
 */
package com.fenbelix.buyer.my.mvp;

import com.fenbelix.buyer.model.UserContactInfoBean;
import com.fenbelix.presenter.subscriber.PSubscriber;

public class UserContactInformationPresenter {

    private ModifyInformationStore store;
    private UserContactInformationView view;

    public UserContactInformationPresenter(UserContactInformationView view) {
        this.view = view;
        this.store = ModifyInformationStore.newInstance();
    }

    /**
     * 保存联系人信息
     */
    public void onPreservedContactInfo(UserContactInfoBean bean) {
        store.onPreservedContactInfo(bean, new PSubscriber(view) {
            @Override
            public void onSuccess(String msg) {
                // Both paths show the server message first, then tell the view whether the save
                // worked: true here, false in onError.
                view.onToast(msg);
                view.onPreservedContactInfo(true);
            }

            @Override
            public void onError(String message) {
                view.onToast(message);
                view.onPreservedContactInfo(false);
            }
        });
    }
}
