/*
 * Carries the outcome of an order confirmation and can be passed between Android components as a
 * Parcelable. It holds the payment id, payable fee, error code and message, logistics details, a
 * trade list and trade ids. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order, because a Parcel is read back by position.
 */
package com.lz.lswbuyer.model.entity.confirm;

import android.os.Parcel;
import android.os.Parcelable;

import lsw.data.model.res.pay.PayReturnBean.TradeListEntity;
import com.lz.lswbuyer.model.entity.pay.TradeLogisticEntity;

import java.util.ArrayList;

public class ConfirmResultBean implements Parcelable{

    public long paymentId;
    public float payableFee;
    public int errorCode;
    public TradeLogisticEntity tradeLogistic;
    /**
     * The element type is the TradeListEntity nested in PayReturnBean from the imported lsw.data
     * package, not the one in com.lz.lswbuyer.model.entity.pay. Its CREATOR is the one used when
     * reading.
     */
    public ArrayList<TradeListEntity> tradeList;

    public long[] tradeIds;

    public String message;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.paymentId);
        dest.writeFloat(this.payableFee);
        dest.writeInt(this.errorCode);
        dest.writeParcelable(this.tradeLogistic, flags);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.tradeList);
        dest.writeLongArray(this.tradeIds);
        dest.writeString(this.message);
    }


    public static final Creator<ConfirmResultBean> CREATOR = new Creator<ConfirmResultBean>() {
        @Override
        public ConfirmResultBean createFromParcel(Parcel source) {
            return new ConfirmResultBean(source);
        }

        @Override
        public ConfirmResultBean[] newArray(int size) {
            return new ConfirmResultBean[size];
        }
    };

    public ConfirmResultBean() {
    }

    protected ConfirmResultBean(Parcel in) {

        this.paymentId = in.readLong();
        this.payableFee = in.readFloat();
        this.errorCode = in.readInt();
        this.tradeLogistic = in.readParcelable(TradeLogisticEntity.class.getClassLoader());
        this.tradeList = in.createTypedArrayList(TradeListEntity.CREATOR);
        this.tradeIds = in.createLongArray();
        this.message = in.readString();
    }
}
