/*
 * Single callback that delivers the loaded LogisticsBean information.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.logistics.LogisticsBean;

public interface ILogisticsView {
    void onGetInfo(LogisticsBean info);

}
