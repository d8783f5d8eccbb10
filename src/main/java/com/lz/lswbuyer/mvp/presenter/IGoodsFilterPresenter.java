/*
 * Single operation requesting usage tags for the goods filter.
 */
package com.lz.lswbuyer.mvp.presenter;

public interface IGoodsFilterPresenter {
    void getUseTag();
}
