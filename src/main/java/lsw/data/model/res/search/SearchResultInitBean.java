/*
 * Carries the initial filter data for a search result screen: storage options, sort options and a
 * list of shop cities. It can be passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the three fields in the same order. The storage options
 * go in as a nested Parcelable, the sort options as a generic list of Serializable items, and the
 * cities as a typed list rebuilt through ShopCityListBean.CREATOR. The nested Parcelable types
 * write and read their own fields the same way, so each pair of methods must be kept in step when
 * fields change.
 */
package lsw.data.model.res.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果初始数据Bean
 */
public class SearchResultInitBean implements Parcelable {

    public StorageOptionsBean storageOptions;

    public List<SortOptionsBean> sortOptions;

    public List<ShopCityListBean> shopCityList;


    /**
     * A filter group made of a key id and its list of choices. It parcels keyId first and then the
     * values list.
     */
    public static class StorageOptionsBean implements Parcelable {

        /**
         * keyId : 1001
         * values : [{"valueId":0,"valueName":"不限"},{"valueId":-1,"valueName":"1-20"},{"valueId":20,"valueName":"20-40"},{"valueId":40,"valueName":"40-80"},{"valueId":80,"valueName":"80-160"},{"valueId":160,"valueName":"160-320"},{"valueId":-320,"valueName":"320-640"},{"valueId":640,"valueName":"640-960"},{"valueId":960,"valueName":"960+"}]
         */

        public int keyId;

        public List<ValuesBean> values;

        /**
         * This is Serializable rather than Parcelable because the enclosing bean writes the list
         * with writeList, which falls back to Java serialization for each element.
         */
        public static class ValuesBean implements Serializable {

            public int valueId;
            public String valueName;

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.keyId);
            // writeList writes a length, or a null marker for a null list, followed by each
            // element as a tagged value.
            dest.writeList(this.values);
        }

        public StorageOptionsBean() {
        }

        protected StorageOptionsBean(Parcel in) {
            this.keyId = in.readInt();
            // The list must exist before readList, because readList appends into the list it is
            // given. As a result, a list written as null is read back as empty rather than null.
            this.values = new ArrayList<ValuesBean>();
            in.readList(this.values, ValuesBean.class.getClassLoader());
        }

        /**
         * readParcelable in the outer bean finds this creator through the class loader and
         * rebuilds instances with it.
         */
        public static final Parcelable.Creator<StorageOptionsBean> CREATOR = new Parcelable.Creator<StorageOptionsBean>() {
            @Override
            public StorageOptionsBean createFromParcel(Parcel source) {
                return new StorageOptionsBean(source);
            }

            @Override
            public StorageOptionsBean[] newArray(int size) {
                return new StorageOptionsBean[size];
            }
        };
    }

    /**
     * A sort choice. It is Serializable so that the outer bean can put a list of these into a
     * Parcel through writeList.
     */
    public static class SortOptionsBean implements Serializable {
        /**
         * sortName : 最新
         * sortValue : 1
         */
        public int sortValue;

        public String sortName;
    }

    /**
     * A city filter entry. isChecked is parcelled together with the id and name, so a selection
     * made before the hand-off is still there afterwards.
     */
    public static class ShopCityListBean implements Parcelable {
        /**
         * cityId : 330000
         * cityName : 浙江
         */
        public String cityId;

        public String cityName;

        public boolean isChecked;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cityId);
            dest.writeString(this.cityName);
            // The boolean travels as one byte, 1 for true and 0 for false. The constructor reads
            // any non-zero byte as true.
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        }

        public ShopCityListBean() {
        }

        protected ShopCityListBean(Parcel in) {
            this.cityId = in.readString();
            this.cityName = in.readString();
            this.isChecked = in.readByte() != 0;
        }

        public static final Parcelable.Creator<ShopCityListBean> CREATOR = new Parcelable.Creator<ShopCityListBean>() {
            @Override
            public ShopCityListBean createFromParcel(Parcel source) {
                return new ShopCityListBean(source);
            }

            @Override
            public ShopCityListBean[] newArray(int size) {
                return new ShopCityListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name, so readParcelable needs a class loader that can
        // see StorageOptionsBean. A null value is written as a marker and read back as null.
        dest.writeParcelable(this.storageOptions, flags);
        dest.writeList(this.sortOptions);
        // writeTypedList stores no class names, so reading must use ShopCityListBean.CREATOR. A
        // null list is read back as null by createTypedArrayList.
        dest.writeTypedList(this.shopCityList);
    }

    public SearchResultInitBean() {
    }

    protected SearchResultInitBean(Parcel in) {
        this.storageOptions = in.readParcelable(StorageOptionsBean.class.getClassLoader());
        // This is allocated before readList for the same reason as in StorageOptionsBean: a null
        // sort list comes back empty.
        this.sortOptions = new ArrayList<SortOptionsBean>();
        in.readList(this.sortOptions, SortOptionsBean.class.getClassLoader());
        this.shopCityList = in.createTypedArrayList(ShopCityListBean.CREATOR);
    }

    public static final Parcelable.Creator<SearchResultInitBean> CREATOR = new Parcelable.Creator<SearchResultInitBean>() {
        @Override
        public SearchResultInitBean createFromParcel(Parcel source) {
            return new SearchResultInitBean(source);
        }

        @Override
        public SearchResultInitBean[] newArray(int size) {
            return new SearchResultInitBean[size];
        }
    };
}
