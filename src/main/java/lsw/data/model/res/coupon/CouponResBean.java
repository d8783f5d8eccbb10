/*
 * Splits coupons into those that can be used and those that cannot.
 */
package lsw.data.model.res.coupon;

import java.util.List;

public class CouponResBean {
    public List<CouponBean> canUse;
    public List<CouponBean> notCanUse;
}
