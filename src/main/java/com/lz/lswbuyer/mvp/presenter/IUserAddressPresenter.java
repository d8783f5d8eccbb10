/*
 * List addresses, delete one, or mark one as default by id.
 */
package com.lz.lswbuyer.mvp.presenter;

/**
 * 收货地址
 */
public interface IUserAddressPresenter {

    void getAddressList();

    void delAddress(long addressId);

    void setDefaultAddress(long addressId);
}
