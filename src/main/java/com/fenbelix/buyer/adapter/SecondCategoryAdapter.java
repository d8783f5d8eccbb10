/*
 * Recycler adapter for a product list that can show one row of tags above the items. When tags are
 * present, position 0 is a tag row holding a GridView filled by the inner TagAdapter. Every later
 * position is shifted down by one before the base class binds it, and getItemCount adds one for
 * the tag row. Each item row shows an image, a name, and sample and bulk price ranges formatted to
 * two decimals with grouping. setData swaps tags and items together and drops the cached tag
 * adapter, so the grid is rebuilt on the next bind.
 */
package com.fenbelix.buyer.adapter;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fenbelix.model.buyer.home.res.HomeTwoItemBean;
import com.fenbelix.model.buyer.list.ItemBean;
import com.fenbelix.widget.LsBaseAdapter;
import com.fenbelix.widget.LsRatioImageView;
import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.LsViewHolder;
import com.lz.lswbuyer.R;

import java.util.List;

public class SecondCategoryAdapter extends LsRecyclerView.AbsAdapter<ItemBean> {
	private static final int TAG_ITEM_TYPE = -1;
	private List<HomeTwoItemBean.CondList> tags;

	/**
	 * @param itemData
	 *            商品列表数据
	 * @param condList
	 *            标签数据,非空时在列表顶部显示一行标签
	 */
	public SecondCategoryAdapter(List<ItemBean> itemData,
			List<HomeTwoItemBean.CondList> condList) {
		super(itemData, 0);
		tags = condList;
	}

	@Override
	public LsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Type -1 gets the tag layout only while tags exist; every other type, including each item
		// row's position-based type, gets the item layout.
		if (isHasTag() && viewType == TAG_ITEM_TYPE) {
			return new LsViewHolder(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.home_two_level_catgory, parent, false));
		}
		return new LsViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.second_carory_item, parent, false));
	}

	@Override
	public void onBindViewHolder(LsViewHolder holder, int position) {
		if (getItemViewType(position) == TAG_ITEM_TYPE) {
			onBindTagViewHolder(holder, tags, position);
		} else if (isHasTag()) {
			// The tag row takes position 0, so item indices are one lower; for example, adapter
			// position 3 binds item 2.
			super.onBindViewHolder(holder, position - 1);
		} else {
			super.onBindViewHolder(holder, position);
		}
	}

	/**
	 * 绑定标签的
	 */
	private void onBindTagViewHolder(final LsViewHolder vh,
			List<HomeTwoItemBean.CondList> tags, int position) {
		GridView gridView = (GridView) vh.getView(R.id.gridView);
		BaseAdapter adapter = (BaseAdapter) gridView.getAdapter();
		// A recycled grid whose adapter still holds the current tags is only refreshed, not given a new one.
		if (adapter == null || adapter != mAdapter) {
			mAdapter = new TagAdapter(tags, R.layout.second_screen_item);
			gridView.setAdapter(mAdapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The TagAdapter most recently attached to the tag row's grid; onBindTagViewHolder compares
	 * against it to decide whether to rebuild or only refresh.
	 */
	private TagAdapter mAdapter;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onBindViewHolder(final LsViewHolder vh,
			final ItemBean itemBean, final int position) {
		LsRatioImageView img;
		TextView shopName, priceRange, priceLarge;
		String largeScope = "", swatchScope = "";
		img = (LsRatioImageView) vh.getView(R.id.iv_itemImg);
		shopName = (TextView) vh.getView(R.id.tv_itemName);
		priceRange = (TextView) vh.getView(R.id.tv_itemPriceRange);
		priceLarge = (TextView) vh.getView(R.id.tv_itemPrice);

		img.setImageURI(Uri.parse(itemBean.mainPic));
		shopName.setText(itemBean.name);

		// Each range is the price unit followed by min and max, each formatted with "%,.2f"; for
		// example 1234.5 and 2000 give "1,234.50-2,000.00" after the unit. A range stays empty
		// when its flag is off.
		int mainCategoryId = itemBean.mainCategoryId;
		if (itemBean.hasLargeCargo) {
			largeScope = itemBean.largeCargoPriceUnit
					+ String.format("%,.2f", itemBean.largeCargoMinPrice) + "-"
					+ String.format("%,.2f", (itemBean.largeCargoMaxPrice));
		}
		if (itemBean.hasSwatch) {
			swatchScope = itemBean.swatchPriceUnit
					+ String.format("%,.2f", itemBean.swatchMinPrice) + "-"
					+ String.format("%,.2f", (itemBean.swatchMaxPrice));
		}
		// A unit suffix is "/" plus the measurement unit only when the matching price flag is set;
		// otherwise it stays empty.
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

		// Category 2 uses the 样品 label and any other category uses the 样布 label. Both show the
		// swatch range in red through HTML, with the unit after the colored part, and fall back to
		// plain 暂无 text when the range is empty.
		if (mainCategoryId == 2) { // 样品绑定数据
			if (!TextUtils.isEmpty(swatchScope)) {
				priceRange.setText(Html.fromHtml("样品价：<font color='#E74C3C'>"
						+ swatchScope + "</font>" + itemPriceUnit));
			} else {
				priceRange.setText("样品价：暂无");
			}
		} else { // 样布绑定数据
			if (!TextUtils.isEmpty(swatchScope)) {
				priceRange.setText(Html.fromHtml("样布价：<font color='#E74C3C'>"
						+ swatchScope + "</font>" + itemPriceUnit));
			} else {
				priceRange.setText("样布价：暂无");
			}
		}
		// The bulk price line follows the same rule: a red range plus unit, or plain 暂无 when
		// largeCargo pricing is off.
		if (!TextUtils.isEmpty(largeScope)) {
			priceLarge.setText(Html.fromHtml("大货价：<font color='#E74C3C'>"
					+ largeScope + "</font>" + priceUnit));
		} else {
			priceLarge.setText("大货价：暂无");
		}

	}

	public boolean isHasTag() {
		// A null or empty tag list means no tag row.
		return tags != null && tags.size() != 0;
	}

	@Override
	public int getItemCount() {
		int itemCount = super.getItemCount();
		// The extra slot holds the tag row at position 0.
		if (isHasTag()) {
			itemCount++;
		}
		return itemCount;
	}

	@Override
	public int getItemViewType(int position) {
		// Non-tag rows return their own position as the view type; for example, with tags,
		// position 0 gives -1 and position 2 gives 2.
		if (isHasTag() && position == 0) {
			return TAG_ITEM_TYPE;
		}
		return position;
	}

	public void setData(HomeTwoItemBean items) {
		// Both lists come from one HomeTwoItemBean; a null or empty condList removes the tag row.
		this.tags = items.condList;
		// Clearing the cached adapter makes the next tag-row bind attach a fresh TagAdapter
		// holding the new tags, instead of refreshing the old one.
		mAdapter = null;
		super.setData(items.items);
	}

	/**
	 * 标签的适配器
	 * 
	 */
	public class TagAdapter extends LsBaseAdapter<HomeTwoItemBean.CondList> {

		public TagAdapter(List<HomeTwoItemBean.CondList> itemData,
				@LayoutRes int layoutId) {
			super(itemData, layoutId);
		}

		@Override
		protected void onBindViewHolder(final LsViewHolder vh,
				final HomeTwoItemBean.CondList itemBean, final int position) {
			// Each grid cell shows only the tag's name.
			vh.setText(R.id.tvTagName, itemBean.name);
		}
	}

}
