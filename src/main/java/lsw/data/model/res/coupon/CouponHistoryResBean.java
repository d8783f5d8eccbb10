/*
 * One page of coupon history: the coupons, plus whether more exist.
 */
package lsw.data.model.res.coupon;

import java.util.List;

public class CouponHistoryResBean {
    public boolean hasMore;
    public List<CouponBean> list;
}
