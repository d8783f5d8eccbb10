/*
 * Paging request narrowed by shop ids, query text and category ids, all null until set.
 */
package com.lz.lswbuyer.model.entity.shop;

import com.lz.lswbuyer.model.entity.PagingBean;

/**
 * 店铺商品列表的请求参数 (search/item).
 */
public class ShopItemRetBean extends PagingBean {
    public long[] shopId;
    public String query;
    public long[] categoryIds;
}
