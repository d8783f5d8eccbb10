/*
 * Single callback that carries the PayReturnBean returned for a payment.
 */
package com.lz.lswbuyer.mvp.view;

import lsw.data.model.res.pay.PayReturnBean;

public interface WXPayView {
    void onReturnUrl(PayReturnBean entity);
}
