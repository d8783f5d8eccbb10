/*
 * Models one selectable attribute value that may own child values in sub, with its own checked
 * flag and separate lists of the ids and names of checked children. An instance, with its whole
 * child tree, can pass through an Android Parcel. writeToParcel writes eight values, and the
 * protected Parcel constructor reads them back in the same order. CREATOR is the entry point the
 * framework calls to rebuild it.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AttrValueEntity implements Parcelable {
    private String id;
    private String name;
    private boolean isChecked;
    private ArrayList<AttrValueEntity> sub;
    private String value;
    private String parent_id;
    private ArrayList<String> subCheckedIds;
    private ArrayList<String> subCheckedNames;

    /**
     * When the field is null, a new empty list is returned but not stored, so items added to that
     * result are dropped. Call setSubCheckedIds to attach a list that is kept. getSubCheckedNames
     * works the same way.
     */
    public ArrayList<String> getSubCheckedIds() {
        return subCheckedIds == null ? new ArrayList<>() : subCheckedIds;
    }

    public ArrayList<String> getSubCheckedNames() {
        return subCheckedNames == null ? new ArrayList<>() : subCheckedNames;
    }

    public void setSubCheckedIds(ArrayList<String> subCheckedIds) {
        this.subCheckedIds = subCheckedIds;
    }

    public void setSubCheckedNames(ArrayList<String> subCheckedNames) {
        this.subCheckedNames = subCheckedNames;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AttrValueEntity() {
    }

    public AttrValueEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public ArrayList<AttrValueEntity> getSub() {
        return sub;
    }

    public void setSub(ArrayList<AttrValueEntity> sub) {
        this.sub = sub;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * True only when sub is non-null and non-empty, so an empty list counts the same as no
     * children.
     */
    public boolean isHasSubAttr() {
        return sub != null && sub.size() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // A null list is written as a null marker and createStringArrayList reads it back as null,
        // which the getters then turn into empty lists.
        dest.writeStringList(this.subCheckedIds);
        dest.writeString(this.name);
        dest.writeStringList(this.subCheckedNames);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.value);
        // Each child is written by its own writeToParcel, so the tree nests recursively. The read
        // side rebuilds it with this class's CREATOR.
        dest.writeTypedList(this.sub);
        dest.writeString(this.parent_id);
    }

    /**
     * The reads must follow writeToParcel exactly, because Parcel values are positional. A field
     * added on one side only shifts every later read.
     */
    protected AttrValueEntity(Parcel in) {
        this.id = in.readString();
        this.subCheckedIds = in.createStringArrayList();
        this.name = in.readString();
        this.subCheckedNames = in.createStringArrayList();
        this.isChecked = in.readByte() != 0;
        this.value = in.readString();
        this.sub = in.createTypedArrayList(AttrValueEntity.CREATOR);
        this.parent_id = in.readString();
    }

    public static final Parcelable.Creator<AttrValueEntity> CREATOR = new Parcelable.Creator<AttrValueEntity>() {
        @Override
        public AttrValueEntity createFromParcel(Parcel source) {
            return new AttrValueEntity(source);
        }

        @Override
        public AttrValueEntity[] newArray(int size) {
            return new AttrValueEntity[size];
        }
    };
}
