/*
 * Holds the custom action strings used to start screens by action instead of by lsbuyer URI. Each
 * value must match an action in the receiving component's intent filter, so renaming one breaks
 * resolution unless the filter changes too. Most values share the "lsw.intent.action." prefix, but
 * three of the broadcast and debug ones are bare names.
 */
package lsw.app.content;

/**
 * 普通跳转action
 */
public class IntentAction {

    /**
     * 注册页面协议
     */
    public static final String ACTION_REGISTER_PROTOCOL = "lsw.intent.action.ACTION_REGISTER_PROTOCOL";
    /**
     * 注册页面
     */
    public static final String ACTION_REGISTER_ACCOUNT = "lsw.intent.action.ACTION_REGISTER_ACCOUNT";
    /**
     * 登陆
     */
    public static final String ACTION_LOGIN = "lsw.intent.action.ACTION_LOGIN";

    ///////////////////////////////////////////////  HOME  ////////////////////////////////////////////

    /**
     * 首页搜索
     */
    public static final String ACTION_HOME_SEARCH = "lsw.intent.action.ACTION_HOME_SEARCH";

    /**
     * 首页二维码
     */
    public static final String ACTION_HOME_SCAN = "lsw.intent.action.ACTION_HOME_SCAN";

    /**
     * 首页购物车
     */
    public static final String ACTION_HOME_SHOP_CART = "lsw.intent.action.ACTION_HOME_SHOP_CART";

    ///////////////////////////////////////////////  LOGISTICS  ////////////////////////////////////////////

    /**
     * 物流信息，及快递公司物流
     */
    public static final String ACTION_LOGISTICS = "lsw.intent.action.ACTION_LOGISTICS";

    ///////////////////////////////////////////////  SHOP  ////////////////////////////////////////////
    /**
     * shop 商品详情
     */
    public static final String ACTION_SHOP_DETAIL = "lsw.intent.action.ACTION_SHOP_DETAIL";
    /**
     * shop 基本信息
     */
    public static final String ACTION_SHOP_BASIC_INFO = "lsw.intent.action.ACTION_SHOP_BASIC_INFO";
    /**
     * shop 搜索关键字全局搜索
     */
    public static final String ACTION_SHOP_HOME_SEARCH = "lsw.intent.action.ACTION_SHOP_HOME_SEARCH";
    ///////////////////////////////////////////////  search  ////////////////////////////////////////////
    public static final String ACTION_SEARCH_RESULT_ITEM_LIST = "lsw.intent.action.ACTION_SEARCH_RESULT_ITEM_LIST";
    /**
     * This is the shop counterpart of ACTION_SEARCH_RESULT_ITEM_LIST. SearchIntentManager opens
     * shop results through the /search/result/shop URI rather than through this action.
     */
    public static final String ACTION_SEARCH_RESULT_SHOP_LIST = "lsw.intent.action.ACTION_SEARCH_RESULT_SHOP_LIST";

    ///////////////////////////////////////////////  PAY  ////////////////////////////////////////////
    /**
     * PAY
     */
    public static final String ACTION_PAY_PLATFORM = "lsw.intent.action.ACTION_PAY_PLATFORM";
    /**
     * 带支付结果页面
     */
    public static final String ACTION_PAY_RESULT = "lsw.intent.action.ACTION_PAY_RESULT";
    /**
     * 设置支付密码
     */
    public static final String ACTION_PAY_SET_PASSWORD = "lsw.intent.action.ACTION_PAY_SET_PASSWORD";
    /**
     * 支付绑定银行卡
     */
    public static final String ACTION_PAY_BIND_BANK_CARD = "lsw.intent.action.ACTION_PAY_BIND_BANK_CARD";

    /**
     * 线下支付
     */
    public static final String ACTION_OFF_LINE_PAY="lsw.intent.action.ACTION_OFF_LINE_PAY";

    ///////////////////////////////////////////////  ACCOUNT  ////////////////////////////////////////////

    /**
     * webview
     */
    public static final String ACTION_WEB_HTML = "lsw.intent.action.ACTION_WEB_HTML";

    /**
     * 账户管理
     */
    public static final String ACTION_USER_ACCOUNT = "lsw.intent.action.ACTION_USER_ACCOUNT";

