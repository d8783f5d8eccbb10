/*
 * Models an order that splits into per-shop suborders. The parent keeps codes, status, prices and
 * payment fields and holds an ArrayList of SuborderEntity; each suborder has its own goods list of
 * ConfirmOrderGoodsBean items and a KuaiDiEntity. Prices, amounts and ids are strings and only
 * pay_type is an int, so any arithmetic on an amount needs parsing first. No method combines
 * values: parent totals and suborder totals are stored separately, and nothing here keeps them in
 * step.
 */
package com.lz.lswbuyer.entity;

import java.util.ArrayList;

public class MyOrderBean {
    private String order_code;
    private String price_unit;
    private String special;
    private String order_status;
    /**
     * allow_online_pay is a String rather than a boolean, so tests on it compare text with equals.
     */
    private String allow_online_pay;
    /**
     * parent_id is a string on both the parent and the suborder, and nothing here links a
     * suborder's parent_id to the parent's order_id.
     */
    private String parent_id;
    /**
     * order_price and need_pay are both strings. For example, adding "10.5" and "4.5" needs
     * Double.parseDouble on each to get 15.0, and that call throws on null or non-numeric text.
     */
    private String order_price;
    private String need_pay;
    private String order_time;
    private String order_id;
    private ArrayList<SuborderEntity> suborder;

    public String getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(String need_pay) {
        this.need_pay = need_pay;
    }

    /**
     * Returns 0 when setPay_type was never called, the Java default for an int field.
     */
    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    private int pay_type;

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setAllow_online_pay(String allow_online_pay) {
        this.allow_online_pay = allow_online_pay;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public String getSpecial() {
        return special;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getAllow_online_pay() {
        return allow_online_pay;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Keeps the list reference passed in. The parameter is the concrete ArrayList type, so a plain
     * List must be wrapped first, for example with new ArrayList<>(list).
     */
    public void setSuborder(ArrayList<SuborderEntity> suborder) {
        this.suborder = suborder;
    }

    public ArrayList<SuborderEntity> getSuborder() {
        return suborder;
    }

    /**
     * Static nested class, so a suborder can be built with new MyOrderBean.SuborderEntity() on its
     * own. It repeats the parent's order_code, status, price and need_pay fields, each holding its
     * own value per suborder.
     */
    public static class SuborderEntity {
        private String order_code;
        private String price_unit;
        private String uid;
        private String shop_id;
        private String order_status;
        private String parent_id;
        private String shop_city;
        private ArrayList<ConfirmOrderGoodsBean> goods;
        private String order_price;
        private String shop_name;
        private String order_id;
        /**
         * wuliu starts null, as do goods and every string field, so callers reading getWuliu must
         * handle null.
         */
        private KuaiDiEntity wuliu;
        private String need_pay;

        public String getNeed_pay() {
            return need_pay;
        }

        public void setNeed_pay(String need_pay) {
            this.need_pay = need_pay;
        }

        public KuaiDiEntity getWuliu() {
            return wuliu;
        }

        public void setWuliu(KuaiDiEntity wuliu) {
            this.wuliu = wuliu;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }


        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setShop_city(String shop_city) {
            this.shop_city = shop_city;
        }

        public void setGoods(ArrayList<ConfirmOrderGoodsBean> goods) {
            this.goods = goods;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public String getUid() {
            return uid;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getShop_city() {
            return shop_city;
        }

        public ArrayList<ConfirmOrderGoodsBean> getGoods() {
            return goods;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getOrder_id() {
            return order_id;
        }
    }
}
