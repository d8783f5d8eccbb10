/*
 * Request holder; shopId is a boxed Long, so it may be null.
 */
package com.fenbelix.model.buyer.logistics.req;

public class ShopLogisticsListReq {

    public int[] itemTypeIds;

    public Long shopId;

}
