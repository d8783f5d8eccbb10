/*
 * Extends ResponseLimit with a list of DemandOrdersItemBean rows.
 */
package lsw.data.model.res.demand;

import java.util.List;

import lsw.data.model.res.ResponseLimit;

public class DemandOrdersListBean extends ResponseLimit{

    public List<DemandOrdersItemBean> list;

}
