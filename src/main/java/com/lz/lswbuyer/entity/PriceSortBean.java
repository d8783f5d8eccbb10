/*
 * Builds fixed menus of price sort choices, each an id paired with a label, and returns a new list
 * on every call.
 */
package com.lz.lswbuyer.entity;

import java.util.ArrayList;
import java.util.List;

public class PriceSortBean {

    private int id;
    private String name;

    public PriceSortBean(int id, String name) {
        this.id = id;
        this.name = name;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Ids 0 to 3 equal the list positions, so an entry's getId() matches its index. The entries
     * sort by swatch fabric price low to high, then high to low, then by bulk price in the same
     * two directions.
     */
    public static List<PriceSortBean> createMlSortList() {
        List<PriceSortBean> sortBeanList = new ArrayList<>();
        sortBeanList.add(new PriceSortBean(0,"样布价由低到高"));
        sortBeanList.add(new PriceSortBean(1,"样布价由高到低"));
        sortBeanList.add(new PriceSortBean(2,"大货价由低到高"));
        sortBeanList.add(new PriceSortBean(3,"大货价由高到低"));
        return sortBeanList;
    }


    /**
     * Uses the same ids and order as createMlSortList; only the first two labels differ, naming
     * sample price instead of swatch fabric price.
     */
    public static List<PriceSortBean> createFlSortList() {
        List<PriceSortBean> sortBeanList = new ArrayList<>();
        sortBeanList.add(new PriceSortBean(0,"样品价由低到高"));
        sortBeanList.add(new PriceSortBean(1,"样品价由高到低"));
        sortBeanList.add(new PriceSortBean(2,"大货价由低到高"));
        sortBeanList.add(new PriceSortBean(3,"大货价由高到低"));
        return sortBeanList;
    }

}
