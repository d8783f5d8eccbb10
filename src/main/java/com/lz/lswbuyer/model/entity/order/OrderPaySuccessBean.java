package com.lz.lswbuyer.model.entity.order;

/**
 * 支付成功列表的一行 (adapter.order.OrderPaySuccess); the rows bind no field of it.
 */
public class OrderPaySuccessBean {
}
