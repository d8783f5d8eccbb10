/*
 * Holds a list of DemandItemBean entries alongside whatever ResponseLimit declares.
 */
package lsw.data.model.res.demand;

import java.util.List;

import lsw.data.model.res.ResponseLimit;

public final class DemandListData extends ResponseLimit {
    public List<DemandItemBean> list;
}
