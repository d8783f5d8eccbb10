// Backend stand-in (not part of the app): the ORDER STATE shared by the areas of server.StandInServer.
// Orders are made by the place-order calls (confirm order, trade/add/v2, order/add-order: the cart
// helper's file) and read and changed by the order calls (OrderApi: lists, detail, cancel, confirm
// receipt, logistics) and the pay calls (paying sets WAIT_SEND).
//
// >>> Code that places an order: use THIS class, e.g.
//       Orders.Order o = Orders.create(s, user, shopId);          // id, code, time, status WAIT_PAY
//       o.lines.add(Orders.line(s, itemId, skuId, itemTypeId, quantity));   // price/name/pic from the item
//       o.setAddress(name, mobile, tel, province, city, district, address, postCode);
//       o.freight = ...; o.couponFee = ...; o.couponSn = ...; o.memo = ...;
//       o.logisticsTypeId / logisticsCompanyId / logisticsCompanyName (the buyer's choice) ...
//       o.paymentId = one id shared by the orders of one placing (see Orders.state(s).byPayment)
//     Everything is in memory: Orders.state(s) holds every order.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Orders {

    /** Order status (N statusId / list tab codes): 1 to pay, 2 to ship, 3 to receive, 4 received,
     *  5 done, 6 partly shipped, 7 closed (cancelled). */
    public static final int WAIT_PAY = 1, WAIT_SEND = 2, WAIT_CONFIRM = 3, RECEIVED = 4, SUCCESS = 5,
            PART_SENT = 6, CLOSED = 7;

    /** One line of an order (an item type of one colour). */
    public static class Line {
        public long rowNo, itemId, skuId, rootCategoryId;
        public int itemTypeId;
        public double quantity, price;
        public String itemName, itemCode, itemImg, skuText, typeName, unit;

        public double fee() {
            return Math.round(quantity * price * 100) / 100.0;
        }
    }

    /** One step of the tracking of a shipped order. */
    public static class Track {
        public long time;
        public String context;
    }

    public static class Order {
        public long id, userId, shopId, paymentId, createTime, payTime, sendTime, confirmTime;
        public String code;
        public int status = WAIT_PAY;
        /** 1 normal (online pay), 2 offline company transfer. */
        public int tradeType = 1, payTypeId = 1;
        public final List<Line> lines = new ArrayList<>();
        // delivery address
        public String receiverName = "", receiverMobile = "", receiverTel = "", provinceName = "", cityName = "",
                districtName = "", address = "", postCode = "";
        // amounts (yuan)
        public double freight, couponFee;
        public String couponSn, memo = "";
        // delivery: type 1 express (快递), 2 logistics (物流), 3 self fetch; company chosen by the buyer or shipper
        public int logisticsTypeId = 1;
        public long logisticsCompanyId;
        public String logisticsCompanyName = "任意物流", logisticsCompanyCode = "", logisticsNo = "";
        public final List<Track> tracks = new ArrayList<>();
        // invoice (0 = none)
        public int invoiceType;
        public String invoiceTitle = "", invoiceContent = "";

        public double itemFee() {
            double t = 0;
            for (Line l : lines) t += l.fee();
            return Math.round(t * 100) / 100.0;
        }

        public double totalFee() {
            return Math.round((itemFee() + freight) * 100) / 100.0;
        }

        /** What the buyer pays: items + freight - coupon, never below 0. */
        public double payable() {
            return Math.max(0, Math.round((totalFee() - couponFee) * 100) / 100.0);
        }

        public String fullAddress() {
            return provinceName + cityName + districtName + address;
        }

        public void setAddress(String name, String mobile, String tel, String province, String city, String district,
                               String address, String postCode) {
            this.receiverName = nz(name);
            this.receiverMobile = nz(mobile);
            this.receiverTel = nz(tel);
            this.provinceName = nz(province);
            this.cityName = nz(city);
            this.districtName = nz(district);
            this.address = nz(address);
            this.postCode = nz(postCode);
        }

        /** The shipper sends it: status WAIT_CONFIRM, company, number and a first tracking step. */
        public synchronized void ship(String company, String companyCode, String number) {
            logisticsCompanyName = company;
            logisticsCompanyCode = companyCode;
            logisticsNo = number;
            sendTime = System.currentTimeMillis();
            status = WAIT_CONFIRM;
            if (tracks.isEmpty()) track(sendTime, "卖家已发货，" + company + " 运单号 " + number);
        }

        /** Adds a tracking step (newest first, as the tracking lists show them). */
        public synchronized Track track(long time, String context) {
            Track t = new Track();
            t.time = time;
            t.context = context;
            tracks.add(0, t);
            return t;
        }

        public String statusText() {
            return Orders.statusText(status);
        }
    }

    public final List<Order> all = new ArrayList<>();

    public static Orders state(Store s) {
        return s.ext(Orders.class, Orders::new);
    }

    /** A new order of the user for a shop, status WAIT_PAY, already kept in the state. */
    public static Order create(Store s, Store.User u, long shopId) {
        Order o = new Order();
        o.id = s.nextId();
        o.userId = u.id;
        o.shopId = shopId;
        o.createTime = System.currentTimeMillis();
        o.code = String.format(Locale.ROOT, "LS%d%06d", o.createTime / 1000, o.id % 1000000);
        state(s).add(o);
        return o;
    }

    /** A line for an item of the store: price, names, picture and unit taken from the item and its type. */
    public static Line line(Store s, long itemId, long skuId, int itemTypeId, double quantity) {
        Store.Item item = s.items.get(itemId);
        if (item == null) throw Reply.fail(-1, "商品不存在");
        Store.ItemType type = item.type(itemTypeId);
        if (type == null) type = item.types.get(0);
        Line l = new Line();
        l.rowNo = s.nextId();
        l.itemId = itemId;
        l.skuId = skuId;
        l.itemTypeId = type.id;
        l.quantity = quantity;
        l.price = type.price;
        l.itemName = item.name;
        l.itemCode = item.itemCode;
        l.itemImg = s.url(item.mainPic);
        l.rootCategoryId = item.rootCategoryId;
        l.typeName = type.name;
        l.unit = type.measurementUnit;
        Store.Sku sku = item.sku(skuId);
        l.skuText = sku == null ? "" : sku.color;
        return l;
    }

    public synchronized void add(Order o) {
        all.add(o);
    }

    /** The user's orders, newest first; status -1 (or 0) = all. */
    public synchronized List<Order> of(long userId, int status) {
        List<Order> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (o.userId == userId && (status <= 0 || o.status == status)) out.add(o);
        }
        return out;
    }

    /** The user's order with this id, or null. */
    public synchronized Order get(long userId, long id) {
        for (Order o : all) if (o.id == id && o.userId == userId) return o;
        return null;
    }

    /** The orders of one placing (one paymentId). */
    public synchronized List<Order> byPayment(long paymentId) {
        List<Order> out = new ArrayList<>();
        for (Order o : all) if (o.paymentId == paymentId) out.add(o);
        return out;
    }

    public static String statusText(int status) {
        switch (status) {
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

    static String nz(String v) {
        return v == null ? "" : v;
    }
}
