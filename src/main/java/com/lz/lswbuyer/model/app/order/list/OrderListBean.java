/*
 * Represents one order in the order list: its ids, status code and texts, fee strings shown to the
 * user, coupon and staging flags, shop identity, and the items ordered. Fees at order level are
 * strings, while each nested Item keeps its price, adjustment and amount as doubles. Item is a
 * static nested class, so it can be created without an OrderListBean.
 */
package com.lz.lswbuyer.model.app.order.list;

import java.util.List;

public class OrderListBean
{

    public long orderId;
    public String logisticsTypeId;
    public int orderType;
    /**
     * 实付价格
     */
    public String totalFee;
    /**
     * 商家地址
     */
    public String location;
    /**
     * 订单状态描述
     */
    public String statusText;
    /**
     * 订单状态：2待付款；3等待发货；5待收货；8交易成功；15交易失败；
     */
    public int status;
    /**
     * 合计
     */
    public String payableFee;
    /**
     * 订单状态
     */
    public String showStatus;
    public String couponFee;
    public String showPayableFee;
    public String showPayableFeeTitle;
    /**
     * Multi-item, coupon and staging flags are read as given; none is worked out from itemBeans
     * here.
     */
    public boolean isHasMultiTradeItem;
    public boolean isCoupon;
    public boolean isShowStagingTips;
    public String stagingRefuseReason;
    /**
     * 商家名
     */
    public String shopName;
    /**
     * 商家id
     */
    public long shopId;
    /**
     * 订单列表
     */
    public List<com.lz.lswbuyer.model.app.order.list.OrderListBean.Item> itemBeans;

    /**
     * 面辅料实体类
     */
    public static class Item
    {
        public long tradeId;
        /**
         * 商品的类型(290辅料,29面料)
         */
        public int itemTypeId;
        public int itemTypeDisplayIndicate;
        public long itemId;
        public String itemName;
        public double price;
        public long skuId;
        public String skuProperties;
        public String outerSku;
        public int quantity;
        public double adjustFee;
        public int currencyUnit;
        public int itemRootCategoryId;
        public String quantityUnit;
        public String priceAndUnit;
        public String itemImg;
        public Object createtime;
        public Object updatetime;
        public int userId;
        public String shopName;
        public int shopId;
        public String itemType;
        //属性文字显示
        public String skuValues;
        public double itemAmount;
        public int cartId;
    }

}
