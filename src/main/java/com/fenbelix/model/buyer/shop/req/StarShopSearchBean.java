/*
 * Request body for searching items inside a shop. pageSize defaults to 20 and pageNo starts at 0.
 */
package com.fenbelix.model.buyer.shop.req;

/**
 * 店铺内商品搜索的请求参数 (search/item).
 */
public class StarShopSearchBean {
    public int pageNo;
    public int pageSize = 20;
    public long[] shopId;
    public String query;
    public long[] categoryIds;
}
