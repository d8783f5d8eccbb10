/*
 * Submits a filled-in address to the address data manager, through edit for an existing address or
 * add for a new one. The caller picks the method. Both paths override only onSuccess and then call
 * onCommitUserAddress with true; other outcomes are left to AppTaskListener, which is given the
 * view.
 */
package lsw.app.buyer.user.address;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.AddressDataManager;
import lsw.data.model.AddressItemBean;

public class AddressDetailsPresenter extends AppPresenter<AddressDetailsController.View> implements AddressDetailsController.Presenter{

    private final AddressDataManager mAddressDataManager;

    public AddressDetailsPresenter(AddressDetailsController.View view) {
        super(view);
        mAddressDataManager = DataManagerFactory.createAddressDataManager();
    }

    @Override
    public void onCommitUserEditAddress(AddressItemBean bean) {

        // The bean is passed as is, so it must already carry the id of the address being edited.
        mAddressDataManager.edit(bean,new AppTaskListener<Object>(mvpView){
            @Override
            public void onSuccess(String message, Object data) {
                mvpView.onCommitUserAddress(true);
            }
        });
    }

    @Override
    public void onCommitUserAddAddress(AddressItemBean bean) {

        mAddressDataManager.add(bean, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object data) {

                mvpView.onCommitUserAddress(true);
            }
        });
    }
}
