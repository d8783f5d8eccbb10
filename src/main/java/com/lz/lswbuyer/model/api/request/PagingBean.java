/*
 * Paging request parameters, with pageNo starting at 1 and pageSize at 10.
 */
package com.lz.lswbuyer.model.api.request;

/**
 * 定义分页请求的参数实体
 */

public class PagingBean {
    public int pageNo = 1;
    public int pageSize = 10;
}
