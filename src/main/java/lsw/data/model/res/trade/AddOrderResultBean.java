/*
 * Holds the reply to submitting an order: payment id, payable fee, error code, a logistics record,
 * per-trade payment amounts, trade ids and a message. It can be passed between Android components
 * as a Parcelable. Each of the three classes writes its fields in writeToParcel and reads them
 * back in its Parcel constructor in the same order. TradeLogistic is nested as a Parcelable, and
 * the Trade list is written as a typed list rebuilt through Trade.CREATOR. If any write/read pair
 * gets out of step, every later value is read into the wrong field.
 */
package lsw.data.model.res.trade;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 提交订单返回的结果
 */
public class AddOrderResultBean implements Parcelable {

	/**
	 * paymentId : 257141403
	 * payableFee : 56
	 * errorCode : 0
	 * tradeList : [{"tradeId":257141403,"paymentAmount":56}]
	 */

	public String paymentId;
	/**
	 * The payable fee is a double; the sample reply shows 56, matching the single trade's
	 * paymentAmount in the sample list.
	 */
	public double payableFee;
	public int errorCode;
	public TradeLogistic tradeLogistic;
	/**
	 * The field is declared as ArrayList so that the result of createTypedArrayList can be
	 * assigned to it directly.
	 */
	public ArrayList<Trade> tradeList;
	public String[] tradeIds;
	public String message;

	/**
	 * id : 866
	 * countryId : 1
	 * countryName :
	 * postcode :
	 * telephone :
	 * createtime : 1421477129000
	 * updatetime : 1447309127000
	 * tradeId : 257141403
	 * logisticsTypeId : 1500
	 * logisticsCompanyId : 0
	 * logisticsCompanyName : 任意物流
	 * logisticsSn :
	 */

	public static class TradeLogistic implements Parcelable {
		public int id;
		public int userId;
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
		public long createtime;
		public long updatetime;
		public long tradeId;
		/**
		 * This is a String, although the sample shows a number such as 1500, and it is parcelled
		 * with writeString.
		 */
		public String logisticsTypeId;
		public int logisticsCompanyId;
		public String logisticsCompanyName;
		public String logisticsSn;

		public TradeLogistic() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order here differs from the field declaration order. The constructor
			// follows this write order, so a new field must go in at the same position in both
			// methods.
			dest.writeInt(this.id);
			dest.writeInt(this.userId);
			// The timestamps and tradeId are written as longs. Reading any of them as an int would
			// shift every field that follows.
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

		/**
		 * Reads in exactly the order writeToParcel wrote. A mismatch does not reliably throw; it
		 * can silently put values into the wrong fields.
		 */
		protected TradeLogistic(Parcel in) {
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
		 * readParcelable in the outer bean finds this creator through TradeLogistic's class
		 * loader.
		 */
		public static final Parcelable.Creator<TradeLogistic> CREATOR = new Parcelable.Creator<TradeLogistic>() {
			@Override
			public TradeLogistic createFromParcel(Parcel source) {
				return new TradeLogistic(source);
			}

			@Override
			public TradeLogistic[] newArray(int size) {
				return new TradeLogistic[size];
			}
		};
	}

	/**
	 * tradeId : 257141403
	 * paymentAmount : 56
	 */

	public static class Trade implements Parcelable {
		public long tradeId;
		public double paymentAmount;

		public Trade() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes the long id and then the double amount; the constructor reads them back in
			// the same long-then-double order.
			dest.writeLong(this.tradeId);
			dest.writeDouble(this.paymentAmount);
		}

		protected Trade(Parcel in) {
			this.tradeId = in.readLong();
			this.paymentAmount = in.readDouble();
		}

		public static final Parcelable.Creator<Trade> CREATOR = new Parcelable.Creator<Trade>() {
			@Override
			public Trade createFromParcel(Parcel source) {
				return new Trade(source);
			}

			@Override
			public Trade[] newArray(int size) {
				return new Trade[size];
			}
		};
	}

	public AddOrderResultBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.paymentId);
		dest.writeDouble(this.payableFee);
		dest.writeInt(this.errorCode);
		// A null tradeLogistic is written as a null marker and read back as null. A non-null one
		// carries its class name for readParcelable.
		dest.writeParcelable(this.tradeLogistic, flags);
		// A null tradeList is read back as null, and an empty one as an empty ArrayList.
		dest.writeTypedList(this.tradeList);
		// writeStringArray writes a length, or a null marker, and createStringArray returns null
		// for that marker. A missing tradeIds array therefore stays null.
		dest.writeStringArray(this.tradeIds);
		dest.writeString(this.message);
	}

	protected AddOrderResultBean(Parcel in) {
		this.paymentId = in.readString();
		this.payableFee = in.readDouble();
		this.errorCode = in.readInt();
		// readParcelable looks up the creator by the class name that was written, so this class
		// loader must be able to see TradeLogistic.
		this.tradeLogistic = in.readParcelable(TradeLogistic.class.getClassLoader());
		this.tradeList = in.createTypedArrayList(Trade.CREATOR);
		this.tradeIds = in.createStringArray();
		this.message = in.readString();
	}

	/**
	 * Framework code and callers use this creator to rebuild the reply on the receiving side.
	 */
	public static final Parcelable.Creator<AddOrderResultBean> CREATOR = new Parcelable.Creator<AddOrderResultBean>() {
		@Override
		public AddOrderResultBean createFromParcel(Parcel source) {
			return new AddOrderResultBean(source);
		}

		@Override
		public AddOrderResultBean[] newArray(int size) {
			return new AddOrderResultBean[size];
		}
	};
}
