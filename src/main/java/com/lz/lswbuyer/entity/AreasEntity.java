/*
 * One node of a recursive tree: each area holds its parent's id, a list of child areas of the same
 * type, and a checked flag.
 */
package com.lz.lswbuyer.entity;

import java.util.List;

/**
 * One area of the area tree (fastjson: getters and setters named after the keys).
 */
public class AreasEntity {
    private String id;
    private String parent_id;
    private String name;
    /**
     * Children use this same type, so the tree can nest to any depth.
     */
    private List<AreasEntity> subarea;
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreasEntity> getSubarea() {
        return subarea;
    }

    public void setSubarea(List<AreasEntity> subarea) {
        this.subarea = subarea;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The setter is setIsChecked while the getter is isChecked, so by bean naming they map to the
     * properties isChecked and checked.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
