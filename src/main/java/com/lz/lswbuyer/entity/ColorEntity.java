/*
 * Holds one colour option: its rgb_value string, name, id, value and checked flag, plus an
 * optional list of nested ColorEntity subcategories. It is Parcelable. writeToParcel writes six
 * values and the protected Parcel constructor reads them in the same order, recursing into
 * subcategories through CREATOR.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ColorEntity implements Parcelable {
    private String rgb_value;
    private String name;
    private String id;
    private List<ColorEntity> subcategory;
    private String value;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setRgb_value(String rgb_value) {
        this.rgb_value = rgb_value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubcategory(List<ColorEntity> subcategory) {
        this.subcategory = subcategory;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRgb_value() {
        return rgb_value;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<ColorEntity> getSubcategory() {
        return subcategory;
    }

    public String getValue() {
        return value;
    }

    public ColorEntity() {
    }

    /**
     * Sets only id and name. rgb_value, value and subcategory stay null, and isChecked stays
     * false.
     */
    public ColorEntity(String id, String name) {
        this.name = name;
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rgb_value);
        dest.writeString(this.name);
        dest.writeString(this.id);
        // Each subcategory is written by its own writeToParcel, so a nested colour tree
        // round-trips. A null list is read back as null.
        dest.writeTypedList(this.subcategory);
        dest.writeString(this.value);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * The read order must equal the write order above, because Parcel values carry no field names.
     */
    protected ColorEntity(Parcel in) {
        this.rgb_value = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.subcategory = in.createTypedArrayList(ColorEntity.CREATOR);
        this.value = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ColorEntity> CREATOR = new Parcelable.Creator<ColorEntity>() {
        @Override
        public ColorEntity createFromParcel(Parcel source) {
            return new ColorEntity(source);
        }

        @Override
        public ColorEntity[] newArray(int size) {
            return new ColorEntity[size];
        }
    };
}
