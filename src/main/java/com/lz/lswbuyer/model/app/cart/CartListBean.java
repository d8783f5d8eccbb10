/*
 * One shop's group in the app cart: shop fields, a CartItemBean list, an ItemSkuBean list, and
 * logistics and invoice beans, all passable through a Parcel. isChecked and isEdit derive group
 * state from the items. writeToParcel and the Parcel constructor must keep the same order. Lists
 * use typed-list calls paired with each element class's CREATOR, and the two nested beans use
 * writeParcelable and readParcelable with their class loader.
 */
package com.lz.lswbuyer.model.app.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelix.model.buyer.invoice.TradeInvoicesBean;
import com.fenbelix.model.buyer.logistics.res.ShopLogisticsBean;

import java.util.ArrayList;

public class CartListBean implements Parcelable {
    public long shopId;
    public String shopName;
    public String shopCity;
    public String shopFeeType;
    public String logisticsName;

    public boolean invoice;
    public boolean supportClothCheck;
    /**
     * Lists start empty, so isChecked and isEdit can loop over a freshly built bean.
     */
    public ArrayList<CartItemBean> items = new ArrayList<>();
    public ArrayList<ItemSkuBean> itemSkuBeans = new ArrayList();
    /**
     * Logistics and invoice beans are created up front, so a new group holds non-null instances.
     */
    public ShopLogisticsBean shopLogisticsBean = new ShopLogisticsBean();
    public TradeInvoicesBean tradeInvoicesBean = new TradeInvoicesBean();

    /**
     * Returns false at the first unchecked item. An empty list returns true because the loop finds
     * nothing unchecked. Example: checked, then unchecked, gives false at the second item.
     */
    public boolean isChecked() {
        for (CartItemBean itemEntity : items) {
            if (!itemEntity.isChecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule as isChecked, applied to each item's isEdit flag.
     */
    public boolean isEdit() {
        for (CartItemBean itemEntity : items) {
            if (!itemEntity.isEdit) {
                return false;
            }
        }
        return true;
    }

    public CartListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopCity);
        dest.writeString(this.shopFeeType);
        dest.writeString(this.logisticsName);
        dest.writeByte(this.invoice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportClothCheck ? (byte) 1 : (byte) 0);
        // Writes a count and then each element through its own writeToParcel; the constructor
        // reads them back with createTypedArrayList and the matching CREATOR.
        dest.writeTypedList(this.items);
        dest.writeTypedList(this.itemSkuBeans);
        dest.writeParcelable(this.shopLogisticsBean, flags);
        dest.writeParcelable(this.tradeInvoicesBean, flags);
    }

    protected CartListBean(Parcel in) {
        this.shopId = in.readLong();
        this.shopName = in.readString();
        this.shopCity = in.readString();
        this.shopFeeType = in.readString();
        this.logisticsName = in.readString();
        this.invoice = in.readByte() != 0;
        this.supportClothCheck = in.readByte() != 0;
        this.items = in.createTypedArrayList(CartItemBean.CREATOR);
        this.itemSkuBeans = in.createTypedArrayList(ItemSkuBean.CREATOR);
        // The class loader lets readParcelable locate ShopLogisticsBean's CREATOR.
        this.shopLogisticsBean = in.readParcelable(ShopLogisticsBean.class.getClassLoader());
        this.tradeInvoicesBean = in.readParcelable(TradeInvoicesBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CartListBean> CREATOR = new Parcelable.Creator<CartListBean>() {
        @Override
        public CartListBean createFromParcel(Parcel source) {
            return new CartListBean(source);
        }

        @Override
        public CartListBean[] newArray(int size) {
            return new CartListBean[size];
        }
    };
}
