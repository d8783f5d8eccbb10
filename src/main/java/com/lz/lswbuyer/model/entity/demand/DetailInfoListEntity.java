/*
 * Holds one property name and its value names. It implements Parcelable so lists of it can be
 * written with writeTypedList and rebuilt through CREATOR.
 */
package com.lz.lswbuyer.model.entity.demand;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailInfoListEntity implements Parcelable {
    public String pidName;
    public String vidNames;

    public static final Creator<DetailInfoListEntity> CREATOR = new Creator<DetailInfoListEntity>() {
        @Override
        public DetailInfoListEntity createFromParcel(Parcel source) {
            return new DetailInfoListEntity(source);
        }

        @Override
        public DetailInfoListEntity[] newArray(int size) {
            return new DetailInfoListEntity[size];
        }
    };

    public DetailInfoListEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * pidName is written before vidNames, and the Parcel constructor reads them in the same order;
     * either may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pidName);
        dest.writeString(this.vidNames);
    }

    protected DetailInfoListEntity(Parcel in) {
        this.pidName = in.readString();
        this.vidNames = in.readString();
    }
}
