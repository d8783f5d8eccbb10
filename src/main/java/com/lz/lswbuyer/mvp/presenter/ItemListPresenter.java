/*
 * Presenter for an item list screen. It asks ItemActionModel for the items that match a
 * SearchItemRequestBean and hands them to IItemListView. It also posts a one-item cart add for a
 * given item id and reports that result only as a Toast. Both results come back through Callback
 * subclasses, and the cart-add callback is one shared instance reused by every request.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.item.ItemListBean;
import com.lz.lswbuyer.model.entity.search.SearchItemRequestBean;
import com.lz.lswbuyer.mvp.model.ItemActionModel;
import com.lz.lswbuyer.mvp.view.IItemListView;

import java.util.List;

public class ItemListPresenter implements IItemListPresenter {

    private final IItemListView mItemListView;
    private final ItemActionModel mItemActionModel;
    /**
     * The cart-add callback is shared by all calls to onKeyAddColorStand. It has no fields, so
     * overlapping requests pass no state to each other through it.
     */
    private final AddColorStandCallback addColorStandCallback = new AddColorStandCallback();

    public ItemListPresenter(IItemListView itemListView) {
        this.mItemListView = itemListView;
        mItemActionModel = new ItemActionModel();
    }

    @Override
    public void getItemList(SearchItemRequestBean searchItemBean) {
        // Each search gets a fresh callback, and its result reaches the view through
        // mItemListView.
        mItemActionModel.getItemList(searchItemBean, new ItemListCallback());
    }

    @Override
    public void onKeyAddColorStand(long itemId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("itemId", itemId);
        // The body values are fixed at skuId 0, itemTypeId 1 and quantity 1, so only the item id
        // changes between requests.
        jsonObject.addProperty("skuId", 0);
        jsonObject.addProperty("itemTypeId", 1);
        jsonObject.addProperty("quantity", 1);
        String url = URI.getBaseApiUri() + "cart/add";
        Http.post(url, jsonObject.toString(), new JsonCallback(addColorStandCallback) {

            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The response code becomes the Boolean the shared callback expects: 200 gives
                // true and any other code gives false. dataJson is not read.
                addColorStandCallback.onSuccess(baseModel, baseModel.code == 200);
            }
        });
    }

    private class AddColorStandCallback extends Callback<Boolean> {

        @Override
        public void onSuccess(BaseModel baseModel, Boolean apiData) {
            String msg = baseModel.msg;
            // The server message is used when present. Only an empty msg or the literal text
            // "null" falls back to the fixed success or failure text, chosen by apiData.
            if (TextUtils.isEmpty(msg) || TextUtils.equals("null", msg)) {
                if (apiData) {
                    msg = "~调样成功~";
                } else {
                    msg = "~调样失败,请联系客服~";
                }
            }
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private class ItemListCallback extends Callback<List<ItemListBean>> {

        @Override
        public void onSuccess(BaseModel baseModel, List<ItemListBean> bean) {
            // A non-200 code only adds a Toast. The list is still passed to the view as the model
            // supplied it, so the view receives it on failures too.
            if (200 != baseModel.code) {
                Toast.makeText(App.getContext(), baseModel.msg, Toast.LENGTH_SHORT).show();
            }
            mItemListView.onGetItemList(bean);
        }
    }
}
