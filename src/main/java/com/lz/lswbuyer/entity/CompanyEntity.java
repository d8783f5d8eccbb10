/*
 * Holds the details of one shop or company: identifiers, contact fields, business names and
 * status, logo, city, goods type and a favourite flag. Every field except favorite_flag is a
 * String with a plain getter and setter and no checks, so a field never set reads as null. The
 * class implements neither Parcelable nor Serializable.
 */
package com.lz.lswbuyer.entity;

public class CompanyEntity {

    /**
     * shop_id and id are separate fields, each with its own getter and setter. Neither is derived
     * from the other.
     */
    private String shop_id;
    private String shop_name;
    private String id;
    private String uid;
    private String mobile;
    private String qq;
    private String email;
    private String realname;
    private String shop_tel;
    private String goods_type;
    private String shop_business_names;
    private String business_status;
    private String shop_logo;
    /**
     * Because this is an int, it reads 0 until set, even when the source data left it out. Unlike
     * the string fields, it can never be null.
     */
    private int favorite_flag;
    private String shop_city;
    public String getShop_city() {
        return shop_city;
    }

    public void setShop_city(String shop_city) {
        this.shop_city = shop_city;
    }
    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }
    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setShop_tel(String shop_tel) {
        this.shop_tel = shop_tel;
    }

    public void setShop_business_names(String shop_business_names) {
        this.shop_business_names = shop_business_names;
    }

    public void setBusiness_status(String business_status) {
        this.business_status = business_status;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public String getQq() {
        return qq;
    }

    public String getUid() {
        return uid;
    }

    public String getShop_tel() {
        return shop_tel;
    }

    public String getShop_business_names() {
        return shop_business_names;
    }

    public String getBusiness_status() {
        return business_status;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Any int is accepted; no range is checked here.
     */
    public void setFavorite_flag(int favorite_flag) {
        this.favorite_flag = favorite_flag;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getFavorite_flag() {
        return favorite_flag;
    }

    public String getRealname() {
        return realname;
    }

}
