/*
 * Contract for the address list screen: the presenter loads the list, deletes an address or makes
 * one default; the view gets the list, an empty-data notice via EmptyDataView, or success flags.
 */
package lsw.app.buyer.user.address;

import java.util.List;

import lsw.basic.core.mvp.AppView;
import lsw.basic.core.mvp.EmptyDataView;
import lsw.data.model.AddressItemBean;

/**
 *         收货地址
 */

public interface Controller {

    interface View extends AppView,EmptyDataView{

        void onGetUserAddressList(List<AddressItemBean> list);

        void onDelUserAddress(boolean success);

        void onDefaultAddress(boolean success);

    }

    interface Presenter {

        void getUserAddressList();

        void delUserAddress(AddressItemBean itemBean);

        void setDefaultAddress(AddressItemBean itemBean);

    }

}
