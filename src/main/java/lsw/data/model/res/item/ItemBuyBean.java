/*
 * Plain data holder for an item with shop details, tag and type lists, an image list, a SKU list
 * and two kinds of property list. It has no methods, and its nested classes only describe the
 * shape of each list element. Two nested classes share the simple name SkuPropertyListBean and two
 * share PropertyValueListBean, so the enclosing class named in a reference decides which one is
 * meant.
 */
package lsw.data.model.res.item;

import java.util.List;
import java.util.Map;

public class ItemBuyBean {
    public int rootCategoryId;
    /**
     * The values are untyped Object, so readers must cast or check each entry.
     */
    public Map<String, Object> detailPropertyMap;
    public Map<String, Object> keyPropertyMap;
    public int itemId;
    public ShopInfoBean shopInfo;
    public String itemName;
    public String mainImage;
    public String sellPoint;
    public List<ItemTypeListBean> itemTypeList;
    public List<PriceTagListBean> priceTagList;
    public List<String> imageList;
    public List<SkuListBean> skuList;
    public List<SkuPropertyListBean> skuPropertyList;
    public List<VisualPropertyListBean> visualPropertyList;

    public static class ShopInfoBean {
        public String shopName;
        public String imUserId;
        public int shopId;
        public int reputation;
        public String district;
        public int userType;
        public String shopType;
        public String mainBusiness;
        public String shopLogo;
        public List<ShopFlagListBean> shopFlagList;

        public static class ShopFlagListBean {
            public String shopFlagIcon;
            public String shopFlagText;
        }
    }

    public static class ItemTypeListBean {
        public int itemTypeId;
        public String itemTypeName;
    }

    public static class PriceTagListBean {
        public String type;
        public String value;
    }

    public static class SkuListBean {
        public int stockLimit;
        public int skuId;
        public int itemId;
        public String measurementUnit;
        public String price;
        private int maxLimit;
        private int minLimit;
        private int itemTypeId;
        public String currency;
        public String itemTypeName;
        /**
         * Refers to the nested SkuListBean.SkuPropertyListBean, which holds one chosen value per
         * property, not to the top-level class of the same name that holds a value list.
         */
        public List<SkuPropertyListBean> skuPropertyList;
        /**
         * Maps a string key to an Integer; a missing key makes get return null, which throws a
         * NullPointerException if it is unboxed into an int.
         */
        public Map<String, Integer> visualPropertyMap;

        public static class SkuPropertyListBean {
            public int propertyId;
            private String propertyName;
            public SkuValueBean skuValue;


            public static class SkuValueBean {
                public String valueName;
                public String rgb;
                public boolean custom;
                public int valueId;
                public Object picUrl;
            }
        }
    }

    /**
     * Top-level property type: each property lists all of its candidate values rather than one
     * chosen value.
     */
    public static class SkuPropertyListBean {
        public int propertyId;
        public String propertyName;
        public List<PropertyValueListBean> propertyValueList;

        public static class PropertyValueListBean {
            public int valueId;
            public String valueName;
        }
    }

    public static class VisualPropertyListBean {
        public int propertyId;
        public String propertyName;
        public List<PropertyValueListBean> propertyValueList;

        /**
         * Differs from SkuPropertyListBean.PropertyValueListBean only by the extra checkStatus
         * field.
         */
        public static class PropertyValueListBean {
            public int valueId;
            public String valueName;
            public int checkStatus;
        }
    }

    public static class ColorBean {
        public String rgb;
        public boolean custom;
        public String valueName;
        public int valueId;
        public Object picUrl;
    }
}
