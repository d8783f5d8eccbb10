/*
 * Holds one colour option and can be put in a Bundle or Intent through Parcelable. The parcel
 * carries all four fields, with the boolean written as one byte.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A colour an item is sold in (id 8 is a custom colour; value is a colour for Color.parseColor).
 */
public class GoodsColorBean implements Parcelable {

    private int id;
    private String name;
    private String value;
    private boolean select;

    /**
     * Leaves id 0, name and value null and select false until the setters run.
     */
    public GoodsColorBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIsSelect(boolean select) {
        this.select = select;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, value, then select. Changing the
     * order on only one side puts values in the wrong fields.
     */
    protected GoodsColorBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        value = in.readString();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeByte(select ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<GoodsColorBean> CREATOR = new Creator<GoodsColorBean>() {
        @Override
        public GoodsColorBean createFromParcel(Parcel in) {
            return new GoodsColorBean(in);
        }

        @Override
        public GoodsColorBean[] newArray(int size) {
            return new GoodsColorBean[size];
        }
    };
}
