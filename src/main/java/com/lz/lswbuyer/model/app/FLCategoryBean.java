/*
 * Describes one accessory category with its root id, own id and name, a checked flag for
 * selection, and its list of tag properties.
 */
package com.lz.lswbuyer.model.app;

import java.util.ArrayList;
import java.util.List;

/**
 * 辅料分类实体类
 */
public class FLCategoryBean
{
    public int rootCategoryId;
    public int categoryId;
    public String categoryName;
    public boolean isChecked;
    //属性列表
    public List<CategoryTagPropertyBean> propertyList = new ArrayList<>();
}
