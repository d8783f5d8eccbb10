/*
 * Flat holder for one item in a shop search result. Prices are float here, while
 * StarShopHomeBean.AppLeaderBoard uses double for the same names.
 */
package com.fenbelix.model.buyer.shop.res;

public class StarShopSearchListBean {

    public long itemId;
    public long shopId;
    public String shopName;
    public String minPrice;
    public String name;
    public String mainPic;
    public String minMeasurementUnit;
    public String largeCargoPriceUnit;
    public String largeCargoMeasurementUnit;
    public float largeCargoMinPrice;
    public float largeCargoMaxPrice;
    public float swatchMinPrice;
    public float swatchMaxPrice;
    public boolean negotiation;
    public long mainCategoryId;
    public boolean hasLargeCargo;
    public boolean hasSwatch;
    /**
     * The only bean shown with this flag; the leaderboard type has no counterpart for it.
     */
    public boolean hasColorStand;
    public int authType;
    public int authStatus;
    public String certificateUrl;
    public String minPriceUnit;
    public String swatchPriceUnit;
    public String swatchMeasurementUnit;

}
