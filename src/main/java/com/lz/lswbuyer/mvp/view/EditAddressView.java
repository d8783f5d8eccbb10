/*
 * Callbacks that carry address-editing results to the screen: update success, a save that yields a
 * long id, and a loaded AddressBean.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.address.AddressBean;

public interface EditAddressView {
    void onUpdateAddressSuccess();

    void onEditAddressSuccess(long id);

    void onGetAddressSuccess(AddressBean bean);
}
