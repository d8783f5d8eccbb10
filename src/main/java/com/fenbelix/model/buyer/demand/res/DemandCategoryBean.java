/*
 * Nodes form a tree through subCategoryList, and each node lists its properties and their values.
 * The user's choices are stored per property in checkedValues. checkRequired checks those choices
 * against required, and clearCheckProperty resets them.
 */
package com.fenbelix.model.buyer.demand.res;

import android.text.TextUtils;

import java.util.List;

/**
 * 需求品类树（demand/category/v2/new）：品类、子品类和各品类的属性及可选值
 */
public class DemandCategoryBean {

    public int categoryId;
    public String categoryName;
    public int rootCategoryId;
    /**
     * Local selection state, not sent by the server.
     */
    public boolean isChecked;
    public List<DemandCategoryBean> subCategoryList;
    public List<PropertyList> propertyList;

    /**
     * @return the name of the first required property with nothing chosen, or null when all are chosen
     */
    public String checkRequired() {
        if (propertyList != null) {
            for (PropertyList property : propertyList) {
                // TextUtils.isEmpty treats null and "" alike. Right after clearCheckProperty, the
                // first required property in list order is returned.
                if (property.required && TextUtils.isEmpty(property.checkedValues)) {
                    return property.propName;
                }
            }
        }
        // Also null when propertyList is null, so a category without properties always passes.
        return null;
    }

    public void clearCheckProperty() {
        if (propertyList != null) {
            for (PropertyList property : propertyList) {
                // Reset to null, which checkRequired treats as nothing chosen.
                property.checkedValues = null;
            }
        }
    }

    public static class PropertyList {
        public String propName;
        public boolean required;
        /**
         * The chosen tag names, joined.
         */
        public String checkedValues;
        public List<ValueListNew> valueListNew;
    }

    public static class ValueListNew {
        public String name;
        public boolean custom;

        public ValueListNew() {
        }
    }
}
