/*
 * Holds one attribute's id and name, set only by the constructor and never changed. Beside them it
 * holds what was picked for the attribute: lists of chosen ids and names, a value string, and a
 * number with its unit.
 */
package com.lz.lswbuyer.entity;

import java.util.ArrayList;

/**
 * One attribute row of a filter or demand form: its id and name, and the values chosen for it.
 */
public class AttrNameEntity {
    private int id;
    private String name;
    /**
     * Stays null until setIds is called, so readers must handle null.
     */
    private ArrayList<String> ids;
    private ArrayList<String> names;
    private String attrValues;
    /**
     * Kept as text, so no number parsing or range check happens here.
     */
    private String num;
    private String unit;

    public AttrNameEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
    }

    public String getAttrValues() {
        return attrValues;
    }

    public void setAttrValues(String attrValues) {
        this.attrValues = attrValues;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
