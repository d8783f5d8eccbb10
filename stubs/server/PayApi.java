// Backend stand-in (not part of the app): payment in server.StandInServer (api.md §3.12): pay platforms, Alipay
// order strings and result, WeChat prepay and result, quick pay by bank card (check card, bind with an SMS code,
// pay with SMS code or pay password), the user's bound cards (list, delete), the supported banks and tips, and
// offline company transfer (remittance details per trade). Pays the trades PlaceOrderApi placed: paying sets a
// trade to status 2 (to ship) and records the pay time. Alipay and WeChat are paid only when the app hands back
// a paid answer of the SDK stand-ins, which only a test can make paid.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PayApi implements Area {

    /** Pay sign invalid: the app refreshes its sign token and retries (api.md §2.7). */
    public static final int SIGN_ERROR = -115;

    /** A bank card of a user; bound once its SMS code was confirmed. */
    public static class Card {
        public String bindId, cardNumber, bankName, mobile, realName, idCard, payToken;
        public long userId;
        public int cardType = 1;
        public boolean bound;
    }

    /** Remittance details of an offline company transfer, per trade. */
    public static class Remit {
        public long id, tradeId, paymentId, updateTime;
        public String remitter, bankSeq;
        public List<String> imgPaths = new ArrayList<>();
    }

    /** A payment begun on a channel (alipay, wechat, quick) for some trades of a user. */
    public static class Payment {
        public long id, userId;
        public String channel, bindId;
        public List<Long> tradeIds = new ArrayList<>();
    }

    public static class State {
        public final List<Card> cards = new ArrayList<>();
        public final Map<Long, Remit> remits = new LinkedHashMap<>();
        public final Map<Long, Payment> payments = new LinkedHashMap<>();

        public synchronized List<Card> boundCards(long userId) {
            List<Card> out = new ArrayList<>();
            for (Card c : cards) if (c.userId == userId && c.bound) out.add(c);
            return out;
        }

        public synchronized Card card(long userId, String bindId) {
            for (Card c : cards) if (c.userId == userId && c.bindId.equals(bindId)) return c;
            return null;
        }
    }

    public static State state(Store s) {
        return s.ext(State.class, State::new);
    }

    /** Binds a card for the user straight away (test data). */
    public static Card addCard(Store s, Store.User u, String cardNumber, String bankName) {
        Card c = new Card();
        c.bindId = String.valueOf(s.nextId());
        c.userId = u.id;
        c.cardNumber = cardNumber;
        c.bankName = bankName;
        c.mobile = u.mobile;
        c.realName = u.realName;
        c.bound = true;
        State st = state(s);
        synchronized (st) {
            st.cards.add(c);
        }
        return c;
    }

    @Override
    public void register(Router r, Store s) {
        State st = state(s);

        r.json("buyer/pay/pay-platform/v1", req -> {
            req.user();
            return J.list(platform(s, 1, "支付宝支付", "推荐有支付宝帐号的用户使用", true),
                    platform(s, 2, "微信支付", "推荐安装微信的用户使用", false),
                    platform(s, 8, "快捷支付", "银行卡快捷支付", false),
                    platform(s, 5, "公司转账", "线下汇款到公司帐户", false));
        });

        // ---------------------------------------------------------------- Alipay
        r.json("pay/getsign", req -> alipayOrder(s, begin(s, req.user(), "alipay", payable(s, req.user(),
                ids(req.lng("paymentId", 0))))));
        r.json("pay/getSignByTradeIds", req -> alipayOrder(s, begin(s, req.user(), "alipay",
                payable(s, req.user(), req.longs("tradeIds")))));
        // N (ReturnUrlBean) and H: the SDK's answer; only "9000" (paid) pays the payment named in the result.
        r.json("pay/returnurl", req -> {
            Store.User u = req.user();
            if (!"9000".equals(req.str("resultStatus"))) throw Reply.fail(-1, "支付未完成");
            Payment p = paymentIn(st, u, req.str("result"), "alipay");
            return payReturn(s, pay(s, p));
        });
        // X (G1): sign string for an order code, then the SDK result
        r.form("pay", req -> {
            Store.User u = req.user();
            Payment p = begin(s, u, "alipay", payable(s, u, ids(orderId(req.str("order_code")))));
            return J.map("sign_string", alipayOrder(s, p));
        });
        r.form("pay/return-url", req -> {
            Store.User u = req.user();
            if (!"9000".equals(req.str("resultStatus"))) throw Reply.fail(1, "支付未完成");
            Payment p = paymentIn(st, u, req.str("result"), "alipay");
            List<PlaceOrderApi.Trade> trades = pay(s, p);
            PlaceOrderApi.Trade t = trades.get(0);
            double paid = 0;
            for (PlaceOrderApi.Trade x : trades) paid += x.payableFee;
            AddressApi.Address a = t.address;
            return J.map("order_code", "LS" + t.id, "order_id", String.valueOf(t.id), "paid_amount", J.money(paid),
                    "name", a == null ? "" : a.name, "tel", a == null ? "" : a.mobile,
                    "address", a == null ? "" : a.address, "zcode", a == null ? "" : a.postCode);
        });

        // ---------------------------------------------------------------- WeChat
        r.json("pay/wechat/prepay", req -> weChat(s, begin(s, req.user(), "wechat",
                payable(s, req.user(), ids(req.lng("paymentId", 0))))));
        r.json("pay/wechat/prepayByTradeIds", req -> weChat(s, begin(s, req.user(), "wechat",
                payable(s, req.user(), req.longs("tradeIds")))));
        // the WeChat callback screen after WeChat answered paid: pays the prepared payment
        r.json("pay/wechat/returnurl", req -> {
            Store.User u = req.user();
            Payment p;
            synchronized (st) {
                p = st.payments.get(req.lng("paymentId", 0));
            }
            if (p == null || p.userId != u.id || !"wechat".equals(p.channel)) throw Reply.fail(-1, "支付记录不存在");
            return payReturn(s, pay(s, p));
        });

        // ---------------------------------------------------------------- cards
        r.json("buyer/pay/quickpay/pay/get-bankcard-list/v1", req -> {
            Store.User u = req.user();
            signed(req);
            List<Object> list = new ArrayList<>();
            for (Card c : st.boundCards(u.id)) list.add(cardJson(s, c));
            int errCode = list.isEmpty() ? 1 : u.payPassword == null || u.payPassword.isEmpty() ? 3 : 200;
            return J.map("errCode", errCode, "errMsg", errCode == 1 ? "您还没有绑定银行卡" : "",
                    "errTitle", "", "errIcon", "", "bindCardList", list);
        });
        r.json("buyer/pay/quickpay/bindcard/delete-bind-card/v1", req -> {
            Store.User u = req.user();
            signed(req);
            Card c = st.card(u.id, req.str("bindId", ""));
            if (c == null) throw Reply.fail(-1, "银行卡不存在");
            synchronized (st) {
                st.cards.remove(c);
            }
            return Reply.ok("删除成功", null);
        });
        r.json("buyer/pay/quickpay/bindcard/get-quick-pay-bank-list/v1", req -> {
            List<Object> debit = new ArrayList<>(), credit = new ArrayList<>();
            String[] banks = {"工商银行", "建设银行", "招商银行", "农业银行"};
            for (int i = 0; i < banks.length; i++) {
                debit.add(bank(s, i + 1, banks[i], 1));
                credit.add(bank(s, i + 1, banks[i], 2));
            }
            return J.map("title", "支持的银行", "bankList", J.map("debitBankList", debit, "creditBankList", credit),
                    "bankTabs", J.list(J.map("id", 1, "text", "储蓄卡"), J.map("id", 2, "text", "信用卡")));
        });
        r.json("common/tip/v1/{tipIds}", req -> {
            List<Object> tips = new ArrayList<>();
            for (String id : req.pathParam("tipIds").split(",")) {
                if (id.trim().isEmpty()) continue;
                tips.add(J.map("id", num(id), "remark", "",
                        "message", J.map("title", "温馨提示", "describe", "资金安全由银行保障,如有疑问请联系客服。",
                                "pic", "", "filter", "")));
            }
            return tips;
        });
        r.json("buyer/pay/quickpay/bindcard/check-card/v1", req -> {
            Store.User u = req.user();
            signed(req);
            String number = req.str("cardNumber", "").replace(" ", "");
            if (!number.matches("\\d{12,19}")) throw Reply.fail(-1, "请输入正确的银行卡号");
            int type = cardType(number);
            boolean known = false;
            for (Card c : st.boundCards(u.id)) {
                if (c.cardNumber.equals(number)) throw Reply.fail(-1, "该银行卡已绑定");
                known = true;
            }
            String name = known ? u.realName : "";
            return J.map("authorize", known, "userRealName", name, "userIdCard", "", "agreementUrl",
                    s.url("subject/quickpay/agreement"), "channelId", 1, "bankId", 1, "bankName", bankName(number),
                    "cardTypeId", type, "cardTypeName", type == 2 ? "信用卡" : "储蓄卡", "cardNumber", number,
                    "smsTimeout", 60, "tip", "请填写银行预留信息", "tradeAmount", req.dbl("tradeAmount", 0));
        });
        r.json("buyer/pay/quickpay/bindcard/request-bind-card/v1", req -> {
            Store.User u = req.user();
            signed(req);
            String number = req.str("cardNumber", "").replace(" ", "");
            String mobile = req.str("mobile", "");
            if (!number.matches("\\d{12,19}")) throw Reply.fail(-1, "请输入正确的银行卡号");
            if (req.str("userRealName", "").trim().isEmpty()) throw Reply.fail(-1, "请输入本人姓名");
            if (req.str("idCard", "").trim().isEmpty()) throw Reply.fail(-1, "请输入证件号");
            if (!mobile.matches("1\\d{10}")) throw Reply.fail(-1, "请输入正确的手机号");
            Card c = new Card();
            c.bindId = String.valueOf(s.nextId());
            c.userId = u.id;
            c.cardNumber = number;
            c.cardType = cardType(number);
            c.bankName = bankName(number);
            c.mobile = mobile;
            c.realName = req.str("userRealName");
            c.idCard = req.str("idCard");
            synchronized (st) {
                st.cards.add(c);
            }
            s.sendSms(mobile);
            return J.map("bindId", c.bindId, "smsTimeout", 60, "mobilePhone", mobile);
        });
        r.json("buyer/pay/quickpay/bindcard/send-bind-card-sms/v1", req -> {
            Store.User u = req.user();
            signed(req);
            Card c = st.card(u.id, req.str("bindId", ""));
            if (c == null) throw Reply.fail(-1, "银行卡不存在");
            s.sendSms(c.mobile);
            return Reply.ok("验证码已发送", null);
        });
        r.json("buyer/pay/quickpay/bindcard/confirm-bind-card-sms/v1", req -> {
            Store.User u = req.user();
            signed(req);
            Card c = st.card(u.id, req.str("bindId", ""));
            if (c == null) throw Reply.fail(-1, "银行卡不存在");
            if (!s.checkSms(c.mobile, req.str("validateCode"))) throw Reply.fail(-1, "验证码错误");
            c.bound = true;
            c.payToken = UUID.randomUUID().toString().replace("-", "");
            boolean noPassword = u.payPassword == null || u.payPassword.isEmpty();
            return J.map("bindId", c.bindId, "payToken", c.payToken, "needSendSMS", false,
                    "needSetPayPassword", noPassword);
        });
        // S (KPay password step for a user without one): sets the pay password with the card's pay token
        r.json("buyer/pay/quickpay/paypwd/bindSet", req -> {
            Store.User u = req.user();
            Card c = st.card(u.id, req.str("bindId", ""));
            if (c == null || c.payToken == null || !c.payToken.equals(req.str("payToken"))) {
                throw Reply.fail(-1, "请重新绑定银行卡");
            }
            setPassword(u, req.str("payPassword", ""));
            return Reply.ok("设置成功", null);
        });

        // ---------------------------------------------------------------- quick pay
        r.json("buyer/pay/quickpay/pay/send-payment-sms/v1", req -> {
            Store.User u = req.user();
            signed(req);
            Card c = st.card(u.id, req.str("bindId", ""));
            if (c == null || !c.bound) throw Reply.fail(-1, "请选择银行卡");
            Payment p = begin(s, u, "quick", payable(s, u, req.longs("tradeIds")));
            p.bindId = c.bindId;
            s.sendSms(c.mobile);
            return J.map("smsTimeout", 60, "paymentId", String.valueOf(p.id));
        });
        r.json("buyer/pay/quickpay/pay/confirm-payment-sms/v1", req -> {
            Store.User u = req.user();
            signed(req);
            Payment p;
            synchronized (st) {
                p = st.payments.get(req.lng("paymentId", 0));
            }
            if (p == null || p.userId != u.id || !"quick".equals(p.channel)) throw Reply.fail(-1, "请重新获取验证码");
            Card c = st.card(u.id, p.bindId);
            if (c == null || !s.checkSms(c.mobile, req.str("validateCode"))) throw Reply.fail(-1, "验证码错误");
            checkPassword(u, req.str("payPassword"));
            return payReturn(s, pay(s, p));
        });
        r.json("buyer/pay/quickpay/pay/quick-pay/v1", req -> {
            Store.User u = req.user();
            signed(req);
            Card c = st.card(u.id, req.str("bindId", ""));
            if (c == null || !c.bound || c.payToken == null || !c.payToken.equals(req.str("payToken"))) {
                throw Reply.fail(-1, "请重新绑定银行卡");
            }
            List<PlaceOrderApi.Trade> trades = payable(s, u, req.longs("tradeIds"));
            String pwd = req.str("payPassword", "");
            if (u.payPassword == null || u.payPassword.isEmpty()) setPassword(u, pwd); // 设置密码支付
            checkPassword(u, pwd);
            Payment p = begin(s, u, "quick", trades);
            p.bindId = c.bindId;
            return payReturn(s, pay(s, p));
        });

        // ---------------------------------------------------------------- offline company transfer
        r.json("buyer/trade/get-offlinepay-info/v1", req -> {
            Store.User u = req.user();
            List<Long> ids = req.longs("tradeIds");
            for (long id : ids) OrderApi.mine(s, u, id);
            Remit m;
            synchronized (st) {
                m = ids.isEmpty() ? null : st.remits.get(ids.get(0));
            }
            if (m == null) {
                return J.map("id", 0, "tradeId", ids.isEmpty() ? 0 : ids.get(0), "remitter", "", "bankSeq", "",
                        "validity", 0, "updateTime", 0, "updateId", "", "imgPaths", new ArrayList<String>());
            }
            return J.map("id", m.id, "tradeId", m.tradeId, "remitter", m.remitter, "bankSeq", m.bankSeq,
                    "validity", 1, "updateTime", m.updateTime, "updateId", String.valueOf(u.id), "imgPaths", m.imgPaths);
        });
        r.json(new String[]{"buyer/trade/offline-pay/v1", "buyer/trade/offline-pay-by-tradeIds/v1"}, req -> {
            Store.User u = req.user();
            String remitter = req.str("remitter", "").trim();
            List<String> imgs = req.list("imgPaths");
            if (remitter.isEmpty()) throw Reply.fail(-1, "请填写汇款人");
            if (imgs.isEmpty()) throw Reply.fail(-1, "请上传汇款凭证");
            List<Long> ids = req.longs("tradeIds");
            long paymentId = req.lng("paymentId", 0);
            if (ids.isEmpty() && paymentId != 0) ids = ids(paymentId);
            List<PlaceOrderApi.Trade> trades = payable(s, u, ids);
            long now = System.currentTimeMillis();
            synchronized (st) {
                for (PlaceOrderApi.Trade t : trades) {
                    Remit m = new Remit();
                    m.id = s.nextId();
                    m.tradeId = t.id;
                    m.paymentId = t.paymentId;
                    m.remitter = remitter;
                    m.bankSeq = req.str("bankSeq", "");
                    m.imgPaths = new ArrayList<>(imgs);
                    m.updateTime = now;
                    st.remits.put(t.id, m);
                }
            }
            return Reply.ok("提交成功", null);
        });
    }

    // ------------------------------------------------------------------ work

    private static Map<String, Object> platform(Store s, int id, String title, String sub, boolean recommend) {
        return J.map("id", id, "icon", s.url("img/pay-" + id + ".png"), "title", title, "subTitle", sub,
                "recommand", recommend, "recommandInfo", recommend ? "推荐" : "");
    }

    private static Map<String, Object> bank(Store s, int id, String name, int cardType) {
        return J.map("bankId", id, "bankName", name, "sortOrder", id, "channelId", 1, "bankCode", "B" + id,
                "id", id, "smsTimeout", 60, "amountLimit", 50000, "bankLogo", s.url("img/bank-" + id + ".png"),
                "cardType", cardType);
    }

    private static Map<String, Object> cardJson(Store s, Card c) {
        String tail = c.cardNumber.substring(c.cardNumber.length() - 4);
        return J.map("bankIcon", s.url("img/bank-card.png"), "cardAlias", c.bankName + "(尾号" + tail + ")",
                "cardNumber", "**** **** **** " + tail, "cardType", c.cardType,
                "cardTypeName", c.cardType == 2 ? "信用卡" : "储蓄卡", "bankName", c.bankName, "bindId", c.bindId,
                "canUse", true, "canNotUseReason", "", "limitInfo", "单笔限额5万元",
                "bgColor", J.list("#3F51B5", "#5C6BC0"));
    }

    private static int cardType(String number) {
        return number.startsWith("4") || number.startsWith("5") ? 2 : 1;
    }

    private static String bankName(String number) {
        String[] banks = {"工商银行", "建设银行", "招商银行", "农业银行"};
        return banks[Math.abs(number.hashCode()) % banks.length];
    }

    /** The signed calls carry a non-empty sn; without one the app refreshes its sign token. */
    private static void signed(Request req) {
        String sn = req.str("sn");
        if (sn == null || sn.isEmpty()) throw Reply.fail(SIGN_ERROR, "签名无效");
    }

    /** Sets a new pay password of 6 to 20 characters. */
    private static void setPassword(Store.User u, String password) {
        if (password.length() < 6 || password.length() > 20) throw Reply.fail(-1, "支付密码为6-20位");
        u.payPassword = password;
    }

    private static void checkPassword(Store.User u, String password) {
        if (u.payPassword == null || u.payPassword.isEmpty()) throw Reply.fail(-1, "请先设置支付密码");
        if (!u.payPassword.equals(password)) throw Reply.fail(-1, "支付密码错误");
    }

    private static List<Long> ids(long id) {
        List<Long> out = new ArrayList<>();
        out.add(id);
        return out;
    }

    private static long num(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long orderId(String orderCode) {
        return orderCode == null ? 0 : num(orderCode.startsWith("LS") ? orderCode.substring(2) : orderCode);
    }

    /**
     * The user's trades named by the ids, each a trade id or a payment id (all trades of that payment);
     * every one must still wait for payment.
     */
    static List<PlaceOrderApi.Trade> payable(Store s, Store.User u, List<Long> ids) {
        List<PlaceOrderApi.Trade> out = new ArrayList<>();
        PlaceOrderApi.Trades all = PlaceOrderApi.state(s);
        for (long id : ids) {
            PlaceOrderApi.Trade t = all.get(id);
            if (t != null) {
                if (t.userId != u.id) throw Reply.fail(-1, "订单不存在");
                if (!out.contains(t)) out.add(t);
                continue;
            }
            boolean found = false;
            for (PlaceOrderApi.Trade x : all.of(u.id)) {
                if (x.paymentId == id) {
                    found = true;
                    if (!out.contains(x)) out.add(x);
                }
            }
            if (!found) throw Reply.fail(-1, "订单不存在");
        }
        if (out.isEmpty()) throw Reply.fail(-1, "订单不存在");
        for (PlaceOrderApi.Trade t : out) {
            if (t.statusId != OrderApi.WAIT_PAY) throw Reply.fail(-1, "订单已支付或已关闭");
        }
        return out;
    }

    private static Payment begin(Store s, Store.User u, String channel, List<PlaceOrderApi.Trade> trades) {
        Payment p = new Payment();
        p.id = s.nextId();
        p.userId = u.id;
        p.channel = channel;
        for (PlaceOrderApi.Trade t : trades) p.tradeIds.add(t.id);
        State st = state(s);
        synchronized (st) {
            st.payments.put(p.id, p);
        }
        return p;
    }

    private static double total(Store s, Payment p) {
        double fee = 0;
        for (long id : p.tradeIds) fee += PlaceOrderApi.state(s).get(id).payableFee;
        return fee;
    }

    /** The Alipay order string the SDK is given; out_trade_no names the payment. */
    private static String alipayOrder(Store s, Payment p) {
        // The order string carries no sign or sign_type, unlike the order strings the Alipay SDK
        // is given for real payments. Those are signed, and Alipay refuses an unsigned one.
        return "partner=\"stand-in\"&out_trade_no=\"" + p.id + "\"&subject=\"订单支付\"&total_fee=\""
                + J.money(total(s, p)) + "\"";
    }

    /** The payment the Alipay result names (out_trade_no), the user's and of the channel. */
    private static Payment paymentIn(State st, Store.User u, String result, String channel) {
        String text = result == null ? "" : result;
        int i = text.indexOf("out_trade_no=\"");
        long id = 0;
        if (i >= 0) {
            int start = i + "out_trade_no=\"".length();
            int end = text.indexOf('"', start);
            if (end > start) id = num(text.substring(start, end));
        }
        Payment p;
        synchronized (st) {
            p = st.payments.get(id);
        }
        if (p == null || p.userId != u.id || !channel.equals(p.channel)) throw Reply.fail(-1, "支付记录不存在");
        return p;
    }

    private static Map<String, Object> weChat(Store s, Payment p) {
        // The nonce and sign are two random values and are not computed over the other fields.
        // WeChat Pay instead needs a sign taken over appid, partnerid, prepayid, package, noncestr
        // and timestamp. The answer also has no app id, partner id or package field, so the real
        // WeChat SDK could not start a payment from it.
        return J.map("timestamp", String.valueOf(System.currentTimeMillis() / 1000), "success", true,
                "nonceStr", UUID.randomUUID().toString().replace("-", ""), "prepayId", "wx" + p.id,
                "paymentId", p.id, "codeUrl", "", "sign", UUID.randomUUID().toString().replace("-", ""));
    }

    /** Pays every trade of the payment: status 2 (to ship) and the pay time. */
    static List<PlaceOrderApi.Trade> pay(Store s, Payment p) {
        List<PlaceOrderApi.Trade> trades = new ArrayList<>();
        PlaceOrderApi.Trades all = PlaceOrderApi.state(s);
        synchronized (all) {
            for (long id : p.tradeIds) {
                PlaceOrderApi.Trade t = all.get(id);
                if (t.statusId != OrderApi.WAIT_PAY) throw Reply.fail(-1, "订单已支付或已关闭");
                trades.add(t);
            }
            long now = System.currentTimeMillis();
            for (PlaceOrderApi.Trade t : trades) {
                t.statusId = OrderApi.WAIT_SEND;
                OrderApi.shipments(s).of(t.id).payTime = now;
            }
        }
        return trades;
    }

    /** N PayReturnBean of paid trades (errorCode 0). */
    private static Map<String, Object> payReturn(Store s, List<PlaceOrderApi.Trade> trades) {
        List<Object> list = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        double fee = 0;
        for (PlaceOrderApi.Trade t : trades) {
            list.add(J.map("tradeId", t.id, "paymentAmount", t.payableFee));
            ids.add(t.id);
            fee += t.payableFee;
        }
        PlaceOrderApi.Trade first = trades.get(0);
        AddressApi.Address a = first.address;
        Store.Shop shop = s.shops.get(first.shopId);
        Map<String, Object> logistic = J.map("id", (int) first.id, "tradeId", first.id,
                "buyerName", a == null ? "" : a.name, "address", a == null ? "" : a.address,
                "provinceName", a == null ? "" : AccountApi.areaName(s, a.provinceId),
                "cityName", a == null ? "" : AccountApi.areaName(s, a.cityId),
                "districtName", a == null ? "" : AccountApi.areaName(s, a.areaId),
                "mobile", a == null ? "" : a.mobile, "telephone", a == null ? "" : a.tel,
                "postcode", a == null ? "" : a.postCode);
        return J.map("paymentId", first.paymentId, "payableFee", fee, "errorCode", 0, "tradeLogistic", logistic,
                "tradeList", list, "tradeIds", ids, "message", "支付成功", "shopName", shop == null ? "" : shop.name,
                "paymentTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
    }
}
