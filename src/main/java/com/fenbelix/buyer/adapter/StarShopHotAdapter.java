/*
 * Shows a shop's leaderboard products in goods_list_item rows. Each row gets the name, the main
 * image, a sample price range whose label depends on category, and a bulk price range. Ranges are
 * built from min/max prices and units when the matching flag is set, and fall back to 暂无
 * otherwise. getData exposes the list the adapter was built with.
 */
package com.fenbelix.buyer.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.utils.LoadImgUtil;

import java.util.List;

import lsw.data.model.res.shop.ShopHomeResBean;

import ui.view.CompatViewHolder;

/**
 * 明星店铺热销
 * 
 */
public class StarShopHotAdapter extends
		RecyclerView.Adapter<CompatViewHolder> {

	private List<ShopHomeResBean.ItemEntity.AppLeaderBoard> mAppLeaderBoards;

	/**
	 * 构建适配器
	 * 
	 * @param appLeaderBoards
	 */
	public StarShopHotAdapter(List<ShopHomeResBean.ItemEntity.AppLeaderBoard> appLeaderBoards) {
		this.mAppLeaderBoards = appLeaderBoards;
	}

	@Override
	public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.goods_list_item, parent, false);
		return new CompatViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(CompatViewHolder holder, int position) {
		// A null list binds nothing; getItemCount also reports 0 in that case.
		if (mAppLeaderBoards == null || position > mAppLeaderBoards.size()) {
			return;
		}
		ShopHomeResBean.ItemEntity.AppLeaderBoard itemBean = mAppLeaderBoards
				.get(position);

		if (itemBean == null) {
			return;
		}

		holder.setText(R.id.tv_itemName, itemBean.name);

		LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
		ll.setVisibility(View.INVISIBLE);

		String largeScope = "", swatchScope = "";
		// The bulk range uses "%.2f" without grouping, so 1234.5 becomes "1234.50", while the
		// swatch range uses "%,.2f" and gives "1,234.50".
		if (itemBean.hasLargeCargo) {
			largeScope = itemBean.largeCargoPriceUnit
					+ String.format("%.2f", itemBean.largeCargoMinPrice) + "-"
					+ String.format("%.2f", (itemBean.largeCargoMaxPrice));
		} else {
			// With no bulk price, the range text is 暂无. It is never empty, so it is shown in red
			// by the HTML branch below, with an empty unit suffix.
			largeScope = "暂无";
		}
		if (itemBean.hasSwatch) {
			swatchScope = itemBean.swatchPriceUnit
					+ String.format("%,.2f", itemBean.swatchMinPrice) + "-"
					+ String.format("%,.2f", (itemBean.swatchMaxPrice));
		} else {
			swatchScope = "暂无";
		}

		// Null units are normalized on the bean itself, so later binds of the same bean see empty
		// strings.
		if (itemBean.largeCargoPriceUnit == null) {
			itemBean.largeCargoPriceUnit = "";
		}
		if (itemBean.swatchPriceUnit == null) {
			itemBean.swatchPriceUnit = "";
		}

		String priceUnit = "", itemPriceUnit = "";
		if (itemBean.hasLargeCargo) {
			priceUnit = "/" + itemBean.largeCargoMeasurementUnit;
		} else if ("0".equals(itemBean.largeCargoMeasurementUnit)) {
			priceUnit = "";
		}
		if (itemBean.hasSwatch) {
			itemPriceUnit = "/" + itemBean.swatchMeasurementUnit;
		} else if ("0".equals(itemBean.swatchMeasurementUnit)) {
			itemPriceUnit = "";
		}

		TextView itemPriceRange = (TextView) holder
				.getView(R.id.tv_itemPriceRange);
		TextView tvItemPrice = (TextView) holder.getView(R.id.tv_itemPrice);
		// Category 2 uses the 样品 label and any other category uses 样布.
		if (itemBean.mainCategoryId == 2) {
			if (!TextUtils.isEmpty(swatchScope)) {
				itemPriceRange.setText(Html.fromHtml("样品价：<font color='#E74C3C'>"
						+ swatchScope + "</font>" + itemPriceUnit));
			} else {
				itemPriceRange.setText("样品价：暂无");
			}
		} else {
			if (!TextUtils.isEmpty(swatchScope)) {
				itemPriceRange.setText(Html.fromHtml("样布价：<font color='#E74C3C'>"
						+ swatchScope + "</font>" + itemPriceUnit));
			} else {
				itemPriceRange.setText("样布价：暂无");
			}
		}
		if (!TextUtils.isEmpty(largeScope)) {
			tvItemPrice.setText(Html.fromHtml("大货价：<font color='#E74C3C'>"
					+ largeScope + "</font>" + priceUnit));
		} else {
			tvItemPrice.setText("大货价：暂无");
		}
		ImageView itemImg = (ImageView) holder.getView(R.id.iv_itemImg);
		LoadImgUtil.loadHttpImage(itemImg, itemBean.mainPic);
	}

	@Override
	public int getItemCount() {
		return mAppLeaderBoards == null ? 0 : mAppLeaderBoards.size();
	}

	/**
	 * Returns the held list itself, so callers see and change the adapter's data.
	 */
	public List<ShopHomeResBean.ItemEntity.AppLeaderBoard> getData() {
		return mAppLeaderBoards;
	}
}
