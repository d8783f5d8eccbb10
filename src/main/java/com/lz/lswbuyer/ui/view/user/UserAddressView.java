/*
 * Callback contract through which a loaded address list reaches a screen.
 */
package com.lz.lswbuyer.ui.view.user;

import com.lz.lswbuyer.model.entity.address.AddressBean;

import java.util.List;

public interface UserAddressView {

    void setAddressList(List<AddressBean> addressBeans);
}
