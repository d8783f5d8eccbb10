/*
 * Flat data holder for one entry of an item list, with shop, certification, main picture and price
 * ranges for large cargo and swatch.
 */
package com.lz.lswbuyer.model.entity.item;

public class ItemListBean {
    public long itemId;
    public long shopId;
    public String name;
    public String shopName;
    /**
     * minPrice is a String while the large-cargo and swatch bounds below are floats, so comparing
     * them needs parsing.
     */
    public String minPrice;
    public String minPriceUnit;
    public String minMeasurementUnit;
    public boolean hasColorStand;
    public boolean hasSwatch;
    public boolean negotiation;
    public boolean hasLargeCargo;
    public String mainPic;
    public int mainCategoryId;
    public String certificateUrl;
    public int authType;
    public int authStatus;
    public String largeCargoMeasurementUnit;
    public float largeCargoMaxPrice;
    public float largeCargoMinPrice;
    public String largeCargoPriceUnit;
    public String swatchPriceUnit;
    public float swatchMaxPrice;
    public float swatchMinPrice;
    public String swatchMeasurementUnit;
}
