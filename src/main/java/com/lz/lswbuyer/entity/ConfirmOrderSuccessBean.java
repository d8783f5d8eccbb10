/*
 * Represents one sub-order returned after an order is confirmed: its id and code, shop, status,
 * total, amount still to pay and list of ConfirmOrderGoodsBean items. writeToParcel writes nine
 * scalar values followed by the goods list, and the protected Parcel constructor reads them in the
 * same sequence. ConfirmOrderTotleBean holds a list of these and parcels them with this class's
 * CREATOR.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConfirmOrderSuccessBean implements Parcelable {
    private String sub_orderid;
    private String sub_ordercode;
    private double total_price;
    private String price_unit;
    private int shop_id;
    private String shop_name;
    private String shop_tel;
    private int order_status;
    /**
     * need_pay is stored separately from total_price, exactly as given. Nothing here computes one
     * from the other.
     */
    private double need_pay;
    public double getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(double need_pay) {
        this.need_pay = need_pay;
    }
    /**
     * Starts as an empty list, so getGoods on a default-constructed bean returns a non-null list.
     * setGoods(null), or unparcelling a null list, replaces it with null.
     */
    private ArrayList<ConfirmOrderGoodsBean> goods = new ArrayList<>();

    public ConfirmOrderSuccessBean() {
    }

    public String getSub_orderid() {
        return sub_orderid;
    }

    public void setSub_orderid(String sub_orderid) {
        this.sub_orderid = sub_orderid;
    }

    public String getSub_ordercode() {
        return sub_ordercode;
    }

    public void setSub_ordercode(String sub_ordercode) {
        this.sub_ordercode = sub_ordercode;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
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

    public ArrayList<ConfirmOrderGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<ConfirmOrderGoodsBean> goods) {
        this.goods = goods;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sub_orderid);
        dest.writeString(this.sub_ordercode);
        // Doubles and ints are written as raw values. An unset amount or id therefore round-trips
        // as zero, with no null state.
        dest.writeDouble(this.total_price);
        dest.writeString(this.price_unit);
        dest.writeInt(this.shop_id);
        dest.writeString(this.shop_name);
        dest.writeString(this.shop_tel);
        dest.writeInt(this.order_status);
        dest.writeDouble(this.need_pay);
        // Goods are written last, each item by ConfirmOrderGoodsBean.writeToParcel.
        dest.writeTypedList(this.goods);
    }

    /**
     * Fields must be read in the write order above. A mismatch shifts every later value and
     * corrupts the rebuilt object.
     */
    protected ConfirmOrderSuccessBean(Parcel in) {
        this.sub_orderid = in.readString();
        this.sub_ordercode = in.readString();
        this.total_price = in.readDouble();
        this.price_unit = in.readString();
        this.shop_id = in.readInt();
        this.shop_name = in.readString();
        this.shop_tel = in.readString();
        this.order_status = in.readInt();
        this.need_pay = in.readDouble();
        this.goods = in.createTypedArrayList(ConfirmOrderGoodsBean.CREATOR);
    }

    public static final Creator<ConfirmOrderSuccessBean> CREATOR = new Creator<ConfirmOrderSuccessBean>() {
        @Override
        public ConfirmOrderSuccessBean createFromParcel(Parcel source) {
            return new ConfirmOrderSuccessBean(source);
        }

        @Override
        public ConfirmOrderSuccessBean[] newArray(int size) {
            return new ConfirmOrderSuccessBean[size];
        }
    };
}
