/*
 * Carries the server's reply to a published demand and moves it between Android components as a
 * Parcelable. The outer bean holds the demand id, contact details, a status text and a list of
 * recommended shops, and each shop nests its own list of flag beans. Each level writes its fields
 * in a fixed order, and its Parcel constructor reads them back in that same order. The static
 * CREATOR fields let Android rebuild each level. Changing the order in one place without the other
 * shifts every later value.
 */
package com.fenbelix.buyer.demand.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 类说明：求购发布的响应数据
 */
public class DemandPublishResponseBean implements Parcelable {

    public long demandId;
    public String lsContactMobile;
    public String lsWorkTime;
    public ArrayList<RecommendShopListBean> recommendShopList;
    public String demandStatusDesc;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is id, mobile, work time, status text, then the list, and the
        // constructor reads in exactly this order; the status text goes before the list even
        // though it is declared after it.
        dest.writeLong(this.demandId);
        dest.writeString(this.lsContactMobile);
        dest.writeString(this.lsWorkTime);
        dest.writeString(this.demandStatusDesc);
        // writeList writes each element generically, so the reading side has to pass a class
        // loader that can find RecommendShopListBean, as the constructor does.
        dest.writeList(this.recommendShopList);
    }

    public DemandPublishResponseBean() {
    }

    protected DemandPublishResponseBean(Parcel in) {
        this.demandId = in.readLong();
        this.lsContactMobile = in.readString();
        this.lsWorkTime = in.readString();
        this.demandStatusDesc = in.readString();
        // readList fills an existing list rather than returning one, so a fresh list is created
        // first for it to fill.
        this.recommendShopList = new ArrayList<RecommendShopListBean>();
        in.readList(this.recommendShopList, RecommendShopListBean.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild the bean from a Parcel; newArray supplies
     * typed arrays of the given size.
     */
    public static final Parcelable.Creator<DemandPublishResponseBean> CREATOR = new Parcelable.Creator<DemandPublishResponseBean>() {
        @Override
        public DemandPublishResponseBean createFromParcel(Parcel source) {
            return new DemandPublishResponseBean(source);
        }

        @Override
        public DemandPublishResponseBean[] newArray(int size) {
            return new DemandPublishResponseBean[size];
        }
    };

    public static class RecommendShopListBean implements Parcelable {

        public int shopId;
        public String shopName;
        public String shopType;
        public int userType;
        public int reputation;
        public String district;
        public String mainBusiness;
        public String imUserId;
        public String shopLogo;
        public String certificateUrl;
        public ArrayList<ShopFlagListBean> shopFlagList;

        public RecommendShopListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.shopId);
            dest.writeString(this.shopName);
            dest.writeString(this.shopType);
            dest.writeInt(this.userType);
            dest.writeInt(this.reputation);
            dest.writeString(this.district);
            dest.writeString(this.mainBusiness);
            dest.writeString(this.imUserId);
            dest.writeString(this.shopLogo);
            dest.writeString(this.certificateUrl);
            // writeTypedList pairs with createTypedArrayList in the constructor, which rebuilds
            // elements through ShopFlagListBean.CREATOR instead of a class loader as the outer
            // list does.
            dest.writeTypedList(this.shopFlagList);
        }

        /**
         * Reads three ints interleaved with strings in the same order writeToParcel wrote them, so
         * any reordering makes values land in the wrong fields.
         */
        protected RecommendShopListBean(Parcel in) {
            this.shopId = in.readInt();
            this.shopName = in.readString();
            this.shopType = in.readString();
            this.userType = in.readInt();
            this.reputation = in.readInt();
            this.district = in.readString();
            this.mainBusiness = in.readString();
            this.imUserId = in.readString();
            this.shopLogo = in.readString();
            this.certificateUrl = in.readString();
            this.shopFlagList = in.createTypedArrayList(ShopFlagListBean.CREATOR);
        }

        public static final Parcelable.Creator<RecommendShopListBean> CREATOR = new Parcelable.Creator<RecommendShopListBean>() {
            @Override
            public RecommendShopListBean createFromParcel(Parcel source) {
                return new RecommendShopListBean(source);
            }

            @Override
            public RecommendShopListBean[] newArray(int size) {
                return new RecommendShopListBean[size];
            }
        };

        /**
         * A flag text and icon for a shop, parcelled as two strings in declaration order.
         */
        public static class ShopFlagListBean implements Parcelable {

            public String shopFlagText;
            public String shopFlagIcon;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.shopFlagText);
                dest.writeString(this.shopFlagIcon);
            }

            public ShopFlagListBean() {
            }

            protected ShopFlagListBean(Parcel in) {
                this.shopFlagText = in.readString();
                this.shopFlagIcon = in.readString();
            }

            public static final Parcelable.Creator<ShopFlagListBean> CREATOR = new Parcelable.Creator<ShopFlagListBean>() {
                @Override
                public ShopFlagListBean createFromParcel(Parcel source) {
                    return new ShopFlagListBean(source);
                }

                @Override
                public ShopFlagListBean[] newArray(int size) {
                    return new ShopFlagListBean[size];
                }
            };
        }
    }
}
