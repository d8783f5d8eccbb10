/*
 * One page of purchase request entries with a total count and page count.
 */
package com.lz.lswbuyer.model.entity.demand;

import java.util.List;

/**
 * 求购列表状态列表
 */

public class DemandListBean {

    public int totalCount;
    public int totalPage;
    public List<DemandItemBean> list;
}
