/*
 * Groups the integer codes for order statuses and for the row types of an order detail list. Both
 * groups live in annotation types with SOURCE retention, so callers use the constants as plain
 * ints and the annotations leave nothing in compiled classes.
 */
package lsw.app.buyer.trade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class OrderStatus {

    /**
     * Fields declared in an annotation type are implicitly public static final, so each code here
     * is a compile-time constant.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderStatusIpmi {
        int WAIT_PAY = 1;       //待付款
        int WAIT_SEND = 2;      //待配送
        int WAIT_CONFIRM = 3;   //待收货
        int WAIT_RATE = 4;      //待评分
        int SUCCESS = 5;        //交易成功
        int CANCEL = 6;         //取消
        int DELETE = 7;         //删除
        /**
         * Negative, so it lies outside the 1 to 7 range of the status codes above and cannot
         * collide with any of them.
         */
        int ALL = -1;
    }

    /**
     * Codes start at 0 and rise by one for each kind of row.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderTypeIpmi {
        int ITEM_HEAD = 0;              //顶部view,状态，支付流水
        int ITEM_ORDER_INFO = 1;
        int ITEM_STAGING_INFO = 2;      //分期信息
        int ITEM_ADDRESS_INFO = 3;      //地址
        int ITEM_LOGISTIC_INFO = 4;     //物流信息
        int ITEM_INVOICE_INFO = 5;      //发票信息
        int ITEM_PAY_INFO = 6;          //支付信息
        int ITEM_SHOP_INFO = 7;         //店铺信息
        int ITEM_TRADE_LIST = 8;        //交易餐品
        int ITEM_MEMO = 9;              //配送附言
    }
}
