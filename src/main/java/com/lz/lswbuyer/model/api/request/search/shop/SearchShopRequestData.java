/*
 * Shop search request with filter arrays and a query, inheriting pageNo and pageSize, which
 * default to 1 and 10.
 */
package com.lz.lswbuyer.model.api.request.search.shop;

import com.lz.lswbuyer.model.api.request.PagingBean;

public class SearchShopRequestData extends PagingBean {
    public String order;
    public int[] companyNature;
    public long[] business;
    public int[] companyClass;
    public int[] cityIds;
    public String query;
}
