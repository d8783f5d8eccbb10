package com.lz.lswbuyer.model.entity.user;

import java.util.List;

/**
 * 个人中心 (the "mine" page: head info and the entry groups).
 */
public class UserMineBean {

    public String avatar;
    public String userName;
    public String bgPic;
    public int userScore;
    public List<ListEntity> list;

    public static class ListEntity {
        public int type;
        public int spec;
        public List<ElementListEntity> elementList;

        public static class ElementListEntity {
            public String pic;
            public String title;
            public String targetUrl;
        }
    }
}
