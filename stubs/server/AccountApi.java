// Backend stand-in (not part of the app): account and profile calls (api.md §3.1, §3.2) of
// server.StandInServer — log in / register / SMS codes / captchas / passwords, the "mine" page and
// the profile, for generations N, S, H and X.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AccountApi implements Area {

    private static final String BAD_LOGIN = "用户名或密码错误";
    private static final String BAD_SMS = "短信验证码错误";

    @Override
    public void register(Router r, Store s) {
        // ---------------- N: log in, register, log out
        r.json("buyer/user/login/v1", req -> {
            Store.User u = checkPassword(s, req.str("username"), req.str("password"));
            return appUserInfo(s, u, s.login(u));
        });
        r.json("user/fastLogin/v2", req -> {
            String mobile = req.str("mobile");
            String code = req.str("code", req.str("validateCode"));
            if (!s.checkSms(mobile, code)) throw Reply.fail(-1, BAD_SMS);
            Store.User u = s.userByMobile(mobile);
            if (u == null) throw Reply.fail(-1, "该手机号未注册");
            return appUserInfo(s, u, s.login(u));
        });
        r.json("buyer/user/login/register/v2", req -> {
            Store.User u = newUser(s, req.str("mobile"), req.str("validateCode"), req.str("password"), null);
            u.companyName = req.str("companyName");
            u.contactName = req.str("contactName");
            u.realName = u.contactName;
            return appUserInfo(s, u, s.login(u));
        });
        r.json("user/logout", req -> {
            s.logout(req.token());
            return null;
        });
        // data is JSON text holding the new sign token, as the pay presenters read it
        r.json("user/check-token/v2", req -> "{\"signToken\":\"" + s.rotateSignToken(req.user()) + "\"}");
        r.json("common/tip/appConfig", req -> {
            Store.User u = s.users.get(req.lng("uid", 0));
            return J.map("debugOff", u != null && u.debugOff);
        });
        r.json("user/accoutManagement/v2", req -> {
            req.user();
            return J.list(
                    J.map("title", "修改登录密码", "targetUrl", "lsbuyer://m.shop.example/myPage/account/updatePwd?type=1"),
                    J.map("title", "修改支付密码", "targetUrl", "lsbuyer://m.shop.example/myPage/account/updatePaypwd"));
        });

        // ---------------- passwords (N and H share the first two paths)
        r.json("user/change-password", req -> {
            Store.User u = req.user();
            if (!s.checkSms(u.mobile, req.str("validateCode"))) throw Reply.fail(-1, BAD_SMS);
            u.password = need(req, "password");
            return J.map("token", req.token());
        });
        r.json("user/find-password", req -> {
            Store.User u = s.userByMobile(req.str("mobile"));
            if (u == null) throw Reply.fail(-1, "该手机号未注册");
            if (!s.checkSms(u.mobile, req.str("validateCode"))) throw Reply.fail(-1, BAD_SMS);
            u.password = need(req, "password");
            s.logoutAll(u);
            return null;
        });
        r.json("userPwd/normal-change-password", req -> {
            Store.User u = req.user();
            if (!u.password.equals(req.str("oldPassword"))) throw Reply.fail(-1, "原密码错误");
            if (!s.checkSms(u.mobile, req.str("verifyCode"))) throw Reply.fail(-1, BAD_SMS);
            return changePassword(s, req, u);
        });
        r.json("userPwd/force-change-password", req -> {
            Store.User u = req.user();
            if (!u.password.equals(req.str("oldPassword"))) throw Reply.fail(-1, "原密码错误");
            return changePassword(s, req, u);
        });
        r.json("userPwd/set-login-password", req -> {
            Store.User u = req.user();
            if (!s.checkSms(u.mobile, req.str("verifyCode"))) throw Reply.fail(-1, BAD_SMS);
            return changePassword(s, req, u);
        });

        // ---------------- S / H log in and register (JSON user/login serves both; H reads envelope token)
        r.json("user/login", req -> {
            Store.User u = checkPassword(s, req.str("userName", req.str("username")), req.str("password"));
            String token = s.login(u);
            return Reply.okWithToken(userBaseBean(s, u, token), token);
        });
        r.json("user/register", req -> {
            Store.User u = newUser(s, req.str("mobile"), req.str("validateCode"), req.str("password"), null);
            String token = s.login(u);
            return Reply.okWithToken(userBaseBean(s, u, token), token);
        });
        r.json("buyer/user/login/quickRegister/step1/v1", req -> {
            Store.User u = newUser(s, req.str("mobile"), req.str("validateCode"), req.str("password"), req.str("userName"));
            u.provinceId = req.lng("provinceId", 0);
            u.cityId = req.lng("cityId", 0);
            u.areaId = req.lng("areaId", 0);
            u.address = req.str("registerAddress", "");
            String token = s.login(u);
            return Reply.okWithToken(userInfoBean(s, u, token), token);
        });
        r.json("buyer/user/login/quickRegister/initStep2/v1", req -> J.map(
                "userIdentityCategory", J.list(J.map("name", "服装厂", "id", 1), J.map("name", "贸易商", "id", 2),
                        J.map("name", "设计师", "id", 3)),
                "purchaseTags", J.list("面料", "辅料", "家纺")));
        r.json("common/sms/validateCode/v1", req -> {
            if (!s.checkSms(req.str("mobile"), req.str("validateCode"))) throw Reply.fail(-1, BAD_SMS);
            return null;
        });

        // ---------------- SMS codes and captchas
        r.json("common/captcha/is-captcha-show/v1", req -> {
            String uuid = UUID.randomUUID().toString();
            s.captchaPasses.put(uuid, "");
            return J.map("show", "false", "uuid", uuid);
        });
        r.json("common/captcha/get-captcha/v2", req -> {
            String signature = UUID.randomUUID().toString();
            String text = String.valueOf(1000 + Math.abs(signature.hashCode() % 9000));
            s.captchas.put(signature, text);
            String img = Base64.getEncoder().encodeToString(PageApi.png(signature, 60, 24));
            return J.map("signature", signature, "img", img);
        });
        r.json("common/captcha/check-captcha/v2", req -> {
            String expected = s.captchas.remove(req.str("signature", ""));
            if (expected == null || !expected.equalsIgnoreCase(req.str("vcode", ""))) {
                throw Reply.fail(-1, "图形验证码错误");
            }
            String uuid = UUID.randomUUID().toString();
            s.captchaPasses.put(uuid, "");
            return J.map("uuid", uuid);
        });
        Router.Call sendSms = req -> {
            String mobile = req.str("mobile");
            if (mobile == null || mobile.isEmpty()) mobile = req.user().mobile;
            s.sendSms(mobile);
            return J.map("isRegister", s.userByMobile(mobile) == null ? 1 : 0);
        };
        r.json("user/verification-code/v2", sendSms);
        r.json("user/verification-code", sendSms);
        r.json("buyer/pay/quickpay/paypwd/sendSmscode", req -> {
            Store.User u = req.user();
            String mobile = req.str("idCard");
            s.sendSms(mobile == null || mobile.isEmpty() ? u.mobile : mobile);
            return null;
        });

        // ---------------- profile and "mine" page
        r.json("user/mine/v3", req -> minePage(s, req.user()));
        r.json("user/modifyUserNA", req -> {
            Store.User u = req.user();
            u.userName = need(req, "userName");
            u.avatar = req.str("avatar", u.avatar);
            return null;
        });
        r.json("user/usermessage", req -> userInformation(s, req.user()));
        r.json("user/account/contact/save", req -> {
            Store.User u = req.user();
            u.contactInfo = req.params.deepCopy();
            if (req.has("contactName")) u.contactName = req.str("contactName");
            if (req.has("tel")) u.tel = req.str("tel");
            if (req.has("qq")) u.qq = req.str("qq");
            return null;
        });
        r.json("user/account/buyer/company-info/save", req -> {
            Store.User u = req.user();
            u.companyInfo = req.params.deepCopy();
            if (req.has("companyName")) u.companyName = req.str("companyName");
            return null;
        });
        r.json("user/get-info", req -> userInfoBean(s, req.user(), req.token()));
        r.json("user/edit-info", req -> {
            Store.User u = req.user();
            if (req.has("userName")) u.userName = req.str("userName");
            if (req.has("avatar")) u.avatar = req.str("avatar");
            if (req.has("email")) u.email = req.str("email");
            if (req.has("realName")) u.realName = req.str("realName");
            if (req.has("sex")) u.sex = req.intv("sex", u.sex);
            if (req.has("tel")) u.tel = req.str("tel");
            if (req.has("qq")) u.qq = req.str("qq");
            if (req.has("address")) u.address = req.str("address");
            if (req.has("provinceId")) u.provinceId = req.lng("provinceId", 0);
            if (req.has("cityId")) u.cityId = req.lng("cityId", 0);
            if (req.has("areaId")) u.areaId = req.lng("areaId", 0);
            return null;
        });
        r.json("buyer/bankcard/listAddress", req -> {
            req.user();
            return new ArrayList<>();
        });

        // ---------------- X (form fields, {code,msg,data}, 0 = success)
        r.form("user/login", req -> {
            if (req.str("username", "").isEmpty() || req.str("pwd", "").isEmpty()) return Reply.code(2, "参数错误");
            Store.User u = s.userByName(req.str("username"));
            if (u == null || !u.password.equals(req.str("pwd"))) return Reply.code(3, "账户或密码错误");
            return J.map("uid", String.valueOf(u.id), "token", s.login(u));
        });
        r.form("user/yzm", req -> {
            String mobile = req.str("mobile");
            if (mobile == null || mobile.isEmpty()) return Reply.code(2, "参数错误");
            if ("register".equals(req.str("type")) && s.userByMobile(mobile) != null) return Reply.code(1, "该手机号已注册");
            s.sendSms(mobile);
            return null;
        });
        r.form("user/register", req -> {
            String mobile = req.str("mobile");
            if (s.userByMobile(mobile) != null) return Reply.code(1, "该手机号已注册");
            if (!s.checkSms(mobile, req.str("yzm"))) return Reply.code(1, BAD_SMS);
            Store.User u = s.addUser(req.str("username"), mobile, req.str("pwd"));
            return J.map("uid", String.valueOf(u.id), "token", s.login(u));
        });
        Router.Call xSetPwd = req -> {
            Store.User u = s.userByMobile(req.str("mobile"));
            if (u == null) return Reply.code(1, "该手机号未注册");
            if (!s.checkSms(u.mobile, req.str("yzm"))) return Reply.code(1, BAD_SMS);
            u.password = req.str("pwd");
            s.logoutAll(u);
            return J.map("uid", String.valueOf(u.id), "token", s.login(u));
        };
        r.form("user/find-pwd", xSetPwd);
        r.form("user/change-pwd", xSetPwd);
        r.form("user/check", req -> J.map("uid", String.valueOf(req.user().id)));
        r.form("user/info", req -> xUserInfo(s, req.user()));
        r.form("user/edit", req -> {
            Store.User u = req.user();
            if (req.has("avatar")) u.avatar = req.str("avatar");
            if (req.has("realname")) u.realName = req.str("realname");
            if (req.has("sex")) u.sex = req.intv("sex", u.sex);
            if (req.has("birthday")) u.birthday = req.str("birthday");
            if (req.has("email")) u.email = req.str("email");
            if (req.has("qq")) u.qq = req.str("qq");
            xArea(req, u);
            if (req.has("address")) u.address = req.str("address");
            return null;
        });
        r.form("user/update", req -> {
            Store.User u = req.user();
            xArea(req, u);
            if (req.has("company_name")) u.companyName = req.str("company_name");
            if (req.has("address")) u.address = req.str("address");
            if (req.has("realname")) u.realName = req.str("realname");
            if (req.has("email")) u.email = req.str("email");
            if (req.has("qq")) u.qq = req.str("qq");
            u.userType = 2;
            return null;
        });
    }

    // ------------------------------------------------------------------ work

    private static Store.User checkPassword(Store s, String name, String password) {
        Store.User u = s.userByName(name);
        if (u == null || password == null || !u.password.equals(password)) throw Reply.fail(-1, BAD_LOGIN);
        return u;
    }

    private static Store.User newUser(Store s, String mobile, String code, String password, String userName) {
        if (mobile == null || mobile.isEmpty() || password == null || password.isEmpty()) {
            throw Reply.fail(-1, "请填写手机号和密码");
        }
        if (s.userByMobile(mobile) != null) throw Reply.fail(-1, "该手机号已注册");
        if (!s.checkSms(mobile, code)) throw Reply.fail(-1, BAD_SMS);
        return s.addUser(userName, mobile, password);
    }

    private static Object changePassword(Store s, Request req, Store.User u) {
        u.password = need(req, "newPassword");
        s.logoutAll(u);
        return userBaseBean(s, u, s.login(u));
    }

    private static String need(Request req, String name) {
        String v = req.str(name);
        if (v == null || v.isEmpty()) throw Reply.fail(-1, "缺少参数 " + name);
        return v;
    }

    private static void xArea(Request req, Store.User u) {
        if (req.has("country_id")) u.countryId = req.lng("country_id", u.countryId);
        if (req.has("province_id")) u.provinceId = req.lng("province_id", u.provinceId);
        if (req.has("city_id")) u.cityId = req.lng("city_id", u.cityId);
        if (req.has("area_id")) u.areaId = req.lng("area_id", u.areaId);
    }

    private static Map<String, Object> riskHint(Store s, Store.User u) {
        return u.grayLevel ? J.map("title", "账号存在风险", "pic", s.url("img/risk.png"),
                "describe", "您的账号存在安全风险，请修改登录密码后再使用") : null;
    }

    /** N AppUserInfo. */
    public static Map<String, Object> appUserInfo(Store s, Store.User u, String token) {
        return J.map("id", String.valueOf(u.id), "userId", String.valueOf(u.id), "avatar", s.url(u.avatar),
                "userName", u.userName, "mobile", u.mobile, "token", token, "isGrayLevel", u.grayLevel,
                "riskHint", riskHint(s, u), "imToken", "im-" + u.id, "imUserName", "buyer" + u.id,
                "imNickName", u.userName, "userType", u.userType, "signToken", u.signToken,
                "imUserPassword", "im" + u.id);
    }

    /** S/H UserBaseBean. */
    public static Map<String, Object> userBaseBean(Store s, Store.User u, String token) {
        return J.map("id", u.id, "userId", u.id, "userName", u.userName, "avatar", s.url(u.avatar),
                "userType", u.userType, "shopStep", 0, "hasShop", false, "shopId", 0, "shopLevel", 0, "shopScore", 0,
                "mobile", u.mobile, "imUserName", "buyer" + u.id, "imUserPassword", "im" + u.id, "imToken", "im-" + u.id,
                "token", token, "signToken", u.signToken, "message", "", "riskHint", riskHint(s, u),
                "isGrayLevel", u.grayLevel);
    }

    /** S/H UserInfoBean (UserBaseBean plus the profile). */
    public static Map<String, Object> userInfoBean(Store s, Store.User u, String token) {
        Map<String, Object> m = userBaseBean(s, u, token);
        m.putAll(J.map("email", u.email, "isMobileChecked", 1, "isEmailChecked", 0, "realName", u.realName,
                "sex", u.sex, "tel", u.tel, "fax", "", "qq", u.qq, "weChat", "", "countryId", u.countryId,
                "provinceId", u.provinceId, "cityId", u.cityId, "areaId", u.areaId, "address", u.address,
                "checkMobile", true, "checkEmail", false, "countryName", areaName(s, u.countryId),
                "provinceName", areaName(s, u.provinceId), "cityName", areaName(s, u.cityId),
                "areaName", areaName(s, u.areaId)));
        return m;
    }

    static String areaName(Store s, long id) {
        Store.Area a = s.areas.get(id);
        return a == null ? "" : a.name;
    }

    /** N/S UserPageResBean: head info, order entries (type 1000) and services (type 1001). */
    private static Map<String, Object> minePage(Store s, Store.User u) {
        int cartNum = s.cartCount(u.id);
        Map<String, Object> head = J.map("avatar", s.url(u.avatar), "bgPic", s.url("img/mine-bg.png"),
                "userName", u.userName, "cartNum", cartNum, "messageNum", 0, "userScore", 0, "userType", u.userType);
        String page = "lsbuyer://m.shop.example/myPage/";
        List<Object> orders = J.list(
                element("待付款", page + "orderList?tab=1", 0, "img/mine-wait-pay.png"),
                element("待发货", page + "orderList?tab=2", 0, "img/mine-wait-send.png"),
                element("待收货", page + "orderList?tab=3", 0, "img/mine-wait-receive.png"),
                element("全部订单", page + "orderList?tab=0", 0, "img/mine-orders.png"));
        List<Object> services = J.list(
                element("购物车", page + "shopCart", cartNum, "img/mine-cart.png"),
                element("优惠券", page + "coupon", 0, "img/mine-coupon.png"),
                element("账号安全", page + "account/updatePwd?type=1", 0, "img/mine-safety.png"),
                element("我的关注", page + "attention", 0, "img/mine-attention.png"),
                element("设置", page + "setting", 0, "img/mine-setting.png"));
        for (Object o : orders) fixPic(s, o);
        for (Object o : services) fixPic(s, o);
        Map<String, Object> m = new java.util.LinkedHashMap<>(head);
        m.put("headInfo", head);
        m.put("list", J.list(
                J.map("hasTitle", true, "topRange", 10, "type", 1000, "spec", 4, "title", "我的订单", "elementList", orders),
                J.map("hasTitle", true, "topRange", 10, "type", 1001, "spec", 4, "title", "我的服务", "elementList", services)));
        return m;
    }

    private static Map<String, Object> element(String title, String targetUrl, int num, String pic) {
        return J.map("num", num, "picW", 60, "picH", 60, "targetUrl", targetUrl, "pic", pic, "title", title);
    }

    @SuppressWarnings("unchecked")
    private static void fixPic(Store s, Object element) {
        Map<String, Object> m = (Map<String, Object>) element;
        m.put("pic", s.url((String) m.get("pic")));
    }

    /** S UserInformationBean. */
    private static Map<String, Object> userInformation(Store s, Store.User u) {
        JsonObject c = u.contactInfo;
        JsonObject co = u.companyInfo;
        return J.map(
                "crmUsers", J.map("userName", u.userName, "id", String.valueOf(u.id), "avatar", s.url(u.avatar)),
                "crmUsersContact", J.map("id", String.valueOf(u.id), "contactName", u.contactName,
                        "mobile", c.has("mobile") ? text(c, "mobile") : u.mobile,
                        "tel", u.tel, "position", text(c, "position"), "wechat", text(c, "wechat"), "qq", u.qq),
                "crmCompanyinfo", J.map("id", String.valueOf(u.id), "companyName", u.companyName,
                        "companyTel", text(co, "companyTel"), "provinceIdText", areaName(s, u.provinceId),
                        "cityIdText", areaName(s, u.cityId), "areaIdText", areaName(s, u.areaId),
                        "businessAddress", co.has("businessAddress") ? text(co, "businessAddress") : u.address,
                        "buyerBizModal", co.has("buyerBizModal") ? co.get("buyerBizModal") : J.list(),
                        "buyerBizModalText", bizModalText(co), "buyerBizType", text(co, "buyerBizType"), "buyerBizTypeText", "",
                        "buyerMainProduct", text(co, "buyerMainProduct"),
                        "purchasingCycle", co.has("purchasingCycle") ? co.get("purchasingCycle").getAsInt() : 0,
                        "purchasingCycleUnit", text(co, "purchasingCycleUnit"), "rootCategoryId", 1,
                        "companyNature", 1, "regTime", text(co, "regTime"),
                        "businessProvinceId", co.has("businessProvinceId") ? co.get("businessProvinceId").getAsInt() : (int) u.provinceId,
                        "businessCityId", co.has("businessCityId") ? co.get("businessCityId").getAsInt() : (int) u.cityId,
                        "businessAreaId", co.has("businessAreaId") ? co.get("businessAreaId").getAsInt() : (int) u.areaId,
                        "isProcessingExperience", co.has("isProcessingExperience") && co.get("isProcessingExperience").getAsBoolean()),
                "isBindCorporate", false, "isCompanyAuthed", false,
                "buyerDic", J.map(
                        "buyerBizModal", J.list(J.map("id", 1, "name", BIZ_MODALS[0], "isChecked", false),
                                J.map("id", 2, "name", BIZ_MODALS[1], "isChecked", false)),
                        "buyerBizType", J.list(J.map("id", "1", "name", "服装厂"), J.map("id", "2", "name", "贸易商"))));
    }

    /** Business models of buyerDic, id 1 first. */
    private static final String[] BIZ_MODALS = {"来样加工", "自主设计"};

    /** The names of the saved business-model ids, comma-joined as the app splits them. */
    private static String bizModalText(JsonObject co) {
        List<String> names = new ArrayList<>();
        if (co.has("buyerBizModal")) {
            for (JsonElement id : co.getAsJsonArray("buyerBizModal")) names.add(BIZ_MODALS[id.getAsInt() - 1]);
        }
        return String.join(",", names);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : Request.text(e);
    }

    /** X UserInfoEntity (snake_case). */
    private static Map<String, Object> xUserInfo(Store s, Store.User u) {
        return J.map("birthday", u.birthday, "qq", u.qq, "area_name", areaName(s, u.areaId), "address", u.address,
                "sex", u.sex, "avatar", s.url(u.avatar), "area_id", String.valueOf(u.areaId), "realname", u.realName,
                "username", u.userName, "province_name", areaName(s, u.provinceId), "uid", String.valueOf(u.id),
                "city_name", areaName(s, u.cityId), "user_type", u.userType, "province_id", String.valueOf(u.provinceId),
                "country_name", areaName(s, u.countryId), "email", u.email, "country_id", String.valueOf(u.countryId),
                "city_id", String.valueOf(u.cityId), "mobile", u.mobile, "checkmobile", 1, "checkemail", 0);
    }
}
