/*
 * Parcels a root category with its list of properties, each property holding a list of values, so
 * the whole tree can travel between Android components. Each of the three classes writes its
 * fields in writeToParcel and reads them back in the same order in its Parcel constructor, which
 * its CREATOR calls. The outer level stores properties as a typed list. The inner level stores
 * property values with writeList, which tags each element with its class.
 */
package lsw.data.model.res.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CategoryResBean implements Parcelable {

    public int rootCategoryId;
    public String rootCategoryName;
    public List<PropertiesBean> properties;

    public static class PropertiesBean implements Parcelable {

        public String propertyName;
        public String propertyCode;
        public ArrayList<PropertyValuesBean> propertyValues;

        /**
         * Leaf of the tree: one value id and its display name, written as a long then a string.
         */
        public static class PropertyValuesBean implements Parcelable {
            public long propertyValueId;
            public String propertyValueName;


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The Parcel constructor must read a long first and then a string, mirroring this
                // order.
                dest.writeLong(this.propertyValueId);
                dest.writeString(this.propertyValueName);
            }

            public PropertyValuesBean() {
            }

            protected PropertyValuesBean(Parcel in) {
                this.propertyValueId = in.readLong();
                this.propertyValueName = in.readString();
            }

            public static final Creator<PropertyValuesBean> CREATOR = new Creator<PropertyValuesBean>() {
                @Override
                public PropertyValuesBean createFromParcel(Parcel source) {
                    return new PropertyValuesBean(source);
                }

                @Override
                public PropertyValuesBean[] newArray(int size) {
                    return new PropertyValuesBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.propertyName);
            dest.writeString(this.propertyCode);
            // writeList sends each element through writeValue, so every value carries its class
            // tag and is rebuilt using the class loader passed to readList below.
            dest.writeList(this.propertyValues);
        }

        public PropertiesBean() {
        }

        protected PropertiesBean(Parcel in) {
            this.propertyName = in.readString();
            this.propertyCode = in.readString();
            // The list is created first because readList appends into an existing list. A list
            // that was null at write time comes back here as an empty list, not null.
            this.propertyValues = new ArrayList<PropertiesBean.PropertyValuesBean>();
            in.readList(this.propertyValues, PropertyValuesBean.class.getClassLoader());
        }

        public static final Creator<PropertiesBean> CREATOR = new Creator<PropertiesBean>() {
            @Override
            public PropertiesBean createFromParcel(Parcel source) {
                return new PropertiesBean(source);
            }

            @Override
            public PropertiesBean[] newArray(int size) {
                return new PropertiesBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.rootCategoryId);
        dest.writeString(this.rootCategoryName);
        // writeTypedList writes a count and then each element without a class tag. That is why the
        // reader must name PropertiesBean.CREATOR explicitly.
        dest.writeTypedList(this.properties);
    }

    public CategoryResBean() {
    }

    protected CategoryResBean(Parcel in) {
        this.rootCategoryId = in.readInt();
        this.rootCategoryName = in.readString();
        // Uses PropertiesBean.CREATOR to rebuild each element. A properties list that was null at
        // write time is read back as null, unlike the empty list the nested level gives.
        this.properties = in.createTypedArrayList(PropertiesBean.CREATOR);
    }

    public static final Parcelable.Creator<CategoryResBean> CREATOR = new Parcelable.Creator<CategoryResBean>() {
        @Override
        public CategoryResBean createFromParcel(Parcel source) {
            return new CategoryResBean(source);
        }

        @Override
        public CategoryResBean[] newArray(int size) {
            return new CategoryResBean[size];
        }
    };
}
