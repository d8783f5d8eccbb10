/*
 * Drives the item detail screen: loading details, adding to cart, sharing, toggling flavor and
 * reading the cart total through ItemActionModel, ShoppingCartActionModel or ShareStore. Each call
 * starts one request whose callback writes back into IItemDetailView, and the presenter keeps no
 * per-request state. Detail and share requests show a loading dialog first. The detail callback
 * dismisses it itself, while the share callback does not and hands the view to the PSubscriber
 * constructor.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenbelix.data.buyer.store.ShareStore;
import lsw.data.model.res.share.ShareBean;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.api.request.cart.CartItemBean;
import com.lz.lswbuyer.model.entity.item.ItemDetailBean;
import com.lz.lswbuyer.mvp.model.ItemActionModel;
import com.lz.lswbuyer.mvp.model.ShoppingCartActionModel;
import com.lz.lswbuyer.mvp.view.IItemDetailView;

import lsw.data.model.CartTotalBean;

public class ItemDetailPresenter implements IItemDetailPresenter {
    private final IItemDetailView mItemDetailView;
    private final ItemActionModel mItemActionModel;
    private final ShoppingCartActionModel mShoppingCartActionModel;
    private final ShareStore shareStore;

    public ItemDetailPresenter(IItemDetailView itemDetailView) {
        mItemDetailView = itemDetailView;
        mItemActionModel = new ItemActionModel();
        mShoppingCartActionModel = new ShoppingCartActionModel();
        shareStore = ShareStore.newInstance();
    }

    @Override
    public void getItemDetail(long itemId) {
        // Negative ids are ignored, with no dialog and no request; 0 is still sent.
        if (itemId >= 0) {
            mItemDetailView.onShowLoadingDialog();
            mItemActionModel.getItemDetails(itemId,
                    new ItemDetailCallback());
        }
    }

    @Override
    public void oneKeyTone( long itemId) {
        // One-key add sends skuId 0, itemTypeId 1 and quantity 1.0, in the same argument order
        // that addCart fills from the cart bean.
        mShoppingCartActionModel.add(itemId, 0L, 1L, 1.0,
                new AddYKCallback());
    }

    @Override
    public void addCart(CartItemBean cartItemBean) {
        // cartItemBean must be non-null, since its fields are read straight into the add call.
        mShoppingCartActionModel.add(cartItemBean.itemId, cartItemBean.skuId, cartItemBean.itemTypeId,
                cartItemBean.quantity, new AddCartCallback());
    }

    @Override
    public void itemShare(long itemId) {
        mItemDetailView.onShowLoadingDialog();
        shareStore.itemShare(itemId, new PSubscriber(mItemDetailView) {
            @Override
            public void onSuccess(String s, String data) {
                // The share payload arrives as a JSON string and is parsed into ShareBean with a
                // new Gson each time.
                Gson gson = new Gson();
                ShareBean shareBean = gson.fromJson(data, ShareBean.class);
                mItemDetailView.getItemShareInfo(shareBean);
            }
        });
    }

    @Override
    public void addFlavor(String itemId) {
        mShoppingCartActionModel.addFlavor(itemId, new Callback<Void>() {
            @Override
            public void onSuccess(BaseModel baseModel, Void apiData) {
                // There is no code check: any response marks the flavor as added and toasts msg.
                mItemDetailView.onFlavor(true);
                Toast.makeText(App.getContext(), baseModel.msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void cancelFlavor(String itemId) {
        mShoppingCartActionModel.cancelFlavor(itemId, new Callback<Void>() {
            @Override
            public void onSuccess(BaseModel baseModel, Void apiData) {
                // As with addFlavor, any response marks the flavor as off and toasts msg.
                mItemDetailView.onFlavor(false);
                Toast.makeText(App.getContext(), baseModel.msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void getCartTotal() {
        mShoppingCartActionModel.getCartTotal(new Callback<CartTotalBean>() {
            @Override
            public void onSuccess(BaseModel baseModel, CartTotalBean cartTotalBean) {
                // Only a non-null total updates the view; the response code is not consulted.
                if (cartTotalBean != null) {
                    mItemDetailView.onCartTotal(cartTotalBean.totalCartNum);
                }
            }
        });
    }

    /**
     * 商品详情操作回调
     */
    private class ItemDetailCallback extends Callback<ItemDetailBean> {

        @Override
        public void onSuccess(BaseModel apiResponse, ItemDetailBean itemDetailBean) {
            // The dialog is dismissed first so it closes on every response. Non-200 codes toast
            // the message, and a 200 with a null bean leaves the view unchanged.
            mItemDetailView.onDismissLoadingDialog();
            if (apiResponse.code != 200) {
                Toast.makeText(App.getContext(), apiResponse.msg, Toast.LENGTH_SHORT).show();
            } else if (itemDetailBean != null) {
                mItemDetailView.onGetDetails(itemDetailBean);
            }
        }
    }

    /**
     * 添加购物车回调
     */
    private class AddCartCallback extends Callback<Boolean> {
        @Override
        public void onSuccess(BaseModel apiResponse, Boolean aBoolean) {
            String apiMessage = apiResponse.msg;
            // The toast comes before the code check, so a failed add still shows the server text.
            if (!TextUtils.isEmpty(apiMessage)) {
                Toast.makeText(App.getContext(), apiResponse.msg, Toast.LENGTH_SHORT).show();
            }
            if( apiResponse.code == 200){
                mItemDetailView.onAddCartCallbackSuccess();
            }
        }
    }

    /**
     * 一键添加购物车回调
     */
    private class AddYKCallback extends Callback<Boolean> {
        @Override
        public void onSuccess(BaseModel apiResponse, Boolean aBoolean) {
            String apiMessage = apiResponse.msg;
            // Passes the raw Boolean, possibly null, and the message to the view without checking
            // the code.
            mItemDetailView.onAddYkSuccess(aBoolean,apiMessage);
        }
    }
}
