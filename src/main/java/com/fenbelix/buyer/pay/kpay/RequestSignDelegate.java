/*
 * Callbacks for signing: one receives the signature, the other repeats the request.
 */
package com.fenbelix.buyer.pay.kpay;

/**
 * 重新请求sign
 */
public interface RequestSignDelegate {
    void requestAgainDataMethod();
    void requestPresenter(String sign);
}
