// Backend stand-in (not part of the app): coupon calls of server.StandInServer (api.md §3.13): the user's
// usable / unusable coupons for the item types of an order, binding a coupon code, the history (used and
// expired coupons), the rules text and the X voucher price. Orders mark coupons used (PlaceOrderApi).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CouponApi implements Area {

    public static final int ANY_TYPE = 1, SWATCH = 2, BULK = 3;
    private static final long DAY = 24L * 3600 * 1000;

    /** One coupon; userId 0 = not yet bound (a code a user can bind). */
    public static class Coupon {
        public long id, userId, tradeId;
        public String sn, subject;
        public int fee, itemType = ANY_TYPE;
        public long validFrom, validTo;
        public boolean used;

        public boolean expired() {
            return System.currentTimeMillis() > validTo;
        }

        /** 1 valid, 2 used, 3 expired (the history's stamps). */
        public int validityStatus() {
            return used ? 2 : expired() ? 3 : 1;
        }
    }

    public static class Coupons {
        public final List<Coupon> all = new ArrayList<>();

        public synchronized List<Coupon> of(long userId) {
            List<Coupon> out = new ArrayList<>();
            for (Coupon c : all) if (c.userId == userId) out.add(c);
            return out;
        }

        public synchronized Coupon bySn(String sn) {
            for (Coupon c : all) if (c.sn.equalsIgnoreCase(sn == null ? "" : sn.trim())) return c;
            return null;
        }
    }

    public static Coupons state(Store s) {
        return s.ext(Coupons.class, Coupons::new);
    }

    /** Gives a coupon to a user (userId 0: a free code to bind); tests seed with it. */
    public static Coupon give(Store s, long userId, String sn, String subject, int fee, int itemType, long validFrom,
                              long validTo) {
        Coupon c = new Coupon();
        c.id = s.nextId();
        c.userId = userId;
        c.sn = sn;
        c.subject = subject;
        c.fee = fee;
        c.itemType = itemType;
        c.validFrom = validFrom;
        c.validTo = validTo;
        Coupons st = state(s);
        synchronized (st) {
            st.all.add(c);
        }
        return c;
    }

    @Override
    public void register(Router r, Store s) {
        long now = System.currentTimeMillis();
        if (state(s).all.isEmpty()) {
            give(s, 1, "LSQ10001", "新用户满减券", 10, ANY_TYPE, now - DAY, now + 90 * DAY);
            give(s, 1, "LSQ10002", "大货专享券", 50, BULK, now - DAY, now + 90 * DAY);
            give(s, 1, "LSQ10003", "样布体验券", 5, SWATCH, now - 60 * DAY, now - DAY);
            give(s, 0, "LSBIND2026", "绑定礼券", 20, ANY_TYPE, now - DAY, now + 30 * DAY);
        }

        r.json("trade/coupon/list", req -> {
            Store.User u = req.user();
            boolean filtered = req.has("itemTypeId");
            List<String> types = req.list("itemTypeId");
            List<Object> canUse = new ArrayList<>(), notCanUse = new ArrayList<>();
            for (Coupon c : state(s).of(u.id)) {
                if (c.used || c.expired()) continue;
                boolean ok = !filtered || c.itemType == ANY_TYPE || types.contains(String.valueOf(c.itemType));
                (ok ? canUse : notCanUse).add(bean(c, ok));
            }
            return J.map("canUse", canUse, "notCanUse", notCanUse);
        });
        r.json("trade/coupon/bind", req -> {
            Store.User u = req.user();
            Coupon c = state(s).bySn(req.str("sn"));
            if (c == null) throw Reply.fail(-1, "优惠券不存在");
            if (c.userId == u.id) throw Reply.fail(-1, "您已绑定过该优惠券");
            if (c.userId != 0) throw Reply.fail(-1, "优惠券已被使用");
            c.userId = u.id;
            return null;
        });
        r.json("trade/coupon/history", req -> {
            Store.User u = req.user();
            int pageNo = Math.max(1, req.intv("pageNo", 1)), pageSize = Math.max(1, req.intv("pageSize", 10));
            List<Object> all = new ArrayList<>();
            for (Coupon c : state(s).of(u.id)) if (c.used || c.expired()) all.add(bean(c, false));
            int from = Math.min(all.size(), (pageNo - 1) * pageSize), to = Math.min(all.size(), from + pageSize);
            return J.map("hasMore", to < all.size(), "list", all.subList(from, to), "pageNo", pageNo,
                    "pageSize", pageSize, "totalCount", all.size());
        });
        r.json("trade/coupon/rule", req -> J.list("每笔订单限用一张优惠券", "优惠券需在有效期内使用，过期作废",
                "通用券适用于全部商品，样布券、大货券仅限对应购买方式", "优惠券不找零、不兑现"));

        // X: the price of a voucher code
        r.form("vouchers/get-price-by-sn", req -> {
            req.user();
            Coupon c = state(s).bySn(req.str("sn"));
            if (c == null || c.used || c.expired()) throw Reply.fail(1, "代金券无效");
            return J.map("price", String.valueOf(c.fee));
        });
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(new Date(t));
    }

    /** N/S CouponBean. */
    public static Map<String, Object> bean(Coupon c, boolean canUse) {
        return J.map("id", c.id, "userId", c.userId, "couponSn", c.sn, "couponCode", c.sn, "subject", c.subject,
                "couponFee", String.valueOf(c.fee), "couponItemType", c.itemType, "couponType", 1,
                "status", c.used ? 1 : 0, "validityStatus", c.validityStatus(), "isCanUse", canUse ? 1 : 0,
                "validateStartTime", c.validFrom, "validateEndTime", c.validTo,
                "startTime", day(c.validFrom), "endTime", day(c.validTo), "tradeId", c.tradeId);
    }
}
