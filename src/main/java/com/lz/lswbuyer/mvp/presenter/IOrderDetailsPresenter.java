/*
 * Contract for loading one trade order's details by its id.
 */
package com.lz.lswbuyer.mvp.presenter;

public interface IOrderDetailsPresenter {

    void getDetails(long id);

}
