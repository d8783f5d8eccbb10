/*
 * Contract with one call that loads the whole home page.
 */
package com.lz.lswbuyer.mvp.presenter;

public interface IHomePresenter {

    void getIndex();

}
