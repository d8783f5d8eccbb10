// Backend stand-in (not part of the app): placing orders in server.StandInServer (api.md §3.10 trade/add/v2,
// X order/add-order; §3.11 shop logistics choices; the S shop invoice types): one trade per shop with the
// chosen address, logistics, memo, invoice and coupon; the bought cart lines leave the cart. The orders
// are kept in PlaceOrderApi.state(store) for the order list, detail and pay calls.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlaceOrderApi implements Area {

    /** One bought line. */
    public static class Line {
        public long itemId, skuId, cartId;
        public int itemTypeId;
        public double quantity, price;
        public String name, typeName, unit, color, pic;
    }

    /** One trade (order of one shop). statusId 1 to pay, 2 to ship, 3 to receive, 4 received, 5 done, 7 closed. */
    public static class Trade {
        public long id, userId, shopId, paymentId, createTime;
        public int statusId = 1;
        public final List<Line> lines = new ArrayList<>();
        /** The address as chosen (AddressApi snapshot). */
        public AddressApi.Address address;
        public int logisticsCompanyId, logisticsTypeId;
        public String logisticsCompanyName = "任意物流";
        public String memo = "";
        /** The invoice as sent (TradeInvoicesBean JSON), or null for none. */
        public JsonObject invoice;
        public String couponSn;
        public double totalFee, couponFee, payableFee;
        public boolean needClothCheck;
    }

    public static class Trades {
        public final List<Trade> all = new ArrayList<>();

        public synchronized List<Trade> of(long userId) {
            List<Trade> out = new ArrayList<>();
            for (Trade t : all) if (t.userId == userId) out.add(t);
            return out;
        }

        public synchronized Trade get(long id) {
            for (Trade t : all) if (t.id == id) return t;
            return null;
        }
    }

    public static Trades state(Store s) {
        return s.ext(Trades.class, Trades::new);
    }

    @Override
    public void register(Router r, Store s) {
        r.json("trade/add/v2", req -> {
            Store.User u = req.user();
            List<Line> lines = new ArrayList<>();
            for (JsonElement e : req.array("orderItemList")) {
                JsonObject o = e.getAsJsonObject();
                lines.add(line(s, num(o, "itemId"), num(o, "skuId"), (int) num(o, "itemTypeId"), dbl(o, "quantity")));
            }
            List<Long> cartIds = req.longs("cartIds");
            Map<Long, JsonObject> logistics = new LinkedHashMap<>();
            JsonObject lm = req.object("shopLogisticsCompanyMap");
            for (Map.Entry<String, JsonElement> e : lm.entrySet()) {
                if (e.getValue().isJsonObject()) logistics.put(Long.parseLong(e.getKey()), e.getValue().getAsJsonObject());
            }
            Map<Long, String> memos = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : req.object("shopMemoMap").entrySet()) {
                if (!e.getValue().isJsonNull()) memos.put(Long.parseLong(e.getKey()), e.getValue().getAsString());
            }
            Map<Long, JsonObject> invoices = new LinkedHashMap<>();
            for (JsonElement e : req.array("tradeInvoices")) {
                if (e.isJsonObject() && e.getAsJsonObject().has("shopId")) {
                    invoices.put(num(e.getAsJsonObject(), "shopId"), e.getAsJsonObject());
                }
            }
            List<Long> clothShops = req.longs("needClothCheckShopIds");
            List<Trade> trades = place(s, u, lines, cartIds, req.lng("addressId", 0), req.str("couponSN"), logistics,
                    memos, invoices, clothShops);
            return addResult(s, trades);
        });

        r.json("trade/shopLogisticsList/v2", req -> {
            long shopId = req.lng("shopId", 0);
            if (!s.shops.containsKey(shopId)) throw Reply.fail(-1, "店铺不存在");
            return J.map("hasSelfFetch", true, "anyLogistics", "任意物流",
                    "kdList", J.list(company(1, "SF", "顺丰速运", "95338", 1), company(2, "YTO", "圆通速递", "95554", 1)),
                    "wlList", J.list(company(11, "DB", "德邦物流", "95353", 2), company(12, "ANE", "安能物流", "4001000000", 2)));
        });
        r.json("trade/shopLogisticsList", req -> {
            if (!s.shops.containsKey(req.lng("id", 0))) throw Reply.fail(-1, "店铺不存在");
            return J.map("logisticsNames", J.list("任意物流", "快递", "货运", "自提"));
        });
        // S: the invoice types a shop gives (1 normal, 2 VAT)
        r.json("shop/invoice", req -> {
            long shopId = req.lng("shopId", req.lng("id", 0));
            if (!s.shops.containsKey(shopId)) throw Reply.fail(-1, "店铺不存在");
            return J.map("shopId", shopId, "normalInvoice", 1, "vatInvoice", 1);
        });

        // X (old screens): address_id, voucher_sn, then cart_ids or goods_id, color_id, type, num
        r.form("order/add-order", req -> {
            Store.User u = req.user();
            List<Line> lines = new ArrayList<>();
            List<Long> cartIds = req.longs("cart_ids");
            if (cartIds.isEmpty()) {
                lines.add(line(s, req.lng("goods_id", 0), req.lng("color_id", 0), req.intv("type", 0), req.dbl("num", 0)));
            }
            List<Trade> trades = place(s, u, lines, cartIds, req.lng("address_id", 0), req.str("voucher_sn"),
                    new LinkedHashMap<>(), new LinkedHashMap<>(), new LinkedHashMap<>(), new ArrayList<>());
            double total = 0, need = 0;
            List<Object> subs = new ArrayList<>();
            for (Trade t : trades) {
                total += t.totalFee;
                need += t.payableFee;
                Store.Shop shop = s.shops.get(t.shopId);
                List<Object> goods = new ArrayList<>();
                for (Line l : t.lines) {
                    goods.add(J.map("goods_id", String.valueOf(l.itemId), "goods_name", l.name, "goods_img", s.url(l.pic),
                            "goods_price", J.money(l.price), "goods_total_price", J.money(l.price * l.quantity),
                            "price_unit", "元", "type", String.valueOf(l.itemTypeId)));
                }
                subs.add(J.map("sub_orderid", String.valueOf(t.id), "sub_ordercode", "LS" + t.id,
                        "total_price", t.totalFee, "price_unit", "元", "shop_id", (int) t.shopId, "shop_name", shop.name,
                        "shop_tel", shop.tel, "order_status", 0, "need_pay", t.payableFee, "goods", goods));
            }
            long parent = trades.get(0).paymentId;
            return J.map("parent_orderid", String.valueOf(parent), "parent_ordercode", "P" + parent,
                    "total_price", total, "price_unit", "元", "online", 1, "need_pay", need, "sub_order", subs);
        });
    }

    // ------------------------------------------------------------------ work

    /**
     * Makes one trade per shop from the lines (or, when none are given, from the cart rows named), with the
     * address, logistics, memo, invoice and coupon; removes the named cart rows.
     */
    public static List<Trade> place(Store s, Store.User u, List<Line> lines, List<Long> cartIds, long addressId,
                                    String couponSn, Map<Long, JsonObject> logistics, Map<Long, String> memos,
                                    Map<Long, JsonObject> invoices, List<Long> clothShops) {
        if (lines.isEmpty()) {
            for (long cartId : cartIds) {
                Store.CartRow row = CartApi.row(s, u, cartId);
                Line l = line(s, row.itemId, row.skuId, row.itemTypeId, row.quantity);
                l.cartId = cartId;
                lines.add(l);
            }
        }
        if (lines.isEmpty()) throw Reply.fail(-1, "请选择商品");
        AddressApi.Address address = AddressApi.state(s).get(u.id, addressId);
        if (address == null) throw Reply.fail(-1, "请选择收货地址");
        CouponApi.Coupon coupon = null;
        if (couponSn != null && !couponSn.trim().isEmpty()) {
            coupon = CouponApi.state(s).bySn(couponSn);
            if (coupon == null || coupon.userId != u.id || coupon.used || coupon.expired()) {
                throw Reply.fail(-1, "优惠券不可用");
            }
        }
        Map<Long, Trade> byShop = new LinkedHashMap<>();
        long paymentId = s.nextId();
        long now = System.currentTimeMillis();
        for (Line l : lines) {
            long shopId = s.items.get(l.itemId).shopId;
            Trade t = byShop.get(shopId);
            if (t == null) {
                t = new Trade();
                t.id = s.nextId();
                t.userId = u.id;
                t.shopId = shopId;
                t.paymentId = paymentId;
                t.createTime = now;
                t.address = copy(address);
                JsonObject lg = logistics.get(shopId);
                if (lg != null) {
                    t.logisticsCompanyId = (int) num(lg, "logisticsCompanyId");
                    t.logisticsTypeId = (int) num(lg, "logisticsTypeId");
                    String name = str(lg, "logisticsCompanyName");
                    if (name != null) t.logisticsCompanyName = name;
                }
                t.memo = memos.containsKey(shopId) ? memos.get(shopId) : "";
                t.invoice = invoices.get(shopId);
                t.needClothCheck = clothShops.contains(shopId);
                byShop.put(shopId, t);
            }
            t.lines.add(l);
            t.totalFee += l.price * l.quantity;
        }
        List<Trade> trades = new ArrayList<>(byShop.values());
        for (Trade t : trades) t.payableFee = t.totalFee;
        if (coupon != null) {
            Trade first = trades.get(0);
            first.couponSn = coupon.sn;
            first.couponFee = Math.min(coupon.fee, first.totalFee);
            first.payableFee = first.totalFee - first.couponFee;
            coupon.used = true;
            coupon.tradeId = first.id;
        }
        Trades st = state(s);
        synchronized (st) {
            st.all.addAll(trades);
        }
        if (!cartIds.isEmpty()) CartApi.delete(s, u, cartIds);
        return trades;
    }

    public static Line line(Store s, long itemId, long skuId, int typeId, double quantity) {
        Store.Item i = s.items.get(itemId);
        if (i == null) throw Reply.fail(-1, "商品不存在");
        Store.ItemType t = i.type(typeId);
        if (t == null) throw Reply.fail(-1, "该商品不支持此购买方式");
        if (quantity <= 0) throw Reply.fail(-1, "购买数量有误");
        Line l = new Line();
        l.itemId = itemId;
        l.skuId = skuId;
        l.itemTypeId = typeId;
        l.quantity = quantity;
        l.price = t.price;
        l.name = i.name;
        l.typeName = t.name;
        l.unit = t.measurementUnit;
        l.pic = i.mainPic;
        Store.Sku sku = i.sku(skuId);
        l.color = sku == null ? "" : sku.color;
        return l;
    }

    private static AddressApi.Address copy(AddressApi.Address a) {
        Gson g = new Gson();
        return g.fromJson(g.toJson(a), AddressApi.Address.class);
    }

    /** N AddOrderResultBean. */
    private static Map<String, Object> addResult(Store s, List<Trade> trades) {
        List<Object> list = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        double payable = 0;
        for (Trade t : trades) {
            list.add(J.map("tradeId", t.id, "paymentAmount", t.payableFee));
            ids.add(String.valueOf(t.id));
            payable += t.payableFee;
        }
        AddressApi.Address a = trades.get(0).address;
        Trade first = trades.get(0);
        Map<String, Object> logistic = J.map("id", (int) first.id, "buyerName", a.name, "countryId", (int) a.countryId,
                "provinceId", (int) a.provinceId, "cityId", (int) a.cityId, "districtId", (int) a.areaId,
                "provinceName", name(s, a.provinceId), "cityName", name(s, a.cityId), "districtName", name(s, a.areaId),
                "postcode", a.postCode, "address", a.address, "mobile", a.mobile, "telephone", a.tel,
                "tradeId", first.id, "logisticsTypeId", String.valueOf(first.logisticsTypeId),
                "logisticsCompanyId", first.logisticsCompanyId, "logisticsCompanyName", first.logisticsCompanyName,
                "createtime", first.createTime, "updatetime", first.createTime);
        return J.map("paymentId", String.valueOf(first.paymentId), "payableFee", payable, "errorCode", 0,
                "tradeLogistic", logistic, "tradeList", list, "tradeIds", ids, "message", "下单成功");
    }

    private static String name(Store s, long areaId) {
        Store.Area a = s.areas.get(areaId);
        return a == null ? "" : a.name;
    }

    private static Map<String, Object> company(int id, String code, String name, String tel, int type) {
        return J.map("id", id, "code", code, "name", name, "tel", tel, "type", type, "img", "");
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static long num(JsonObject o, String k) {
        String t = str(o, k);
        if (t == null || t.trim().isEmpty()) return 0;
        try {
            return new java.math.BigDecimal(t.trim()).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(JsonObject o, String k) {
        String t = str(o, k);
        try {
            return t == null ? 0 : Double.parseDouble(t.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
