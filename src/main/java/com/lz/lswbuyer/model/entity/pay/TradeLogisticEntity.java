/*
 * Holds a trade's shipping record and makes it Parcelable. The record covers the logistics company
 * and number, buyer name, and the country, province, city and district ids with their names. It
 * also holds the postcode, address, phone numbers and two timestamps. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order, and that order alone lines each value up with
 * its field on the way back.
 */
package com.lz.lswbuyer.model.entity.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeLogisticEntity implements Parcelable{

    public int id;
    public int userId;
    public long createtime;
    public long updatetime;
    public long tradeId;
    /**
     * logisticsTypeId is a String while the other ids here are ints, so it goes through
     * writeString and readString.
     */
    public String logisticsTypeId;
    public int logisticsCompanyId;
    public String logisticsCompanyName;
    public String logisticsSn;
    public String buyerName;
    public int countryId;
    public String countryName;
    public int provinceId;
    public String provinceName;
    public int cityId;
    public String cityName;
    public int districtId;
    public String districtName;
    public String postcode;
    public String address;
    public String telephone;
    public String mobile;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the format. Inserting, removing or reordering a write without the
     * same change in the Parcel constructor shifts every later read onto the wrong field. Ints and
     * longs of different widths then misalign, and strings are read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        // createtime and updatetime are longs and take eight bytes each, unlike the int ids around
        // them.
        dest.writeLong(this.createtime);
        dest.writeLong(this.updatetime);
        dest.writeLong(this.tradeId);
        dest.writeString(this.logisticsTypeId);
        dest.writeInt(this.logisticsCompanyId);
        dest.writeString(this.logisticsCompanyName);
        dest.writeString(this.logisticsSn);
        dest.writeString(this.buyerName);
        dest.writeInt(this.countryId);
        dest.writeString(this.countryName);
        dest.writeInt(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeInt(this.cityId);
        dest.writeString(this.cityName);
        dest.writeInt(this.districtId);
        dest.writeString(this.districtName);
        dest.writeString(this.postcode);
        dest.writeString(this.address);
        dest.writeString(this.telephone);
        dest.writeString(this.mobile);
    }

    public TradeLogisticEntity() {
    }

    /**
     * Mirrors writeToParcel step for step, and strings that were null come back as null.
     */
    protected TradeLogisticEntity(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.createtime = in.readLong();
        this.updatetime = in.readLong();
        this.tradeId = in.readLong();
        this.logisticsTypeId = in.readString();
        this.logisticsCompanyId = in.readInt();
        this.logisticsCompanyName = in.readString();
        this.logisticsSn = in.readString();
        this.buyerName = in.readString();
        this.countryId = in.readInt();
        this.countryName = in.readString();
        this.provinceId = in.readInt();
        this.provinceName = in.readString();
        this.cityId = in.readInt();
        this.cityName = in.readString();
        this.districtId = in.readInt();
        this.districtName = in.readString();
        this.postcode = in.readString();
        this.address = in.readString();
        this.telephone = in.readString();
        this.mobile = in.readString();
    }

    public static final Creator<TradeLogisticEntity> CREATOR = new Creator<TradeLogisticEntity>() {
        @Override
        public TradeLogisticEntity createFromParcel(Parcel source) {
            return new TradeLogisticEntity(source);
        }

        @Override
        public TradeLogisticEntity[] newArray(int size) {
            return new TradeLogisticEntity[size];
        }
    };
}
