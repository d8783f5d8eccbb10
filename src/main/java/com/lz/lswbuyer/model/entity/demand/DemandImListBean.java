/*
 * Holds an IM user name and a shop id. It implements Parcelable by writing the name and then the
 * id, and reading them back in that order.
 */
package com.lz.lswbuyer.model.entity.demand;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 卖家、买家IM用户名
 */
public class DemandImListBean implements Parcelable {
    //买家IM用户名
    public String imUserName;
    public long shopId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imUserName);
        dest.writeLong(this.shopId);
    }

    public DemandImListBean() {
    }

    protected DemandImListBean(Parcel in) {
        this.imUserName = in.readString();
        this.shopId = in.readLong();
    }

    /**
     * CREATOR sits below the constructors; its position in the class does not matter, only that it
     * is a public static field named CREATOR.
     */
    public static final Creator<DemandImListBean> CREATOR = new Creator<DemandImListBean>() {
        @Override
        public DemandImListBean createFromParcel(Parcel source) {
            return new DemandImListBean(source);
        }

        @Override
        public DemandImListBean[] newArray(int size) {
            return new DemandImListBean[size];
        }
    };
}
