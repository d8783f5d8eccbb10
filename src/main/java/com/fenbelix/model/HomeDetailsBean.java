/*
 * Holder for a home detail payload with public fields only: a cart count plus a list of sections,
 * each with image elements, layout numbers and an optional shop object.
 */
package com.fenbelix.model;

import java.util.List;

public class HomeDetailsBean {
    public int cartNum;
    public List<ListEntity> list;

    public static class ListEntity {
        public List<ElementListEntity> elementList;
        public boolean hasTitle;
        public ObjectEntity object;
        public int spec;
        /**
         * Typed Object rather than String, so code reading it must check the runtime type.
         */
        public Object title;
        public int topRange;
        public int type;
        public static class ObjectEntity{
            public int authStatus;
            public int authType;
            public String certificateUrl;
            public int companyNature;
            public String companyNatureStr;
            public int shopItemNums;
            public int shopLevel;
            public String shopLogo;
            public String shopName;
            public int shopScore;
            public int shopType;
            public String targetUrl;

        }
        /**
         * Same fields as StarShopHomeBean.ItemEntity.ElementListEntity but a separate type, so
         * instances cannot be passed between the two.
         */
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
