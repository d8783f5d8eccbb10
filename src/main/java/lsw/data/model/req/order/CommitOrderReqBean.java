/*
 * Describes an order submission: the ordered items and cart ids, a coupon, the delivery address
 * id, and per-shop logistics choices, memos and invoices held in shop-keyed maps and lists.
 * OrderItem, ShopLogisticsBean and TradeInvoicesBean are nested value types. Only the invoice and
 * its AddressDtoEntity are Parcelable, and the invoice parcels its address as a nested Parcelable,
 * so both Parcel layouts must stay in step with their constructors.
 */
package lsw.data.model.req.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class CommitOrderReqBean {
    /**
     * Each OrderItem pairs an sku id and item id with a quantity and an item type id.
     */
    public List<OrderItem> orderItemList;
    public List<String> cartIds;
    public String couponSN;
    public String addressId;
    public Map<String/*shopId*/, ShopLogisticsBean> shopLogisticsCompanyMap;
    public List<String> needClothCheckShopIds;
    public Map<String/*shopId*/, String/*memo*/> shopMemoMap;
    /**
     * Each invoice names its shop through its own shopId field.
     */
    public List<TradeInvoicesBean> tradeInvoices;

    public static class OrderItem {
        public String skuId;
        public String itemId;
        /**
         * Quantity travels as a string, not a number.
         */
        public String quantity;
        public int itemTypeId;
    }

    public static class ShopLogisticsBean {
        /**
         * A fresh instance starts with company id 0, type id 0 and the preset company name.
         */
        public int logisticsCompanyId = 0;
        public String logisticsCompanyName = "任意物流";
        public int logisticsTypeId = 0;
    }

    /**
     * Same fields and parcel sequence as AddressItemBean, including cityName before provinceName,
     * but without the phone and address helpers.
     */
    public static class AddressDtoEntity implements Parcelable{
        public String id;
        public String name;
        public String mobile;
        public String tel;
        public String countryId;
        public String provinceId;
        public String cityId;
        public String areaId;
        public String address;
        public String postCode;
        public int isDefault;
        public String email;
        public String countryName;
        public String provinceName;
        public String cityName;
        public String areaName;


        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings go out in declaration order, except that cityName precedes provinceName; the
            // protected constructor reads them in that same sequence.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.mobile);
            dest.writeString(this.tel);
            dest.writeString(this.countryId);
            dest.writeString(this.provinceId);
            dest.writeString(this.cityId);
            dest.writeString(this.areaId);
            dest.writeString(this.address);
            dest.writeString(this.postCode);
            dest.writeInt(this.isDefault);
            dest.writeString(this.email);
            dest.writeString(this.countryName);
            dest.writeString(this.cityName);
            dest.writeString(this.provinceName);
            dest.writeString(this.areaName);
        }

        public AddressDtoEntity() {
        }

        protected AddressDtoEntity(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.mobile = in.readString();
            this.tel = in.readString();
            this.countryId = in.readString();
            this.provinceId = in.readString();
            this.cityId = in.readString();
            this.areaId = in.readString();
            this.address = in.readString();
            this.postCode = in.readString();
            this.isDefault = in.readInt();
            this.email = in.readString();
            this.countryName = in.readString();
            this.cityName = in.readString();
            this.provinceName = in.readString();
            this.areaName = in.readString();
        }

        /**
         * Used by Parcel.readParcelable when a TradeInvoicesBean unparcels its addressDto.
         */
        public static final Parcelable.Creator<AddressDtoEntity> CREATOR = new Parcelable.Creator<AddressDtoEntity>() {
            @Override
            public AddressDtoEntity createFromParcel(Parcel source) {
                return new AddressDtoEntity(source);
            }

            @Override
            public AddressDtoEntity[] newArray(int size) {
                return new AddressDtoEntity[size];
            }
        };
    }

    /**
     * Invoice data tied to a shopId, with a nested AddressDtoEntity.
     */
    public static class TradeInvoicesBean implements Parcelable {
        public String payIdentifier;
        public String bankAccount;
        public String bank;
        public String vatId;
        public int invoiceType;
        public String regAddress;
        public String shopId;
        public String companyName;
        public String invoiceContent;
        public AddressDtoEntity addressDto;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel sequence differs from the field declarations: bank, bankAccount,
            // companyName, invoiceContent, invoiceType, payIdentifier, regAddress, shopId,
            // addressDto, then vatId. The Parcel constructor must read in exactly this sequence.
            dest.writeString(this.bank);
            dest.writeString(this.bankAccount);
            dest.writeString(this.companyName);
            dest.writeString(this.invoiceContent);
            dest.writeInt(this.invoiceType);
            dest.writeString(this.payIdentifier);
            dest.writeString(this.regAddress);
            dest.writeString(this.shopId);
            // writeParcelable records the class name before the contents and also accepts a null
            // addressDto.
            dest.writeParcelable(this.addressDto, flags);
            dest.writeString(vatId);
        }

        public TradeInvoicesBean() {
        }

        protected TradeInvoicesBean(Parcel in) {
            this.bank = in.readString();
            this.bankAccount = in.readString();
            this.companyName = in.readString();
            this.invoiceContent = in.readString();
            this.invoiceType = in.readInt();
            this.payIdentifier = in.readString();
            this.regAddress = in.readString();
            this.shopId = in.readString();
            // AddressDtoEntity's class loader lets readParcelable locate the nested CREATOR; a
            // null written earlier reads back as null.
            this.addressDto = in.readParcelable(AddressDtoEntity.class.getClassLoader());
            this.vatId = in.readString();
        }

        public static final Parcelable.Creator<TradeInvoicesBean> CREATOR = new Parcelable.Creator<TradeInvoicesBean>() {
            @Override
            public TradeInvoicesBean createFromParcel(Parcel source) {
                return new TradeInvoicesBean(source);
            }

            @Override
            public TradeInvoicesBean[] newArray(int size) {
                return new TradeInvoicesBean[size];
            }
        };
    }
}
