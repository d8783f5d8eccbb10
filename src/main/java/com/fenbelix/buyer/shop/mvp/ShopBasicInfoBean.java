/*
 * Holds the shop basic info that Gson parses from the response data, so every field name must
 * match its JSON key.
 */
package com.fenbelix.buyer.shop.mvp;

import java.util.List;

public class ShopBasicInfoBean {

    public String shopName;
    public String shopLogo;
    public int shopLevel;
    public int shopType;
    public int shopStatus;
    public String location;
    public int authStatus;
    public int authType;
    public String certificateUrl;
    public List<ShopFlag> shopFlagList;
    /**
     * Grouped details: each inner list is one group of key/value rows.
     */
    public List<List<KeySet>> detailInfo;

    public static class KeySet {

        public String key;
        public String value;

    }

    public static class ShopFlag {

        public String shopFlagText;
        public String shopFlagIcon;
    }
}
