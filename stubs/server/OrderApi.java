// Backend stand-in (not part of the app): order calls of server.StandInServer (api.md §3.10 lists,
// detail, cancel, confirm receipt, remind, §3.11 tracking) on the trades placed through PlaceOrderApi
// (PlaceOrderApi.state(store)), for N (trade/list/v4, trade/detail/v3 ...), H (trade/list/v3,
// trade/logistics), S (trade/detail/v2 ...) and X (order/order-list, user/order-detail ...).
// Shipping (carrier, waybill number, tracking steps) is kept here per trade: ship(...) is the seller's
// side (tests and the standalone run call it); a shipped trade waits for the buyer's receipt.
package server;

import static server.AccountApi.areaName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads trades from PlaceOrderApi.state and keeps shipping per trade in the Shipments extension,
 * and its routes move a trade's statusId through the constants: cancel goes from WAIT_PAY to
 * CLOSED, confirm goes to SUCCESS, and ship sets WAIT_CONFIRM. Every client family renders the
 * same trade its own way, and nDetail starts from sDetail and replaces tradeId and couponFee with
 * strings. Lists come newest first from trades, which skips ClothApi.ClothOrder, and page and
 * hasMore each rebuild that same filtered list from the request's pageNo, pageSize and status.
 */
public class OrderApi implements Area {

    /** Trade statuses (statusId): 1 to pay, 2 to ship, 3 to receive, 4 received, 5 done, 6 part shipped, 7 closed. */
    public static final int WAIT_PAY = 1, WAIT_SEND = 2, WAIT_CONFIRM = 3, RECEIVED = 4, SUCCESS = 5, PART_SENT = 6,
            CLOSED = 7;

    /** One tracking step. */
    public static class Track {
        public long time;
        public String context;
    }

    /** The shipping of one trade. */
    public static class Shipment {
        public String company, companyCode, number;
        public long sendTime, receiveTime, payTime;
        /** Newest first. */
        public final List<Track> tracks = new ArrayList<>();
        public int reminders;
    }

    public static class Shipments {
        public final Map<Long, Shipment> byTrade = new LinkedHashMap<>();

        public synchronized Shipment of(long tradeId) {
            Shipment sh = byTrade.get(tradeId);
            if (sh == null) {
                sh = new Shipment();
                byTrade.put(tradeId, sh);
            }
            return sh;
        }

        public synchronized Shipment get(long tradeId) {
            return byTrade.get(tradeId);
        }
    }

    public static Shipments shipments(Store s) {
        return s.ext(Shipments.class, Shipments::new);
    }

    /** The seller ships a trade: carrier, waybill number, a first tracking step; status to receive. */
    public static Shipment ship(Store s, long tradeId, String company, String companyCode, String number) {
        PlaceOrderApi.Trade t = PlaceOrderApi.state(s).get(tradeId);
        if (t == null) throw new IllegalArgumentException("no trade " + tradeId);
        Shipment sh = shipments(s).of(tradeId);
        synchronized (sh) {
            sh.company = company;
            sh.companyCode = companyCode;
            sh.number = number;
            sh.sendTime = System.currentTimeMillis();
            if (sh.tracks.isEmpty()) addTrack(sh, sh.sendTime, "卖家已发货，" + company + " 运单号 " + number);
        }
        t.statusId = WAIT_CONFIRM;
        return sh;
    }

    /** Adds a tracking step to a trade's shipping (newest first). */
    public static Track track(Store s, long tradeId, long time, String context) {
        Shipment sh = shipments(s).of(tradeId);
        synchronized (sh) {
            return addTrack(sh, time, context);
        }
    }

    private static Track addTrack(Shipment sh, long time, String context) {
        Track t = new Track();
        t.time = time;
        t.context = context;
        sh.tracks.add(0, t);
        return t;
    }

