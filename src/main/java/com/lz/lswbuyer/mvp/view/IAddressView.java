/*
 * Callbacks for the address list screen. Each callback receives the BaseModel response. Loading
 * the list also passes the parsed AddressBean list, while deleting and setting the default pass
 * only the response.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.address.AddressBean;

import java.util.List;

public interface IAddressView {
    void onGetAddressList(BaseModel data, List<AddressBean> beanList);

    void onDelAddress(BaseModel data);

    void onSetDefaultAddress(BaseModel data);
}
