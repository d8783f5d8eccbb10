/*
 * Holds the result of requesting an SMS code: bind id, interval, mobile number and trade context.
 * It is Parcelable so the whole set can be handed on in one object. Here tradeIds and paymentId
 * are strings, unlike the long-typed fields of KPayArgumentBean.
 */
package com.fenbelix.buyer.model.kpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发送验证码获取验证码后将 bind_id 传入 post 数据中
 */

public class KPayResSmsCodeBean implements Parcelable {

    public String bindId;
    public int smsTimeout;
    public String mobilePhone;
    public float tradeAmount;
    public String[] tradeIds;
    public String paymentId;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (string, int, string, float, string array, string) is the contract the
        // Parcel constructor below reads back.
        dest.writeString(this.bindId);
        dest.writeInt(this.smsTimeout);
        dest.writeString(this.mobilePhone);
        dest.writeFloat(this.tradeAmount);
        // writeStringArray writes the length first and a negative length for null, and
        // createStringArray uses that length, so a null tradeIds round-trips as null.
        dest.writeStringArray(this.tradeIds);
        dest.writeString(this.paymentId);
    }

    public KPayResSmsCodeBean() {
    }

    protected KPayResSmsCodeBean(Parcel in) {
        this.bindId = in.readString();
        this.smsTimeout = in.readInt();
        this.mobilePhone = in.readString();
        this.tradeAmount = in.readFloat();
        this.tradeIds = in.createStringArray();
        this.paymentId = in.readString();
    }

    public static final Creator<KPayResSmsCodeBean> CREATOR = new Creator<KPayResSmsCodeBean>() {
        @Override
        public KPayResSmsCodeBean createFromParcel(Parcel source) {
            return new KPayResSmsCodeBean(source);
        }

        @Override
        public KPayResSmsCodeBean[] newArray(int size) {
            return new KPayResSmsCodeBean[size];
        }
    };
}
