/*
 * One page of purchase request list items with totals and a flag for more pages.
 */
package com.lz.lswbuyer.model.entity.demand;

import java.util.List;

/**
 * 求购列表
 */

public class DemandListEntryBean {

    public int totalCount;
    public int totalPage;
    public boolean  hasMore;
    public List<DemandListItemBean> list;

}
