/*
 * Holds the full details of one purchase request. It covers ids, category, collection period,
 * timing, description and voice path, status fields, contact mobile, quantity and specification
 * values with their units, refusal reason, image paths, detail properties, and view and reply
 * counts. It is Parcelable, so it can travel in an Intent or Bundle. writeToParcel and the Parcel
 * constructor cover all 31 fields and must keep the same order, since a Parcel returns values only
 * in the order they went in.
 */
package com.lz.lswbuyer.model.entity.demand;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 求购详情实体类
 */

public class DemandDetailsBean implements Parcelable {
    public long demandId;
    public long userId;
    //采集分钟
    public int timePeriod;
    public int rootCategoryId;
    public int mainCategoryId;
    public String mainCategoryName;
    public String subMainCategoryName;
    public String closingTime;
    public String description;
    //语音路径
    public String voicePath;
    //状态
    public int status;
    public String statusText;
    public int demandState;
    public String createTime;

    public String userContactMobile;
    public int subMainCategoryId;
    //拒绝原因类型
    public String refuseTypeName;
    //订货数量
    public String purchaseQty;
    public String purchaseQtyUnit;
    public String gramWeight;
    public String gramWeightUnit;
    public String number;
    public String gate;
    public String gateUnit;
    public String title;
    //拒绝原因内容
    public String refuseRemark;
    public List<String> imgPathList;
    /**
     * Declared as ArrayList rather than List; the Parcel constructor assigns the ArrayList from
     * createTypedArrayList directly.
     */
    public ArrayList<DetailInfoListEntity> detailInfoList = new ArrayList<>();
    public long pv;
    public String publishTimeText;
    public int replyTimes;

    /**
     * CREATOR is the public static field Android looks up to rebuild instances from a Parcel; it
     * hands off to the protected Parcel constructor.
     */
    public static final Creator<DemandDetailsBean> CREATOR = new Creator<DemandDetailsBean>() {
        @Override
        public DemandDetailsBean createFromParcel(Parcel source) {
            return new DemandDetailsBean(source);
        }

        @Override
        public DemandDetailsBean[] newArray(int size) {
            return new DemandDetailsBean[size];
        }
    };

    public DemandDetailsBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.demandId);
        dest.writeLong(this.userId);
        dest.writeInt(this.timePeriod);
        dest.writeInt(this.rootCategoryId);
        dest.writeInt(this.mainCategoryId);
        dest.writeString(this.mainCategoryName);
        dest.writeString(this.subMainCategoryName);
        dest.writeString(this.closingTime);
        dest.writeString(this.description);
        dest.writeString(this.voicePath);
        dest.writeInt(this.status);
        dest.writeString(this.statusText);
        // createTime and userContactMobile are written before demandState, although demandState is
        // declared earlier. The constructor reads them in this same order, so any reordering must
        // be applied to both methods.
        dest.writeString(this.createTime);
        dest.writeString(this.userContactMobile);
        dest.writeInt(this.demandState);
        dest.writeInt(this.subMainCategoryId);
        dest.writeString(this.refuseTypeName);
        dest.writeString(this.purchaseQty);
        dest.writeString(this.purchaseQtyUnit);
        dest.writeString(this.gramWeight);
        dest.writeString(this.gramWeightUnit);
        dest.writeString(this.number);
        dest.writeString(this.gate);
        dest.writeString(this.gateUnit);
        dest.writeString(this.title);
        dest.writeString(this.refuseRemark);
        // Both lists may be null. writeStringList and writeTypedList then write a marker, and the
        // matching create calls return null, so detailInfoList can come back null despite its
        // initializer.
        dest.writeStringList(this.imgPathList);
        dest.writeTypedList(this.detailInfoList);
        dest.writeLong(this.pv);
        dest.writeString(this.publishTimeText);
        dest.writeInt(this.replyTimes);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later field.
     */
    protected DemandDetailsBean(Parcel in) {
        this.demandId = in.readLong();
        this.userId = in.readLong();
        this.timePeriod = in.readInt();
        this.rootCategoryId = in.readInt();
        this.mainCategoryId = in.readInt();
        this.mainCategoryName = in.readString();
        this.subMainCategoryName = in.readString();
        this.closingTime = in.readString();
        this.description = in.readString();
        this.voicePath = in.readString();
        this.status = in.readInt();
        this.statusText = in.readString();
        this.createTime = in.readString();
        this.userContactMobile = in.readString();
        this.demandState = in.readInt();
        this.subMainCategoryId = in.readInt();
        this.refuseTypeName = in.readString();
        this.purchaseQty = in.readString();
        this.purchaseQtyUnit = in.readString();
        this.gramWeight = in.readString();
        this.gramWeightUnit = in.readString();
        this.number = in.readString();
        this.gate = in.readString();
        this.gateUnit = in.readString();
        this.title = in.readString();
        this.refuseRemark = in.readString();
        this.imgPathList = in.createStringArrayList();
        this.detailInfoList = in.createTypedArrayList(DetailInfoListEntity.CREATOR);
        this.pv = in.readLong();
        this.publishTimeText = in.readString();
        this.replyTimes = in.readInt();
    }
}
