/*
 * Parcelable form of one cart line. A nested Unit holds quantity, price and limit fields, and an
 * Item holds the product fields. CartItem writes its Unit, which in turn writes its Item, so one
 * writeToParcel call carries the whole tree. Each Parcel constructor must read its fields in
 * exactly the order writeToParcel wrote them.
 */
package lsw.data.model.res.trade;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车中的一行
 */
public class CartItem implements Parcelable {

    public String cartId;
    public boolean isChecked;
    public boolean isEdit;
    public String skuProperties;
    public String properties;
    public Unit unit;

    public CartItem() {
    }

    /**
     * Reads in the same order writeToParcel writes. A new field must be added at the same position
     * in both methods, or every later field reads the wrong bytes.
     */
    protected CartItem(Parcel in) {
        cartId = in.readString();
        // Booleans travel as one byte each: 1 for true, 0 for false, and any non-zero byte reads
        // back as true.
        isChecked = in.readByte() != 0;
        isEdit = in.readByte() != 0;
        skuProperties = in.readString();
        properties = in.readString();
        // Unit's class loader lets the platform find Unit.CREATOR. A null unit is written as null
        // and reads back as null.
        unit = in.readParcelable(Unit.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cartId);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isEdit ? 1 : 0));
        dest.writeString(skuProperties);
        dest.writeString(properties);
        // flags are passed down so that the nested Unit is written with the same write context.
        dest.writeParcelable(unit, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable mechanism looks up this public static field to rebuild instances; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    public static class Unit implements Parcelable {

        public String skuId;
        /**
         * quantity, minLimit and maxLimit are kept as strings, while price is a double and
         * itemType an int.
         */
        public String quantity;
        public int itemType;
        public double price;
        public String measurementUnit;
        public String minLimit;
        public String maxLimit;
        public boolean supportDecimal;
        public Item item;

        public Unit() {
        }

        /**
         * Same order rule as CartItem: strings, int, double and the byte flag are read in the
         * sequence writeToParcel used.
         */
        protected Unit(Parcel in) {
            skuId = in.readString();
            quantity = in.readString();
            itemType = in.readInt();
            price = in.readDouble();
            measurementUnit = in.readString();
            minLimit = in.readString();
            maxLimit = in.readString();
            supportDecimal = in.readByte() != 0;
            // The nested Item comes last in both directions, so it is rebuilt after all of Unit's
            // own fields.
            item = in.readParcelable(Item.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(skuId);
            dest.writeString(quantity);
            dest.writeInt(itemType);
            dest.writeDouble(price);
            dest.writeString(measurementUnit);
            dest.writeString(minLimit);
            dest.writeString(maxLimit);
            dest.writeByte((byte) (supportDecimal ? 1 : 0));
            dest.writeParcelable(item, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Unit> CREATOR = new Creator<Unit>() {
            @Override
            public Unit createFromParcel(Parcel in) {
                return new Unit(in);
            }

            @Override
            public Unit[] newArray(int size) {
                return new Unit[size];
            }
        };
    }

    public static class Item implements Parcelable {

        public String itemId;
        public String name;
        public String itemCode;
        public String mainPic;
        public int rootCategoryId;

        public Item() {
        }

        /**
         * Mirrors writeToParcel: four strings, then rootCategoryId as an int.
         */
        protected Item(Parcel in) {
            itemId = in.readString();
            name = in.readString();
            itemCode = in.readString();
            mainPic = in.readString();
            rootCategoryId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(itemId);
            dest.writeString(name);
            dest.writeString(itemCode);
            dest.writeString(mainPic);
            dest.writeInt(rootCategoryId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
