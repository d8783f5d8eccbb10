// Backend stand-in (not part of the app): the cloth-check (laundry) calls of server.StandInServer (api.md §3.23):
// the SMS sign-in of the laundry service (logs the user in, making the account on first use), the list of
// cloth-check stores, and a laundry order at a store for an amount (kept here and among the placed trades,
// so that PayApi pays it like any order).
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClothApi implements Area {

    /** A cloth-check store. */
    public static class ClothStore {
        public long id, regionId = 330600, shopId;
        public String storeCode, storeName, storeAddress, storeTel;
    }

    /** A laundry order of a user at a store, a trade of the amount; paymentId is what the pay screen is opened with. */
    public static class ClothOrder extends PlaceOrderApi.Trade {
        public String storeCode, remark;
    }

    public static class State {
        public final List<ClothStore> stores = new ArrayList<>();
        public final List<ClothOrder> orders = new ArrayList<>();

        public synchronized ClothStore store(String code) {
            for (ClothStore c : stores) if (c.storeCode.equals(code)) return c;
            return null;
        }

        public synchronized List<ClothOrder> ordersOf(long userId) {
            List<ClothOrder> out = new ArrayList<>();
            for (ClothOrder o : orders) if (o.userId == userId) out.add(o);
            return out;
        }
    }

    public static State state(Store s) {
        return s.ext(State.class, () -> {
            State st = new State();
            addStore(st, s.nextId(), "88001", "柯桥验布中心", "绍兴市柯桥区中国轻纺城东市场1号", "0575-84000001");
            addStore(st, s.nextId(), "88002", "滨江验布点", "杭州市滨江区江南大道88号", "0571-86000002");
            return st;
        });
    }

    private static void addStore(State st, long id, String code, String name, String address, String tel) {
        ClothStore c = new ClothStore();
        c.id = id;
        c.storeCode = code;
        c.storeName = name;
        c.storeAddress = address;
        c.storeTel = tel;
        st.stores.add(c);
    }

    @Override
    public void register(Router r, Store s) {
        r.json("buyer/user/login/clothUserValidate", req -> {
            String mobile = req.str("mobile");
            if (!s.checkSms(mobile, req.str("validateCode"))) throw Reply.fail(-1, "验证码错误");
            Store.User u = s.userByMobile(mobile);
            if (u == null) u = s.addUser("ls" + mobile, mobile, null);
            return Reply.ok("验证成功", AccountApi.appUserInfo(s, u, s.login(u)));
        });

        r.json("buyer/cloth/getStoreList", req -> {
            State st = state(s);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (st) {
                for (ClothStore c : st.stores) {
                    list.add(J.map("id", c.id, "storeName", c.storeName, "regionId", c.regionId,
                            "storeAddress", c.storeAddress, "storeCode", c.storeCode, "validity", true,
                            "storeTel", c.storeTel, "shopId", c.shopId, "itemId", 0));
                }
            }
            return J.map("storeList", list);
        });

        r.json("buyer/cloth/confirm", req -> {
            Store.User u = req.user();
            State st = state(s);
            ClothStore store = st.store(req.str("storeCode", ""));
            if (store == null) throw Reply.fail(-1, "门店不存在");
            double amount;
            try {
                amount = new BigDecimal(req.str("amount", "").trim()).doubleValue();
            } catch (NumberFormatException e) {
                throw Reply.fail(-1, "金额有误");
            }
            if (amount <= 0 || amount > 10000) throw Reply.fail(-1, "金额有误");
            ClothOrder o = new ClothOrder();
            o.id = s.nextId();
            o.paymentId = s.nextId();
            o.userId = u.id;
            o.shopId = store.shopId;
            o.storeCode = store.storeCode;
            o.totalFee = o.payableFee = amount;
            o.remark = req.str("remark", "");
            o.createTime = System.currentTimeMillis();
            synchronized (st) {
                st.orders.add(o);
            }
            PlaceOrderApi.Trades trades = PlaceOrderApi.state(s);
            synchronized (trades) {
                trades.all.add(o);
            }
            return Reply.ok("下单成功", J.map("paymentId", String.valueOf(o.paymentId), "payableFee", o.payableFee,
                    "errorCode", 0, "tradeIds", J.list(String.valueOf(o.id)), "message", "下单成功"));
        });
    }
}