    @Override
    public void register(Router r, Store s) {
        // ---------------------------------------------------------------- N (lsw.data managers)
        r.json("trade/list/v4", req -> {
            Store.User u = req.user();
            List<PlaceOrderApi.Trade> page = page(trades(s, u, req.intv("status", -1)), req);
            List<Object> list = new ArrayList<>();
            for (PlaceOrderApi.Trade t : page) list.add(nListItem(s, t));
            return J.map("hasMore", hasMore(s, u, req), "list", list);
        });
        r.json("trade/detail/v3", req -> nDetail(s, mine(s, req.user(), req.lng("id", 0))));
        r.json(new String[]{"trade/cancel", "trade/cancel/v2"}, req -> {
            PlaceOrderApi.Trade t = mine(s, req.user(), req.lng("id", 0));
            if (t.statusId != WAIT_PAY) throw Reply.fail(-1, "该订单不能取消");
            t.statusId = CLOSED;
            return Reply.ok("取消订单成功", null);
        });
        r.json(new String[]{"trade/confirm", "trade/confirm/v2"}, req -> {
            PlaceOrderApi.Trade t = mine(s, req.user(), req.lng("id", 0));
            if (t.statusId != WAIT_CONFIRM && t.statusId != PART_SENT) throw Reply.fail(-1, "该订单不能确认收货");
            t.statusId = SUCCESS;
            shipments(s).of(t.id).receiveTime = System.currentTimeMillis();
            return Reply.ok("确认收货成功", null);
        });
        r.json("trade/notifySellerDeliver", req -> {
            PlaceOrderApi.Trade t = mine(s, req.user(), req.lng("id", 0));
            if (t.statusId != WAIT_SEND) throw Reply.fail(-1, "该订单不需要提醒发货");
            shipments(s).of(t.id).reminders++;
            return Reply.ok("提醒发货成功", null);
        });
        // offline company transfer waiting for review: withdrawing it makes the trade payable again
        r.json("buyer/trade/cancel-offline-pay/v1", req -> {
            PlaceOrderApi.Trade t = mine(s, req.user(), req.lng("tradeId", req.lng("id", 0)));
            if (t.statusId != WAIT_PAY) throw Reply.fail(-1, "该订单不能撤回");
            return Reply.ok("撤回成功", null);
        });
        // IOU trades and refunds are H5 pages of the web host
        r.json("buyer/pay/getTradePayUrl/v1", req -> {
            PlaceOrderApi.Trade t = mine(s, req.user(), req.lng("tradeId", 0));
            return J.map("url", s.url("subject/trade/pay?tradeId=" + t.id));
        });
        r.json("buyer/trade/getTradeRefundUrl/v1", req -> {
            PlaceOrderApi.Trade t = mine(s, req.user(), req.lng("tradeId", 0));
            return J.map("url", s.url("subject/trade/refund?tradeId=" + t.id + "&rowNo=" + req.intv("rowNo", 0)));
        });
        r.json("trade/needCheckCloth/v2", req -> {
            PlaceOrderApi.Trade t = mine(s, req.user(), req.lng("tradeId", 0));
            t.needClothCheck = true;
            return Reply.ok("已通知商家验布", null);
        });

        // ---------------------------------------------------------------- H (com.lz.lswbuyer.mvp models)
        r.json("trade/list/v3", req -> {
            Store.User u = req.user();
            List<Object> list = new ArrayList<>();
            for (PlaceOrderApi.Trade t : page(trades(s, u, req.intv("status", -1)), req)) list.add(hListItem(s, t));
            return J.map("hasMore", hasMore(s, u, req), "list", list);
        });
        r.json("trade/detail", req -> sDetail(s, mine(s, req.user(), req.lng("id", 0))));
        r.json("trade/logistics", req -> {
            PlaceOrderApi.Trade t = mine(s, req.user(), req.lng("id", 0));
            Shipment sh = shipments(s).get(t.id);
            List<Object> items = new ArrayList<>();
            if (sh != null) {
                synchronized (sh) {
                    for (Track k : sh.tracks) items.add(J.map("time", time(k.time), "context", k.context));
                }
            }
            boolean sent = sh != null && sh.number != null;
            return J.map("cn", sent ? sh.company : t.logisticsCompanyName, "sn", sent ? sh.number : "",
                    "status", sent ? (t.statusId == WAIT_CONFIRM ? "运输中" : "已签收") : "卖家未发货", "items", items);
        });

        // ---------------------------------------------------------------- S (com.fenbelix stores)
        r.json("trade/detail/v2", req -> sDetail(s, mine(s, req.user(), req.lng("id", 0))));

        // ---------------------------------------------------------------- X (old screens, form calls)
        r.form("order/order-list", req -> {
            Store.User u = req.user();
            int status = xToStatus(req.str("status", ""));
            List<PlaceOrderApi.Trade> all = trades(s, u, status);
            int pageNo = Math.max(1, req.intv("page", 1)), size = Math.max(1, req.intv("pagesize", 15));
            List<Object> list = new ArrayList<>();
            for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) list.add(xOrder(s, all.get(i)));
            List<PlaceOrderApi.Trade> mine = trades(s, u, -1);
            return J.map("count", J.map("all", String.valueOf(mine.size()),
                    "wait_pay", count(mine, WAIT_PAY), "wait_send", count(mine, WAIT_SEND),
                    "wait_receive", count(mine, WAIT_CONFIRM), "success", count(mine, SUCCESS),
                    "canceled", count(mine, CLOSED)), "order_list", list);
        });
        r.form("user/order-detail", req -> xDetail(s, mine(s, req.user(), req.lng("order_id", 0))));
        r.form("user/confirm-order", req -> {
            PlaceOrderApi.Trade t = mine(s, req.user(), req.lng("order_id", 0));
            if (t.statusId != WAIT_CONFIRM) throw Reply.fail(1, "该订单不能确认收货");
            t.statusId = SUCCESS;
            return Reply.ok("确认收货成功", null);
        });
        r.form("order/cancel-order", req -> {
            PlaceOrderApi.Trade t = mine(s, req.user(), req.lng("order_id", 0));
            if (t.statusId != WAIT_PAY) throw Reply.fail(1, "该订单不能取消");
            t.statusId = CLOSED;
            return Reply.ok("取消订单成功", null);
        });
        r.form("order/delete-order", req -> {
            PlaceOrderApi.Trade t = mine(s, req.user(), req.lng("order_id", 0));
            if (t.statusId != CLOSED && t.statusId != SUCCESS) throw Reply.fail(1, "该订单不能删除");
            PlaceOrderApi.Trades st = PlaceOrderApi.state(s);
            synchronized (st) {
                st.all.remove(t);
            }
            return Reply.ok("删除订单成功", null);
        });
        r.form("order/kuaidi", req -> {
            req.user();
            String number = req.str("number", "");
            Shipment sh = null;
            synchronized (shipments(s)) {
                for (Shipment x : shipments(s).byTrade.values()) if (number.equals(x.number)) sh = x;
            }
            if (sh == null) return J.map("status", "0", "message", "暂无物流信息", "nu", number, "data", J.list());
            List<Object> data = new ArrayList<>();
            synchronized (sh) {
                for (Track k : sh.tracks) data.add(J.map("time", time(k.time), "context", k.context));
            }
            return J.map("status", "1", "message", "ok", "nu", number, "state", sh.receiveTime > 0 ? "3" : "0",
                    "statetext", sh.receiveTime > 0 ? "已签收" : "运输中", "comcontact", "95338", "data", data);
        });
    }

    // ------------------------------------------------------------------ work

    /** The user's goods trades (not laundry orders), newest first; status -1 (or 0) = all, 4 also lists received ones. */
    static List<PlaceOrderApi.Trade> trades(Store s, Store.User u, int status) {
        List<PlaceOrderApi.Trade> mine = PlaceOrderApi.state(s).of(u.id);
        List<PlaceOrderApi.Trade> out = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            PlaceOrderApi.Trade t = mine.get(i);
            if ((status <= 0 || t.statusId == status) && !(t instanceof ClothApi.ClothOrder)) out.add(t);
        }
        return out;
    }

    private static List<PlaceOrderApi.Trade> page(List<PlaceOrderApi.Trade> all, Request req) {
        int pageNo = Math.max(1, req.intv("pageNo", 1)), size = Math.max(1, req.intv("pageSize", 10));
        int from = Math.min(all.size(), (pageNo - 1) * size), to = Math.min(all.size(), pageNo * size);
        return new ArrayList<>(all.subList(from, to));
    }

    private static boolean hasMore(Store s, Store.User u, Request req) {
        int pageNo = Math.max(1, req.intv("pageNo", 1)), size = Math.max(1, req.intv("pageSize", 10));
        return trades(s, u, req.intv("status", -1)).size() > pageNo * size;
    }

    /** The user's trade, or the call fails. */
    static PlaceOrderApi.Trade mine(Store s, Store.User u, long id) {
        PlaceOrderApi.Trade t = PlaceOrderApi.state(s).get(id);
        if (t == null || t.userId != u.id) throw Reply.fail(-1, "订单不存在");
        return t;
    }

    public static String statusText(int statusId) {
        switch (statusId) {
            case WAIT_PAY: return "待付款";
            case WAIT_SEND: return "待发货";
            case WAIT_CONFIRM: return "待收货";
            case RECEIVED: return "已收货";
            case SUCCESS: return "交易成功";
            case PART_SENT: return "部分发货";
            case CLOSED: return "交易关闭";
            default: return "";
        }
    }

    /** Delivery way: 1 express, 2 freight, 4 self fetch, anything else any carrier. */
    static String logisticsType(int typeId) {
        switch (typeId) {
            case 1: return "EXPRESS";
            case 2: return "LOGISTICS";
            case 4: return "SELF_FETCH";
            default: return "ANY";
        }
    }

    static String logisticsTypeText(int typeId) {
        switch (typeId) {
            case 1: return "快递";
            case 2: return "物流";
            case 4: return "自提";
            default: return "任意物流";
        }
    }

    static String time(long millis) {
        return millis <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    /** A whole quantity as an integer (the S bean reads an int), else as it is. */
    private static Object qty(double q) {
        return q == Math.rint(q) ? (Object) (long) q : (Object) q;
    }

    private static String payableTitle(PlaceOrderApi.Trade t) {
        return t.statusId == WAIT_PAY || t.statusId == CLOSED ? "应付款" : "实付款";
    }

    private static String fullAddress(Store s, AddressApi.Address a) {
        return areaName(s, a.provinceId) + areaName(s, a.cityId) + areaName(s, a.areaId) + a.address;
    }

    private static String location(Store.Shop shop) {
        return shop == null ? "" : shop.provinceName + shop.cityName;
    }

    private static String count(List<PlaceOrderApi.Trade> ts, int status) {
        int n = 0;
        for (PlaceOrderApi.Trade t : ts) if (t.statusId == status) n++;
        return String.valueOf(n);
    }

    private static String skuText(PlaceOrderApi.Line l) {
        return (l.color == null || l.color.isEmpty() ? "" : "颜色:" + l.color + ";") + "类型:" + l.typeName;
    }

    /** N AppOrderListReal.AppOrderListItemReal. */
    private static Map<String, Object> nListItem(Store s, PlaceOrderApi.Trade t) {
        Store.Shop shop = s.shops.get(t.shopId);
        List<Object> items = new ArrayList<>();
        for (PlaceOrderApi.Line l : t.lines) {
            Store.Item i = s.items.get(l.itemId);
            items.add(J.map("tradeId", String.valueOf(t.id), "itemId", String.valueOf(l.itemId), "skuId", (int) l.skuId,
                    "itemName", l.name, "itemImg", s.url(l.pic), "price", J.money(l.price), "quantity", l.quantity,
                    "quantityUnit", "/" + l.unit, "itemTypeId", l.itemTypeId, "itemType", l.typeName,
                    "itemRootCategoryId", i == null ? 0 : (int) i.rootCategoryId, "skuProperties", skuText(l),
                    "outerSku", i == null ? "" : i.itemCode, "clothCheckStatus", 0, "buyerRefundStatus", 0,
                    "showRefundButton", false));
        }
        return J.map("isIousTrade", false, "isShowStagingTips", false, "isHasMultiTradeItem", t.lines.size() > 1,
                "shopInfo", J.map("shopId", String.valueOf(t.shopId), "shopName", shop == null ? "" : shop.name,
                        "location", location(shop), "shopLogo", shop == null ? "" : s.url(shop.logo)),
                "tradeInfo", J.map("tradeId", String.valueOf(t.id), "tradeType", 1, "orderType", 0, "statusId", t.statusId,
                        "status", statusText(t.statusId), "showStatus", statusText(t.statusId),
                        "showStatusId", String.valueOf(t.statusId), "payTypeId", 1,
                        "totalFee", J.money(t.totalFee), "payableFee", J.money(t.payableFee),
                        "showPayableFee", J.money(t.payableFee), "showPayableFeeTitle", payableTitle(t),
                        "useCoupon", t.couponFee > 0, "couponFee", t.couponFee, "createtime", time(t.createTime),
                        "clothCheckStatus", 0, "canApplyClothCheck", false, "shopId", String.valueOf(t.shopId)),
                "logisticInfo", J.map("logisticsTypeId", t.logisticsTypeId, "logisticsType", logisticsType(t.logisticsTypeId),
                        "logisticsTypeText", logisticsTypeText(t.logisticsTypeId), "tradeStatusId", t.statusId,
                        "logisticsCompanyName", t.logisticsCompanyName),
                "tradeItemList", items);
    }

    /** H OrderInfoBean (ids and fees as numbers). */
    private static Map<String, Object> hListItem(Store s, PlaceOrderApi.Trade t) {
        Store.Shop shop = s.shops.get(t.shopId);
        Shipment sh = shipments(s).get(t.id);
        List<Object> items = new ArrayList<>();
        for (PlaceOrderApi.Line l : t.lines) {
            Store.Item i = s.items.get(l.itemId);
            items.add(J.map("tradeId", t.id, "itemId", l.itemId, "skuId", l.skuId, "itemName", l.name,
                    "itemImg", s.url(l.pic), "price", l.price, "quantity", qty(l.quantity), "quantityUnit", l.unit,
                    "priceAndUnit", "¥" + J.money(l.price) + "/" + l.unit, "currencyUnit", 1,
                    "itemAmount", l.price * l.quantity, "adjustFee", l.price * l.quantity,
                    "itemTypeId", l.itemTypeId, "itemType", l.typeName,
                    "itemRootCategoryId", i == null ? 0 : i.rootCategoryId, "skuProperties", skuText(l),
                    "skuValues", l.color, "outerSku", i == null ? "" : i.itemCode));
        }
        return J.map("isShowStagingTips", false, "isHasMultiTradeItem", t.lines.size() > 1,
                "shopInfo", J.map("shopId", t.shopId, "shopName", shop == null ? "" : shop.name, "location", location(shop),
                        "shopLogo", shop == null ? "" : s.url(shop.logo)),
                "tradeInfo", J.map("tradeId", t.id, "orderType", 0, "statusId", t.statusId, "status", statusText(t.statusId),
                        "showStatus", statusText(t.statusId), "showStatusId", t.statusId, "payTypeId", 1,
                        "totalFee", t.totalFee, "payableFee", t.payableFee, "couponFee", t.couponFee,
                        "useCoupon", t.couponFee > 0, "showPayableFee", J.money(t.payableFee),
                        "showPayableFeeTitle", payableTitle(t), "createtime", time(t.createTime), "userId", t.userId),
                "logisticInfo", J.map("logisticsType", logisticsType(t.logisticsTypeId),
                        "logisticsCompanyId", t.logisticsCompanyId,
                        "logisticsCompanyName", sh != null && sh.company != null ? sh.company : t.logisticsCompanyName,
                        "logisticsSn", sh == null || sh.number == null ? "" : sh.number),
                "tradeItemList", items);
    }

    /** N OrderDetailBean. */
    private static Map<String, Object> nDetail(Store s, PlaceOrderApi.Trade t) {
        Map<String, Object> d = sDetail(s, t);
        @SuppressWarnings("unchecked")
        Map<String, Object> trade = (Map<String, Object>) d.get("tradeInfo");
        trade.put("tradeId", String.valueOf(t.id));
        trade.put("couponFee", J.money(t.couponFee));
        return d;
    }

    /** S TradeDetailsBean (also the H detail); N adds string ids on top. */
    private static Map<String, Object> sDetail(Store s, PlaceOrderApi.Trade t) {
        Store.Shop shop = s.shops.get(t.shopId);
        Shipment sh = shipments(s).get(t.id);
        AddressApi.Address a = t.address;
        List<Object> items = new ArrayList<>();
        int row = 1;
        for (PlaceOrderApi.Line l : t.lines) {
            Store.Item i = s.items.get(l.itemId);
            items.add(J.map("tradeId", String.valueOf(t.id), "itemId", String.valueOf(l.itemId), "skuId", String.valueOf(l.skuId),
                    "itemName", l.name, "itemImg", s.url(l.pic), "price", l.price, "quantity", qty(l.quantity),
                    "quantityUnit", "/" + l.unit, "priceAndUnit", "¥" + J.money(l.price) + "/" + l.unit,
                    "itemAmount", l.price * l.quantity, "adjustFee", l.price * l.quantity, "rowNo", row++,
                    "itemTypeId", l.itemTypeId, "itemType", l.typeName,
                    "itemRootCategoryId", i == null ? 0 : (int) i.rootCategoryId, "skuProperties", skuText(l),
                    "skuValues", l.color, "outerSku", i == null ? "" : i.itemCode, "currencyUnit", "元",
                    "showRefundButton", false, "buyerRefundStatus", 0));
        }
        List<Object> pays = new ArrayList<>();
        if (t.statusId >= WAIT_SEND && t.statusId <= PART_SENT) {
            pays.add(J.map("payType", 1, "amount", J.money(t.payableFee), "paymentName", "在线支付",
                    "payAccount", "", "payTime", sh == null ? "" : time(sh.payTime)));
        }
        boolean sent = sh != null && sh.number != null;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("imUserId", shop == null ? "" : shop.imUserId);
        d.put("isIousTrade", false);
        d.put("isInvoice", t.invoice != null);
        d.put("shopInfo", J.map("shopId", t.shopId, "shopName", shop == null ? "" : shop.name,
                "shopLogo", shop == null ? "" : s.url(shop.logo), "shopLevel", shop == null ? 0 : shop.level,
                "shopScore", shop == null ? 0 : shop.score, "companyNatureName", shop == null ? "" : shop.companyNatureName,
                "companyBusinessNames", shop == null ? "" : shop.business, "location", location(shop)));
        d.put("addressInfo", a == null ? null : J.map("id", (int) a.id, "buyerName", a.name, "mobile", a.mobile,
                "telephone", a.tel, "postcode", a.postCode, "countryId", (int) a.countryId,
                "provinceId", (int) a.provinceId, "provinceName", areaName(s, a.provinceId),
                "cityId", (int) a.cityId, "cityName", areaName(s, a.cityId),
                "districtId", (int) a.areaId, "districtName", areaName(s, a.areaId), "address", fullAddress(s, a)));
        d.put("tradeInfo", J.map("tradeId", t.id, "userId", String.valueOf(t.userId), "orderType", 0, "payTypeId", 1,
                "statusId", t.statusId, "status", statusText(t.statusId), "showStatus", statusText(t.statusId),
                "totalFee", J.money(t.totalFee), "payableFee", J.money(t.payableFee), "couponFee", t.couponFee,
                "showPayableFee", J.money(t.payableFee), "showPayableFeeTitle", payableTitle(t),
                "createtime", time(t.createTime), "deliverTime", sh == null ? "" : time(sh.sendTime),
                "receiveTime", sh == null ? "" : time(sh.receiveTime), "feeType", 0, "memo", t.memo));
        d.put("logisticInfo", J.map("logisticsTypeId", t.logisticsTypeId, "logisticsType", logisticsType(t.logisticsTypeId),
                "logisticsTypeText", logisticsTypeText(t.logisticsTypeId), "logisticsCompanyId", t.logisticsCompanyId,
                "logisticsCompanyName", sent ? sh.company : t.logisticsCompanyName,
                "logisticsSn", sent ? sh.number : "", "tradeStatusId", t.statusId));
        if (t.invoice != null) {
            d.put("tradeInvoiceInfo", J.map("invoiceType", t.invoice.has("invoiceType") ? t.invoice.get("invoiceType").getAsInt() : 1,
                    "companyName", t.invoice.has("companyName") ? t.invoice.get("companyName").getAsString() : "",
                    "payIdentifier", t.invoice.has("payIdentifier") ? t.invoice.get("payIdentifier").getAsString() : ""));
        }
        d.put("payList", pays);
        d.put("tradeItemList", items);
        return d;
    }

    // X list filters ("all", "wait_pay", "wait_send", "wait_receive", "success", "canceled") and X order
    // statuses ("0" to pay, "2" to ship, "3" to receive, "4" done, "-1" cancelled)
    static int xToStatus(String x) {
        switch (x == null ? "" : x) {
            case "wait_pay": return WAIT_PAY;
            case "wait_send": return WAIT_SEND;
            case "wait_receive": return WAIT_CONFIRM;
            case "success": return SUCCESS;
            case "canceled": return CLOSED;
            default: return -1;
        }
    }

    static String xStatus(int statusId) {
        switch (statusId) {
            case WAIT_PAY: return "0";
            case WAIT_SEND: return "2";
            case WAIT_CONFIRM: case PART_SENT: return "3";
            case RECEIVED: case SUCCESS: return "4";
            case CLOSED: return "-1";
            default: return "";
        }
    }

    private static List<Object> xGoods(Store s, PlaceOrderApi.Trade t) {
        List<Object> goods = new ArrayList<>();
        for (PlaceOrderApi.Line l : t.lines) {
            Store.Item i = s.items.get(l.itemId);
            Store.Sku sku = i == null ? null : i.sku(l.skuId);
            goods.add(J.map("goods_id", String.valueOf(l.itemId), "goods_name", l.name, "goods_img", s.url(l.pic),
                    "goods_price", J.money(l.price), "goods_num", String.valueOf(qty(l.quantity)), "num_unit", l.unit,
                    "goods_total_price", J.money(l.price * l.quantity), "price_unit", "元",
                    "type", String.valueOf(l.itemTypeId), "goods_type", String.valueOf(i == null ? 0 : i.rootCategoryId),
                    "charactor", "1", "color_name", l.color, "status", "1", "is_avalibel", "1",
                    "color", J.map("id", String.valueOf(l.skuId), "name", l.color, "value", sku == null ? "" : sku.rgb,
                            "rgb_value", sku == null ? "" : sku.rgb)));
        }
        return goods;
    }

    private static Map<String, Object> xWuliu(Store s, PlaceOrderApi.Trade t) {
        Shipment sh = shipments(s).get(t.id);
        boolean sent = sh != null && sh.number != null;
        return J.map("logistics_type", String.valueOf(t.logisticsTypeId == 2 ? 2 : 1), "freight_type", "1",
                "logistics_company", sent ? sh.company : t.logisticsCompanyName,
                "logistics_no", sent ? sh.number : "", "logistics_company_code", sent ? sh.companyCode : "");
    }

    /** X MyOrderBean: a parent order with this one trade as its sub order. */
    private static Map<String, Object> xOrder(Store s, PlaceOrderApi.Trade t) {
        Store.Shop shop = s.shops.get(t.shopId);
        Map<String, Object> sub = J.map("order_id", String.valueOf(t.id), "order_code", "LS" + t.id,
                "parent_id", String.valueOf(t.paymentId), "uid", String.valueOf(t.userId),
                "shop_id", String.valueOf(t.shopId), "shop_name", shop == null ? "" : shop.name,
                "shop_city", shop == null ? "" : shop.cityName, "order_status", xStatus(t.statusId),
                "order_price", J.money(t.totalFee), "need_pay", J.money(t.payableFee), "price_unit", "元",
                "goods", xGoods(s, t), "wuliu", xWuliu(s, t));
        return J.map("order_id", String.valueOf(t.id), "order_code", "LS" + t.id, "parent_id", String.valueOf(t.paymentId),
                "order_status", xStatus(t.statusId), "order_price", J.money(t.totalFee), "need_pay", J.money(t.payableFee),
                "price_unit", "元", "order_time", time(t.createTime), "allow_online_pay", "1", "special", "0",
                "pay_type", 1, "suborder", J.list(sub));
    }

    /** X OrderInfoBean. */
    private static Map<String, Object> xDetail(Store s, PlaceOrderApi.Trade t) {
        Store.Shop shop = s.shops.get(t.shopId);
        AddressApi.Address a = t.address;
        return J.map("order", J.map("order_code", "LS" + t.id, "parent_order_code", "P" + t.paymentId,
                        "order_time", time(t.createTime), "price_unit", "元", "order_price", J.money(t.payableFee),
                        "order_status", xStatus(t.statusId)),
                "address", a == null ? null : J.map("name", a.name, "tel", a.tel, "mobile", a.mobile,
                        "full_address", fullAddress(s, a), "zcode", a.postCode),
                "shop", J.map("shop_id", String.valueOf(t.shopId), "shop_name", shop == null ? "" : shop.name,
                        "shop_tel", shop == null ? "" : shop.tel, "qq", "", "email", "",
                        "shop_logo", shop == null ? "" : s.url(shop.logo)),
                "goods", xGoods(s, t), "wuliu", xWuliu(s, t));
    }
}
