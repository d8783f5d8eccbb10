/*
 * Holds a purchase request's category choice: the root, main and sub-main ids, the main and
 * sub-main names, and the chosen detail properties. It implements Parcelable so it can pass
 * between Android components. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, since a Parcel is read back strictly in the order it was written.
 */
package com.lz.lswbuyer.model.entity.demand;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 求购分类实体类
 */
public class DemandCategoryBean implements Parcelable {
    //面料/辅料
    public int rootCategoryId;
    //主要的分类ID
    public int mainCategoryId;
    //次要的分类ID
    public int subMainCategoryId;
    //面料次主分类名字,例如：弹力面料、薄纱面料
    public String mainCategoryName;
    public String subMainCategoryName;
    public List<DetailInfoListEntity> detailInfoListEntity = new ArrayList<>();

    public static final Creator<DemandCategoryBean> CREATOR = new Creator<DemandCategoryBean>() {
        @Override
        public DemandCategoryBean createFromParcel(Parcel source) {
            return new DemandCategoryBean(source);
        }

        @Override
        public DemandCategoryBean[] newArray(int size) {
            return new DemandCategoryBean[size];
        }
    };

    public DemandCategoryBean() {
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
        dest.writeString(this.mainCategoryName);
        dest.writeString(this.subMainCategoryName);
        // Each DetailInfoListEntity writes itself, and reading uses that class's CREATOR. A null
        // list is written as a marker, and the read side then gets null instead of the empty list
        // from the initializer.
        dest.writeTypedList(this.detailInfoListEntity);
    }

    protected DemandCategoryBean(Parcel in) {
        this.rootCategoryId = in.readInt();
        this.mainCategoryId = in.readInt();
        this.subMainCategoryId = in.readInt();
        this.mainCategoryName = in.readString();
        this.subMainCategoryName = in.readString();
        this.detailInfoListEntity = in.createTypedArrayList(DetailInfoListEntity.CREATOR);
    }
}
