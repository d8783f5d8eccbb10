/*
 * Paging request parameters, starting at page 1 with 10 entries per page.
 */
package com.lz.lswbuyer.model.entity;

/**
 * 分页参数实体类
 */

public class PagingBean
{
    public int pageNo   = 1;
    public int pageSize = 10;
}
