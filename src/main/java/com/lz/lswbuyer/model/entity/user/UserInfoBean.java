/*
 * Extends UserBaseBean with contact, personal and address details and keeps the whole set
 * Parcelable. writeToParcel first lets the base class write its fields, then appends this class's
 * own. The Parcel constructor calls super(in) first to consume the base fields, then reads the
 * rest in the same order.
 */
package com.lz.lswbuyer.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean extends UserBaseBean{

    /**
     * avatar, userName, mobile, userType, id and shopStep repeat names from UserBaseBean and hide
     * those fields. Code holding a UserInfoBean reference sees these copies, and code holding a
     * UserBaseBean reference sees the base ones. The parcel carries both sets.
     */
    public String avatar;
    public String userName;
    public String mobile;
    public String email;
    public int userType;
    public int isMobileChecked;
    public int isEmailChecked;
    public long id;
    public int shopStep;
    public String realName;
    public int sex;
    public String tel;
    public String fax;
    public String qq;
    public String weChat;
    public int countryId;
    public int provinceId;
    public int cityId;
    public int areaId;
    public String address;

    /**
     * checkMobile and checkEmail are booleans kept apart from the int fields isMobileChecked and
     * isEmailChecked above.
     */
    public boolean checkMobile, checkEmail;

    public String countryName, cityName,provinceName,areaName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first, because the constructor's super(in) expects the base fields at the
        // start of the parcel.
        super.writeToParcel(dest, flags);
        dest.writeString(this.avatar);
        dest.writeString(this.userName);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        dest.writeInt(this.userType);
        dest.writeInt(this.isMobileChecked);
        dest.writeInt(this.isEmailChecked);
        dest.writeLong(this.id);
        dest.writeInt(this.shopStep);
        dest.writeString(this.realName);
        dest.writeInt(this.sex);
        dest.writeString(this.tel);
        dest.writeString(this.fax);
        dest.writeString(this.qq);
        dest.writeString(this.weChat);
        dest.writeInt(this.countryId);
        dest.writeInt(this.provinceId);
        dest.writeInt(this.cityId);
        dest.writeInt(this.areaId);
        dest.writeString(this.address);
        // checkEmail is written before checkMobile, the opposite of their declaration order. The
        // constructor reads them in the same email-then-mobile order.
        dest.writeByte(this.checkEmail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checkMobile ? (byte) 1 : (byte) 0);
        dest.writeString(this.countryName);
        dest.writeString(this.cityName);
        dest.writeString(this.provinceName);
        dest.writeString(this.areaName);
    }

    public UserInfoBean() {
    }

    protected UserInfoBean(Parcel in) {
        super(in);

        this.avatar = in.readString();
        this.userName = in.readString();
        this.mobile = in.readString();
        this.email = in.readString();
        this.userType = in.readInt();
        this.isMobileChecked = in.readInt();
        this.isEmailChecked = in.readInt();
        this.id = in.readLong();
        this.shopStep = in.readInt();
        this.realName = in.readString();
        this.sex = in.readInt();
        this.tel = in.readString();
        this.fax = in.readString();
        this.qq = in.readString();
        this.weChat = in.readString();
        this.countryId = in.readInt();
        this.provinceId = in.readInt();
        this.cityId = in.readInt();
        this.areaId = in.readInt();
        this.address = in.readString();
        this.checkEmail = in.readByte() != 0;
        this.checkMobile = in.readByte() != 0;
        this.countryName = in.readString();
        this.cityName = in.readString();
        this.provinceName = in.readString();
        this.areaName = in.readString();
    }

    /**
     * Hides the base CREATOR, so unmarshalling a UserInfoBean parcel builds this subclass and runs
     * both the base and subclass reads.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
