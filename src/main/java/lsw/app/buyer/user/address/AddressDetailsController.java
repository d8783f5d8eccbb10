/*
 * Contract for the address add/edit screen: the presenter submits an address as new or edited, and
 * the view learns the outcome through onCommitUserAddress.
 */
package lsw.app.buyer.user.address;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.AddressItemBean;

/**
 *
 *         收货地址编辑
 */

public interface AddressDetailsController {

    interface View extends AppView{

        void onCommitUserAddress(boolean isSuccess);
    }

    interface Presenter{

        void onCommitUserEditAddress(AddressItemBean bean);

        void onCommitUserAddAddress(AddressItemBean bean);



    }
}
