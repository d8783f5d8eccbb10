/*
 * Holds one shop's group within the shopping cart: shop id, name, fee type, city, invoice and
 * cloth-check flags, editing and selection state, the cart items, the chosen logistics and the
 * invoice details. It can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor walk the fields in the same order. The cart items are written as a typed
 * list rebuilt through CartItem.CREATOR, and the invoice data as a nested Parcelable from
 * CommitOrderReqBean.
 */
package lsw.data.model.res.trade;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lsw.data.model.req.order.CommitOrderReqBean;

/**
 * 购物车列表数据类
 */
public final class CartListBean implements Parcelable {

    //店铺id
    public String shopId;
    //店铺名称
    public String shopName;
    //是否收费标示 1 收费
    public String shopFeeType;
    public boolean invoice;
    public String shopCity;
    //编辑模式
    public boolean isEditing;
    public boolean isClothReport;
    public boolean supportClothCheck;
    //是否选中
    public boolean isChecked;

    public ArrayList<CartItem> cartItemList;

    //物流id
    public int logisticsCompanyId = 0;

    //物流方式
    public String logisticsCompanyName = "任意物流";

    // 物流TypeId
    public int logisticsTypeId = 0;

    //发票信息
    public CommitOrderReqBean.TradeInvoicesBean tradeInvoicesBean;



    /**
     * This constructor leaves the logistics defaults in place: company id 0, the default company
     * name text and type id 0. The Parcel constructor overwrites all three with whatever was
     * written, including a null name.
     */
    public CartListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopFeeType);
        // Each boolean travels as one byte, 1 or 0, and is read back as true for any non-zero
        // value.
        dest.writeByte(this.invoice ? (byte) 1 : (byte) 0);
        dest.writeString(this.shopCity);
        dest.writeByte(this.isEditing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClothReport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportClothCheck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        // A null cartItemList is read back as null. CartItem.CREATOR must read exactly what each
        // CartItem wrote.
        dest.writeTypedList(this.cartItemList);
        dest.writeInt(this.logisticsCompanyId);
        dest.writeString(this.logisticsCompanyName);
        dest.writeInt(this.logisticsTypeId);
        // writeParcelable stores the class name, and readParcelable then needs a class loader that
        // can see TradeInvoicesBean. A null invoice is read back as null.
        dest.writeParcelable(this.tradeInvoicesBean, flags);
    }

    /**
     * Reads in exactly the write order. Adding a field on one side only would shift every later
     * value, including the logistics fields and the invoice.
     */
    protected CartListBean(Parcel in) {
        this.shopId = in.readString();
        this.shopName = in.readString();
        this.shopFeeType = in.readString();
        this.invoice = in.readByte() != 0;
        this.shopCity = in.readString();
        this.isEditing = in.readByte() != 0;
        this.isClothReport = in.readByte() != 0;
        this.supportClothCheck = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        this.cartItemList = in.createTypedArrayList(CartItem.CREATOR);
        this.logisticsCompanyId = in.readInt();
        this.logisticsCompanyName = in.readString();
        this.logisticsTypeId = in.readInt();
        this.tradeInvoicesBean = in.readParcelable(CommitOrderReqBean.TradeInvoicesBean.class.getClassLoader());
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
