/*
 * Describes one line of goods in a confirmed order: id, name, image, type, unit price, total price
 * and price unit, all held as strings. It is Parcelable so that ConfirmOrderSuccessBean can carry
 * it. That class writes its goods list with writeTypedList and rebuilds it with this class's
 * CREATOR.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfirmOrderGoodsBean implements Parcelable {
    private String price_unit;
    private String goods_name;
    /**
     * Prices are strings, so this class does no arithmetic. Any parsing or formatting is left to
     * the caller, and a null or non-numeric value passes through unchanged.
     */
    private String goods_total_price;
    private String goods_price;
    private String goods_id;
    private String type;
    private String goods_img;

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_total_price(String goods_total_price) {
        this.goods_total_price = goods_total_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_total_price() {
        return goods_total_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getType() {
        return type;
    }

    public String getGoods_img() {
        return goods_img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings are written in declaration order. Any of them may be null, which Parcel
        // records and restores as null.
        dest.writeString(this.price_unit);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_total_price);
        dest.writeString(this.goods_price);
        dest.writeString(this.goods_id);
        dest.writeString(this.type);
        dest.writeString(this.goods_img);
    }

    public ConfirmOrderGoodsBean() {
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel wrote them. A new field must be
     * added at the same position in both methods.
     */
    protected ConfirmOrderGoodsBean(Parcel in) {
        this.price_unit = in.readString();
        this.goods_name = in.readString();
        this.goods_total_price = in.readString();
        this.goods_price = in.readString();
        this.goods_id = in.readString();
        this.type = in.readString();
        this.goods_img = in.readString();
    }

    public static final Parcelable.Creator<ConfirmOrderGoodsBean> CREATOR = new Parcelable.Creator<ConfirmOrderGoodsBean>() {
        @Override
        public ConfirmOrderGoodsBean createFromParcel(Parcel source) {
            return new ConfirmOrderGoodsBean(source);
        }

        @Override
        public ConfirmOrderGoodsBean[] newArray(int size) {
            return new ConfirmOrderGoodsBean[size];
        }
    };
}
