/*
 * Holder for a star shop home payload: one header item plus a list of items of the same ItemEntity
 * type. Each item carries leaderboard products, image elements and layout numbers. Only public
 * fields, no logic.
 */
package com.fenbelix.model.buyer.shop.res;

import java.util.List;

public class StarShopHomeBean {
    public boolean dced;
    /**
     * Same type as the list entries, so a header can hold elements and leaderboard data just like
     * any list item.
     */
    public ItemEntity headers;

    public List<ItemEntity> list;

    public static class ItemEntity {
        public List<AppLeaderBoard> appLeaderBoard;

        public List<ElementListEntity> elementList;

        public int spec;

        public String title;

        public int topRange;
        public int type;

        public static class AppLeaderBoard {
            public int authStatus;
            public int authType;
            public String certificateUrl;
            public boolean hasLargeCargo;

            public boolean hasSwatch;
            public long itemId;
            /**
             * Cargo and swatch prices are double here, while minPrice stays a String, so the two
             * kinds of price need different handling.
             */
            public double largeCargoMaxPrice;
            public String largeCargoMeasurementUnit;
            public double largeCargoMinPrice;
            public String largeCargoPriceUnit;
            /**
             * int here but long in StarShopSearchListBean, so copying between the two needs a
             * narrowing cast.
             */
            public int mainCategoryId;
            public String mainPic;
            public String minMeasurementUnit;
            public String minPrice;
            public String minPriceUnit;
            public String name;
            public boolean negotiation;
            public String shopName;
            public double swatchMaxPrice;
            public String swatchMeasurementUnit;
            public double swatchMinPrice;
            public String swatchPriceUnit;
        }

        public static class ElementListEntity {
            public int num;
            public String pic;
            public int picH;
            public int picW;
            public String targetUrl;
            public String title;
        }
    }
}
