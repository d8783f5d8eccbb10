/*
 * Response holder for a shop's shipping options: two carrier lists and a self-fetch flag. The
 * lists start empty, so a new instance has non-null lists until they are filled.
 */
package com.fenbelix.model.buyer.logistics.res;

import java.util.ArrayList;

/**
 * The ways a shop ships (trade/shopLogisticsList/v2).
 */
public class ShopLogisticsListBean {
    public boolean hasSelfFetch;
    public ArrayList<KdListBean> kdList = new ArrayList<>();
    public ArrayList<KdListBean> wlList = new ArrayList<>();
    public String anyLogistics;
}
