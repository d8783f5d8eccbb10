/*
 * Address editing operations: create from a bean, update from a bean, or fetch by id.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.entity.address.AddressBean;

/**
 * 编辑地址
 */

public interface IEditAddressPresenter {
    void newlyAddedAddress(AddressBean addressBean);

    void updateAddress(AddressBean addressBean);

    void getAddress(long addressId);
}
