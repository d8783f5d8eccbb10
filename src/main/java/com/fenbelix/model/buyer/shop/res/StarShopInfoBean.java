/*
 * Holder for a shop's info page: a favorite flag plus nested shop details.
 */
package com.fenbelix.model.buyer.shop.res;

public class StarShopInfoBean {

    public boolean favorite;

    public ShopInfoEntity shopInfo;
    public static class ShopInfoEntity {
        /**
         * authStatus and authType are Strings here but ints in the other shop beans, so values
         * cannot be compared without conversion.
         */
        public String authStatus;
        public String authType;

        public String background;
        public String businessNames;
        public String certificateUrl;

        public String cityName;
        public int companyNature;
        public String companyNatureName;
        public String imUserId;
        public String provinceName;

        public long shopId;
        public int shopLevel;
        public String shopLogo;
        public String shopName;
    }
}
