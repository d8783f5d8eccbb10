/*
 * Holds what is sent when publishing a purchase request: category ids, demand id, quantity with
 * unit, contact mobile, description, voice path, collection period, chosen properties and image
 * paths. It is Parcelable. writeToParcel and the Parcel constructor handle the twelve fields in
 * one fixed order, so a new field must be added at the same position in both.
 */
package com.lz.lswbuyer.model.entity.demand;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 求购发布信息实体类
 */

public class DemandPurchaseBean implements Parcelable {
    public int rootCategoryId;
    public int mainCategoryId;
    public int subMainCategoryId;
    public long demandId;
    public String purchaseQty;
    public String purchaseQtyUnit;
    public String userContactMobile;
    public String description;
    public String voicePath;
    /**
     * Kept as a String here, whereas DemandDetailsBean stores timePeriod as an int.
     */
    public String timePeriod;
    public List<DetailInfoListEntity> properties;
    public List<String> imgPaths;

    public static final Creator<DemandPurchaseBean> CREATOR = new Creator<DemandPurchaseBean>() {
        @Override
        public DemandPurchaseBean createFromParcel(Parcel source) {
            return new DemandPurchaseBean(source);
        }

        @Override
        public DemandPurchaseBean[] newArray(int size) {
            return new DemandPurchaseBean[size];
        }
    };

    public DemandPurchaseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.rootCategoryId);
        dest.writeInt(this.mainCategoryId);
        dest.writeInt(this.subMainCategoryId);
        dest.writeLong(this.demandId);
        dest.writeString(this.purchaseQty);
        dest.writeString(this.purchaseQtyUnit);
        dest.writeString(this.userContactMobile);
        dest.writeString(this.description);
        dest.writeString(this.voicePath);
        dest.writeString(this.timePeriod);
        // Properties are written with writeTypedList and read back through
        // DetailInfoListEntity.CREATOR; a null list comes back as null.
        dest.writeTypedList(this.properties);
        dest.writeStringList(this.imgPaths);
    }

    protected DemandPurchaseBean(Parcel in) {
        this.rootCategoryId = in.readInt();
        this.mainCategoryId = in.readInt();
        this.subMainCategoryId = in.readInt();
        this.demandId = in.readLong();
        this.purchaseQty = in.readString();
        this.purchaseQtyUnit = in.readString();
        this.userContactMobile = in.readString();
        this.description = in.readString();
        this.voicePath = in.readString();
        this.timePeriod = in.readString();
        this.properties = in.createTypedArrayList(DetailInfoListEntity.CREATOR);
        this.imgPaths = in.createStringArrayList();
    }

    /**
     * Has the same two fields as DetailInfoListEntity but is not Parcelable, and the properties
     * list is typed to DetailInfoListEntity.
     */
    public static class PropertiesEntity {
        public String pidName;
        public String vidNames;
    }
}
