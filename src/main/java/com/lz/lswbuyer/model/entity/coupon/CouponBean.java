package com.lz.lswbuyer.model.entity.coupon;

/**
 * 优惠券
 */

public class CouponBean
{
//    id: 优惠券id
//    status: 状态：2下单获取，3领取，4已使用，5已失效
//    couponFee: 优惠券面额，例如： 10元
//    tradeId: 对应的订单id

    public long id;
    /**
     * couponFee is text such as 10元, so parse it before arithmetic.
     */
    public long tradeId;
    public String couponFee;
    public int status;
}
