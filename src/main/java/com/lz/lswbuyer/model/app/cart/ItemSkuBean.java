/*
 * App-side SKU record for a cart group, passable through a Parcel in a fixed field order.
 * writeToParcel and the protected Parcel constructor mirror each other field for field. CREATOR
 * delegates to that constructor, and CartListBean rebuilds lists of these through it.
 */
package com.lz.lswbuyer.model.app.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ItemSkuBean implements Parcelable {
    public long skuId;
    public long itemId;
    public String skuCode;
    /**
     * Starts empty, so a new bean has a usable map before any data is added.
     */
    public HashMap<Integer, Integer> properties = new HashMap<>();
    public String swatchPrice;
    public String largeCargoPrice;
    public int moq;
    public int inventory;
    public int status;
    public int quantity;
    public int itemTypeDisplayIndicate;
    public long cartId;

    public ItemSkuBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.skuId);
        dest.writeLong(this.itemId);
        dest.writeString(this.skuCode);
        // The map goes through Java serialization, since HashMap is Serializable, rather than
        // being parceled entry by entry.
        dest.writeSerializable(this.properties);
        dest.writeString(this.swatchPrice);
        dest.writeString(this.largeCargoPrice);
        dest.writeInt(this.moq);
        dest.writeInt(this.inventory);
        dest.writeInt(this.status);
        dest.writeInt(this.quantity);
        dest.writeInt(this.itemTypeDisplayIndicate);
        dest.writeLong(this.cartId);
    }

    protected ItemSkuBean(Parcel in) {
        this.skuId = in.readLong();
        this.itemId = in.readLong();
        this.skuCode = in.readString();
        // readSerializable returns Serializable, so this cast back to HashMap is unchecked.
        this.properties = (HashMap<Integer, Integer>) in.readSerializable();
        this.swatchPrice = in.readString();
        this.largeCargoPrice = in.readString();
        this.moq = in.readInt();
        this.inventory = in.readInt();
        this.status = in.readInt();
        this.quantity = in.readInt();
        this.itemTypeDisplayIndicate = in.readInt();
        // cartId comes last on both sides; a new field must go in the same position in both
        // methods.
        this.cartId = in.readLong();
    }

    public static final Parcelable.Creator<ItemSkuBean> CREATOR = new Parcelable.Creator<ItemSkuBean>() {
        @Override
        public ItemSkuBean createFromParcel(Parcel source) {
            return new ItemSkuBean(source);
        }

        @Override
        public ItemSkuBean[] newArray(int size) {
            return new ItemSkuBean[size];
        }
    };
}
