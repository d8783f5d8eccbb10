/*
 * Holds the bank card details sent when binding a card (number, card type, mobile, real name, id
 * card, CVV2, expiry and sn) and makes them Parcelable through a writeToParcel and constructor
 * pair that CREATOR uses.
 */
package com.fenbelix.buyer.model.kpay;

import android.os.Parcel;
import android.os.Parcelable;

public class KPayReqBankInfoBean implements Parcelable {
    public String cardNumber;
    public int cardType;
    public String mobile;
    public String userRealName;
    public String idCard;
    public String cvv2;
    public String expiredDate;
    public String sn;

    public static final Creator<KPayReqBankInfoBean> CREATOR = new Creator<KPayReqBankInfoBean>() {
        @Override
        public KPayReqBankInfoBean createFromParcel(Parcel source) {
            return new KPayReqBankInfoBean(source);
        }

        @Override
        public KPayReqBankInfoBean[] newArray(int size) {
            return new KPayReqBankInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the Parcel constructor reads the same
        // sequence back. Adding or reordering a field means changing both methods together, or
        // every later field is read shifted.
        dest.writeString(this.cardNumber);
        dest.writeInt(this.cardType);
        dest.writeString(this.mobile);
        dest.writeString(this.userRealName);
        dest.writeString(this.idCard);
        dest.writeString(this.cvv2);
        dest.writeString(this.expiredDate);
        dest.writeString(this.sn);
    }

    public KPayReqBankInfoBean() {
    }

    protected KPayReqBankInfoBean(Parcel in) {
        this.cardNumber = in.readString();
        // cardType is the only int in the sequence; reading it in any other slot would misalign
        // the strings that follow.
        this.cardType = in.readInt();
        this.mobile = in.readString();
        this.userRealName = in.readString();
        this.idCard = in.readString();
        this.cvv2 = in.readString();
        this.expiredDate = in.readString();
        this.sn = in.readString();
    }
}
