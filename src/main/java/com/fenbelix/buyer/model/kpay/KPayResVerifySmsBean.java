/*
 * Holds SMS verification results: bind id, pay token, password digest, sn, validation code, trade
 * ids, payment id and two local flags. It is Parcelable through a writeToParcel and constructor
 * pair that CREATOR uses.
 */
package com.fenbelix.buyer.model.kpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开通支付,支付验证短信
 */

public class KPayResVerifySmsBean implements Parcelable {
    public String bindId;
    public String payToken;// 支付token
    public String payPassword;// 支付密码 md5
    public String sn;// 语音验证码填入为"-1"
    public String validateCode;
    public String[] tradeIds;
    public String paymentId;
    /**
     * A new instance starts at true. An instance rebuilt from a parcel takes whatever byte was
     * written, so it can be false.
     */
    public boolean needSetPayPassword = true;//本地判断是否要设置密码
    public boolean needSendSMS;//是否需要发送短信

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is not declaration order: needSetPayPassword goes first and needSendSMS
        // last, with the strings and string array between. The constructor mirrors this sequence
        // exactly, so both ends must change together.
        dest.writeByte(needSetPayPassword ? (byte) 1 : (byte) 0);
        dest.writeString(this.bindId);
        dest.writeString(this.payToken);
        dest.writeString(this.payPassword);
        dest.writeString(this.sn);
        dest.writeString(this.validateCode);
        dest.writeStringArray(this.tradeIds);
        dest.writeString(this.paymentId);
        // !needSendSMS ? 0 : 1 is simply needSendSMS as a byte, 1 for true, which the constructor
        // reads back with != 0.
        dest.writeByte(!needSendSMS ? (byte) 0 : (byte) 1);
    }

    public KPayResVerifySmsBean() {
    }

    protected KPayResVerifySmsBean(Parcel in) {
        this.needSetPayPassword = in.readByte() != 0;
        this.bindId = in.readString();
        this.payToken = in.readString();
        this.payPassword = in.readString();
        this.sn = in.readString();
        this.validateCode = in.readString();
        // createStringArray honours the length written by writeStringArray, so a null tradeIds
        // stays null.
        this.tradeIds = in.createStringArray();
        this.paymentId = in.readString();
        this.needSendSMS = in.readByte() != 0;
    }

    public static final Creator<KPayResVerifySmsBean> CREATOR = new Creator<KPayResVerifySmsBean>() {
        @Override
        public KPayResVerifySmsBean createFromParcel(Parcel source) {
            return new KPayResVerifySmsBean(source);
        }

        @Override
        public KPayResVerifySmsBean[] newArray(int size) {
            return new KPayResVerifySmsBean[size];
        }
    };
}
