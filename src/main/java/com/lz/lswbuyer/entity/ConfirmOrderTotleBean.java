/*
 * Represents the parent order produced by confirming a purchase: its id and code, total, amount to
 * pay, price unit, an online flag and its list of ConfirmOrderSuccessBean sub-orders, each holding
 * its own goods. Parcelling one instance writes the whole three-level tree. Each nested list is
 * written with writeTypedList and rebuilt through the child class's CREATOR.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConfirmOrderTotleBean implements Parcelable {
    private String parent_orderid;
    private String parent_ordercode;
    private double total_price;
    private String price_unit;
    /**
     * An int that is written and read as is. This class defines and checks no particular values.
     */
    private int online;
    private double need_pay;

    public double getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(double need_pay) {
        this.need_pay = need_pay;
    }

    /**
     * Empty by default, so getSub_order on a new instance is non-null until setSub_order(null) is
     * called or a null list is unparcelled.
     */
    private ArrayList<ConfirmOrderSuccessBean> sub_order = new ArrayList<>();

    public ConfirmOrderTotleBean() {
    }

    public String getParent_orderid() {
        return parent_orderid;
    }

    public void setParent_orderid(String parent_orderid) {
        this.parent_orderid = parent_orderid;
    }

    public String getParent_ordercode() {
        return parent_ordercode;
    }

    public void setParent_ordercode(String parent_ordercode) {
        this.parent_ordercode = parent_ordercode;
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

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public ArrayList<ConfirmOrderSuccessBean> getSub_order() {
        return sub_order;
    }

    public void setSub_order(ArrayList<ConfirmOrderSuccessBean> sub_order) {
        this.sub_order = sub_order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.parent_orderid);
        dest.writeString(this.parent_ordercode);
        dest.writeDouble(this.total_price);
        // need_pay is written right after total_price, not in declaration order. The Parcel
        // constructor reads in this same order, and only the agreement between the two sides
        // matters.
        dest.writeDouble(this.need_pay);
        dest.writeString(this.price_unit);
        dest.writeInt(this.online);
        dest.writeTypedList(this.sub_order);
    }

    protected ConfirmOrderTotleBean(Parcel in) {
        this.parent_orderid = in.readString();
        this.parent_ordercode = in.readString();
        this.total_price = in.readDouble();
        this.need_pay = in.readDouble();
        this.price_unit = in.readString();
        this.online = in.readInt();
        this.sub_order = in.createTypedArrayList(ConfirmOrderSuccessBean.CREATOR);
    }

    public static final Parcelable.Creator<ConfirmOrderTotleBean> CREATOR = new Parcelable.Creator<ConfirmOrderTotleBean>() {
        @Override
        public ConfirmOrderTotleBean createFromParcel(Parcel source) {
            return new ConfirmOrderTotleBean(source);
        }

        @Override
        public ConfirmOrderTotleBean[] newArray(int size) {
            return new ConfirmOrderTotleBean[size];
        }
    };
}
