/*
 * Coupon record with ids, codes, fee, validity window, status flags and timestamps, made
 * Parcelable so a coupon can be passed between Android components. writeToParcel and the Parcel
 * constructor walk all 27 fields in one shared order that differs from the declaration order. Any
 * added field must go into both methods at the same position. isSelected is the only boolean and
 * travels as a single byte.
 */
package lsw.data.model.res.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public final class CouponBean implements Parcelable {
    public String endTime;
    public int couponType;
    public int source;
    public String startTime;
    public int useUserId;
    public int status;
    public long validateStartTime;
    public String tel;
    public int validityStatus;
    public long validateEndTime;
    public String batchNo;
    public String useTime;
    public int userId;
    public String subject;
    public String couponSn;
    public String receiveTime;
    public long updateTime;
    public String couponFee;
    public long createTime;
    public int validity;
    public int couponItemType;
    public int id;
    public int isSend;
    public String couponCode;
    public int tradeId;
    public int isCanUse;
    /**
     * Parcelled with the other fields, so a selection set before passing a coupon is still set
     * after it is rebuilt.
     */
    public boolean isSelected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order starts with id rather than following the declaration order. The Parcel
        // constructor mirrors this list line for line, and a mismatch would shift every later read
        // into the wrong field or type.
        dest.writeInt(this.id);
        dest.writeString(this.batchNo);
        dest.writeString(this.subject);
        dest.writeInt(this.userId);
        dest.writeInt(this.useUserId);
        dest.writeInt(this.tradeId);
        dest.writeInt(this.couponType);
        dest.writeString(this.couponCode);
        dest.writeString(this.couponSn);
        dest.writeString(this.couponFee);
        dest.writeInt(this.couponItemType);
        // validateStartTime, validateEndTime, createTime and updateTime are longs. startTime,
        // endTime, receiveTime and useTime are strings. Each needs the matching write call here
        // and read call in the constructor.
        dest.writeLong(this.validateStartTime);
        dest.writeLong(this.validateEndTime);
        dest.writeInt(this.status);
        dest.writeInt(this.isSend);
        dest.writeString(this.receiveTime);
        dest.writeString(this.useTime);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.validity);
        dest.writeString(this.tel);
        dest.writeInt(this.source);
        dest.writeInt(this.validityStatus);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.isCanUse);
        // Encoded as byte 1 for true or 0 for false. The constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public CouponBean() {
    }

    /**
     * Called by CREATOR. It reads the 27 fields back in exactly the order writeToParcel wrote
     * them, using the same int, long or string call for each.
     */
    protected CouponBean(Parcel in) {
        this.id = in.readInt();
        this.batchNo = in.readString();
        this.subject = in.readString();
        this.userId = in.readInt();
        this.useUserId = in.readInt();
        this.tradeId = in.readInt();
        this.couponType = in.readInt();
        this.couponCode = in.readString();
        this.couponSn = in.readString();
        this.couponFee = in.readString();
        this.couponItemType = in.readInt();
        this.validateStartTime = in.readLong();
        this.validateEndTime = in.readLong();
        this.status = in.readInt();
        this.isSend = in.readInt();
        this.receiveTime = in.readString();
        this.useTime = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.validity = in.readInt();
        this.tel = in.readString();
        this.source = in.readInt();
        this.validityStatus = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.isCanUse = in.readInt();
        // Any nonzero byte restores true, which matches the 1 written for a selected coupon.
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
