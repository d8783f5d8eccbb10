/*
 * Presenter that asks ShopLogisticsListActionModel for a shop's logistics options for one item
 * type, then passes the returned string array to the IShopLogisticsListView through
 * GetShopLogisticsListCallback.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.mvp.model.ShopLogisticsListActionModel;
import com.lz.lswbuyer.mvp.view.IShopLogisticsListView;
import com.lz.lswbuyer.utils.ToastUtil;

/**
 * <p><b>店铺物流方式列表Presenter</b></p>
 */

public class ShopLogisticsListPresenter implements IShopLogisticsListPresenter {

	private ShopLogisticsListActionModel shopLogisticsListActionModel;
	private IShopLogisticsListView iShopLogisticsListView;

	public ShopLogisticsListPresenter(IShopLogisticsListView iShopLogisticsListView) {
		this.iShopLogisticsListView = iShopLogisticsListView;
		shopLogisticsListActionModel = new ShopLogisticsListActionModel();
	}

	@Override
	public void getShopLogisticsList(long shopId, int itemTypeId) {
		shopLogisticsListActionModel.getShopLogisticsList(shopId, itemTypeId, new GetShopLogisticsListCallback());
	}

	/**
	 * 获取店铺物流方式列表回调，
	 * 将 String[] 传回 View 层显示
	 */
	public class GetShopLogisticsListCallback extends Callback<String[]> {

		@Override
		public void onSuccess(BaseModel baseModel, String[] apiData) {
			// The server message is toasted whatever the code. The view is called only for code
			// 200 with a non-null array, so failures leave the view untouched.
			if (!TextUtils.isEmpty(baseModel.msg)) {
				ToastUtil.showCenter(App.getContext(), baseModel.msg);
			}
			if (baseModel.code == 200 && apiData != null) {
				iShopLogisticsListView.onGetShopLogisticsListSuccess(apiData);
			}
		}
	}

}
