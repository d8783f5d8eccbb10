/*
 * Contract for the user's own page, loaded by one call that takes no arguments.
 */
package com.lz.lswbuyer.mvp.presenter;

public interface IUserMinePresenter {

    void getMine();

}
