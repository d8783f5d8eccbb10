/*
 * Holds the delivery choice for one shop's order and passes it between components as a Parcelable.
 * CREATOR rebuilds it from the same three fields that writeToParcel writes.
 */
package com.fenbelix.model.buyer.logistics.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The delivery chosen for one shop's order.
 */
public class ShopLogisticsBean implements Parcelable {
    /**
     * Before anything is chosen, a new bean starts with id 0, type 0 and the name 任意物流. The Parcel
     * constructor overwrites all three.
     */
    public int logisticsCompanyId = 0;
    public String logisticsCompanyName = "任意物流";
    public int logisticsTypeId = 0;

    public ShopLogisticsBean() {
    }

    /**
     * Reads int, string, int, in the order writeToParcel writes them.
     */
    protected ShopLogisticsBean(Parcel in) {
        logisticsCompanyId = in.readInt();
        logisticsCompanyName = in.readString();
        logisticsTypeId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(logisticsCompanyId);
        dest.writeString(logisticsCompanyName);
        dest.writeInt(logisticsTypeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopLogisticsBean> CREATOR = new Creator<ShopLogisticsBean>() {
        @Override
        public ShopLogisticsBean createFromParcel(Parcel in) {
            return new ShopLogisticsBean(in);
        }

        @Override
        public ShopLogisticsBean[] newArray(int size) {
            return new ShopLogisticsBean[size];
        }
    };
}
