/*
 * Shop home adapter whose rows are sections: each entity's type field is its view type. The type
 * picks the layout, and all binding is handed to an outside StarShopItemListener together with the
 * holder, entity and position.
 */
package com.fenbelix.buyer.adapter;

import com.lz.lswbuyer.R;

import lsw.data.model.res.shop.ShopHomeResBean;

import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

/**
 * 明星店铺首页适配器
 * 
 */
public class StarShopHomeAdapter extends
		RecyclerAdapter<ShopHomeResBean.ItemEntity> {

	private StarShopItemListener mListener;

	/**
	 * 根据相匹配的type返回对应类型
	 */
	@Override
	public int getItemViewType(int position) {
		return data.get(position).type;
	}

	public void setOnBindStarShopItemListener(StarShopItemListener listener) {
		this.mListener = listener;
	}

	/**
	 * 根据type绑定对应布局
	 */
	@Override
	public int getItemLayout(int viewType) {
		// Types 2004 and 2008 share the grid layout; any type not listed returns 0.
		int layoutRes = 0;
		switch (viewType) {
		case 2003:
			layoutRes = R.layout.star_banner;
			break;
		case 2005:
			layoutRes = R.layout.star_chartlet;
			break;
		case 2004:
		case 2008:
			layoutRes = R.layout.star_grid;
			break;
		default:
			break;
		}
		return layoutRes;
	}

	@Override
	public void onBindViewHolder(CompatViewHolder holder, int position) {
		// Without a listener, rows are inflated but never filled.
		if (mListener != null) {
			int viewType = holder.getItemViewType();
			mListener.onStarShopItem(viewType, holder, data.get(position),
					position);
		}
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * 对外提供绑定类型回调
	 * 
	 */
	public interface StarShopItemListener {
		public void onStarShopItem(int itemType, CompatViewHolder holder,
				ShopHomeResBean.ItemEntity item, int position);
	}
}
