/*
 * Public fields only, with no logic.
 */
package com.lz.lswbuyer.model.entity.shop;

/**
 * 店铺信息 (shop/info).
 */
public class ShopInfoBean {
    /**
     * 企业性质 1-5, and its name.
     */
    public int companyNature;
    public String companyNatureName;
    /**
     * shopId is a long here, while SubOrderShopBean keeps shop_id as a string.
     */
    public long shopId;
    public String shopName;
    /**
     * 店铺logo (the server spells the key this way).
     */
    public String shopLog;
    /**
     * shopLevel is an int that reads 0 when unset, and no range is enforced on it.
     */
    public int shopLevel;
    public String companyCity;
    public String companyBusinessName;
}
