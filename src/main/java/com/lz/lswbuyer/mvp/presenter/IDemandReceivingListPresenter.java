/*
 * Contract for loading the receiving list of a demand id, plus two other actions keyed by id.
 */
package com.lz.lswbuyer.mvp.presenter;

public interface IDemandReceivingListPresenter {
    void getReceivingList(long id);

    void onKeyAddColorStand(long colorId);

    void doGetIsMore(long demandId);
}
