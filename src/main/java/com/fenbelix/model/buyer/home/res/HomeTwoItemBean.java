/*
 * One page of a tab's data. hasMore tells whether a further page exists. Each filter tag keeps
 * only its name, and each sub tab only its title.
 */
package com.fenbelix.model.buyer.home.res;

import com.fenbelix.model.buyer.list.ItemBean;

import java.util.List;

/**
 * Items of a second-level page tab, its filter tags (condList) and sub tabs (moduleList).
 */
public class HomeTwoItemBean {
    public List<ItemBean> items;
    public List<CondList> condList;
    public List<SpecTab> moduleList;
    public boolean hasMore;

    public static class CondList {
        public String name;
    }

    public static class SpecTab {
        public String title;
    }
}
