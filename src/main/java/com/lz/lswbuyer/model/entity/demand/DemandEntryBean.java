/*
 * Pairs the per-status entries, each with its text and red-dot flag, with one page of purchase
 * requests.
 */
package com.lz.lswbuyer.model.entity.demand;

import java.util.List;

public class DemandEntryBean {

    public List<DemandStatusBean> statusDataList;
    public DemandListEntryBean list;
}
