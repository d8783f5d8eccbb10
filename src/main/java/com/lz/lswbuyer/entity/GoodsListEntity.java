/*
 * Groups a titled list of product summaries. The outer object holds a title and a list of its own
 * inner GoodsEntity, which carries a narrower set of the package-level GoodsEntity fields, without
 * flags, status or price units. The accessors only read and replace fields, and the list starts
 * null.
 */
package com.lz.lswbuyer.entity;

import java.util.List;

public class GoodsListEntity {
    /**
     * The element type is the inner GoodsListEntity.GoodsEntity, because the nested name shadows
     * the package-level GoodsEntity here; a List of the top-level type cannot be assigned to this
     * field.
     */
    private List<GoodsEntity> goods;
    private String title;

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing GoodsListEntity, as in list.new
     * GoodsEntity(). It keeps large_cargo_unit and swatch_unit but not the price-unit strings or
     * goods_id of the package-level class.
     */
    public class GoodsEntity {
        private int goods_type;
        private int love_num;
        private int charactor;
        private String img_path;
        /**
         * Prices are doubles and counts are ints, all 0 until set, so an item that was never given
         * a price shows 0.0.
         */
        private double large_cargo_price;
        private String name;
        private String id;
        private int order_num;
        private double swatch_price;
        private String large_cargo_unit;
        private String swatch_unit;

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

        public String getLarge_cargo_unit() {
            return large_cargo_unit;
        }

        public void setLarge_cargo_unit(String large_cargo_unit) {
            this.large_cargo_unit = large_cargo_unit;
        }

        public String getSwatch_unit() {
            return swatch_unit;
        }

        public void setSwatch_unit(String swatch_unit) {
            this.swatch_unit = swatch_unit;
        }
    }
}
