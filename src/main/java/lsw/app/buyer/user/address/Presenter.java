/*
 * Drives the address list screen by calling the address data manager and turning each success into
 * one view callback. A load that returns a null or empty list goes to onResponseDataIsNull with
 * the server message instead of onGetUserAddressList, so the view is only handed non-empty lists.
 * Delete and set-default report true on success; other outcomes are handled by AppTaskListener,
 * which is given the view.
 */
package lsw.app.buyer.user.address;

import java.util.List;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.AddressDataManager;
import lsw.data.model.AddressItemBean;

/**
 *
 *         收货地址Presenter
 */

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter{

    private AddressDataManager mAddressDataManager;

    public Presenter(Controller.View view) {
        super(view);
        mAddressDataManager = DataManagerFactory.createAddressDataManager();
    }


    @Override
    public void getUserAddressList() {

        mAddressDataManager.getList(new AppTaskListener<List<AddressItemBean>>(mvpView) {
            @Override
            public void onSuccess(String message, List<AddressItemBean> data) {

                // Example: with zero saved addresses, data.size() is 0, so the view shows its
                // empty state with the message rather than an empty list.
                if (data == null || data.size() == 0) {
                    mvpView.onResponseDataIsNull(message);

                } else {
                    mvpView.onGetUserAddressList(data);
                }
            }
        });
    }

    @Override
    public void delUserAddress(AddressItemBean itemBean) {

        mAddressDataManager.delete(itemBean, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object data) {
                mvpView.onDelUserAddress(true);
            }
        });
    }

    @Override
    public void setDefaultAddress(AddressItemBean itemBean) {

        mAddressDataManager.setDefault(itemBean, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object data) {
                mvpView.onDefaultAddress(true);
            }
        });
    }
}
