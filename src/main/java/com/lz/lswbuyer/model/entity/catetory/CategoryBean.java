/*
 * Tree node for categories: each CategoryBean holds one Category record and a list of child
 * CategoryBeans, so categories can nest level under level.
 */
package com.lz.lswbuyer.model.entity.catetory;

import java.util.ArrayList;

public final class CategoryBean {
    public Category category;
    public ArrayList<CategoryBean> sons;

    public class Category{
        public String imgUrl;
        public String name;
        public String status;
        public int sortOrder;
        public int parentCategoryId;
        public long categoryId;
        public boolean isChecked;
    }
}
