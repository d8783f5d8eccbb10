/*
 * Holds the user page response: profile fields and counts, a headInfo object with the same fields,
 * and a list of display sections, each with its own list of picture elements and target URLs.
 */
package lsw.data.model.res.user;

import java.util.List;

public class UserPageResBean {

    public String avatar;
    public String bgPic;
    public String userName;
    public int cartNum;
    public int messageNum;
    public int userScore;
    public UserHeadInfo headInfo;
    public int userType;//显示哪一套UI类型，以区分显示和后台配置UI类型列表 MyCenterTypeXXX 1:标准；2：智通；3：工厂；4：工厂可用；
    public List<ListEntity> list;

    public static class UserHeadInfo {
        public String avatar;
        public String bgPic;
        public String userName;
        public int cartNum;
        public int messageNum;
        public int userScore;
        public int userType;
    }


    public static class ListEntity {
        public boolean hasTitle;
        public int topRange;
        public int type;
        public int spec;
        /**
         * Declared as Object, so callers must check its runtime type before using it.
         */
        public Object title;
        public List<ElementListEntity> elementList;

        public static class ElementListEntity {
            public int num;
            public int picW;
            public int picH;
            public String targetUrl;
            public String pic;
            public String title;
        }
    }
}
