/*
 * Single callback that delivers the ConfirmResultBean once an order confirmation succeeds.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.confirm.ConfirmResultBean;

public interface IConfirmOrderView {
    void onConfirmOrderSuccess(ConfirmResultBean bean);
}
