/*
 * Groups an account record, a contact record, a company record, two boolean flags and a dictionary
 * of buyer business options, and lets the whole tree travel as an Android Parcel. The outer class
 * writes each nested record with writeParcelable, which stores the record's class name before its
 * fields, and reads it back with readParcelable and that class's loader, so a null record comes
 * back as null. Each nested class writes its fields in a fixed order in writeToParcel, and its
 * protected Parcel constructor reads them in the same order for CREATOR. Booleans travel as one
 * byte, 1 or 0, and any non-zero byte reads as true.
 */
package com.fenbelix.buyer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UserInformationBean implements Parcelable {

    public CrmUsersBean crmUsers;
    public CrmUsersContactBean crmUsersContact;
    public CrmCompanyinfoBean crmCompanyinfo;
    public boolean isBindCorporate;
    public boolean isCompanyAuthed;
    public BuyerDicBean buyerDic;



    /**
     * Account basics: name, id and avatar, parcelled as three strings in that order.
     */
    public static class CrmUsersBean implements Parcelable {

        public String userName;
        public String id;
        public String avatar;



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userName);
            dest.writeString(this.id);
            dest.writeString(this.avatar);
        }

        public CrmUsersBean() {
        }

        protected CrmUsersBean(Parcel in) {
            this.userName = in.readString();
            this.id = in.readString();
            this.avatar = in.readString();
        }

        public static final Creator<CrmUsersBean> CREATOR = new Creator<CrmUsersBean>() {
            @Override
            public CrmUsersBean createFromParcel(Parcel source) {
                return new CrmUsersBean(source);
            }

            @Override
            public CrmUsersBean[] newArray(int size) {
                return new CrmUsersBean[size];
            }
        };
    }

    /**
     * Contact details parcelled as seven strings, with the id first on both sides of the round
     * trip.
     */
    public static class CrmUsersContactBean implements Parcelable {

        public String id;
        public String contactName;
        public String mobile;
        public String tel;
        public String position;
        public String wechat;
        public String qq;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.contactName);
            dest.writeString(this.mobile);
            dest.writeString(this.tel);
            dest.writeString(this.position);
            dest.writeString(this.wechat);
            dest.writeString(this.qq);
        }

        public CrmUsersContactBean() {
        }

        protected CrmUsersContactBean(Parcel in) {
            this.id = in.readString();
            this.contactName = in.readString();
            this.mobile = in.readString();
            this.tel = in.readString();
            this.position = in.readString();
            this.wechat = in.readString();
            this.qq = in.readString();
        }

        public static final Creator<CrmUsersContactBean> CREATOR = new Creator<CrmUsersContactBean>() {
            @Override
            public CrmUsersContactBean createFromParcel(Parcel source) {
                return new CrmUsersContactBean(source);
            }

            @Override
            public CrmUsersContactBean[] newArray(int size) {
                return new CrmUsersContactBean[size];
            }
        };
    }

    /**
     * Company record of strings, ints, an Integer list and one boolean; writeToParcel and the
     * Parcel constructor share the same twenty-one-field order, which ends with the
     * processing-experience byte.
     */
    public static class CrmCompanyinfoBean implements Parcelable {

        public String id;
        public String companyName;
        public String companyTel;
        public String provinceIdText;
        public String cityIdText;
        public String areaIdText;
        public String businessAddress;
        public ArrayList<Integer> buyerBizModal;
        public String buyerBizModalText;
        public String buyerBizType;
        public String buyerBizTypeText;
        public String buyerMainProduct;
        public int purchasingCycle;
        public String purchasingCycleUnit;
        public int rootCategoryId;
        public int companyNature;
        public String regTime;
        public int businessProvinceId;
        public int businessCityId;
        public int businessAreaId;
        public boolean isProcessingExperience;

        public CrmCompanyinfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.companyName);
            dest.writeString(this.companyTel);
            dest.writeString(this.provinceIdText);
            dest.writeString(this.cityIdText);
            dest.writeString(this.areaIdText);
            dest.writeString(this.businessAddress);
            // writeList tags each Integer with its type so readList can rebuild it, and a null
            // list is written as a negative count.
            dest.writeList(this.buyerBizModal);
            dest.writeString(this.buyerBizModalText);
            dest.writeString(this.buyerBizType);
            dest.writeString(this.buyerBizTypeText);
            dest.writeString(this.buyerMainProduct);
            dest.writeInt(this.purchasingCycle);
            dest.writeString(this.purchasingCycleUnit);
            dest.writeInt(this.rootCategoryId);
            dest.writeInt(this.companyNature);
            dest.writeString(this.regTime);
            dest.writeInt(this.businessProvinceId);
            dest.writeInt(this.businessCityId);
            dest.writeInt(this.businessAreaId);
            // One byte, 1 or 0, which the constructor turns back into true for any non-zero value.
            dest.writeByte(this.isProcessingExperience ? (byte) 1 : (byte) 0);
        }

        protected CrmCompanyinfoBean(Parcel in) {
            this.id = in.readString();
            this.companyName = in.readString();
            this.companyTel = in.readString();
            this.provinceIdText = in.readString();
            this.cityIdText = in.readString();
            this.areaIdText = in.readString();
            this.businessAddress = in.readString();
            // A fresh list is created before readList fills it, so after the round trip
            // buyerBizModal is never null; a list sent as null arrives empty.
            this.buyerBizModal = new ArrayList<Integer>();
            in.readList(this.buyerBizModal, Integer.class.getClassLoader());
            this.buyerBizModalText = in.readString();
            this.buyerBizType = in.readString();
            this.buyerBizTypeText = in.readString();
            this.buyerMainProduct = in.readString();
            this.purchasingCycle = in.readInt();
            this.purchasingCycleUnit = in.readString();
            this.rootCategoryId = in.readInt();
            this.companyNature = in.readInt();
            this.regTime = in.readString();
            this.businessProvinceId = in.readInt();
            this.businessCityId = in.readInt();
            this.businessAreaId = in.readInt();
            this.isProcessingExperience = in.readByte() != 0;
        }

        public static final Creator<CrmCompanyinfoBean> CREATOR = new Creator<CrmCompanyinfoBean>() {
            @Override
            public CrmCompanyinfoBean createFromParcel(Parcel source) {
                return new CrmCompanyinfoBean(source);
            }

            @Override
            public CrmCompanyinfoBean[] newArray(int size) {
                return new CrmCompanyinfoBean[size];
            }
        };
    }

    /**
     * Dictionary of options: a list of business modes and a list of business types, each parcelled
     * as a typed list.
     */
    public static class BuyerDicBean implements Parcelable {
        public ArrayList<BuyerBizModalBean> buyerBizModal;
        public ArrayList<BuyerBizTypeBean> buyerBizType;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Modes are written before types; a null list is written as a count of -1.
            dest.writeTypedList(this.buyerBizModal);
            dest.writeTypedList(this.buyerBizType);
        }

        public BuyerDicBean() {
        }

        protected BuyerDicBean(Parcel in) {
            // Reads modes then types, matching the write order; each call reads a count and then
            // that many elements through the given CREATOR, returning null for a count of -1.
            this.buyerBizModal = in.createTypedArrayList(BuyerBizModalBean.CREATOR);
            this.buyerBizType = in.createTypedArrayList(BuyerBizTypeBean.CREATOR);
        }

        public static final Creator<BuyerDicBean> CREATOR = new Creator<BuyerDicBean>() {
            @Override
            public BuyerDicBean createFromParcel(Parcel source) {
                return new BuyerDicBean(source);
            }

            @Override
            public BuyerDicBean[] newArray(int size) {
                return new BuyerDicBean[size];
            }
        };

        /**
         * Business type option with a string id, parcelled as id then name.
         */
        public static class BuyerBizTypeBean implements Parcelable {
            /**
             * id : 1
             * name : 广州市天河区
             */

            public String id;
            public String name;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
            }

            public BuyerBizTypeBean() {
            }

            protected BuyerBizTypeBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
            }

            public static final Creator<BuyerBizTypeBean> CREATOR = new Creator<BuyerBizTypeBean>() {
                @Override
                public BuyerBizTypeBean createFromParcel(Parcel source) {
                    return new BuyerBizTypeBean(source);
                }

                @Override
                public BuyerBizTypeBean[] newArray(int size) {
                    return new BuyerBizTypeBean[size];
                }
            };
        }

        /**
         * Business mode option with an int id, a name and an isChecked boolean, parcelled in that
         * order with the boolean as one byte.
         */
        public static class BuyerBizModalBean implements Parcelable {
            /**
             * id : 1
             * name : 采购方
             * isChecked : false
             */

            public int id;
            public String name;
            public boolean isChecked;

            public BuyerBizModalBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            }

            protected BuyerBizModalBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.isChecked = in.readByte() != 0;
            }

            public static final Creator<BuyerBizModalBean> CREATOR = new Creator<BuyerBizModalBean>() {
                @Override
                public BuyerBizModalBean createFromParcel(Parcel source) {
                    return new BuyerBizModalBean(source);
                }

                @Override
                public BuyerBizModalBean[] newArray(int size) {
                    return new BuyerBizModalBean[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested record gets the same flags; a null field is written as a null class name and
        // reads back as null.
        dest.writeParcelable(this.crmUsers, flags);
        dest.writeParcelable(this.crmUsersContact, flags);
        dest.writeParcelable(this.crmCompanyinfo, flags);
        // Both booleans sit between the company record and the dictionary, so the constructor
        // reads them at that same point.
        dest.writeByte(this.isBindCorporate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCompanyAuthed ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.buyerDic, flags);
    }

    public UserInformationBean() {
    }

    protected UserInformationBean(Parcel in) {
        // Each readParcelable gets the loader of the expected class so the nested CREATOR can be
        // found; the order mirrors writeToParcel exactly.
        this.crmUsers = in.readParcelable(CrmUsersBean.class.getClassLoader());
        this.crmUsersContact = in.readParcelable(CrmUsersContactBean.class.getClassLoader());
        this.crmCompanyinfo = in.readParcelable(CrmCompanyinfoBean.class.getClassLoader());
        this.isBindCorporate = in.readByte() != 0;
        this.isCompanyAuthed = in.readByte() != 0;
        this.buyerDic = in.readParcelable(BuyerDicBean.class.getClassLoader());
    }

    /**
     * The framework calls createFromParcel to rebuild the whole tree; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<UserInformationBean> CREATOR = new Parcelable.Creator<UserInformationBean>() {
        @Override
        public UserInformationBean createFromParcel(Parcel source) {
            return new UserInformationBean(source);
        }

        @Override
        public UserInformationBean[] newArray(int size) {
            return new UserInformationBean[size];
        }
    };
}
