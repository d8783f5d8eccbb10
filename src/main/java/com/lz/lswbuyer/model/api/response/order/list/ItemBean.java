/*
 * Flat record of one order or cart line: item, trade, SKU and shop ids, display strings, quantity
 * and float monetary amounts.
 */
package com.lz.lswbuyer.model.api.response.order.list;

public class ItemBean {
    public long itemId;              // 条目ID
    public long tradeId;              // 订单ID
    /**
     * An int here, while ConfirmOrderRequestBean.OrderItem.skuId is long, so copying into a
     * request widens but the reverse needs a cast.
     */
    public int skuId;                // skuID
    public long shopId;
    public String outerSku;
    public String itemName;            // 条目名称
    public String itemType;
    public String itemImg;         // 条目图片
    public int quantity;             // 购买数量
    public String skuProperties;
    public int    itemTypeId;
    public int itemTypeDisplayIndicate;
    public float itemAmount;    // 确认订单的商品金额，服务器计算
    public float price;
    public String priceAndUnit;    // 下单的价格展示
    public int currencyUnit;
    public float adjustFee;
    public String skuValues;
    public int itemRootCategoryId;    // ITEM的项目
    public String quantityUnit;
    public long cartId;                // 购物车ID

    public long userId;
    public String shopName;
    public String createtime;
    public String updatetime;

}
