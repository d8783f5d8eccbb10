/*
 * Holds one purchase record as plain fields that callers fill and read through paired setters and
 * getters; nothing here validates, converts or derives a value, so each getter returns exactly
 * what the matching setter last stored.
 */
package com.lz.lswbuyer.entity;

public class PurchaseEntity {
    private String uid;
    private String descrip;
    private String create_time;
    private String img_path;
    private String id;
    /**
     * goods_type and status are primitive ints, so they read as 0 until set, while the String
     * fields read as null.
     */
    private int goods_type;
    private int status;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUid() {

        return uid;
    }

    public String getDescrip() {
        return descrip;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getId() {
        return id;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public int getStatus() {
        return status;
    }
}
