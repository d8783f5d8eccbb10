/*
 * Carries one product summary as flat fields, each with a getter and a setter, and has no logic
 * and no shared state. Besides the display data it keeps several int flags and two pairs of unit
 * strings, one pair named for units and one for price units, all left at 0 or null until set.
 * Field declarations are scattered among the accessors, which does not change behaviour in Java.
 */
package com.lz.lswbuyer.entity;

public class GoodsEntity {
    private String img_path;
    /**
     * Spelled collcetId, unlike the snake_case names around it; the getter and setter use the same
     * spelling, so a rename must change all three.
     */
    private String collcetId;
    /**
     * Kept separately from id below; both are strings, and nothing here keeps them equal.
     */
    private String goods_id;
    private String name;//款式名

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Returns the raw int; if setIs_avalibel was never called it is 0, so callers cannot tell an
     * unset flag from an explicit 0.
     */
    public int getIs_avalibel() {
        return is_avalibel;
    }

    public void setIs_avalibel(int is_avalibel) {
        this.is_avalibel = is_avalibel;
    }
    /**
     * 是否可接单状态
     */
    private int is_avalibel;
    /**
     * 是否有大货
     */
    private int has_large_cargo;
    /**
     * 是否有样布
     */
    private int has_swatch;

    public int getHas_large_cargo() {
        return has_large_cargo;
    }

    public void setHas_large_cargo(int has_large_cargo) {
        this.has_large_cargo = has_large_cargo;
    }

    public int getHas_swatch() {
        return has_swatch;
    }

    public void setHas_swatch(int has_swatch) {
        this.has_swatch = has_swatch;
    }

    /**
     * Returns large_cargo_unit, a separate field from large_cargo_price_unit below; setting one
     * leaves the other unchanged, so each must be set on its own.
     */
    public String getLarge_cargo_unit() {
        return large_cargo_unit;
    }

    public void setLarge_cargo_unit(String large_cargo_unit) {
        this.large_cargo_unit = large_cargo_unit;
    }

    public String getSwatch_price_unit() {
        return swatch_price_unit;
    }

    public void setSwatch_price_unit(String swatch_price_unit) {
        this.swatch_price_unit = swatch_price_unit;
    }

    /**
     * 大货单位
     */
    private String large_cargo_unit;
    /**
     * 样品单位
     */
    private String swatch_price_unit;

    public int getFavorite_flag() {
        return favorite_flag;
    }

    public void setFavorite_flag(int favorite_flag) {
        this.favorite_flag = favorite_flag;
    }

    /**
     * 是否可以收藏
     */
    private int favorite_flag;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * status is a String while goods_type and the flags are ints, so comparisons on status must
     * use equals, not ==.
     */
    private String status;
    private int goods_type;
    private int love_num;//点赞数量
    private int charactor;
    private int order_num;//下单数
    private String id;//款式id
    /**
     * Prices are doubles that default to 0.0, so a price that was never set reads the same as a
     * price of zero.
     */
    private double swatch_price;//样品单价
    private double large_cargo_price;//大货单价

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getLove_num() {
        return love_num;
    }

    public void setLove_num(int love_num) {
        this.love_num = love_num;
    }

    public int getCharactor() {
        return charactor;
    }

    public void setCharactor(int charactor) {
        this.charactor = charactor;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public double getLarge_cargo_price() {
        return large_cargo_price;
    }

    public void setLarge_cargo_price(double large_cargo_price) {
        this.large_cargo_price = large_cargo_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public double getSwatch_price() {
        return swatch_price;
    }

    public void setSwatch_price(double swatch_price) {
        this.swatch_price = swatch_price;
    }

    public String getLarge_cargo_price_unit() {
        return large_cargo_price_unit;
    }

    public void setLarge_cargo_price_unit(String large_cargo_price_unit) {
        this.large_cargo_price_unit = large_cargo_price_unit;
    }

    public String getSwatch_unit() {
        return swatch_unit;
    }

    public void setSwatch_unit(String swatch_unit) {
        this.swatch_unit = swatch_unit;
    }

    private String large_cargo_price_unit;
    private String swatch_unit;
    
    public String getCollcetId() {
        return collcetId;
    }

    public void setCollcetId(String collcetId) {
        this.collcetId = collcetId;
    }

}
