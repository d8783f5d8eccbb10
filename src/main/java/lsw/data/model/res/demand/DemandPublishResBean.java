/*
 * Carries the result returned after a demand is submitted and lets it cross Android component
 * boundaries as a Parcelable. The outer bean writes its scalars and a list of
 * RecommendShopListBean, and each of those writes its own fields plus a typed list of
 * ShopFlagListBean. Every level rebuilds itself through its static CREATOR, whose createFromParcel
 * calls the protected Parcel constructor. Each writeToParcel and its constructor must therefore
 * handle the same fields in the same order and types.
 */
package lsw.data.model.res.demand;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 置业发单、智能发单- 提交后返回
 */
public class DemandPublishResBean implements Parcelable {

    /**
     * demandId : 185
     * demandStatusDesc :
     * lsContactMobile:
     * lsWorkTime :
     */
    public long demandId;
    public String demandStatusDesc;
    public String lsContactMobile;
    public String lsWorkTime;
    public ArrayList<RecommendShopListBean> recommendShopList;
    public String ingredient;
    public int rootCategoryId;

    /**
     * Zero reports that no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.demandId);
        // The write order (demandId, lsContactMobile, lsWorkTime, demandStatusDesc, list,
        // ingredient, rootCategoryId) differs
        // from the declaration order and must match the read order below.
        dest.writeString(this.lsContactMobile);
        dest.writeString(this.lsWorkTime);
        dest.writeString(this.demandStatusDesc);
        // writeList tags each element with its type before the element's own data, and a null list
        // is written as a length of -1.
        dest.writeList(this.recommendShopList);
        dest.writeString(this.ingredient);
        dest.writeInt(this.rootCategoryId);
    }

    public DemandPublishResBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later read onto the wrong bytes.
     */
    protected DemandPublishResBean(Parcel in) {
        this.demandId = in.readLong();
        this.lsContactMobile = in.readString();
        this.lsWorkTime = in.readString();
        this.demandStatusDesc = in.readString();
        // The list is created before readList fills it, and RecommendShopListBean's class loader
        // resolves the tagged elements. A null list written as -1 comes back as this empty list,
        // not null.
        this.recommendShopList = new ArrayList<RecommendShopListBean>();
        in.readList(this.recommendShopList, RecommendShopListBean.class.getClassLoader());
        this.ingredient = in.readString();
        this.rootCategoryId = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates,
     * leaving every slot null.
     */
    public static final Parcelable.Creator<DemandPublishResBean> CREATOR = new Parcelable.Creator<DemandPublishResBean>() {
        @Override
        public DemandPublishResBean createFromParcel(Parcel source) {
            return new DemandPublishResBean(source);
        }

        @Override
        public DemandPublishResBean[] newArray(int size) {
            return new DemandPublishResBean[size];
        }
    };

    /**
     * One recommended shop, parceled field by field; its shopFlagList uses the typed-list calls,
     * which write no per-element class tag.
     */
    public static class RecommendShopListBean implements Parcelable {
        /**
         * shopId : 186
         * shopType : 0
         * reputation : 0
         * imUserId :
         * shopFlagList : [{"shopFlagText":"官","shopFlagIcon":""},{"shopFlagText":"蓝","shopFlagIcon":""},{"shopFlagText":"实","shopFlagIcon":""}]
         */

        public int shopId;
        public String shopName;
        /**
         * shopType is a String here, although it is an int in DemandOrdersItemBean, and it is
         * parceled with writeString.
         */
        public String shopType;
        public int userType;
        public int reputation;
        public String imUserId;
        public ArrayList<ShopFlagListBean> shopFlagList;
        public String shopLogo;
        public String certificateUrl;
        public String district;
        public String mainBusiness;

        public RecommendShopListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is shopId, shopName, shopType, userType, reputation, district,
            // mainBusiness, imUserId, shopLogo, certificateUrl, shopFlagList, which differs from
            // declaration order and must match the constructor below.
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
            dest.writeTypedList(this.shopFlagList);
        }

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
            // createTypedArrayList returns null when writeTypedList wrote a null list, so unlike
            // the outer recommendShopList, a null flag list round-trips as null; an empty list
            // comes back empty.
            this.shopFlagList = in.createTypedArrayList(ShopFlagListBean.CREATOR);
        }

        public static final Creator<RecommendShopListBean> CREATOR = new Creator<RecommendShopListBean>() {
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
         * Two strings, written and read as text, then icon.
         */
        public static class ShopFlagListBean implements Parcelable {
            /**
             * shopFlagText : 官
             * shopFlagIcon :
             */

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
