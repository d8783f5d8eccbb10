/*
 * Holds one page of demand-grab results: paging flags and counts, plus a list of ListBean entries.
 * Each entry describes a shop and an item, with price ranges for bulk cargo and for swatches and
 * boolean flags for the supply forms on offer. Every field is public and the classes have no
 * logic, so callers fill and read the fields directly.
 */
package com.fenbelix.buyer.model;

import java.util.List;

/**
 * 需求抢单数据
 */

public class DemandGrabBean {

    public boolean hasMore;
    public int totalCount;
    public int totalPage;
    public List<ListBean> list;

    public static class ListBean {

        public long shopId;
        public String shopName;
        public int shopType;
        public String imUserId;
        public String imUserName;
        public long demandId;
        public String mainPic;
        public String name;
        public long itemId;
        public int remainCount;
        public int replyId;
        /**
         * Declared as Object, so the runtime type depends on whatever fills it, and a reader must
         * check it before casting.
         */
        public Object createTime;
        public int status;
        public int rootCategoryId;
        public String replyTimeText;
        public String largeCargoPriceTitle;
        public String largeCargoPriceText;
        public double largeCargoMaxPrice;
        public double largeCargoMinPrice;
        public String largeCargoPriceUnit;
        public String swatchPriceTitle;
        public String swatchMaxPriceText;
        public double swatchMaxPrice;
        public double swatchMinPrice;
        public String swatchPriceUnit;
        public int saleCount;
        public String largeCargoMeasurementUnit;
        public String swatchMeasurementUnit;
        public boolean hasFutures;
        public boolean hasLargeCargo;
        public boolean hasColorStand;
        public boolean hasSwatch;
        public boolean hasSpot;
        /**
         * Each entry pairs an icon string with a text string for one shop flag.
         */
        public List<ShopFlagListBean> shopFlagList;

        public static class ShopFlagListBean {
            public String shopFlagIcon;
            public String shopFlagText;
        }
    }
}
