/*
 * Parcelable holder for a bind result. writeToParcel writes each of its six fields, the protected
 * Parcel constructor reads them back in the same order, and CREATOR builds instances from that
 * constructor.
 */
package lsw.data.model.res.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class PayBankInfoBindResBean implements Parcelable {
    public String bindId;
    public int smsTimeout;
    public String paymentId;
    public String[] tradeIds;
    public String mobilePhone;
    public float tradeAmount;

    public PayBankInfoBindResBean() {
    }

    ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bindId);
        dest.writeInt(this.smsTimeout);
        // mobilePhone is written third although it is declared fifth; the reader follows this
        // write order, not the declaration order.
        dest.writeString(this.mobilePhone);
        dest.writeFloat(this.tradeAmount);
        dest.writeStringArray(this.tradeIds);
        dest.writeString(this.paymentId);
    }

    protected PayBankInfoBindResBean(Parcel in) {
        this.bindId = in.readString();
        this.smsTimeout = in.readInt();
        this.mobilePhone = in.readString();
        this.tradeAmount = in.readFloat();
        this.tradeIds = in.createStringArray();
        this.paymentId = in.readString();
    }

    /**
     * newArray allocates an array filled with nulls, and createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PayBankInfoBindResBean> CREATOR = new Parcelable.Creator<PayBankInfoBindResBean>() {
        @Override
        public PayBankInfoBindResBean createFromParcel(Parcel source) {
            return new PayBankInfoBindResBean(source);
        }

        @Override
        public PayBankInfoBindResBean[] newArray(int size) {
            return new PayBankInfoBindResBean[size];
        }
    };
}
