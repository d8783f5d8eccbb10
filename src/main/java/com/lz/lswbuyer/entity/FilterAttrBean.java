/*
 * Pairs an attribute name with an int id and is Parcelable. writeToParcel writes the name and then
 * the id, and the protected Parcel constructor reads them back in that order.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterAttrBean implements Parcelable {
    private String AttrName;
    private int AttrId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AttrName);
        dest.writeInt(this.AttrId);
    }

    public FilterAttrBean() {
    }

    /**
     * Swapping the two reads would read the string slot as an int, so this order must match
     * writeToParcel.
     */
    protected FilterAttrBean(Parcel in) {
        this.AttrName = in.readString();
        this.AttrId = in.readInt();
    }

    public String getAttrName() {
        return AttrName;
    }

    public void setAttrName(String attrName) {
        AttrName = attrName;
    }

    public static final Parcelable.Creator<FilterAttrBean> CREATOR = new Parcelable.Creator<FilterAttrBean>() {
        @Override
        public FilterAttrBean createFromParcel(Parcel source) {
            return new FilterAttrBean(source);
        }

        @Override
        public FilterAttrBean[] newArray(int size) {
            return new FilterAttrBean[size];
        }
    };
}
