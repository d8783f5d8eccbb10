/*
 * Plain data holder grouping an item's fields into three nested parts (basic info, delivery and
 * shop) plus a property list. Its lists reuse nested types of ItemRealBean in the same package, so
 * changing those types changes what this class holds.
 */
package lsw.data.model.res.item;

import java.util.List;

public class ItemBean {
    public String imUserId;
    public ItemBasicInfo itemBasicInfo;
    public DeliveryInfo deliveryInfo;
    public ShopInfo shopInfo;
    /**
     * The element type comes from ItemRealBean, not from a type declared here.
     */
    public List<ItemRealBean.PropertylistBean> propertylist;

    public static class ShopInfo {
        public String shopId;
        public String shopLogo;
        public String shopName;
        public int shopLevel;
        public String shopBusiness;
        public String shopArea;
        public String certificateUrl;
        public String companyCity;
        public int companyNature;
        public String companyNatureName;
        public String shopIMUserName;
    }

    public static class DeliveryInfo {
        public String deliveryFreeType;
        public String deliveryFrom;
        public String deliveryLimit;
        public boolean supportClothCheck;
        public boolean guarantyShop;
        public boolean invoice;
        /**
         * The element type is ItemRealBean.ColorPropertiesBean, whose unit field is an untyped
         * Object.
         */
        public List<ItemRealBean.ColorPropertiesBean> colorProperties;
    }

    public static class ItemBasicInfo {
        public String itemId;
        public String name;
        public String sellPoint;
        public boolean favorite;
        public String qrCodeUrl;
        public boolean selfShop;
        public boolean enableBuy;
        public List<ItemRealBean.ItemSpecListBean> itemSpecList;
        public String[] viewPicList;
    }
}
