/*
 * Plain data holder with no logic: a top-level count string plus a list of entries, each able to
 * carry one nested shop-style object and its own list of picture elements. Nothing here validates
 * or defaults the fields, so unset references stay null and ints stay 0.
 */
package lsw.data.model.res.home;

import java.util.ArrayList;

public class HomeResBean {
    public String cartNum;
    public ArrayList<ListEntity> list;

    public static class ListEntity {
        public int type;
        public String pic;
        /**
         * Declared as Object, so callers must check its runtime type before using it.
         */
        public Object title;
        public String targetUrl;
        public ObjectEntity object;
        public int topRange;
        public boolean hasTitle;
        public int spec;

        public ArrayList<ElementListEntity> elementList;

        public static class ObjectEntity {
            public String companyNatureStr;
            public int shopType;
            public String certificateUrl;
            public int companyNature;
            public int shopItemNums;
            public int shopScore;
            public int shopLevel;
            public String targetUrl;
            public String shopLogo;
            public int authType;
            public int authStatus;
            public String shopName;
        }

        public static class ElementListEntity {
            public int num;
            public String pic;
            public String title;
            public String targetUrl;
            public int picH;
            public int picW;
        }
    }
}
