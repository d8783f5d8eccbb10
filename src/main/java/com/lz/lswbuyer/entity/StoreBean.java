/*
 * Groups a store's cart goods and keeps a store-level tick in step with them through java.util's
 * Observable/Observer pair. changeChecked flips the store tick and pushes the new value as a
 * Boolean to observers, and update recomputes the tick from the goods list whenever an observed
 * object notifies. Like ShoppingGoodsBean it is Parcelable, with writeToParcel and the private
 * constructor sharing one field order.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class StoreBean extends Observable implements Parcelable, Observer {

    private String uid;
    private String shop_name;
    private String shop_logo;
    private String shop_tel;
    private String shop_business_names;
    private String business_status;
    private String shop_id;
    private String shop_city;
    private String shop_goods_num;
    /**
     * goods starts as an empty list; this class never registers itself or its goods as observers,
     * so callers must wire both directions with addObserver.
     */
    private ArrayList<ShoppingGoodsBean> goods = new ArrayList<ShoppingGoodsBean>();
    private boolean isWillBuy = false;
    private boolean isClickEdit = false;


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_tel() {
        return shop_tel;
    }

    public void setShop_tel(String shop_tel) {
        this.shop_tel = shop_tel;
    }

    public String getShop_business_names() {
        return shop_business_names;
    }

    public void setShop_business_names(String shop_business_names) {
        this.shop_business_names = shop_business_names;
    }

    public String getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(String business_status) {
        this.business_status = business_status;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_city() {
        return shop_city;
    }

    public void setShop_city(String shop_city) {
        this.shop_city = shop_city;
    }

    public String getShop_goods_num() {
        return shop_goods_num;
    }

    public void setShop_goods_num(String shop_goods_num) {
        this.shop_goods_num = shop_goods_num;
    }

    public ArrayList<ShoppingGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<ShoppingGoodsBean> goods) {
        this.goods = goods;
    }

    public StoreBean() {
    }

    public boolean isWillBuy() {
        return isWillBuy;
    }

    public void setIsWillBuy(boolean willBuy) {
        isWillBuy = willBuy;
    }

    public boolean isClickEdit() {
        return isClickEdit;
    }

    public void setIsClickEdit(boolean clickEdit) {
        isClickEdit = clickEdit;
    }


    public void changeChecked() {
        // The new value is passed to notifyObservers boxed as a Boolean, so each observer that
        // handles a Boolean adopts it; setChanged is needed first or no observer is called.
        isWillBuy = !isWillBuy;
        this.setChanged();
        this.notifyObservers(isWillBuy);
    }

    // The store counts as selected only when every one of its goods is selected
    @Override
    public void update(Observable o, Object arg) {
        // Starts true and clears on any unselected goods; the loop does not stop early. With goods
        // ticked true, false, true the result is false; with an empty list the loop never runs and
        // the store reads as selected. The argument and source are ignored, and nothing is
        // notified, so this recompute never sends a Boolean back to the goods.
        boolean isCheck = true;
        for (ShoppingGoodsBean shoppBean : goods) {
            if (!shoppBean.isWillBuy()) {
                isCheck = false;
            }
        }
        this.isWillBuy = isCheck;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.shop_name);
        dest.writeString(this.shop_logo);
        dest.writeString(this.shop_tel);
        dest.writeString(this.shop_business_names);
        dest.writeString(this.business_status);
        dest.writeString(this.shop_id);
        dest.writeString(this.shop_city);
        dest.writeString(this.shop_goods_num);
        // writeList writes each ShoppingGoodsBean through its own writeToParcel, and the
        // constructor reads them back with readArrayList; observer links between store and goods
        // are not part of the parcel and must be set up again.
        dest.writeList(this.goods);
        dest.writeByte(this.isWillBuy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClickEdit ? (byte) 1 : (byte) 0);
    }

    private StoreBean(Parcel in) {
        this.uid = in.readString();
        this.shop_name = in.readString();
        this.shop_logo = in.readString();
        this.shop_tel = in.readString();
        this.shop_business_names = in.readString();
        this.business_status = in.readString();
        this.shop_id = in.readString();
        this.shop_city = in.readString();
        this.shop_goods_num = in.readString();
        this.goods = in.readArrayList(ShoppingGoodsBean.class.getClassLoader());
        // Flags come back as true for any non-zero byte, matching the 1/0 written in
        // writeToParcel.
        this.isWillBuy = in.readByte() != 0;
        this.isClickEdit = in.readByte() != 0;
    }

    /**
     * Plays the same role as in ShoppingGoodsBean: createFromParcel calls the private constructor
     * and newArray returns null-filled arrays.
     */
    public static final Creator<StoreBean> CREATOR = new Creator<StoreBean>() {
        @Override
        public StoreBean createFromParcel(Parcel source) {
            return new StoreBean(source);
        }

        @Override
        public StoreBean[] newArray(int size) {
            return new StoreBean[size];
        }
    };
}
