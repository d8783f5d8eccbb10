/*
 * Contract for submitting a cart order, with all its details in one request bean.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.api.request.order.ConfirmOrderRequestBean;

/**
 * <功能描述> 购物车确定订单
 */
public interface IConfirmOrderPresenter {
    void confirmOrder(ConfirmOrderRequestBean confirmOrderRequestBean);
}
