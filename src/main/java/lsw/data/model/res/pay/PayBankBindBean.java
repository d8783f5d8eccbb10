/*
 * Carries card-binding and trade fields between Android components by implementing Parcelable.
 * writeToParcel flattens every field in a fixed order, and the protected Parcel constructor reads
 * them back in that same order; the framework uses CREATOR to call that constructor. Adding or
 * moving a field means changing both methods in the same way.
 */
package lsw.data.model.res.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class PayBankBindBean implements Parcelable {
    public boolean authorize;
    public String userIdCard;
    public String agreementUrl;
    public int channelId;
    public String cardTypeName;
    public String bankName;
    public int cardTypeId;
    public String userRealName;
    public int smsTimeout;
    public String tip;
    public int bankId;
    public String cardNumber;
    public float tradeAmount;
    public String paymentId;
    public String[] tradeIds;

    /**
     * The public no-arg constructor leaves all fields at Java defaults: false, 0, 0f and null.
     */
    public PayBankBindBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as byte 1 or 0, and the reader decodes any non-zero byte as true.
        dest.writeByte(this.authorize ? (byte) 1 : (byte) 0);
        dest.writeString(this.userIdCard);
        dest.writeString(this.agreementUrl);
        dest.writeInt(this.channelId);
        dest.writeString(this.cardTypeName);
        dest.writeString(this.bankName);
        dest.writeInt(this.cardTypeId);
        dest.writeString(this.userRealName);
        dest.writeInt(this.smsTimeout);
        dest.writeString(this.tip);
        dest.writeInt(this.bankId);
        dest.writeString(this.cardNumber);
        dest.writeFloat(this.tradeAmount);
        // tradeIds is written before paymentId, the reverse of the declaration order; the
        // constructor reads in this written order.
        dest.writeStringArray(this.tradeIds);
        dest.writeString(this.paymentId);
    }

    protected PayBankBindBean(Parcel in) {
        this.authorize = in.readByte() != 0;
        this.userIdCard = in.readString();
        this.agreementUrl = in.readString();
        this.channelId = in.readInt();
        this.cardTypeName = in.readString();
        this.bankName = in.readString();
        this.cardTypeId = in.readInt();
        this.userRealName = in.readString();
        this.smsTimeout = in.readInt();
        this.tip = in.readString();
        this.bankId = in.readInt();
        this.cardNumber = in.readString();
        this.tradeAmount = in.readFloat();
        this.tradeIds = in.createStringArray();
        this.paymentId = in.readString();
    }

    /**
     * The static field must be named CREATOR for Parcelable lookups; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<PayBankBindBean> CREATOR = new Parcelable.Creator<PayBankBindBean>() {
        @Override
        public PayBankBindBean createFromParcel(Parcel source) {
            return new PayBankBindBean(source);
        }

        @Override
        public PayBankBindBean[] newArray(int size) {
            return new PayBankBindBean[size];
        }
    };
}
