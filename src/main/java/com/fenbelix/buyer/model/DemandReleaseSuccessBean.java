/*
 * Holds a demand id, a contact mobile, a work time text, a status description and a list of
 * recommended shops, each with its own list of flags, and lets the whole tree travel as an Android
 * Parcel. Each of the three classes writes its fields in writeToParcel and reads them back in the
 * same order in its protected Parcel constructor, which its CREATOR calls. Nested lists go through
 * writeTypedList and createTypedArrayList with the element class's CREATOR.
 */
package com.fenbelix.buyer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DemandReleaseSuccessBean implements Parcelable {

    public long demandId;
    public String lsContactMobile;
    public String lsWorkTime;
    public String demandStatusDesc;
    public ArrayList<RecommendShopBean> recommendShopList;

    /**
     * A shop flag made of a text and an icon string, flattened as two strings in that order.
     */
    public static class ShopFlag implements Parcelable {
        /**
         * shopFlagText : 签约商户
         */

        public String shopFlagText;
        public String shopFlagIcon;

        public ShopFlag() {
        }

        @Override
        public int describeContents() {
            // Zero means no file descriptors are carried in the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.shopFlagText);
            dest.writeString(this.shopFlagIcon);
        }

        protected ShopFlag(Parcel in) {
            this.shopFlagText = in.readString();
            this.shopFlagIcon = in.readString();
        }

        public static final Creator<ShopFlag> CREATOR = new Creator<ShopFlag>() {
            @Override
            public ShopFlag createFromParcel(Parcel source) {
                return new ShopFlag(source);
            }

            @Override
            public ShopFlag[] newArray(int size) {
                return new ShopFlag[size];
            }
        };
    }

    /**
     * A recommended shop: eight strings, two ints and a nested list of ShopFlag.
     */
    public static class RecommendShopBean implements Parcelable {

        public String shopId;
        public String shopName;
        public String shopType;
        public int userType;
        public int reputation;
        public String district;
        public String mainBusiness;
        public List<ShopFlag> shopFlagList;
        public String imUserId;
        public String shopLogo;

        public RecommendShopBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor must read in exactly this sequence; for example shopFlagList is
         * the eighth value, between mainBusiness and imUserId, and moving one write without its
         * read would shift every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.shopId);
            dest.writeString(this.shopName);
            dest.writeString(this.shopType);
            dest.writeInt(this.userType);
            dest.writeInt(this.reputation);
            dest.writeString(this.district);
            dest.writeString(this.mainBusiness);
            // A null flag list is written as a count of -1, and createTypedArrayList then returns
            // null, so the field round-trips as null.
            dest.writeTypedList(this.shopFlagList);
            dest.writeString(this.imUserId);
            dest.writeString(this.shopLogo);
        }

        protected RecommendShopBean(Parcel in) {
            this.shopId = in.readString();
            this.shopName = in.readString();
            this.shopType = in.readString();
            this.userType = in.readInt();
            this.reputation = in.readInt();
            this.district = in.readString();
            this.mainBusiness = in.readString();
            this.shopFlagList = in.createTypedArrayList(ShopFlag.CREATOR);
            this.imUserId = in.readString();
            this.shopLogo = in.readString();
        }

        public static final Creator<RecommendShopBean> CREATOR = new Creator<RecommendShopBean>() {
            @Override
            public RecommendShopBean createFromParcel(Parcel source) {
                return new RecommendShopBean(source);
            }

            @Override
            public RecommendShopBean[] newArray(int size) {
                return new RecommendShopBean[size];
            }
        };
    }

    public DemandReleaseSuccessBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.demandId);
        dest.writeString(this.lsContactMobile);
        dest.writeString(this.lsWorkTime);
        dest.writeString(this.demandStatusDesc);
        // The shop list is written last, so the Parcel constructor also reads it last.
        dest.writeTypedList(this.recommendShopList);
    }

    protected DemandReleaseSuccessBean(Parcel in) {
        this.demandId = in.readLong();
        this.lsContactMobile = in.readString();
        this.lsWorkTime = in.readString();
        this.demandStatusDesc = in.readString();
        this.recommendShopList = in.createTypedArrayList(RecommendShopBean.CREATOR);
    }

    /**
     * The framework calls createFromParcel to rebuild the bean; newArray only allocates an empty
     * array of the given size.
     */
    public static final Creator<DemandReleaseSuccessBean> CREATOR = new Creator<DemandReleaseSuccessBean>() {
        @Override
        public DemandReleaseSuccessBean createFromParcel(Parcel source) {
            return new DemandReleaseSuccessBean(source);
        }

        @Override
        public DemandReleaseSuccessBean[] newArray(int size) {
            return new DemandReleaseSuccessBean[size];
        }
    };
}
