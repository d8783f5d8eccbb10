/*
 * Plain data holder for one item's detail: shop and company facts, pictures, properties,
 * specifications and SKU data, with no behavior. The nested types are non-static inner classes, so
 * creating one in Java needs an enclosing ItemDetailBean. Each Sku4App lists SkuUnit rows and a
 * map of Property values. SkuProperty groups its selectable Value entries.
 */
package com.lz.lswbuyer.model.entity.item;

import java.util.List;
import java.util.Map;

public class ItemDetailBean {

    /**
     * Typed as Object, so its shape is left to whatever fills it, and callers must cast or inspect
     * it.
     */
    public Object mainCategory;
    public List<ItemSpec> itemSpecList;
    public List<Sku4App> sku4AppList;
    public List<SkuProperty> skuProperties;
    public boolean hasColorStand;
    public String imUserId;
    public String shopArea;
    public String shopBusiness;
    public long shopId;
    public int shopLevel;
    public String shopLogo;
    public String shopName;
    public String qrCodeUrl;
    public int deliveryFreeType;
    public String certificateUrl;
    public int authType;
    public int authStatus;
    public boolean invoice;
    public int deliveryLimit;
    public List<ColorProperty> colorProperties;
    public int companyNature;
    public String companyCity;
    public String deliveryFrom;
    public long itemId;
    public String name;
    public String itemCode;
    public String mainPic;
    public List<String> viewPicList;
    public String sellPoint;
    /**
     * propertylist (a List of Property) and propertyList below (a String) differ only in letter
     * case and are separate fields.
     */
    public List<Property> propertylist;
    public Object categories;
    public String propertyList;
    public String detail;
    public String largeCargoMeasurementUnit;
    public boolean favorite;
    public String companyNatureName;

    public int status;
    public int rootCategoryId;

    public class ItemSpec{
        public String name;
        public String value;
        public String unit;
        /**
         * The spec price range is held as doubles, while SkuUnit keeps its price as a String.
         */
        public double minPrice;
        public double maxPrice;
        public int inventory;
        public int type;
        public String currency;
    }

    /**
     * Price, inventory, moq and the min and max bounds are all kept as Strings, so any arithmetic
     * on them needs parsing first.
     */
    public class SkuUnit{
        public int type;
        public boolean supportDecimal;
        public String name;
        public String unit;
        public String price;
        public String inventory;
        public String moq;
        public String min;
        public String max;
        public String currency;
        public String value;
    }

    public class Property {
        public String key;
        public String value;
        public String unit;
        public String pieceCode;
        public long valueId;
        public String reading;
        public String valueName;
        public String colorStyle;
        public String picUrl;
        public String rgb;

    }

    public class SkuProperty{
        public long propertyId;
        public boolean colorProp;
        public String propertyName;
        public int sortOrder;
        public boolean bindingUnit;
        /**
         * Value is itself a non-static inner class of SkuProperty, which is inner to
         * ItemDetailBean.
         */
        public List<Value> values;

        public class Value{
            public long valueId;
            public String valueName;
            public String colorStyle;
            public String rgb;
            public String picUrl;
            public String unit;
            public String pieceCode;
            public String reading;
        }
    }

    public class ColorProperty{
        public String name;
        public String picUrl;
        public String rgb;
    }

    public class Sku4App{
        public int colorStandInventory;
        public long itemId;
        public long skuId;
        public List<SkuUnit> skuUnitList;
        public String skuCode;
        public Map<String,Property> properties;
    }
    
}
