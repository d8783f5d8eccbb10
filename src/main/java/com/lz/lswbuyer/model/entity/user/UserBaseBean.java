/*
 * Holds a user's base profile and makes it Parcelable. It carries ids, name, avatar, user type,
 * shop state and score, and mobile. It also holds messaging and session tokens, a message, a
 * gray-level flag and an optional risk hint. writeToParcel and the Parcel constructor follow one
 * fixed order. UserInfoBean appends its own fields after these, so changing this order also shifts
 * every subclass read.
 */
package com.lz.lswbuyer.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBaseBean implements Parcelable{

    public long id;
    public long userId;
    public String userName;
    public String avatar;
    public int userType;
    public int shopStep;
    public boolean hasShop;
    public long shopId;
    public int shopLevel;
    public int shopScore;
    public String mobile;
    public String imUserName;
    public String imUserPassword;
    public String imToken;
    public String token;
    public String signToken;
    public String message;
    public RiskHintBean riskHint;
    public boolean isGrayLevel;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.avatar);
        dest.writeInt(this.userType);
        dest.writeInt(this.shopStep);
        // Booleans go in as a single byte, 1 for true and 0 for false, and the constructor reads
        // any non-zero byte as true.
        dest.writeByte(this.hasShop ? (byte) 1 : (byte) 0);
        dest.writeLong(this.shopId);
        dest.writeInt(this.shopLevel);
        dest.writeInt(this.shopScore);
        dest.writeString(this.mobile);
        dest.writeString(this.imUserName);
        dest.writeString(this.imUserPassword);
        dest.writeString(this.imToken);
        dest.writeString(this.token);
        dest.writeString(this.signToken);
        dest.writeString(this.message);
        // isGrayLevel is written after message and before riskHint, not in declaration order. The
        // read side follows this same order, which is what counts.
        dest.writeByte(this.isGrayLevel ? (byte) 1 : (byte) 0);
        // Written last as a nested Parcelable together with its class name, so a null riskHint
        // round-trips as null.
        dest.writeParcelable(this.riskHint, flags);
    }

    public UserBaseBean() {
    }

    protected UserBaseBean(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readLong();
        this.userName = in.readString();
        this.avatar = in.readString();
        this.userType = in.readInt();
        this.shopStep = in.readInt();
        this.hasShop = in.readByte() != 0;
        this.shopId = in.readLong();
        this.shopLevel = in.readInt();
        this.shopScore = in.readInt();
        this.mobile = in.readString();
        this.imUserName = in.readString();
        this.imUserPassword = in.readString();
        this.imToken = in.readString();
        this.token = in.readString();
        this.signToken = in.readString();
        this.message = in.readString();
        this.isGrayLevel = in.readByte() != 0;
        // Uses RiskHintBean's class loader so that the nested class can be found while the parcel
        // is unmarshalled.
        this.riskHint = in.readParcelable(RiskHintBean.class.getClassLoader());
    }

    public static final Creator<UserBaseBean> CREATOR = new Creator<UserBaseBean>() {
        @Override
        public UserBaseBean createFromParcel(Parcel source) {
            return new UserBaseBean(source);
        }

        @Override
        public UserBaseBean[] newArray(int size) {
            return new UserBaseBean[size];
        }
    };

    /**
     * A static nested Parcelable with three strings, so it can be created without a UserBaseBean
     * instance and written inside the outer parcel.
     */
    public static class RiskHintBean implements Parcelable{
        public String title;
        public String pic;
        public String describe;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the RiskHintBean Parcel constructor: title, then pic, then describe.
            dest.writeString(this.title);
            dest.writeString(this.pic);
            dest.writeString(this.describe);
        }

        public RiskHintBean() {
        }

        protected RiskHintBean(Parcel in) {
            this.title = in.readString();
            this.pic = in.readString();
            this.describe = in.readString();
        }

        public static final Creator<RiskHintBean> CREATOR = new Creator<RiskHintBean>() {
            @Override
            public RiskHintBean createFromParcel(Parcel source) {
                return new RiskHintBean(source);
            }

            @Override
            public RiskHintBean[] newArray(int size) {
                return new RiskHintBean[size];
            }
        };
    }
}
