/*
 * Holds one page of search results: a showSellVol int plus a list of ItemBean records. Each record
 * is flat and carries an item's id, name, auth status and type, swatch and bulk price ranges with
 * their units, main category, picture, shop, certificate URL and a negotiation flag. Nothing here
 * converts between the fields; readers get the values as delivered.
 */
package lsw.data.model.res.search;

import java.util.List;

/**
 * 搜索列表Bean
 */
public class SearchItemResBean {

    /**
     * itemId : 6426403
     * name : 50磅平纹布100%棉黄色布料
     * authStatus : 0
     * authType : -1
     * swatchMinPrice : 2
     * swatchMaxPrice : 123.21
     * largeCargoMinPrice : 3.12
     * largeCargoMaxPrice : 3.12
     * minPrice : 3.12
     * minPriceUnit : 元
     * largeCargoPriceUnit :
     * minMeasurementUnit : 0 - 20
     * largeCargoMeasurementUnit : 码
     * mainCategoryId : 17
     * hasColorStand : false
     * hasSwatch : true
     * hasLargeCargo : true
     * swatchPriceUnit : 元
     * swatchMeasurementUnit : 码
     * certificateUrl :
     */
    public int showSellVol;

    public List<ItemBean> items;

    public static class ItemBean {

        public String itemId;
        public String name;
        public int authStatus;
        public int authType;
        /**
         * The swatch and bulk ranges are double min/max pairs. minPrice is a String, so it cannot
         * be compared with them without parsing.
         */
        public double swatchMinPrice;
        public double swatchMaxPrice;
        public double largeCargoMinPrice;
        public double largeCargoMaxPrice;
        public String minPrice;
        public String minPriceUnit;
        public String largeCargoPriceUnit;
        /**
         * This is a plain string, and the sample data shows range text such as 0 - 20 here, so do
         * not assume it holds only a unit name.
         */
        public String minMeasurementUnit;
        public String largeCargoMeasurementUnit;
        public int mainCategoryId;
        public boolean hasColorStand;
        public boolean hasSwatch;
        public boolean hasLargeCargo;
        public String mainPic;
        /**
         * shopId is a long while itemId is a String, so a parser must accept a number for one and
         * text for the other.
         */
        public long shopId;
        public String shopName;
        public String swatchPriceUnit;
        public String swatchMeasurementUnit;
        public String certificateUrl;
        public boolean negotiation;

    }


}
