/*
 * Holds the shared string keys and paths that the intent managers write into URIs and extras, so
 * that senders and receivers use the same names. Some values repeat: EXTRA_KEY_ID and URI_PARAM_ID
 * are both "id", and EXTRA_KEY_TITLE and URI_PARAM_TITLE are both "title".
 */
package lsw.app.content;

public final class ExtraUri {

    /***
     * common uri
     */
    // 通用中转key
    public static final String EXTRA_KEY_URI = "Uri";
    public static final String EXTRA_KEY_ID = "id";
    public static final String EXTRA_KEY_TITLE = "title";
    public static final String EXTRA_KEY_BUNDLE = "extra_bundle";
    public static final String URI_PATH_ORDER_MANAGER = "/myPage/orderList";
    public static final String URI_PATH_TRADE = "/trade";

    /***
     * home
     */
    // item key
    public static final String URI_PARAM_ID = "id";

    /**
     * 物流信息
     */
    public static final String URI_PARAM_TITLE = "title";
    public static final String URI_PARAM_LOGISTICS = "logistics";

    /**
     * 订单
     */
    public static final String URI_PATH_ORDER = "/trade/order";
    public static final String URI_PATH_ORDER_DETAIL = "/trade/order/detail";
    public static final String URI_PARAM_TARGET_ID = "targetId";
    public static final String URI_PARAM_ORDER_TYPE = "orderType";
    /**
     * The same "skipFlag" key appears as a literal in CommonIntentManager and in
     * PayIntentManager's company-pay and remit builders.
     */
    public static final String URI_PARAM_FLAG="skipFlag";
    /**
     * pay
     */
    public static final String URI_PARAM_TRADE_IDS = "tradeIds";
    public static final String URI_PARAM_PUSH = "push";

    /**
     * cart
     */
    public static final String URI_PARAM_ITEM_TYPE = "itemType";

    /**
     * category
     */
    public static final String URI_PARAM_SEARCH_KEY_WORD = "keyword";
    public static final String URI_PARAM_SHOP_ID = "shopId";
    /**
     * UserIntentManager.buildTargetUrlIntent compares a URI path to this value exactly to decide
     * whether to add itemStatus=1.
     */
    public static final String URI_PATH_COUPON = "/myPage/coupon";
    public static final String URI_PARAM_COUPON_ITEM_TYPE = "couponItemType";
    public static final String URI_PARAM_COUPON_SELECTED_FLAG = "selectedFlag";
}
