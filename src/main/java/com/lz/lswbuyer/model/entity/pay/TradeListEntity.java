/*
 * Pairs a trade id with its payment amount and makes the pair Parcelable.
 */
package com.lz.lswbuyer.model.entity.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeListEntity implements Parcelable{
    public long tradeId;
    public double paymentAmount;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a long and then a double. The Parcel constructor must read them in this same
        // order, because Parcel values are positional.
        dest.writeLong(this.tradeId);
        dest.writeDouble(this.paymentAmount);
    }

    public TradeListEntity() {
    }

    protected TradeListEntity(Parcel in) {
        this.tradeId = in.readLong();
        this.paymentAmount = in.readDouble();
    }

    /**
     * Parcelable needs this public static CREATOR field, which rebuilds instances through the
     * protected Parcel constructor.
     */
    public static final Creator<TradeListEntity> CREATOR = new Creator<TradeListEntity>() {
        @Override
        public TradeListEntity createFromParcel(Parcel source) {
            return new TradeListEntity(source);
        }

        @Override
        public TradeListEntity[] newArray(int size) {
            return new TradeListEntity[size];
        }
    };
}
