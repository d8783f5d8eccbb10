/*
 * Parcelable holder for a payment result, with one nested logistics record and a list of per-trade
 * amounts, so it can be passed between Android components. The outer writeToParcel writes its own
 * fields, hands the logistics record to writeParcelable and the trade list to writeTypedList. The
 * protected Parcel constructor reads them back in the same order, using the nested types' class
 * loader and CREATOR. Each of the three classes keeps its write and read order in step, and the
 * framework looks up the CREATOR fields to rebuild them.
 */
package lsw.data.model.res.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PayReturnBean implements Parcelable {

    /**
     * skipFlag is declared first but written and read last; its position in the parcel follows
     * writeToParcel, not this declaration list.
     */
    public boolean skipFlag;
    public long paymentId;
    public float payableFee;
    public int errorCode;
    public int tradeType;
    public TradeLogisticEntity tradeLogistic;
    public ArrayList<TradeListEntity> tradeList;
    public long[] tradeIds;
    public String message;
    public String shopName;
    public String paymentTime;

    /**
     * Logistics record with ids, long times, region ids paired with names, and contact strings. It
     * parcels itself field by field, so it can be nested inside PayReturnBean.
     */
    public static class TradeLogisticEntity implements Parcelable {
        public int id;
        public int userId;
        public long createtime;
        public long updatetime;
        public long tradeId;
        public String logisticsTypeId;
        public int logisticsCompanyId;
        public String logisticsCompanyName;
        public String logisticsSn;
        public String buyerName;
        public int countryId;
        public String countryName;
        public int provinceId;
        public String provinceName;
        public int cityId;
        public String cityName;
        public int districtId;
        public String districtName;
        public String postcode;
        public String address;
        public String telephone;
        public String mobile;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all twenty-two fields in declaration order; the Parcel constructor below reads
         * the same sequence, so both methods must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.userId);
            dest.writeLong(this.createtime);
            dest.writeLong(this.updatetime);
            dest.writeLong(this.tradeId);
            dest.writeString(this.logisticsTypeId);
            dest.writeInt(this.logisticsCompanyId);
            dest.writeString(this.logisticsCompanyName);
            dest.writeString(this.logisticsSn);
            dest.writeString(this.buyerName);
            dest.writeInt(this.countryId);
            dest.writeString(this.countryName);
            dest.writeInt(this.provinceId);
            dest.writeString(this.provinceName);
            dest.writeInt(this.cityId);
            dest.writeString(this.cityName);
            dest.writeInt(this.districtId);
            dest.writeString(this.districtName);
            dest.writeString(this.postcode);
            dest.writeString(this.address);
            dest.writeString(this.telephone);
            dest.writeString(this.mobile);
        }

        public TradeLogisticEntity() {
        }

        /**
         * Reads in exactly the order of writeToParcel; a mismatch would shift every later field,
         * for example by reading a long where an int was written.
         */
        protected TradeLogisticEntity(Parcel in) {
            this.id = in.readInt();
            this.userId = in.readInt();
            this.createtime = in.readLong();
            this.updatetime = in.readLong();
            this.tradeId = in.readLong();
            this.logisticsTypeId = in.readString();
            this.logisticsCompanyId = in.readInt();
            this.logisticsCompanyName = in.readString();
            this.logisticsSn = in.readString();
            this.buyerName = in.readString();
            this.countryId = in.readInt();
            this.countryName = in.readString();
            this.provinceId = in.readInt();
            this.provinceName = in.readString();
            this.cityId = in.readInt();
            this.cityName = in.readString();
            this.districtId = in.readInt();
            this.districtName = in.readString();
            this.postcode = in.readString();
            this.address = in.readString();
            this.telephone = in.readString();
            this.mobile = in.readString();
        }

        /**
         * Used by the outer class's readParcelable after it resolves this class through the
         * supplied class loader.
         */
        public static final Creator<TradeLogisticEntity> CREATOR = new Creator<TradeLogisticEntity>() {
            @Override
            public TradeLogisticEntity createFromParcel(Parcel source) {
                return new TradeLogisticEntity(source);
            }

            @Override
            public TradeLogisticEntity[] newArray(int size) {
                return new TradeLogisticEntity[size];
            }
        };
    }

    /**
     * Pairs a long trade id with a double amount. It is parcelled inline through writeTypedList,
     * so no class name is written for it.
     */
    public static class TradeListEntity implements Parcelable {
        public long tradeId;
        public double paymentAmount;

        public TradeListEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.tradeId);
            dest.writeDouble(this.paymentAmount);
        }

        protected TradeListEntity(Parcel in) {
            this.tradeId = in.readLong();
            this.paymentAmount = in.readDouble();
        }

        /**
         * Passed directly to createTypedArrayList in the outer constructor, which is why this list
         * needs no class loader.
         */
        public static final Parcelable.Creator<TradeListEntity> CREATOR = new Parcelable.Creator<TradeListEntity>() {
            @Override
            public TradeListEntity createFromParcel(Parcel source) {
                return new TradeListEntity(source);
            }

            @Override
            public TradeListEntity[] newArray(int size) {
                return new TradeListEntity[size];
            }
        };
    }

    public PayReturnBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.paymentId);
        dest.writeFloat(this.payableFee);
        dest.writeInt(this.errorCode);
        dest.writeInt(this.tradeType);
        // writeParcelable records the concrete class name before the object's own data, so the
        // reader can find its CREATOR.
        dest.writeParcelable(this.tradeLogistic, flags);
        // writeTypedList writes the element count and each element's own fields but no class
        // names, so the reader must supply TradeListEntity.CREATOR.
        dest.writeTypedList(this.tradeList);
        dest.writeLongArray(this.tradeIds);
        dest.writeString(this.message);
        dest.writeString(this.shopName);
        dest.writeString(this.paymentTime);
        // The boolean is kept as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.skipFlag ? (byte) 1 : (byte) 0);
    }

    protected PayReturnBean(Parcel in) {
        this.paymentId = in.readLong();
        this.payableFee = in.readFloat();
        this.errorCode = in.readInt();
        this.tradeType = in.readInt();
        // Uses TradeLogisticEntity's class loader to resolve the class name that writeParcelable
        // recorded.
        this.tradeLogistic = in.readParcelable(TradeLogisticEntity.class.getClassLoader());
        this.tradeList = in.createTypedArrayList(TradeListEntity.CREATOR);
        // createLongArray pairs with writeLongArray above and rebuilds the id array at its written
        // length.
        this.tradeIds = in.createLongArray();
        this.message = in.readString();
        this.shopName = in.readString();
        this.paymentTime = in.readString();
        this.skipFlag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PayReturnBean> CREATOR = new Parcelable.Creator<PayReturnBean>() {
        @Override
        public PayReturnBean createFromParcel(Parcel source) {
            return new PayReturnBean(source);
        }

        @Override
        public PayReturnBean[] newArray(int size) {
            return new PayReturnBean[size];
        }
    };
}
