/*
 * App-side cart entry that can travel through an Android Parcel. writeToParcel writes every field
 * in a fixed order, and the protected Parcel constructor reads them back in exactly that order;
 * CREATOR calls that constructor. Adding or reordering a field needs the same change in both
 * methods, or later reads pick up the wrong bytes. The isChecked and isEdit flags sit alongside
 * the item data and feed CartListBean's group-level checks.
 */
package com.lz.lswbuyer.model.app.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class CartItemBean implements Parcelable {
    public long cartId;
    public long itemId;
    public String name;
    public double price;
    public String shopPic;
    public String priceUnit;
    public String measureUnit;
    public int quantity;
    public int itemTypeDisplayIndicate;
    /**
     * inventory is a String here, so it is parceled with writeString and readString.
     */
    public String inventory;
    public int maxLimit;
    public int minLimit;


    /**
     * CartListBean.isChecked and isEdit return true only when every item in the group has these
     * flags set.
     */
    public boolean isChecked;
    public boolean isEdit;
    public double totalPrice;
    public String mainPic;
    public int itemTypeId;
    public long skuId;
    public String itemCode;
    public String swatchMeasurementUnit;
    public String largeCargoMeasurementUnit;
    public String propertyList;
    public int rootCategoryId;


    /**
     * No-arg constructor for building an entry field by field.
     */
    public CartItemBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.cartId);
        dest.writeLong(this.itemId);
        dest.writeString(this.name);
        dest.writeDouble(this.price);
        dest.writeString(this.shopPic);
        dest.writeString(this.priceUnit);
        dest.writeString(this.measureUnit);
        dest.writeInt(this.quantity);
        dest.writeInt(this.itemTypeDisplayIndicate);
        dest.writeString(this.inventory);
        dest.writeInt(this.maxLimit);
        dest.writeInt(this.minLimit);
        // Booleans are parceled as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.totalPrice);
        dest.writeString(this.mainPic);
        dest.writeInt(this.itemTypeId);
        dest.writeLong(this.skuId);
        dest.writeString(this.itemCode);
        dest.writeString(this.swatchMeasurementUnit);
        dest.writeString(this.largeCargoMeasurementUnit);
        dest.writeString(this.propertyList);
        dest.writeInt(this.rootCategoryId);
    }

    protected CartItemBean(Parcel in) {
        // Reads must follow writeToParcel's order exactly: cartId, itemId, name, price and onward.
        this.cartId = in.readLong();
        this.itemId = in.readLong();
        this.name = in.readString();
        this.price = in.readDouble();
        this.shopPic = in.readString();
        this.priceUnit = in.readString();
        this.measureUnit = in.readString();
        this.quantity = in.readInt();
        this.itemTypeDisplayIndicate = in.readInt();
        this.inventory = in.readString();
        this.maxLimit = in.readInt();
        this.minLimit = in.readInt();
        // Any non-zero byte reads as true, which matches the 1 written for true.
        this.isChecked = in.readByte() != 0;
        this.isEdit = in.readByte() != 0;
        this.totalPrice = in.readDouble();
        this.mainPic = in.readString();
        this.itemTypeId = in.readInt();
        this.skuId = in.readLong();
        this.itemCode = in.readString();
        this.swatchMeasurementUnit = in.readString();
        this.largeCargoMeasurementUnit = in.readString();
        this.propertyList = in.readString();
        this.rootCategoryId = in.readInt();
    }

    public static final Parcelable.Creator<CartItemBean> CREATOR = new Parcelable.Creator<CartItemBean>() {
        @Override
        public CartItemBean createFromParcel(Parcel source) {
            // Rebuilds an entry by delegating to the protected Parcel constructor.
            return new CartItemBean(source);
        }

        @Override
        public CartItemBean[] newArray(int size) {
            // Returns an array of nulls with the requested length.
            return new CartItemBean[size];
        }
    };
}
