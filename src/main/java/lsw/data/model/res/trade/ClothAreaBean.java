/*
 * Carries a list of stores between Android components through Parcel. The outer bean writes
 * storeList as a typed list, and each ClothAreaListBean entry writes its own fields in a fixed
 * sequence that its Parcel constructor reads back. The outer CREATOR rebuilds the bean and hands
 * every element to the inner CREATOR. isChecked is parcelled with the store data, so a selection
 * state survives the round trip.
 */
package lsw.data.model.res.trade;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClothAreaBean implements Parcelable {


    public List<ClothAreaListBean> storeList;

    public ClothAreaBean() {
    }


    public static class ClothAreaListBean implements Parcelable {

        public int id;
        public String storeName;
        public int regionId;
        public String storeAddress;
        public String storeCode;
        public boolean validity;
        public long createTime;
        public long updateTime;
        public String createId;
        public String updateId;
        public String storeTel;
        public int shopId;
        public int itemId;
        public boolean isChecked;

        public ClothAreaListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here is the wire format: the Parcel constructor must read the same types in
         * the same order, so adding or moving a field means changing both places together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.storeName);
            dest.writeInt(this.regionId);
            dest.writeString(this.storeAddress);
            dest.writeString(this.storeCode);
            // Booleans are stored as a byte, true as 1 and false as 0; the constructor treats any
            // nonzero byte as true.
            dest.writeByte(this.validity ? (byte) 1 : (byte) 0);
            dest.writeLong(this.createTime);
            dest.writeLong(this.updateTime);
            dest.writeString(this.createId);
            dest.writeString(this.updateId);
            dest.writeString(this.storeTel);
            dest.writeInt(this.shopId);
            dest.writeInt(this.itemId);
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        }

        protected ClothAreaListBean(Parcel in) {
            this.id = in.readInt();
            this.storeName = in.readString();
            this.regionId = in.readInt();
            this.storeAddress = in.readString();
            this.storeCode = in.readString();
            this.validity = in.readByte() != 0;
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
            this.createId = in.readString();
            this.updateId = in.readString();
            this.storeTel = in.readString();
            this.shopId = in.readInt();
            this.itemId = in.readInt();
            this.isChecked = in.readByte() != 0;
        }

        public static final Creator<ClothAreaListBean> CREATOR = new Creator<ClothAreaListBean>() {
            @Override
            public ClothAreaListBean createFromParcel(Parcel source) {
                return new ClothAreaListBean(source);
            }

            @Override
            public ClothAreaListBean[] newArray(int size) {
                return new ClothAreaListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null storeList is written as a length of -1, which createTypedArrayList turns back
        // into null rather than an empty list.
        dest.writeTypedList(this.storeList);
    }

    protected ClothAreaBean(Parcel in) {
        // createTypedArrayList builds an ArrayList, so storeList comes back as an ArrayList
        // whatever List type was written.
        this.storeList = in.createTypedArrayList(ClothAreaListBean.CREATOR);
    }

    public static final Parcelable.Creator<ClothAreaBean> CREATOR = new Parcelable.Creator<ClothAreaBean>() {
        @Override
        public ClothAreaBean createFromParcel(Parcel source) {
            return new ClothAreaBean(source);
        }

        @Override
        public ClothAreaBean[] newArray(int size) {
            return new ClothAreaBean[size];
        }
    };
}
