/*
 * Loads the shopping cart, deletes and updates cart items, and converts the server's cart data
 * into view beans for IShoppingCartView. Each call goes to ShoppingCartActionModel with an inner
 * Callback. The delete and update callbacks carry the group and child positions, and for update
 * the buy count, so the view can find the row a result belongs to. Loading shows a dialog that
 * GetListCallback dismisses on success or error. Instances come only from newInstance, since the
 * constructor is private.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.api.response.cart.CartListData;
import com.lz.lswbuyer.model.app.cart.CartItemBean;
import com.lz.lswbuyer.model.app.cart.CartListBean;
import com.lz.lswbuyer.mvp.model.ShoppingCartActionModel;
import com.lz.lswbuyer.mvp.view.IShoppingCartView;
import com.lz.lswbuyer.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CartPresenter implements ICartPresenter{

    private final IShoppingCartView mShoppingCartView;
    private final ShoppingCartActionModel mShoppingCartActionModel;

    private CartPresenter(IShoppingCartView pIShoppingCarView) {
        this.mShoppingCartView = pIShoppingCarView;
        mShoppingCartActionModel = new ShoppingCartActionModel();
    }

    public static ICartPresenter newInstance(IShoppingCartView shoppingCartView) {
        return new CartPresenter(shoppingCartView);
    }

    @Override
    public void getCartList() {
        // The dialog is shown here and dismissed in GetListCallback.onSuccess or onError.
        mShoppingCartView.onShowLoadingDialog();
        mShoppingCartActionModel.getListData(new GetListCallback());
    }

    @Override
    public void delete(long pCartItemId,int groupPosition,int childPosition) {
        // The positions are not sent to the server; they are kept in the callback and handed back
        // unchanged in onDeleteSuccess.
        mShoppingCartActionModel.deleteItem(pCartItemId,new DeleteCallback(groupPosition,childPosition));
    }

    @Override
    public void update(long pCartItemId, int pQuantity,int groupPosition,int childPosition,int buyCunt) {
        // Only pCartItemId and pQuantity go to the model; buyCunt is held in the callback for the
        // view.
        mShoppingCartActionModel.update(pCartItemId, pQuantity,new UpdateCallback(groupPosition,childPosition,buyCunt));
    }

    /**
     * Any non-empty server message is toasted, then the view gets apiData whatever the code, so
     * the view decides from that value.
     */
    class UpdateCallback extends Callback<Boolean> {

        private final int groupPosition;
        private final int childPosition;
        private final int buyCunt;

        public UpdateCallback(int groupPosition,int childPosition,int buyCunt) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.buyCunt = buyCunt;
        }

        @Override
        public void onSuccess(BaseModel baseModel, Boolean apiData) {
            String msg = baseModel.msg;

            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCenter(App.getContext(), msg);
            }

            mShoppingCartView.onUpdateSuccess(apiData,groupPosition,childPosition,buyCunt);
        }
    }

    /**
     * 删除购物车页面数据回调
     */

    class DeleteCallback extends Callback<Boolean> {

        private final int groupPosition;
        private final int childPosition;

        public DeleteCallback(int groupPosition,int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        /**
         * Same pattern as the update callback: toast any message, then always report to the view
         * with the stored positions.
         */
        @Override
        public void onSuccess(BaseModel baseModel, Boolean apiData) {
            String msg = baseModel.msg;
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCenter(App.getContext(), msg);
            }
            mShoppingCartView.onDeleteSuccess(apiData,groupPosition,childPosition);
        }
    }


    /**
     * 购物车页面数据回调
     */

    class GetListCallback extends Callback<List<CartListData>> {

        @Override
        public void onError(Exception e) {
            // super.onError runs first and the dialog is dismissed after, so a failed load does
            // not leave the dialog on screen.
            super.onError(e);
            mShoppingCartView.onDismissLoadingDialog();
        }

        @Override
        public void onSuccess(BaseModel baseModel, List<CartListData> apiData) {
            mShoppingCartView.onDismissLoadingDialog();
            // A null or empty list toasts that the cart has no goods, but the view still receives
            // an empty list below.
            if (apiData == null || apiData.size() == 0) {
                ToastUtil.showCenter(App.getContext(),"购物车暂无商品");
            }

            // Each CartListData (one shop) becomes one CartListBean, and each of its cart items
            // becomes a CartItemBean in that bean's items. For example, two shops holding 3 and 1
            // items give 2 beans holding 3 and 1 items.
            ArrayList<CartListBean> cartListBeans = new ArrayList<>();
            if (apiData != null) {
                for (CartListData c:apiData) {
                    CartListBean cartListBean = new CartListBean();
                    cartListBean.shopName = c.shopName;
                    cartListBean.shopCity = c.shopCity;
                    cartListBean.shopId = c.shopId;
                    cartListBean.shopFeeType = c.shopFeeType;
                    cartListBean.invoice = c.invoice;
                    cartListBean.items = new ArrayList<>();
                    cartListBean.itemSkuBeans = new ArrayList<>();
                    List<CartListData.CartItem> apiCartItems = c.cartItemList;
                    // cartItemList, unit, unit.item and unit.itemSku are dereferenced without
                    // checks, so each must be non-null in the response.
                    for (CartListData.CartItem cartItem : apiCartItems) {
                        CartItemBean item = new CartItemBean();
                        CartListData.Unit unit = cartItem.unit;
                        item.itemId = unit.itemId;
                        item.shopPic = unit.item.mainPic;
                        item.measureUnit = unit.measurementUnit;
                        // The price unit is always the fixed yuan sign, not a value from the
                        // server.
                        item.priceUnit = "¥";
                        item.quantity = unit.quantity;
                        item.itemTypeDisplayIndicate = unit.itemTypeDisplayIndicate;
                        item.maxLimit = unit.maxLinit;
                        item.minLimit = unit.minLinit;
                        item.name = unit.item.name;
                        item.itemCode = unit.item.itemCode;
                        item.propertyList = cartItem.properties;
                        item.swatchMeasurementUnit = unit.item.swatchMeasurementUnit;
                        item.largeCargoMeasurementUnit = unit.item.largeCargoMeasurementUnit;
                        item.price = unit.price;
                        // cartId is read from the cart item itself, while the other fields come
                        // from its unit.
                        item.cartId = cartItem.cartId;
                        item.totalPrice = unit.totalPrice;
                        item.itemTypeId = unit.itemTypeId;
                        item.skuId = unit.itemSku.skuId;
                        item.rootCategoryId = unit.item.rootCategoryId;
                        cartListBean.items.add(item);
                    }
                    cartListBeans.add(cartListBean);
                }
            }
            mShoppingCartView.onGetCartList(cartListBeans);
        }
    }
}