    /**
     * PayIntentManager.buildBankCardManagerIntent starts this action with no extras.
     */
    public static final String ACTION_BANK_CARD_MANAGER = "lsw.intent.action.ACTION_BANK_CARD_MANAGER";

    /**
     * AccountIntentManager.buildSafetyIntent starts this action and adds no category, unlike the
     * login intent.
     */
    public static final String ACTION_ACCOUNT_SAFETY = "lsw.intent.action.ACTION_ACCOUNT_SAFETY";

    /**
     * 收件地址列表
     */
    public static final String ACTION_ADDRESS_LIST = "lsw.intent.action.ACTION_ADDRESS_LIST";

    /**
     * 收件地址详情
     */
    public static final String ACTION_ADDRESS_DETAIL = "lsw.intent.action.ACTION_ADDRESS_DETAIL";
    /**
     * CommonIntentManager.buildAreaIntent uses this action together with CATEGORY_DEFAULT.
     */
    public static final String ACTION_CHOOSE_AREA = "lsw.intent.action.ACTION_CHOOSE_AREA";
    ///////////////////////////////////////////////  COUPONS  ////////////////////////////////////////////

    /**
     * 万能优惠券接口
     * 是去领取优惠券还是商家优惠券列表
     */
    public static final String ACTION_COUPONS = "lsw.intent.action.ACTION_COUPONS";

    //优惠券列表
    public static final String ACTION_COUPONS_LIST = "lsw.intent.action.ACTION_COUPONS_LIST";

    //历史优惠券列表
    public static final String ACTION_HISTORY_COUPON = "lsw.intent.action.ACTION_HISTORY_COUPON";
    ///////////////////////////////////////////////  ORDER  ////////////////////////////////////////////
    /**
     * 订单LIST
     */
    public static final String ACTION_ORDER_LIST = "lsw.intent.action.ACTION_ORDER_LIST";

    /**
     * 发票填写
     */
    public static final String ACTION_ORDER_INVOICE = "lsw.intent.action.ACTION_ORDER_INVOICE";

    ///////////////////////////////////////////////  CLOTH  ////////////////////////////////////////

    /**
     * 服装店注册
     */
    public static final String ACTION_CLOTH_REGISTER = "lsw.intent.action.ACTION_CLOTH_REGISTER";

    /**
     * 服装首页广告引导图(地区选择)
     */
    public static final String ACTION_CLOTH_AREA = "lsw.intent.action.ACTION_CLOTH_AREA";

    /**
     * 服装客服列表
     */
    public static final String ACTION_CLOTH_SERVICE = "lsw.intent.action.ACTION_CLOTH_SERVICE";

    /**
     * DemandIntentManager.buildPublishSuccessIntent starts this action with a "beanJson" string
     * extra.
     */
    public static final String ACTION_PUBLISH_SUCCESS = "lsw.intent.action.ACTION_PUBLISH_SUCCESS";
    /**
     * DemandIntentManager.buildReceivingOrderIntent starts this action with an "id" string extra.
     */
    public static final String ACTION_RECEIVING_ORDER = "lsw.intent.action.ACTION_RECEIVING_ORDER";

    ///////////////////////////////////////////////  DEBUG  ////////////////////////////////////////

    public static final String ACTION_BROADCAST_UPDATE_USER_INFO = "ACTION_BROADCAST_UPDATE_USER_INFO";

    /**
     * Like the user-info broadcast above, this is a bare name without the lsw.intent.action.
     * prefix, so senders and receivers must use this exact string.
     */
    public static final String ACTION_BROADCAST_API_CHANGE = "ACTION_BROADCAST_API_CHANGE";

    /**
     * This one is also unprefixed, matching the bare naming of the two broadcast constants above
     * it.
     */
    public static final String ACTION_DEBUG_PANEL_CLOSE = "ACTION_DEBUG_PANEL_CLOSE";

    /**
     * Unlike the three bare constants above, this debug broadcast does carry the
     * lsw.intent.action. prefix.
     */
    public static final String ACTION_BROADCAST_DEBUG_CHANGE = "lsw.intent.action.ACTION_BROADCAST_DEBUG_CHANGE";

}
