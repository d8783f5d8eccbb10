/*
 * Carries identity categories as name and id pairs, and purchase tags as plain strings, in public
 * fields with no logic.
 */
package com.fenbelix.buyer.model;

import java.util.List;

public class PerfectInfoBean {

    public List<UserIdentityCategoryBean> userIdentityCategory;
    public List<String> purchaseTags;

    public static class UserIdentityCategoryBean {

        public String name;
        public int id;
    }
}
