/*
 * Shows a shop's goods categories in two levels and opens the goods list for a chosen leaf
 * category. onCreate reads the shop id, wires the views and posts a request; the response replaces
 * goodsCategoryEntities and calls showData. showData takes the top-level entry picked by the radio
 * tab, fills the left list with its subcategories and the right grid with the children of the
 * selected one. The tab and the selected position per tab are shared fields that the tab listener,
 * the list click handler and the response callback all read and update.
 */
package com.lz.lswbuyer.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.GoodsSortListAdapter;
import com.lz.lswbuyer.adapter.ShopHomeGoodsFinalSortAdatper;
import com.lz.lswbuyer.entity.GoodsCategoryEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsCategory extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private TextView tvTitle, btnRight;
	private RadioGroup rgSortTab;
	private RadioButton rbLeft, rbRight;
	private VerticalRecyclerView vrvSortList;
	private VerticalRecyclerView grvSortData;

	private GoodsSortListAdapter goodsSortListAdapter;

	/**
	 * The adapters are built on these list objects, so showData refills them in place with clear
	 * and addAll rather than assigning new lists.
	 */
	private List<GoodsCategoryEntity> goodsSortList = new ArrayList<GoodsCategoryEntity>();

	private List<GoodsCategoryEntity> goodsFinalSortList = new ArrayList<GoodsCategoryEntity>();
	/**
	 * Selected left-list index kept per tab, so switching tabs restores each tab's own selection;
	 * both start at 0, so the first subcategory shows first.
	 */
	private int leftTabCategoryPosition;
	private int rightTabCategoryPosition;
	private ShopHomeGoodsFinalSortAdatper shopHomeGoodsFinalSortAdatper;
	private List<GoodsCategoryEntity> goodsCategoryEntities = new ArrayList<GoodsCategoryEntity>();
	/**
	 * 0 for the left tab and 1 for the right; it picks the top-level entry and which remembered
	 * position a list click updates.
	 */
	private int CURRENT_TAB;
	private String shopId;

	private boolean isClick = false;
	public static final String KEY_GOODS_TYPE = "goods_type";

	private String goodsType = "1"; //商品类型，1表示面料，2表示辅料

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopgoods_category);
		shopId=getIntent().getExtras().getString("shop_id");
		assignViews();
		setViewListener();

		// Called after the adapters exist, because the response callback goes straight into
		// showData, which uses them.
		getDoGoodsCategory(shopId);
	}

	private void assignViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		btnRight = (TextView) findViewById(R.id.btnRight);
		rgSortTab = (RadioGroup) findViewById(R.id.rgSortTab);
		rbLeft = (RadioButton) findViewById(R.id.rbLeft);
		rbRight = (RadioButton) findViewById(R.id.rbRight);
		vrvSortList = (VerticalRecyclerView) findViewById(R.id.vrvSortList);
		grvSortData = (VerticalRecyclerView) findViewById(R.id.grvSortData);

		rgSortTab.setOnCheckedChangeListener(this);

		btnRight.setOnClickListener(this);

		goodsSortListAdapter = new GoodsSortListAdapter(goodsSortList, R.layout.item_goods_category_list);
		vrvSortList.setAdapter(goodsSortListAdapter);

		shopHomeGoodsFinalSortAdatper = new ShopHomeGoodsFinalSortAdatper(goodsFinalSortList, R.layout.item_shopgoods_category_list);

		grvSortData.setAdapter(shopHomeGoodsFinalSortAdatper);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnRight:
				finish();
				break;
		}
	}

	private void setViewListener() {
		goodsSortListAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// Unchecks the previously checked row before the new position is stored and shown.
				CheckedTextView currentCheckedItem = goodsSortListAdapter.getCurrentCheckedItem();
				if (currentCheckedItem != null) {
					currentCheckedItem.setChecked(false);
				}
				goodsSortListAdapter.setCurrentCheckedItem(currentCheckedItem);
				if (CURRENT_TAB == 0)
					leftTabCategoryPosition = position;
				else
					rightTabCategoryPosition = position;
				showData(position);

			}
		});

		shopHomeGoodsFinalSortAdatper.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// Forwards the leaf id, shop id, the active tab's goods type, the parent id and
				// the name to GoodsListActivity.
				GoodsCategoryEntity subcategoryEntity=goodsFinalSortList.get(position);
				String id= subcategoryEntity.getId();
				Bundle b = new Bundle();
				b.putString("category_son_id", id);
				b.putString("shop_id",shopId);
				b.putString(KEY_GOODS_TYPE,goodsType);
				b.putString("category_parent", subcategoryEntity.getParent_id());
				b.putString("entity", subcategoryEntity.getName());
				openActivity(GoodsListActivity.class, b);
			}
		});
	}

	private void getDoGoodsCategory(String shop_id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shop_id", shop_id);
		XUtilsHttp.getInstance().httpPost(this, "http://app.textile-market.example/shop/category", params, new HttpListeners() {
			@Override
			public void onResponseJson(JSONObject json, int code) {
				// Only code 0 replaces the data; any other code leaves the current lists as they
				// are.
				if (code == 0) {
					goodsCategoryEntities = JSON.parseArray(json.getString("data"), GoodsCategoryEntity.class);
					if (goodsCategoryEntities != null) {
						if (CURRENT_TAB == 0) {
							showData(leftTabCategoryPosition);
						} else {
							showData(rightTabCategoryPosition);
						}
					}
				}
			}
		}, true);
	}

	/**
	 * Example: with two top-level entries, tab 1 and position 3, the left list gets entry 1's
	 * subcategories with row 3 marked, and the grid gets the children of that subcategory.
	 */
	private void showData(int position) {
		if (goodsCategoryEntities != null && goodsCategoryEntities.size() > 0) {
			try {
				// CURRENT_TAB indexes the top-level list, so tab 0 shows its first entry and tab 1
				// its second; a lone entry serves whichever tab is shown.
				GoodsCategoryEntity goodsCategoryEntity = goodsCategoryEntities.get(goodsCategoryEntities.size() == 1 ? 0 : CURRENT_TAB);
				int size = goodsCategoryEntities.size();
				// Two entries show both tabs; one entry shows only the tab whose name it matches.
				if (size == 2) {
					rbLeft.setVisibility(View.VISIBLE);
					rbRight.setVisibility(View.VISIBLE);
				} else if (size == 1) {
					GoodsCategoryEntity categoryEntity = goodsCategoryEntities.get(0);
					if ("面料".equals(categoryEntity.getName())) {
						rbLeft.setVisibility(View.VISIBLE);
						// With the left tab alone, its right margin is set to zero.
						LinearLayout.LayoutParams llRight = (LinearLayout.LayoutParams) rbLeft.getLayoutParams();
						llRight.rightMargin = 0;
						rbLeft.setLayoutParams(llRight);
						rbRight.setVisibility(View.GONE);
					} else if ("辅料".equals(categoryEntity.getName())) {
						rbLeft.setVisibility(View.GONE);
						rbRight.setVisibility(View.VISIBLE);
					}
				}
				// The left list is cleared and refilled before the grid is touched, so if a later
				// step throws, for example a position past the end, the grid keeps its old items
				// and the exception is only printed.
				goodsSortList.clear();
				goodsSortList.addAll(goodsCategoryEntity.getSubcategory());
				goodsSortListAdapter.setCurrentItem(position);
				goodsSortListAdapter.notifyDataSetChanged();
				goodsFinalSortList.clear();
				goodsFinalSortList.addAll(goodsCategoryEntity.getSubcategory().get(position).getSubcategory());
				shopHomeGoodsFinalSortAdatper.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A tab change sets goodsType to "1" or "2" for the next goods-list bundle and redraws
		// with that tab's remembered position.
		switch (checkedId) {
			case R.id.rbLeft:
				CURRENT_TAB = 0;
				goodsType = "1";
				isClick = true;
				showData(leftTabCategoryPosition);
				break;
			case R.id.rbRight:
				CURRENT_TAB = 1;
				goodsType = "2";
				showData(rightTabCategoryPosition);
				break;
		}
	}
}
