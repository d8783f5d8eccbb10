/*
 * Drives an address screen: loading the user's addresses, setting one as the default and deleting
 * one. Each action goes through AddressActionModel with its own callback. Results reach
 * IAddressView only when the response code is 200.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.address.AddressBean;
import com.lz.lswbuyer.mvp.model.AddressActionModel;
import com.lz.lswbuyer.mvp.view.IAddressView;

import java.util.List;

public class UserAddressPresenter implements IUserAddressPresenter {

    private AddressActionModel adressActionModel;
    private IAddressView iAddressView;

    public UserAddressPresenter(IAddressView iAddressView) {
        this.iAddressView = iAddressView;
        adressActionModel = new AddressActionModel();
    }

    @Override
    public void getAddressList() {
        adressActionModel.getList(new AddressListCallback());
    }

    @Override
    public void setDefaultAddress(long id) {
        adressActionModel.setDefaultAdress(id, new DefaultAddressCallback());
    }

    @Override
    public void delAddress(long id) {
        adressActionModel.delAdress(id, new DelAddressCallback());
    }

    public class AddressListCallback extends Callback<List<AddressBean>> {

        @Override
        public void onSuccess(BaseModel baseModel, List<AddressBean> bean) {
            // The message is toasted before the code is checked, so it appears on success and
            // failure alike.
            if (!TextUtils.isEmpty(baseModel.msg)) {
                Toast.makeText(App.getContext(), baseModel.msg, Toast.LENGTH_SHORT).show();
            }
            if (baseModel.code == 200) {
                // A 200 response with a null list makes no view call, which looks the same to the
                // view as a failure.
                if (bean != null) {
                    iAddressView.onGetAddressList(baseModel, bean);
                }
            }
        }
    }

    public class DefaultAddressCallback extends Callback<Void> {

        @Override
        public void onSuccess(BaseModel baseModel, Void bean) {
            // Any code other than 200 is dropped silently, with no Toast and no view call.
            if (baseModel.code == 200) {
                iAddressView.onSetDefaultAddress(baseModel);
            }
        }
    }

    public class DelAddressCallback extends Callback<Void> {

        @Override
        public void onSuccess(BaseModel baseModel, Void bean) {
            // Follows the same rule as setting the default: only a 200 code reaches onDelAddress,
            // and other codes are dropped with no Toast.
            if (baseModel.code == 200) {
                iAddressView.onDelAddress(baseModel);
            }
        }
    }
}
