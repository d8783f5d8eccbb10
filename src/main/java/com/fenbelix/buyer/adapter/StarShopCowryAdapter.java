/*
 * Binds a shop's items into goods_list_item rows. Each row shows the item name, a sample price
 * label chosen by category, the bulk price, and the main image loaded through LoadImgUtil. Prices
 * come already formatted in swatchPriceStr and largeCargoPriceStr, so no number formatting happens
 * here.
 */
package com.fenbelix.buyer.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.utils.LoadImgUtil;

import lsw.data.model.res.shop.ShopItemsResBean;

import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

/**
 * 明星店铺商品适配器
 * 
 */
public class StarShopCowryAdapter extends
		RecyclerAdapter<ShopItemsResBean.ItemsBean> {

	@Override
	public int getItemLayout(int viewType) {
		return R.layout.goods_list_item;
	}

	@Override
	public void onBindViewHolder(CompatViewHolder vh, int position) {
		ShopItemsResBean.ItemsBean itemBean = data.get(position);
		vh.setText(R.id.tv_itemName, itemBean.name);
		LinearLayout ll = (LinearLayout) vh.getView(R.id.ll);
		// Null price units are replaced with empty strings on the bean itself, so the change stays
		// in the adapter's data.
		if (itemBean.largeCargoPriceUnit == null) {
			itemBean.largeCargoPriceUnit = "";
		}
		if (itemBean.swatchPriceUnit == null) {
			itemBean.swatchPriceUnit = "";
		}
		// INVISIBLE hides the container but keeps its space in the row layout.
		ll.setVisibility(View.INVISIBLE);

		TextView itemPriceRange = (TextView) vh.getView(R.id.tv_itemPriceRange);
		// Category 1 gets the 样布 label; any other category gets the 样品 label. Both show
		// swatchPriceStr in red.
		if (itemBean.mainCategoryId == 1) {
			itemPriceRange.setText(Html.fromHtml("样布价：<font color='#E74C3C'>"
					+ itemBean.swatchPriceStr + "</font>"));
		} else {
			itemPriceRange.setText(Html.fromHtml("样品价：<font color='#E74C3C'>"
					+ itemBean.swatchPriceStr + "</font>"));
		}
		TextView tvItemPrice = (TextView) vh.getView(R.id.tv_itemPrice);
		tvItemPrice.setText(Html.fromHtml("大货价：<font color='#E74C3C'>"
				+ itemBean.largeCargoPriceStr + "</font>"));

		ImageView itemImg = (ImageView) vh.getView(R.id.iv_itemImg);
		LoadImgUtil.loadHttpImage(itemImg, itemBean.mainPic);
	}

	@Override
	public long getItemId(int position) {
		// The stable id is the item's itemId passed through Long.valueOf.
		return Long.valueOf(data.get(position).itemId);
	}

}
