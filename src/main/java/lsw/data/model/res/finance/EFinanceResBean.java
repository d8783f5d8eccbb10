/*
 * Electronic wallet figures that can pass between Android components as a Parcelable: three int
 * counters or status codes, five double amounts and a detail URL string. writeToParcel and the
 * protected Parcel constructor handle the fields in declaration order, and CREATOR ties the two
 * together when Android unparcels an instance.
 */
package lsw.data.model.res.finance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电子钱包
 */
public class EFinanceResBean implements Parcelable {

    /**
     * "openStatus": 1,
     * "currentLoanTimes": 1,
     * "waitRepayLoanTimes": 1,
     * "rePaymentAmount": 2.00,
     * "availableBal": 0.00,
     * "totalSpending": 123.00,
     * "creditAmount": 1000.00,
     * "waitRebateFee": 200.00,
     * "detailUrl": ""
     */

    public int openStatus;
    public int currentLoanTimes;
    public int waitRepayLoanTimes;
    public double rePaymentAmount;
    public double availableBal;
    public double totalSpending;
    public double creditAmount;
    public double waitRebateFee;
    public String detailUrl;

    /**
     * Zero reports that no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three ints come first, then five doubles, then the string. The constructor must read the
        // same types in this order, because reading a double where an int was written would
        // misalign every later field.
        dest.writeInt(this.openStatus);
        dest.writeInt(this.currentLoanTimes);
        dest.writeInt(this.waitRepayLoanTimes);
        dest.writeDouble(this.rePaymentAmount);
        dest.writeDouble(this.availableBal);
        dest.writeDouble(this.totalSpending);
        dest.writeDouble(this.creditAmount);
        dest.writeDouble(this.waitRebateFee);
        dest.writeString(this.detailUrl);
    }

    /**
     * The only constructor is protected and takes a Parcel, so outside this package and its
     * subclasses, new instances come from CREATOR.
     */
    protected EFinanceResBean(Parcel in) {
        this.openStatus = in.readInt();
        this.currentLoanTimes = in.readInt();
        this.waitRepayLoanTimes = in.readInt();
        this.rePaymentAmount = in.readDouble();
        this.availableBal = in.readDouble();
        this.totalSpending = in.readDouble();
        this.creditAmount = in.readDouble();
        this.waitRebateFee = in.readDouble();
        this.detailUrl = in.readString();
    }

    /**
     * Android finds this static field by name; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<EFinanceResBean> CREATOR = new Parcelable.Creator<EFinanceResBean>() {
        @Override
        public EFinanceResBean createFromParcel(Parcel source) {
            return new EFinanceResBean(source);
        }

        @Override
        public EFinanceResBean[] newArray(int size) {
            return new EFinanceResBean[size];
        }
    };
}
