/*
 * Describes a fabric category that groups sub-categories. Each sub-category carries its own
 * checked flag and property list, while the parent holds only ids and a name.
 */
package com.lz.lswbuyer.model.app;

import java.util.ArrayList;
import java.util.List;

/**
 * 面料Bean
 */

public class MLCategoryBean
{
    public int    rootCategoryId;
    public int    categoryId;
    public String categoryName;

    /**
     * A non-static inner class, so each SubCategory instance is tied to an enclosing
     * MLCategoryBean.
     */
    public class SubCategory
    {
        public int rootCategoryId;
        public int categoryId;
        public String categoryName;
        public boolean isChecked;
        //属性列表
        public List<CategoryTagPropertyBean> propertyList = new ArrayList<>();
    }

    public List<SubCategory> subCategoryList = new ArrayList<>();
}
