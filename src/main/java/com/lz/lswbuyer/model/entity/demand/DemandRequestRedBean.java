/*
 * Extends the list request with an int flag for loading only red-dot info.
 */
package com.lz.lswbuyer.model.entity.demand;

public class DemandRequestRedBean extends DemandRequestBean
{
    //是否只加载红点信息
    public int isOnlyLoadRedDotInfo;
}
