/*
 * Forwards address create, update and fetch requests to AddressActionModel and reports results to
 * EditAddressView. Each request gets its own callback, and in all three callbacks only code 200
 * reaches the view. The create and update callbacks always toast, substituting a fixed success
 * text when the server message is empty. The fetch callback toasts only a non-empty message.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.address.AddressBean;
import com.lz.lswbuyer.mvp.model.AddressActionModel;
import com.lz.lswbuyer.mvp.view.EditAddressView;

/**
 * 编辑地址
 */

public class EditAddressPresenter implements IEditAddressPresenter {
    private EditAddressView editAddressView;
    private AddressActionModel addressActionModel;

    public EditAddressPresenter(EditAddressView editAddressView) {
        this.editAddressView = editAddressView;
        addressActionModel = new AddressActionModel();
    }


    @Override
    public void newlyAddedAddress(AddressBean addressBean) {
        addressActionModel.saveAddressInfo(addressBean, new EditAddressCallback());
    }

    @Override
    public void updateAddress(AddressBean addressBean) {
        addressActionModel.updateAddressInfo(addressBean, new UpdateAddressCallback());
    }

    @Override
    public void getAddress(long addressId) {
        addressActionModel.getAdressInfo(addressId, new GetAddressCallback());

    }

    /**
     * 获取地址的信息回调
     */
    public class GetAddressCallback extends Callback<AddressBean> {

        @Override
        public void onSuccess(BaseModel baseModel, AddressBean addressBean) {
            // The toast comes before the code check, so a failed fetch still shows the server
            // text.
            String apiMsg = baseModel.msg;
            if (!TextUtils.isEmpty(apiMsg)) {
                Toast.makeText(App.getContext(), apiMsg, Toast.LENGTH_SHORT).show();
            }
            // Fetch needs both code 200 and a non-null bean before the view is called.
            if (baseModel.code == 200 && null != addressBean) {
                editAddressView.onGetAddressSuccess(addressBean);
            }
        }
    }

    /**
     * 更新地址的信息回调
     */
    public class UpdateAddressCallback extends Callback<Long> {

        @Override
        public void onSuccess(BaseModel baseModel, Long aLong) {
            String apiMsg = baseModel.msg;
            // The fallback text is chosen only from msg being empty, so it is also shown when the
            // code is not 200.
            if (TextUtils.isEmpty(apiMsg)) {
                apiMsg = "收货地址编辑成功";
            }
            Toast.makeText(App.getContext(), apiMsg, Toast.LENGTH_SHORT).show();
            if (baseModel.code == 200) {
                editAddressView.onUpdateAddressSuccess();
            }
        }
    }

    /**
     * 新增地址的信息回调
     */
    public class EditAddressCallback extends Callback<Long> {

        @Override
        public void onSuccess(BaseModel baseModel, Long addressId) {
            String apiMsg = baseModel.msg;
            if (TextUtils.isEmpty(apiMsg)) {
                apiMsg = "添加新地址成功";
            }
            Toast.makeText(App.getContext(), apiMsg, Toast.LENGTH_SHORT).show();
            if (baseModel.code == 200) {
                // Passes the address id returned by the server; as a boxed Long it is not
                // null-checked here.
                editAddressView.onEditAddressSuccess(addressId);
            }
        }
    }
}
