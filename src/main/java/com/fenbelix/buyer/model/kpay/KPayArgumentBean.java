/*
 * Carries a trade amount, the trade ids and a payment id through an Android Parcel. writeToParcel
 * and the protected Parcel constructor must keep one field order (float, long array, long), and
 * CREATOR is what the platform calls to rebuild instances from a parcel.
 */
package com.fenbelix.buyer.model.kpay;

import android.os.Parcel;
import android.os.Parcelable;

public class KPayArgumentBean implements Parcelable {
    public float tradeAmount;
    public long[] tradeIds;
    public long paymentId;

    public static final Creator<KPayArgumentBean> CREATOR = new Creator<KPayArgumentBean>() {
        @Override
        public KPayArgumentBean createFromParcel(Parcel source) {
            return new KPayArgumentBean(source);
        }

        @Override
        public KPayArgumentBean[] newArray(int size) {
            return new KPayArgumentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.tradeAmount);
        // writeLongArray stores the length before the elements, so the receiving side knows how
        // many longs to read.
        dest.writeLongArray(this.tradeIds);
        dest.writeLong(this.paymentId);
    }

    public KPayArgumentBean() {
    }

    protected KPayArgumentBean(Parcel in) {
        this.tradeAmount = in.readFloat();
        // createLongArray reads the stored length first and yields null for the negative length
        // written for a null array, so a null tradeIds comes back as null.
        this.tradeIds = in.createLongArray();
        this.paymentId = in.readLong();
    }
}
