/*
 * Posted as the data of both demand/prop/add and demand/prop/delete, naming the category path, the
 * property and its custom value.
 */
package com.fenbelix.model.buyer.demand.req;

/**
 * 新建需求--品类属性的自定义值（添加/删除）
 */
public class DemandProReqBean {
    public int rootCategoryId;
    public int lastCategoryId;
    public int lastCategoryParentId;
    public String propName;
    public String valueName;
}
