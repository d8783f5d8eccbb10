/*
 * Holds one carrier entry and passes it between Android components as a Parcelable. writeToParcel
 * writes the six fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.fenbelix.model.buyer.logistics.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One carrier a shop ships with (express or freight).
 */
public class KdListBean implements Parcelable {
    public int id;
    public String code;
    public String name;
    public String tel;
    public int type;
    public String img;

    public KdListBean() {
    }

    /**
     * Reads int, string, string, string, int, string. Any change to field order or type here must
     * be mirrored in writeToParcel, or the fields come back shifted.
     */
    protected KdListBean(Parcel in) {
        id = in.readInt();
        code = in.readString();
        name = in.readString();
        tel = in.readString();
        type = in.readInt();
        img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeInt(type);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KdListBean> CREATOR = new Creator<KdListBean>() {
        @Override
        public KdListBean createFromParcel(Parcel source) {
            return new KdListBean(source);
        }

        @Override
        public KdListBean[] newArray(int size) {
            return new KdListBean[size];
        }
    };
}
