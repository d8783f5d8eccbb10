/*
 * Plain data holder for a full item record, with item, shop and delivery fields side by side plus
 * lists of details, specs, SKUs and properties. ItemBean reuses several of its static nested
 * types. Detail, SkuUnit, Sku4App and Property are inner (non-static) classes, so code that
 * creates one needs an enclosing ItemRealBean instance, while the static ones can be created on
 * their own.
 */
package lsw.data.model.res.item;

import java.util.List;
import java.util.Map;

public class ItemRealBean {
    public String itemId;
    public String name;
    public String sellPoint;
    public String mainPic;
    public String shopId;
    public String shopLogo;
    public String shopName;
    public int shopLevel;
    public String shopBusiness;
    public String certificateUrl;
    public String companyCity;
    public int companyNature;
    public String companyNatureName;
    public String detail;
    public int status;
    public int rootCategoryId;

    public int authStatus;
    public boolean selfShop;
    public String shopArea;
    public boolean guarantyShop;
    public boolean invoice;
    public int deliveryLimit;
    public boolean hasColorStand;
    public boolean hasSwatch;
    public int deliveryFreeType;
    public String deliveryFrom;
    public boolean hasLargeCargo;
    public boolean favorite;
    public boolean enableBuy;
    public String qrCodeUrl;
    public String largeCargoMeasurementUnit;
    public int swatchPriceUnit;
    public int largeCargoPriceUnit;
    public String swatchMeasurementUnit;
    public String imUserId;
    public List<Detail> itemAppDetailList;
    public List<ItemSpecListBean> itemSpecList;
    public String[] viewPicList;
    public List<Sku4App> sku4AppList;
    public boolean supportClothCheck;
    public List<ColorPropertiesBean> colorProperties;
    /**
     * This field holds key/value pairs, while propertyList below is a single String; the two names
     * differ only in case.
     */
    public List<PropertylistBean> propertylist;
    public List<SkuPropertiesBean> skuProperties;
    public String propertyList;
    public String itemCode;

    public class Detail {
        public String type;
        public String value;
    }

    public static class SkuPropertiesBean {

        public List<ValuesBean> values;

        public static class ValuesBean {
            /**
             * Both fields are untyped Object, unlike ColorPropertiesBean, where rgb is a String.
             */
            public Object rgb;
            public Object unit;
        }
    }

    public static class PropertylistBean {
        public String key;
        public String value;
    }

    public static class ColorPropertiesBean {
        public String rgb;
        public Object unit;
    }

    /**
     * The min, max, price, moq and inventory fields are Strings, so any arithmetic on them needs
     * parsing first.
     */
    public class SkuUnit {
        public String min;
        public String max;
        public String price;
        public String currency;
        public String unit;
        public String moq;
        public String inventory;
        public String name;
        public String value;
        public boolean supportDecimal;

        public int type;
    }

    /**
     * Ties one SKU id and one item id to a property map and a list of pricing units.
     */
    public class Sku4App {
        public Map<String, Property> properties;
        public List<SkuUnit> skuUnitList;
        /**
         * These ids are long while itemId on the outer class is a String, so comparing them needs
         * a conversion.
         */
        public long skuId;
        public long itemId;
    }

    public class Property {
        public String unit;
        public String rgb;
        public String key;
        public String value;
        public String picUrl;
        public long valueId;
        public String valueName;
    }

    public static class ItemSpecListBean {
        public String name;
        public int type;
        public String unit;
        public String value;
        public String maxPrice;
        public String minPrice;
        public String currency;
    }
}
