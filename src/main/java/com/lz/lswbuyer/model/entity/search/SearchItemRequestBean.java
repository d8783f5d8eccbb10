/*
 * Search request parameters: paging, query text, a price range and sort order, plus filter lists
 * of origins, shops, categories and property values.
 */
package com.lz.lswbuyer.model.entity.search;

import java.util.ArrayList;
import java.util.List;

public class SearchItemRequestBean {

    public int pageNo;
    /**
     * The boxed Long and Double fields can stay null, unlike the int fields, which default to 0.
     */
    public Long uid;
    public int pageSize;
    /**
     * query starts as an empty string and properties as an empty list, so neither is null on a new
     * instance.
     */
    public String query = "";
    public Double endPrice;
    public String order;
    public Double startPrice;
    public int[] originIds;
    public List<Long> shopId;
    public List<Long> categoryIds;
    public List<PropertiesBean> properties = new ArrayList<PropertiesBean>();

    public static class PropertiesBean {
        public int keyId;
        public List<Integer> valueIds = new ArrayList<Integer>();
    }
}
