/*
 * Carries card-binding request fields and flattens them into an Android Parcel so they can pass
 * between components. writeToParcel and the Parcel constructor handle the same eight fields in the
 * same order, because Parcel reads are positional and carry no field names.
 */
package lsw.data.model.req.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class PayBankInfoBindReqBean implements Parcelable {
    public String cardNumber;
    public int cardType;
    public String mobile;
    public String userRealName;
    public String idCard;
    public String cvv2;
    public String expiredDate;
    public String sn;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly. Adding a field in only one of
        // the two places shifts every later read into the wrong field.
        dest.writeString(this.cardNumber);
        dest.writeInt(this.cardType);
        dest.writeString(this.mobile);
        dest.writeString(this.userRealName);
        dest.writeString(this.idCard);
        dest.writeString(this.cvv2);
        dest.writeString(this.expiredDate);
        dest.writeString(this.sn);
    }

    public PayBankInfoBindReqBean() {
    }

    /**
     * Reached through CREATOR. It rebuilds each field by reading in exactly the order
     * writeToParcel wrote it: string, int, then six strings.
     */
    protected PayBankInfoBindReqBean(Parcel in) {
        this.cardNumber = in.readString();
        this.cardType = in.readInt();
        this.mobile = in.readString();
        this.userRealName = in.readString();
        this.idCard = in.readString();
        this.cvv2 = in.readString();
        this.expiredDate = in.readString();
        this.sn = in.readString();
    }

    public static final Creator<PayBankInfoBindReqBean> CREATOR = new Creator<PayBankInfoBindReqBean>() {
        @Override
        public PayBankInfoBindReqBean createFromParcel(Parcel source) {
            return new PayBankInfoBindReqBean(source);
        }

        @Override
        public PayBankInfoBindReqBean[] newArray(int size) {
            return new PayBankInfoBindReqBean[size];
        }
    };
}
