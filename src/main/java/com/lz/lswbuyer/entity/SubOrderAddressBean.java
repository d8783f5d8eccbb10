/*
 * Five string fields of a delivery address with getters and setters, made Parcelable so the
 * address can pass between screens. writeToParcel writes name, tel, mobile, full_address and
 * zcode, and the protected Parcel constructor reads them in that same order. CREATOR is what the
 * framework calls to rebuild an instance. Any new field must go in at the same position on both
 * sides.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情里的收货地址 (user/order-detail 的 data.address).
 */
public class SubOrderAddressBean implements Parcelable {

    private String name;
    /**
     * tel and mobile are separate fields, and either may be null; nothing here chooses between
     * them.
     */
    private String tel;
    private String mobile;
    /**
     * full_address is a single prebuilt string; this class holds no separate province, city or
     * area parts.
     */
    private String full_address;
    private String zcode;

    public SubOrderAddressBean() {
    }

    protected SubOrderAddressBean(Parcel in) {
        name = in.readString();
        tel = in.readString();
        mobile = in.readString();
        full_address = in.readString();
        zcode = in.readString();
    }

    public static final Creator<SubOrderAddressBean> CREATOR = new Creator<SubOrderAddressBean>() {
        @Override
        public SubOrderAddressBean createFromParcel(Parcel in) {
            return new SubOrderAddressBean(in);
        }

        @Override
        public SubOrderAddressBean[] newArray(int size) {
            return new SubOrderAddressBean[size];
        }
    };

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFull_address() {
        return full_address;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public String getZcode() {
        return zcode;
    }

    public void setZcode(String zcode) {
        this.zcode = zcode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(mobile);
        dest.writeString(full_address);
        dest.writeString(zcode);
    }
}
