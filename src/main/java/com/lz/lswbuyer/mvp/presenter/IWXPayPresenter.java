/*
 * Single operation requesting a return URL for one Long parameter.
 */
package com.lz.lswbuyer.mvp.presenter;

/**
 * 微信支付
 */
public interface IWXPayPresenter {

    void doGetReturnUrl( Long param);
}
