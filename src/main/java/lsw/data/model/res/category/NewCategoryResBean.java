/*
 * Parcels a root category that holds menus, each menu holding properties and each property holding
 * values, four levels in all. Every level writes its fields in writeToParcel and reads them back
 * in the same order in a protected Parcel constructor, reached through its static CREATOR. The
 * root stores its menus as a typed list. Menus and properties store their children with writeList,
 * which tags each element with its class so readList can rebuild it. None of the four classes
 * declares a public or no-argument constructor.
 */
package lsw.data.model.res.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewCategoryResBean implements Parcelable{

    public int rootCategoryId;
    public String rootCategoryName;
    public List<MenuList> menuList;

    /**
     * One menu: a name plus its properties, parcelled as the second level of the tree.
     */
    public static class MenuList implements Parcelable{
        public String menuName;
        public List<PropertiesBean> properties;
        public static class PropertiesBean implements Parcelable{
            public String propertyName;
            public String propertyCode;
            /**
             * Unlike the property level of CategoryResBean, this level also carries a string
             * propertyId. It is written and read between propertyCode and the value list, so both
             * sides must keep it in that slot.
             */
            public String propertyId;
            public ArrayList<PropertyValuesBean> propertyValues;

            public static class PropertyValuesBean implements Parcelable{
                public long propertyValueId;
                public String propertyValueName;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeLong(this.propertyValueId);
                    // Long then string; the Parcel constructor reads them back in this same order.
                    dest.writeString(this.propertyValueName);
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
                dest.writeString(this.propertyId);
                // writeList sends each value through writeValue with its class tag. readList below
                // restores each one using PropertyValuesBean's class loader.
                dest.writeList(this.propertyValues);
            }

            protected PropertiesBean(Parcel in) {
                this.propertyName = in.readString();
                this.propertyCode = in.readString();
                this.propertyId = in.readString();
                // readList appends into the list it is given, so the list is created first. A
                // value list that was null at write time comes back empty, not null.
                this.propertyValues = new ArrayList<NewCategoryResBean.MenuList.PropertiesBean.PropertyValuesBean>();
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
            dest.writeString(this.menuName);
            // Properties go through writeList rather than writeTypedList. They must therefore come
            // back through readList and a class loader, as the constructor below does, not through
            // CREATOR directly.
            dest.writeList(this.properties);
        }

        protected MenuList(Parcel in) {
            this.menuName = in.readString();
            // A properties list that was null when written ends up as an empty list after this
            // read.
            this.properties = new ArrayList<NewCategoryResBean.MenuList.PropertiesBean>();
            in.readList(this.properties, PropertiesBean.class.getClassLoader());
        }

        public static final Creator<MenuList> CREATOR = new Creator<MenuList>() {
            @Override
            public MenuList createFromParcel(Parcel source) {
                return new MenuList(source);
            }

            @Override
            public MenuList[] newArray(int size) {
                return new MenuList[size];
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
        // Menus are written as a typed list with no per-element class tag, so the constructor must
        // use MenuList.CREATOR to read them.
        dest.writeTypedList(this.menuList);
    }

    protected NewCategoryResBean(Parcel in) {
        this.rootCategoryId = in.readInt();
        this.rootCategoryName = in.readString();
        // Returns null when menuList was null at write time, unlike the nested lists, which come
        // back empty.
        this.menuList = in.createTypedArrayList(MenuList.CREATOR);
    }

    public static final Creator<NewCategoryResBean> CREATOR = new Creator<NewCategoryResBean>() {
        @Override
        public NewCategoryResBean createFromParcel(Parcel source) {
            return new NewCategoryResBean(source);
        }

        @Override
        public NewCategoryResBean[] newArray(int size) {
            return new NewCategoryResBean[size];
        }
    };
}
