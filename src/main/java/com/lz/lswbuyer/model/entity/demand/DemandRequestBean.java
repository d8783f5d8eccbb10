/*
 * Adds root category and status filters, defaulting to -1 and 2, to the inherited paging defaults.
 */
package com.lz.lswbuyer.model.entity.demand;

import com.lz.lswbuyer.model.entity.PagingBean;

/**
 * 求购列表请求实体类,stats 0代表不过滤状态
 */

public class DemandRequestBean extends PagingBean
{
    public int rootCategoryId = -1;
    public int status         = 2;
}
