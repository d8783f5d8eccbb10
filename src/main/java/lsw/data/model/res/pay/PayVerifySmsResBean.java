/*
 * Parcelable holder of the fields gathered for a payment verification step, passed between Android
 * components. writeToParcel and the protected Parcel constructor handle all nine fields in one
 * shared order that differs from the declaration order, and CREATOR rebuilds instances through
 * that constructor.
 */
package lsw.data.model.res.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 付款 - 获取验证码 - 返回结果实体类
 */
public class PayVerifySmsResBean implements Parcelable {

    public String bindId;
    public String payToken;
    public String payPassword;
    public String sn;
    public String validateCode;
    public String paymentId;
    public boolean needSendSMS;
    /**
     * Defaults to true only for the no-arg constructor; the Parcel constructor overwrites it with
     * the parcelled value.
     */
    public boolean needSetPayPassword = true;
    public String[] tradeIds;

    public PayVerifySmsResBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // needSetPayPassword is written first and needSendSMS last, each as byte 1 or 0, and any
        // non-zero byte is read back as true.
        dest.writeByte(this.needSetPayPassword ? (byte) 1 : (byte) 0);
        dest.writeString(this.bindId);
        dest.writeString(this.payToken);
        dest.writeString(this.payPassword);
        dest.writeString(this.sn);
        dest.writeString(this.validateCode);
        // tradeIds is written before paymentId, which matches the read order below.
        dest.writeStringArray(this.tradeIds);
        dest.writeString(this.paymentId);
        dest.writeByte(this.needSendSMS ? (byte) 1 : (byte) 0);
    }

    protected PayVerifySmsResBean(Parcel in) {
        this.needSetPayPassword = in.readByte() != 0;
        this.bindId = in.readString();
        this.payToken = in.readString();
        this.payPassword = in.readString();
        this.sn = in.readString();
        this.validateCode = in.readString();
        this.tradeIds = in.createStringArray();
        this.paymentId = in.readString();
        this.needSendSMS = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PayVerifySmsResBean> CREATOR = new Parcelable.Creator<PayVerifySmsResBean>() {
        @Override
        public PayVerifySmsResBean createFromParcel(Parcel source) {
            return new PayVerifySmsResBean(source);
        }

        @Override
        public PayVerifySmsResBean[] newArray(int size) {
            return new PayVerifySmsResBean[size];
        }
    };
}
