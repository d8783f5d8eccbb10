/*
 * One node of a recursive category tree. Each node has an id, its parent's id, a name and picture
 * URL, child categories of the same type, and a checked flag.
 */
package com.lz.lswbuyer.entity;

import java.util.List;

/**
 * 商品分类 (goods/category, shop/category): a category with its sub-categories.
 */
public class GoodsCategoryEntity {
    private String id;
    private String parent_id;
    private String name;
    private String img_url;
    /**
     * Same type as the parent, so categories can nest to any depth.
     */
    private List<GoodsCategoryEntity> subcategory;
    /**
     * The field is checked but the setter is setIsChecked, so by bean naming the readable property
     * is checked and the writable one is isChecked.
     */
    private boolean checked;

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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public List<GoodsCategoryEntity> getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(List<GoodsCategoryEntity> subcategory) {
        this.subcategory = subcategory;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean isChecked) {
        this.checked = isChecked;
    }
}
