/*
 * Presenter for the shop home screen. It sends shop-info and item-list requests to a
 * ShopInfoActionModel, posts a one-unit sample item to a cart endpoint, and fetches share data
 * through a ShareStore. Replies come back through inner Callback subclasses, which check for
 * response code 200 before passing data to the IShopHomeView. Share data arrives as a JSON string
 * and is parsed with Gson. The view, model and store are set once in the constructor and shared by
 * every request.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenbelix.data.buyer.store.ShareStore;
import com.fenbelix.model.buyer.share.ShareBean;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.item.ItemListBean;
import com.lz.lswbuyer.model.entity.shop.ShopInfoBean;
import com.lz.lswbuyer.model.entity.shop.ShopItemRetBean;
import com.lz.lswbuyer.mvp.model.ShopInfoActionModel;
import com.lz.lswbuyer.mvp.view.IShopHomeView;
import com.lz.lswbuyer.utils.ToastUtil;

import java.util.List;

/**
 * description: 店铺首页Presenter
 */
public class ShopHomePresenter implements IShopHomePresenter {

	private ShopInfoActionModel shopInfoActionModel;
	private IShopHomeView shopHomeView;
	private final ShareStore shareStore;

	public ShopHomePresenter(IShopHomeView shopHomeView) {
		this.shopHomeView = shopHomeView;
		shopInfoActionModel = new ShopInfoActionModel();
		shareStore = ShareStore.newInstance();
	}

	@Override
	public void onGetShopInfo(long shopID) {
		// A negative ID is dropped with no request and no view callback, so the view gets nothing
		// back; 0 is still sent.
		if (shopID >= 0) {
			shopInfoActionModel.getInfo(shopID, new InfoCallback());
		}
	}

	@Override
	public void onGetShopProductList(ShopItemRetBean shopItemBean) {
		shopInfoActionModel.getItemList(shopItemBean, new ItemListCallback());
	}

	/**
	 * 点击调样
	 */
	@Override
	public void onKeyAddColorStand(long itemId) {
		// The request body always asks for one unit with skuId 0 and itemTypeId 1, so only itemId
		// varies; for example, itemId 42 gives
		// {"itemId":42,"skuId":0,"itemTypeId":1,"quantity":1}.
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("itemId", itemId);
		jsonObject.addProperty("skuId", 0);
		jsonObject.addProperty("itemTypeId", 1);
		jsonObject.addProperty("quantity", 1);
		String url = "https://mapi.shop.example/cart/add";
		Http.post(url, jsonObject.toString(), new JsonCallback(addColorStandCallback) {
			@Override
			public void onSuccess(BaseModel baseModel, String dataJson) {
				// Reduces the reply to a success flag (code 200) for the shared
				// AddColorStandCallback, which picks the toast text from it.
				addColorStandCallback.onSuccess(baseModel, baseModel.code == 200);
			}
		});
	}

	/**
	 * 店铺分享
	 */
	@Override
	public void shopShare(long shopId) {
		// The loading dialog is shown before the request; the PSubscriber built on the same view
		// receives the reply.
		shopHomeView.onShowLoadingDialog();
		shareStore.shopShare(shopId,
				new PSubscriber(shopHomeView) {
					@Override
					public void onSuccess(String msg, String data) {
						Gson gson = new Gson();
						// The data string is parsed straight into ShareBean, so a malformed string
						// makes Gson throw here.
						ShareBean shareBean = gson.fromJson(data, ShareBean.class);
						shopHomeView.getShopShareInfo(shareBean);
					}
				});
	}

	public class ItemListCallback extends Callback<List<ItemListBean>> {
		@Override
		public void onSuccess(BaseModel baseModel, List<ItemListBean> bean) {
			// Any server message is toasted, even on success; the list reaches the view only for
			// code 200.
			if (!TextUtils.isEmpty(baseModel.msg)) {
				ToastUtil.showCenter(App.getContext(), baseModel.msg);
			}
			if (baseModel.code == 200) {
				shopHomeView.onGetItemList(bean);
			}
		}
	}

	/**
	 * One instance is reused for every sample request. It is declared after the methods but is
	 * initialized with the other fields when the presenter is built.
	 */
	private final AddColorStandCallback addColorStandCallback = new AddColorStandCallback();

	private class AddColorStandCallback extends Callback<Boolean> {

		@Override
		public void onSuccess(BaseModel baseModel, Boolean apiData) {
			String msg = baseModel.msg;
			// The fallback text is used both for an empty message and for the literal string
			// "null"; for example, an empty message with a true flag shows "~调样成功~".
			if (TextUtils.isEmpty(msg) || TextUtils.equals("null", msg)) {
				if (apiData) {
					msg = "~调样成功~";
				} else {
					msg = "~调样失败,请联系客服~";
				}
			}
			ToastUtil.showCenter(App.getContext(), msg);
		}
	}

	public class InfoCallback extends Callback<ShopInfoBean> {
		@Override
		public void onSuccess(BaseModel baseModel, ShopInfoBean bean) {
			if (200 == baseModel.code) {
				shopHomeView.onGetShopBaseInfo(bean);
			}
		}
	}
}
