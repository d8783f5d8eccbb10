/*
 * Passes an address between components as a Parcelable. A Parcel stores no field names, so the
 * Parcel constructor and writeToParcel must handle the same fields in the same order with matching
 * read and write types. CREATOR is how the system rebuilds instances.
 */
package com.fenbelix.model.buyer.invoice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The address a VAT invoice is sent to (TradeInvoicesBean.addressDto).
 */
public class AddressDtoEntity implements Parcelable {
    public long id;
    public String name;
    public String mobile;
    public String tel;
    public int countryId;
    public int provinceId;
    public int cityId;
    public int areaId;
    public String address;
    public String postCode;
    /**
     * An int flag, copied with writeInt and readInt like the id fields.
     */
    public int isDefault;
    public String email;
    public String countryName;
    public String provinceName;
    public String cityName;
    public String areaName;

    public AddressDtoEntity() {
    }

    /**
     * Reads mirror writeToParcel step by step, so a new field must be added at the same position
     * in both.
     */
    protected AddressDtoEntity(Parcel in) {
        id = in.readLong();
        name = in.readString();
        mobile = in.readString();
        tel = in.readString();
        countryId = in.readInt();
        provinceId = in.readInt();
        cityId = in.readInt();
        areaId = in.readInt();
        address = in.readString();
        postCode = in.readString();
        isDefault = in.readInt();
        email = in.readString();
        countryName = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        areaName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first as a long. Reading it back with readInt would shift every later field and
        // garble them.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(tel);
        dest.writeInt(countryId);
        dest.writeInt(provinceId);
        dest.writeInt(cityId);
        dest.writeInt(areaId);
        dest.writeString(address);
        dest.writeString(postCode);
        dest.writeInt(isDefault);
        dest.writeString(email);
        dest.writeString(countryName);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(areaName);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR field, which the system finds by name.
     */
    public static final Creator<AddressDtoEntity> CREATOR = new Creator<AddressDtoEntity>() {
        @Override
        public AddressDtoEntity createFromParcel(Parcel in) {
            return new AddressDtoEntity(in);
        }

        @Override
        public AddressDtoEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size for the system to fill.
            return new AddressDtoEntity[size];
        }
    };
}
