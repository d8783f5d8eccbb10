/*
 * Sends cart and favorite requests as JSON POSTs under the base API URI: delete, add and update a
 * cart entry, list the cart, read its totals, and add an item to or remove it from favorites. The
 * cart write methods report a Boolean built from BaseModel.code == 200, and the favorite methods
 * report null data. getListData and getCartTotal parse the data with Gson. Each call builds its
 * own body and callback, and the class keeps no state between them.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.api.response.cart.CartListData;
import com.lz.lswbuyer.mvp.presenter.Callback;

import java.util.List;

import lsw.data.model.CartTotalBean;

public class ShoppingCartActionModel {

    /**
     * delete item from cart
     *
     * @param itemId
     * @param pCallback
     */
    public void deleteItem(long itemId, final Callback<Boolean> pCallback) {
        String url = URI.getBaseApiUri() + "cart/delete";
        JsonObject jsonObject = new JsonObject();
        // The id is sent as a string under "ids", e.g. 42 becomes {"ids":"42"}.
        jsonObject.addProperty("ids", "" + itemId);
        Http.post(url, jsonObject.toString(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The result is true only when the code is exactly 200; the data string is not
                // read.
                pCallback.onSuccess(baseModel, baseModel.code == 200);
            }
        });
    }

    public void getListData(final Callback<List<CartListData>> pCallback) {

        String url = URI.getBaseApiUri() + "cart/list";
        // The list needs no input, so an empty Object is posted, and the data must be a JSON array
        // of entries.
        Http.post(url, new Object(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                List<CartListData> cartListDatas = new Gson().fromJson(dataJson, new TypeToken<List<CartListData>>() {}.getType());
                pCallback.onSuccess(baseModel, cartListDatas);
            }
        });
    }

    /**
     * add item to cart
     *
     * @param itemId
     * @param skuId
     * @param itemTypeId
     * @param quantity
     * @param pCallback
     */
    public void add(long itemId, long skuId, long itemTypeId, double quantity, final Callback<Boolean> pCallback) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("itemId", itemId);
        jsonObject.addProperty("skuId", skuId);
        jsonObject.addProperty("itemTypeId", itemTypeId);
        // quantity is a double, so fractional amounts such as 2.5 are sent as JSON numbers next to
        // the three long ids.
        jsonObject.addProperty("quantity", quantity);
        String body = jsonObject.toString();
        final String url = URI.getBaseApiUri() + "cart/add";

        Http.post(url, body, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, baseModel.code == 200);
            }
        });
    }

    /**
     * update cart item quantity
     *
     * @param itemId
     * @param num
     * @param pCallback
     */
    public void update(long itemId, int num, final Callback<Boolean> pCallback) {
        String url = URI.getBaseApiUri() + "cart/update";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", itemId);
        // The entry id goes under "id" and the new count under "num", e.g. {"id":7,"num":3}.
        jsonObject.addProperty("num", num);
        Http.post(url, jsonObject.toString(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, baseModel.code == 200);
            }
        });

    }

    /**
     * add Flavor
     *
     * @param pCallback
     */
    public void addFlavor(String itemId, final Callback<Void> pCallback) {
        String url = URI.getBaseApiUri() + "favorite/favoritesSave";
        JsonObject jsonObject = new JsonObject();
        // The fixed type 1 and the item id as objectId form the favorite request; cancelFlavor
        // sends the same pair to the delete path.
        jsonObject.addProperty("type", 1);
        jsonObject.addProperty("objectId", itemId);
        Http.post(url, jsonObject.toString(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, null);
            }
        });
    }

    /**
     * cancel Flavor
     */
    public void cancelFlavor(String itemId, final Callback<Void> pCallback) {
        String url = URI.getBaseApiUri() + "favorite/favoritesDelete";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", 1);
        jsonObject.addProperty("objectId", itemId);
        Http.post(url, jsonObject.toString(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, null);
            }
        });
    }

    /**
     * 购物车汇总
     */
    public void getCartTotal(final Callback<CartTotalBean> pCallback) {
        String url = URI.getBaseApiUri() + "cart/total";
        Http.post(url, new Object(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // A TypeToken of a plain class gives the same Type as CartTotalBean.class, so Gson
                // maps the data object onto one bean.
                CartTotalBean cartTotalBean = new Gson().fromJson(dataJson, new TypeToken<CartTotalBean>() {}.getType());
                pCallback.onSuccess(baseModel, cartTotalBean);
            }

        });
    }


}
