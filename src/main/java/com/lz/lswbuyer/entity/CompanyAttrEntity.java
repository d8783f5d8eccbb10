/*
 * Plain holder for one company attribute option: an int id, a name, a checked flag and lists of
 * checked ids and names. It implements no Parcelable interface.
 */
package com.lz.lswbuyer.entity;

import java.util.ArrayList;
import java.util.List;

public class CompanyAttrEntity {
    private int id;
    private String name;
    private boolean isChecked;
    private List<String> checkedIds;
    private List<String> checkedNames;

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public CompanyAttrEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public CompanyAttrEntity() {
    }

    /**
     * A null field yields a new empty list that is not stored, so additions to it are lost unless
     * setCheckedIds is called first. getCheckedNames behaves the same way.
     */
    public List<String> getCheckedIds() {
        return checkedIds == null ? new ArrayList<>() : checkedIds;
    }

    public void setCheckedIds(List<String> checkedIds) {
        this.checkedIds = checkedIds;
    }

    public List<String> getCheckedNames() {
        return checkedNames == null ? new ArrayList<>() : checkedNames;
    }

    public void setCheckedNames(List<String> checkedNames) {
        this.checkedNames = checkedNames;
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
}
