/*
 * String-only holder for the order part of an order detail, made Parcelable so screens can pass it
 * on. The Parcel constructor reads order_code, parent_order_code, order_time, price_unit,
 * order_price and order_status in the same order writeToParcel writes them. CREATOR connects that
 * constructor to the framework. Nothing here parses or validates, so times, prices and status
 * codes stay exactly as received.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情里的订单信息 (user/order-detail 的 data.order); order_status: "0" 待付款, "2" 待发货, "3" 待收货, "4" 已完成, "-1"/"-3" 已取消.
 */
public class SubOrderInfoBean implements Parcelable {

    private String order_code;
    /**
     * parent_order_code is an independent string beside order_code; neither is derived from the
     * other here.
     */
    private String parent_order_code;
    private String order_time;
    private String price_unit;
    /**
     * order_price and price_unit are separate strings, and joining them for display is left to
     * callers.
     */
    private String order_price;
    /**
     * order_status is held as a string, so code that tests it must compare against "0", "2" and so
     * on rather than ints; this class gives no meaning to values outside the listed set.
     */
    private String order_status;

    public SubOrderInfoBean() {
    }

    protected SubOrderInfoBean(Parcel in) {
        order_code = in.readString();
        parent_order_code = in.readString();
        order_time = in.readString();
        price_unit = in.readString();
        order_price = in.readString();
        order_status = in.readString();
    }

    public static final Creator<SubOrderInfoBean> CREATOR = new Creator<SubOrderInfoBean>() {
        @Override
        public SubOrderInfoBean createFromParcel(Parcel in) {
            return new SubOrderInfoBean(in);
        }

        @Override
        public SubOrderInfoBean[] newArray(int size) {
            return new SubOrderInfoBean[size];
        }
    };

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getParent_order_code() {
        return parent_order_code;
    }

    public void setParent_order_code(String parent_order_code) {
        this.parent_order_code = parent_order_code;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_code);
        dest.writeString(parent_order_code);
        dest.writeString(order_time);
        dest.writeString(price_unit);
        dest.writeString(order_price);
        dest.writeString(order_status);
    }
}
