/*
 * Holds one selectable property of a category: its name, the values offered for it and the values
 * currently checked.
 */
package com.lz.lswbuyer.model.app;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类标签属性
 */
public class CategoryTagPropertyBean
{
    public String   propName;
    //选项值列表
    public List<String> valueList = new ArrayList<>();
    //已选项，可多选
    public String   checkedValues = "";
}
