/*
 * Shop search options held as lists of checkable entries rather than maps.
 */
package com.lz.lswbuyer.model.app.search.shop;

import java.util.List;

public class SearchShopOptionsBean {
    public List<MapData> natureOptions;
    public List<MapData> districtOptions;
    public List<BusinessesBean> businesses;
}
