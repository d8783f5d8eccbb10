/*
 * Seven string fields with getters and setters. writeToParcel flattens them into a Parcel as
 * strings, and the protected Parcel constructor rebuilds them through CREATOR. Both sides use the
 * order order_code, order_id, paid_amount, name, tel, address, zcode. A new field must be added at
 * the same place on both sides, because the Parcel holds no field names. paid_amount is kept as a
 * string and is neither parsed nor checked.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a paid order (pay/return-url): order code and id, paid amount and the delivery address,
 * carried to the success page as a Parcelable.
 */
public class PaySuccessBena implements Parcelable {
    private String order_code;
    private String order_id;
    private String paid_amount;
    private String name;
    private String tel;
    private String address;
    private String zcode;

    /**
     * The public no-argument constructor leaves every field null; the Parcel constructor is
     * protected and is reached only through CREATOR.
     */
    public PaySuccessBena() {
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZcode() {
        return zcode;
    }

    public void setZcode(String zcode) {
        this.zcode = zcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a field left unset travels as null and reads back as null.
        dest.writeString(order_code);
        dest.writeString(order_id);
        dest.writeString(paid_amount);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(address);
        dest.writeString(zcode);
    }

    /**
     * Reads in exactly the write order above; skipping or reordering one read shifts every
     * following value by one field.
     */
    protected PaySuccessBena(Parcel in) {
        order_code = in.readString();
        order_id = in.readString();
        paid_amount = in.readString();
        name = in.readString();
        tel = in.readString();
        address = in.readString();
        zcode = in.readString();
    }

    public static final Creator<PaySuccessBena> CREATOR = new Creator<PaySuccessBena>() {
        @Override
        public PaySuccessBena createFromParcel(Parcel source) {
            return new PaySuccessBena(source);
        }

        @Override
        public PaySuccessBena[] newArray(int size) {
            return new PaySuccessBena[size];
        }
    };
}
