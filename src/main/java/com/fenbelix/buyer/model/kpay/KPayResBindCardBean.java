/*
 * Holds bind-card data (authorization flag, identity, agreement URL, channel, card type, bank, SMS
 * interval and tip) along with the trade amount, trade ids and payment id, and makes it
 * Parcelable. The byte layout is fixed by writeToParcel and mirrored field for field by the
 * protected Parcel constructor, which CREATOR calls.
 */
package com.fenbelix.buyer.model.kpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开通支付,绑定银行卡
 */

public class KPayResBindCardBean implements Parcelable {

    /**
     * paymentId 支付id
     * smsTimeout 验证码间隔时间(秒)
     */
    public boolean authorize; //是否同意授权
    public String userIdCard; //用户身份证号
    public String agreementUrl;
    public int channelId; //渠道ID
    public String cardTypeName; // 卡种
    public String bankName; //银行名称
    public int cardTypeId; //卡种ID
    public String userRealName; //用户真实姓名
    public int smsTimeout;
    public String tip;
    public int bankId;
    public String cardNumber;
    public float tradeAmount;
    public long[] tradeIds;
    public long paymentId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a single byte, 1 for true and 0 for false. The constructor treats
        // any non-zero byte as true.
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
        // These last three fields have the same names and types as KPayArgumentBean's fields and
        // are written in the same relative order.
        dest.writeFloat(this.tradeAmount);
        dest.writeLongArray(this.tradeIds);
        dest.writeLong(this.paymentId);
    }

    public KPayResBindCardBean() {
    }

    protected KPayResBindCardBean(Parcel in) {
        // Reads must stay in the exact order of writeToParcel: byte, string, string, int, string,
        // string, int, string, int, string, int, string, float, long array, long.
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
        this.tradeIds = in.createLongArray();
        this.paymentId = in.readLong();
    }

    /**
     * The platform looks CREATOR up as a static field by name, so declaring it after the
     * constructor makes no difference.
     */
    public static final Creator<KPayResBindCardBean> CREATOR = new Creator<KPayResBindCardBean>() {
        @Override
        public KPayResBindCardBean createFromParcel(Parcel source) {
            return new KPayResBindCardBean(source);
        }

        @Override
        public KPayResBindCardBean[] newArray(int size) {
            return new KPayResBindCardBean[size];
        }
    };
}
