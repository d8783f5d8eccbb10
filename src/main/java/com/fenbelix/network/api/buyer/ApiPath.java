/*
 * Holds the relative endpoint paths used by the buyer-side Retrofit interfaces, grouped by
 * feature: home, user, shop, sharing, IM, demand, trade, coupon and invoice. The class is
 * package-private, so only types in this package can reach the constants. None start with a slash,
 * so each resolves against the Retrofit base URL's path.
 */
package com.fenbelix.network.api.buyer;

/**
 * 接口路径
 */
final class ApiPath {

    public static final String HOME = "buyerHome/index/v1.5";//首页推荐数据
    public static final String HOME_TWO_LEVEL_PAGE_BANNER = "home/second/v1";
    public static final String HOME_TWO_LEVEL_PAGE_ITEM = "home/second/item/v1";
    public static final String USER_MINE = "user/mine/v3";//我的数据
    /**
     * UserApi's SMS login uses the literal path user/fastLogin/v2 rather than this constant.
     */
    public static final String USER_SMS_CODE_LOGIN = "user/fastLogin";//快捷登录
    //***************星店铺****************
    public static final String STAR_SHOP_INFO = "shop/dcshopInfo";//店铺信息
    public static final String STAR_SHOP_HOME = "shop/dcinfo";//店铺首页信息
    public static final String STAR_SHOP_SEARCH = "search/item";//店铺内商品搜索
    public static final String STAR_SHOP_NAV = "shop/naving/targetUrl";//店铺导航页
    /**
     * Sits between the shop markers but fetches IM user base info.
     */
    public static final String USER_AVATAR = "user/getIMUserBaseInfo";// im 获取用户基本信息
    //***************星店铺****************

    public static final String ITEM_SHARE = "item/s/get-share-info";//商品分享信息
    public static final String SHOP_SHARE = "shop/get-share-info";//店铺分享信息
    public static final String NEED_SHARE = "demand/get-share-info";//需求分享信息
    public static final String IM_CONVERSATION = "im/get-demand-conversation";
    public static final String DEMAND_CATEGORY = "demand/category/v2/new";//新建需求--品类属性列表
    /**
     * Add and delete share the demand/prop prefix and act on the category attribute list of a new
     * demand.
     */
    public static final String DEMAND_CATEGORY_ADD = "demand/prop/add";//新建需求--品类属性列表--添加
    public static final String DEMAND_CATEGORY_DELETE = "demand/prop/delete";//新建需求--品类属性列表--删除
    public static final String TRADE_ADD = "trade/add/v2";//下单结算
    public static final String TRADE_SHOP_LOGISTICS_LIST = "trade/shopLogisticsList/v2";//物流列表
    public static final String IM_FAIL = "im/login-fail";// IM 登录失败上报

    public static final String COMMENT_RELEY = "comment/comment";//IM对话评论消息

    /**
     * Coupon endpoints share the trade/coupon prefix: list, bind, usage rules and history.
     */
    public static final String TRADE_COUPON_LIST = "trade/coupon/list";
    public static final String TRADE_COUPON_BIND = "trade/coupon/bind";
    public static final String TRADE_COUPON_RULE = "trade/coupon/rule"; // 获取优惠券使用规则
    public static final String TRADE_COUPON_HISTORY = "trade/coupon/history"; // 获取历史优惠券


    public static final String SHOP_INVOICE = "shop/invoice";//发票接口
}
