/*
 * Mutable address record with public fields, a check for a non-empty mobile, and Parcelable
 * support. writeToParcel writes id as a long, then the five ints, then the ten strings. The
 * protected Parcel constructor reads them back in the identical order and types, and CREATOR hands
 * that constructor to the framework. Changing the order or a field's type on only one side
 * corrupts every later field.
 */
package com.lz.lswbuyer.model.entity.address;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A delivery address (address/list, address/get; posted to address/save and address/update), passed
 * between screens as the Parcelable extra "address".
 */
public class AddressBean implements Parcelable {
    public long id;
    /**
     * countryId through areaId are ints that read 0 when unset; the matching names are stored
     * separately in countryName through areaName and are not derived from the ids here.
     */
    public int countryId;
    public int provinceId;
    public int cityId;
    public int areaId;
    /**
     * isDefault is an int, not a boolean, and travels as an int; this class gives no meaning to
     * particular values.
     */
    public int isDefault;
    public String name;
    public String mobile;
    public String tel;
    public String address;
    public String postCode;
    public String email;
    public String countryName;
    public String provinceName;
    public String cityName;
    public String areaName;

    public AddressBean() {
    }

    /**
     * True when mobile is neither null nor of length 0; a mobile made only of spaces still counts
     * as present.
     */
    public boolean isHasMobile() {
        return !TextUtils.isEmpty(mobile);
    }

    protected AddressBean(Parcel in) {
        id = in.readLong();
        countryId = in.readInt();
        provinceId = in.readInt();
        cityId = in.readInt();
        areaId = in.readInt();
        isDefault = in.readInt();
        name = in.readString();
        mobile = in.readString();
        tel = in.readString();
        address = in.readString();
        postCode = in.readString();
        email = in.readString();
        countryName = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        areaName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(countryId);
        dest.writeInt(provinceId);
        dest.writeInt(cityId);
        dest.writeInt(areaId);
        dest.writeInt(isDefault);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(tel);
        dest.writeString(address);
        dest.writeString(postCode);
        dest.writeString(email);
        dest.writeString(countryName);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(areaName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
