/*
 * Six string fields describing a shop within an order detail, with plain accessors and Parcelable
 * support. Fields go into the Parcel as shop_id, shop_name, shop_tel, qq, email and shop_logo.
 * They come back out in that order in the protected constructor that CREATOR calls. A mismatch
 * between the two lists silently swaps values rather than failing, since every field is the same
 * type.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情里的店铺 (user/order-detail 的 data.shop).
 */
public class SubOrderShopBean implements Parcelable {

    /**
     * shop_id is a string here, while ShopInfoBean keeps shopId as a long, so ids must be
     * converted when moving between the two.
     */
    private String shop_id;
    private String shop_name;
    private String shop_tel;
    private String qq;
    private String email;
    /**
     * shop_logo is only stored; nothing here checks that it is a usable address.
     */
    private String shop_logo;

    public SubOrderShopBean() {
    }

    protected SubOrderShopBean(Parcel in) {
        shop_id = in.readString();
        shop_name = in.readString();
        shop_tel = in.readString();
        qq = in.readString();
        email = in.readString();
        shop_logo = in.readString();
    }

    public static final Creator<SubOrderShopBean> CREATOR = new Creator<SubOrderShopBean>() {
        @Override
        public SubOrderShopBean createFromParcel(Parcel in) {
            return new SubOrderShopBean(in);
        }

        @Override
        public SubOrderShopBean[] newArray(int size) {
            return new SubOrderShopBean[size];
        }
    };

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_tel() {
        return shop_tel;
    }

    public void setShop_tel(String shop_tel) {
        this.shop_tel = shop_tel;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shop_id);
        dest.writeString(shop_name);
        dest.writeString(shop_tel);
        dest.writeString(qq);
        dest.writeString(email);
        dest.writeString(shop_logo);
    }
}
