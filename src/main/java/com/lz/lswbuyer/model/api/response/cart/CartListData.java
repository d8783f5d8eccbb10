/*
 * Response shape of one shop's cart group: shop fields plus a list of CartItem, each wrapping a
 * Unit that nests ItemSku, Item and UnitIdentity. The types hold only public fields and no logic,
 * so data is read by walking down from cartItemList into each unit. Every nested class is a
 * non-static inner class, so creating one directly needs an enclosing CartListData instance.
 */
package com.lz.lswbuyer.model.api.response.cart;

import java.util.HashMap;
import java.util.List;

public class CartListData {
    public List<CartItem> cartItemList;
    public long shopId;
    public String shopName;
    public String shopCity;
    public String shopFeeType;
    public boolean invoice;

    public class CartItem {
        public long shopId;
        /**
         * Unit is where the SKU and item details for this cart entry sit.
         */
        public CartListData.Unit unit;
        public long cartId;
        public String properties;
    }

    public class Unit {
        public long skuId;
        public long itemId;
        /**
         * quantity is an int here, while the request-side CartItemBean sends a double.
         */
        public int quantity;
        public int itemTypeId;
        public CartListData.ItemSku itemSku;
        public CartListData.Item item;
        public String measurementUnit;
        public int minLinit;
        public int maxLinit;
        public int inventory;
        public String priceUnit;
        public double price;
        public int itemType;
        public int itemTypeDisplayIndicate;
        public int status;
        /**
         * sellProperties, skuCode and properties are typed Object, so they hold whatever value is
         * assigned, with no shape fixed by this class.
         */
        public Object sellProperties;
        public String remark;
        public double totalPrice;
        public Object skuCode;
        public Object properties;
        /**
         * Carries the same three id fields that Unit already has at its top level.
         */
        public CartListData.UnitIdentity unitIdentity;
    }

    public class ItemSku {
        public int status;
        public long cartId;
        public long skuId;
        public long itemId;
        public int inventory;
        public String largeCargoPrice;
        public String swatchPrice;
        public int moq;
        public String skuCode;
        /**
         * Integer-to-Integer map; as a HashMap, its iteration order does not follow insertion
         * order.
         */
        public HashMap<Integer, Integer> properties;
        public int quantity;
        public int itemTypeDisplayIndicate;
    }

    public class Item {
        public long itemId;
        public String name;
        public int origin;
        public String itemCode;
        public int rootCategoryId;
        public int mainCategoryId;
        public String sellPoint;
        public String mainPic;
        public int status;
        public int sourceType;
        public List<Integer> categoryIds;
        public long shopId;
        public long publishTime;
        public String supplierId;
        public long onlineTime;
        public long offlineTime;
        public boolean hasLargeCargo;
        public String largeCargoMeasurementUnit;
        public int largeCargoPriceUnit;
        public String largeCargoRemark;
        public boolean hasSwatch;
        public int swatchMinLimit;
        public int swatchMaxLimit;
        public String swatchMeasurementUnit;
        public int swatchPriceUnit;
        public String swatchRemark;
        public boolean hasColorStand;
        public int colorStandPriceUnit;
        public int colorStandInventory;
        public boolean hasColorStandMaxLimit;
        public double colorStandPrice;
        public int colorStandMaxLimit;
        public String colorStandRemark;
    }

    /**
     * Same field set as the request-side CartItemBean, minus quantity.
     */
    public class UnitIdentity {
        public int itemTypeId;
        public long itemId;
        public long skuId;
    }
}
