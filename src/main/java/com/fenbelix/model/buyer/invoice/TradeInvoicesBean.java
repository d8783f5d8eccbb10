/*
 * Passes one shop's invoice request between components as a Parcelable, and writes the nested
 * address as a Parcelable too. The constructor and writeToParcel must keep the same field order
 * and types.
 */
package com.fenbelix.model.buyer.invoice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The invoice asked for one shop's order (invoiceType 1 normal, 2 VAT, anything else none).
 */
public class TradeInvoicesBean implements Parcelable {
    public String payIdentifier;
    public String bankAccount;
    public String bank;
    public long vatId;
    public int invoiceType;
    public String regAddress;
    public long shopId;
    public String companyName;
    public String invoiceContent;
    public AddressDtoEntity addressDto;

    public TradeInvoicesBean() {
    }

    protected TradeInvoicesBean(Parcel in) {
        payIdentifier = in.readString();
        bankAccount = in.readString();
        bank = in.readString();
        vatId = in.readLong();
        invoiceType = in.readInt();
        regAddress = in.readString();
        shopId = in.readLong();
        companyName = in.readString();
        invoiceContent = in.readString();
        // Passes AddressDtoEntity's class loader so its CREATOR can be found. If a null address
        // was written, null comes back.
        addressDto = in.readParcelable(AddressDtoEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payIdentifier);
        dest.writeString(bankAccount);
        dest.writeString(bank);
        dest.writeLong(vatId);
        // invoiceType is written after vatId, and the constructor reads it at that same position.
        dest.writeInt(invoiceType);
        dest.writeString(regAddress);
        dest.writeLong(shopId);
        dest.writeString(companyName);
        dest.writeString(invoiceContent);
        // The nested address is written through its own writeToParcel, and the outer flags are
        // passed on unchanged.
        dest.writeParcelable(addressDto, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The system uses this to rebuild the bean, including its nested address.
     */
    public static final Creator<TradeInvoicesBean> CREATOR = new Creator<TradeInvoicesBean>() {
        @Override
        public TradeInvoicesBean createFromParcel(Parcel in) {
            return new TradeInvoicesBean(in);
        }

        @Override
        public TradeInvoicesBean[] newArray(int size) {
            return new TradeInvoicesBean[size];
        }
    };
}
