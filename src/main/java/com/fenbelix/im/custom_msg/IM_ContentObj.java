/*
 * Holds five string fields of a chat content item and lets Android flatten them into a Parcel and
 * rebuild them. Parcel strings are read back by position, so the write and read sides must keep
 * the same field order.
 */
package com.fenbelix.im.custom_msg;

import android.os.Parcel;
import android.os.Parcelable;

public class IM_ContentObj implements Parcelable{
    public String id;
    public String title;
    public String thumbnail;
    public String des;
    public String text;



    public IM_ContentObj() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.thumbnail);
        dest.writeString(this.des);
        dest.writeString(this.text);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: id, title, thumbnail, des, text. Reordering
     * either side shifts every value into the wrong field.
     */
    protected IM_ContentObj(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.thumbnail = in.readString();
        this.des = in.readString();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<IM_ContentObj> CREATOR = new Parcelable.Creator<IM_ContentObj>() {
        @Override
        public IM_ContentObj createFromParcel(Parcel source) {
            return new IM_ContentObj(source);
        }

        @Override
        public IM_ContentObj[] newArray(int size) {
            return new IM_ContentObj[size];
        }
    };
}
