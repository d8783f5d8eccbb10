/*
 * An immutable pair of an id and a display name, plus a factory that builds the fixed list of
 * three search scopes.
 */
package com.lz.lswbuyer.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A search scope: 1 面料 and 2 辅料 search goods of that type, 3 searches shops.
 */
public class SearchScreenBean {

    private int id;
    private String name;

    public SearchScreenBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds a new mutable ArrayList on every call, with ids 1, 2, 3 in that order, so a caller
     * may change its copy freely; each list position equals the id minus one.
     */
    public static List<SearchScreenBean> createSearchList() {
        List<SearchScreenBean> list = new ArrayList<>();
        list.add(new SearchScreenBean(1, "面料"));
        list.add(new SearchScreenBean(2, "辅料"));
        list.add(new SearchScreenBean(3, "商家"));
        return list;
    }
}
