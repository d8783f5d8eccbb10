/*
 * Mirrors the goods detail data as plain fields, with getters and setters named after the keys so
 * a bean-based JSON mapper can fill it by key. Text values stay String and flags and types stay
 * int. Nested parts map to lists of CategoryBean, GoodsColorBean, OptionsBean and AttributeBean.
 */
package com.lz.lswbuyer.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 goods (goods/detail, data.goods): name, numbers, origin, status (-1 sold out), pictures,
 * categories, colours, buying options and attributes.
 */
public class GoodsBean {
    private String name;
    private String agent_cargo_num;
    private String cargo_num;
    private String origin;
    /**
     * The getter and setter keep this spelling, getCharactor and setCharactor, so the key must
     * match it as it stands.
     */
    private String charactor;
    /**
     * An int, so a missing key leaves the default 0, which differs from the sold-out value.
     */
    private int status;
    /**
     * An int rather than a boolean; a missing key reads as 0.
     */
    private int favorite_flag;
    private int freight_type;
    /**
     * Text, unlike the int freight_type beside it.
     */
    private String goods_type;
    /**
     * Plain strings in the order given; the field stays null if never set.
     */
    private List<String> images;
    private List<CategoryBean> category;
    private List<GoodsColorBean> color;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances.
     */
    private ArrayList<OptionsBean> options;
    /**
     * Also an ArrayList, holding AttributeBean key and value pairs.
     */
    private ArrayList<AttributeBean> attributes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAgent_cargo_num() {
        return agent_cargo_num;
    }

    public void setAgent_cargo_num(String agent_cargo_num) {
        this.agent_cargo_num = agent_cargo_num;
    }

    public String getCargo_num() {
        return cargo_num;
    }

    public void setCargo_num(String cargo_num) {
        this.cargo_num = cargo_num;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getCharactor() {
        return charactor;
    }

    public void setCharactor(String charactor) {
        this.charactor = charactor;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFavorite_flag() {
        return favorite_flag;
    }

    public void setFavorite_flag(int favorite_flag) {
        this.favorite_flag = favorite_flag;
    }

    public int getFreight_type() {
        return freight_type;
    }

    public void setFreight_type(int freight_type) {
        this.freight_type = freight_type;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<GoodsColorBean> getColor() {
        return color;
    }

    public void setColor(List<GoodsColorBean> color) {
        this.color = color;
    }

    public ArrayList<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<OptionsBean> options) {
        this.options = options;
    }

    public ArrayList<AttributeBean> getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayList<AttributeBean> attributes) {
        this.attributes = attributes;
    }
}
