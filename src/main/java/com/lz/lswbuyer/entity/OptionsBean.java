/*
 * Mutable holder for one sale option of an item that can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in one fixed order. The protected Parcel
 * constructor, which CREATOR calls, reads them back in that same order. The two lists must match
 * field for field and type for type, because a Parcel stores no names and a single slip makes
 * every later field read from the wrong slot. Prices stay strings and quantities stay ints;
 * nothing here converts or checks them.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A way an item is sold (type 1-5: sample card, swatch, bulk ...), with its price and quantity limits.
 */
public class OptionsBean implements Parcelable {

    private int type;
    private String name;
    private String price;
    private String price_unit;
    private String unit;
    /**
     * min_num, max_num, init_num, num and buy_num are primitives that read 0 when unset, and
     * nothing here checks that num or buy_num lie between min_num and max_num.
     */
    private int min_num;
    private int max_num;
    private int init_num;
    private int num;
    private int buy_num;
    /**
     * select is the only boolean and is sent as one byte, 1 for true and 0 for false; on reading,
     * any nonzero byte counts as true.
     */
    private boolean select;

    public OptionsBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getMin_num() {
        return min_num;
    }

    public void setMin_num(int min_num) {
        this.min_num = min_num;
    }

    public int getMax_num() {
        return max_num;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public int getInit_num() {
        return init_num;
    }

    public void setInit_num(int init_num) {
        this.init_num = init_num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * The setter is named setIsSelect while the getter is isSelect, so anything pairing accessors
     * by the JavaBeans naming rule would look for setSelect and not find it.
     */
    public void setIsSelect(boolean select) {
        this.select = select;
    }

    protected OptionsBean(Parcel in) {
        type = in.readInt();
        name = in.readString();
        price = in.readString();
        price_unit = in.readString();
        unit = in.readString();
        min_num = in.readInt();
        max_num = in.readInt();
        init_num = in.readInt();
        num = in.readInt();
        buy_num = in.readInt();
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(price_unit);
        dest.writeString(unit);
        dest.writeInt(min_num);
        dest.writeInt(max_num);
        dest.writeInt(init_num);
        dest.writeInt(num);
        dest.writeInt(buy_num);
        dest.writeByte(select ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework finds this public static field by the name CREATOR to rebuild
     * instances; newArray only allocates an array whose slots are null.
     */
    public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
        @Override
        public OptionsBean createFromParcel(Parcel in) {
            return new OptionsBean(in);
        }

        @Override
        public OptionsBean[] newArray(int size) {
            return new OptionsBean[size];
        }
    };
}
