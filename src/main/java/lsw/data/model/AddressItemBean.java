/*
 * Holds one shipping address and moves it between Android components as a Parcelable. Helpers pick
 * a phone number and join the region names into display strings. writeToParcel and the Parcel
 * constructor must handle the fields in the same sequence, which CREATOR relies on to rebuild an
 * instance.
 */
package lsw.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AddressItemBean implements Parcelable {

    public String id;
    public String name;
    public String mobile;
    public String tel;
    public String countryId;
    public String provinceId;
    public String cityId;
    public String areaId;
    public String address;
    public String postCode;
    /**
     * 1 marks the default address; isDefault() tests for exactly 1.
     */
    public int isDefault;
    public String email;
    public String countryName;
    public String provinceName;
    public String cityName;
    public String areaName;

    public boolean isDefault() {
        return isDefault == 1;
    }

    /**
     * Falls back to tel when mobile is null or empty, so it may still return null.
     */
    public String getPhone() {
        return TextUtils.isEmpty(mobile) ? tel : mobile;
    }

    /**
     * Joins country, city, province, area and street with no separators. For example,
     * "A"+"B"+"C"+"D"+"12 Road" gives "ABCD12 Road", and a null part shows up as the text null.
     */
    public String getFullAddress() {
        return countryName + cityName + provinceName + areaName + address;
    }

    /**
     * Space-separated region names in the same country, city, province, area sequence, without the
     * street address.
     */
    public String getBasicAddress() {
        return String.format("%s %s %s %s", countryName, cityName, provinceName, areaName);
    }

    public void setDefault() {
        this.isDefault = 1;
    }

    public AddressItemBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // cityName is written before provinceName here and read back in that sequence by the
        // Parcel constructor; changing one side alone would swap the values.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.tel);
        dest.writeString(this.countryId);
        dest.writeString(this.provinceId);
        dest.writeString(this.cityId);
        dest.writeString(this.areaId);
        dest.writeString(this.address);
        dest.writeString(this.postCode);
        dest.writeInt(this.isDefault);
        dest.writeString(this.email);
        dest.writeString(this.countryName);
        dest.writeString(this.cityName);
        dest.writeString(this.provinceName);
        dest.writeString(this.areaName);
    }

    public static final Parcelable.Creator<AddressItemBean> CREATOR = new Parcelable.Creator<AddressItemBean>() {
        @Override
        public AddressItemBean createFromParcel(Parcel source) {
            return new AddressItemBean(source);
        }

        @Override
        public AddressItemBean[] newArray(int size) {
            return new AddressItemBean[size];
        }
    };

    protected AddressItemBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.tel = in.readString();
        this.countryId = in.readString();
        this.provinceId = in.readString();
        this.cityId = in.readString();
        this.areaId = in.readString();
        this.address = in.readString();
        this.postCode = in.readString();
        this.isDefault = in.readInt();
        this.email = in.readString();
        this.countryName = in.readString();
        this.cityName = in.readString();
        this.provinceName = in.readString();
        this.areaName = in.readString();
    }
}
