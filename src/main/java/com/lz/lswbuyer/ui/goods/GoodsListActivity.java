/*
 * Shows a paged list of goods that can be sorted four ways, filtered, and marked as favorites.
 * Each sort order keeps its own list and page counter, so the tabs can switch between lists that
 * are already loaded. A refresh or load-more goes through doGetGoodsList, which posts the current
 * filters and the order. The response is stored under the order that made the request, and the
 * adapter shows it only if that order is still selected. Results from the filter screen replace
 * the filter map and clear every list before a new refresh.
 */
package com.lz.lswbuyer.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.GoodsListAdapter;
import com.lz.lswbuyer.adapter.PriceSortAdapter;
import com.lz.lswbuyer.entity.GoodsEntity;
import com.lz.lswbuyer.entity.PriceSortBean;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.SearchActivity;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.my.UserLoginActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.utils.Utils;
import com.lz.lswbuyer.widget.MyBeloView;
import com.lz.lswbuyer.widget.VerticalRecyclerView;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;
import com.qj.android_refresh.swipe_refresh.CSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
		CSwipeRefreshLayout.OnRefreshListener, CSwipeRefreshLayout.OnLoadListener,
		GoodsListAdapter.OnCollectListener {
	/**
	 * onActivityResult matches this code to know that a result came from the filter screen.
	 */
	private static final int KEY_REQUEST_BACK = 100;//打开筛选界面的请求码

	/**
	 * These values are sent as the "order" request parameter. They also pick which list and page
	 * counter are used, and orders 3 to 6 share the price list and the price page.
	 */
	private static final int ORDER_NEW = 0;
	private static final int ORDER_HOT = 1;
	private static final int ORDER_SALES = 2;
	private static final int ORDER_YB_PRICE_MIN_TO_MAX = 3;
	private static final int ORDER_YB_PRICE_MAX_TO_MIN = 4;
	private static final int ORDER_DH_PRICE_MIN_TO_MAX = 5;
	private static final int ORDER_DH_PRICE_MAX_TO_MIN = 6;

	private TextView mTvSearch;
	private RadioGroup mRgGoodsOrder;
	private RadioButton mRbNew,mRbHot,mRbSale,mRbPrice;
	private TextView mTvFilter;
	private RefreshLayout mRefresh;
	private VerticalRecyclerView mRvGoodsList;
	private GoodsListAdapter mAdapter;

	private MyBeloView beloView;
	private PriceSortAdapter sortAdapter;
	/**
	 * onRefresh and onLoad read this to pick a page counter. It is passed to each request, and a
	 * response updates the adapter only while it still equals the order that was requested.
	 */
	private int orderType = ORDER_NEW;//当前的排序类型 (默认为最新)
	/**
	 * Replaced from the intent extras. Only 1 and 2 choose a price-sort list, and only they make
	 * doGetGoodsList send a request.
	 */
	private int goodsType = 1;//商品列表的具体类型,当前为(棉辆商品)
	private String searchTag;//传过来的title,作为搜索关键字
	private String categoryParentId;//商品列表选中的一级目录id
	private String categorySonId;//商品列表选中的二级目录 id
	private String shopId;//传过来的商铺id

	/**
	 * One cache per sort order, so selecting a tab that has already loaded shows it with no new
	 * request. All four price orders share priceGoodsArray.
	 */
	private List<GoodsEntity> newGoodsArray = new ArrayList<>();
	private List<GoodsEntity> hotGoodsArray = new ArrayList<>();
	private List<GoodsEntity> salesGoodsArray = new ArrayList<>();
	private List<GoodsEntity> priceGoodsArray = new ArrayList<>();

	private List<PriceSortBean> priceSortList = new ArrayList<>();//棉辆棉布,以及辅料的价格排列种类
	private String charactorID,colorID,craftworkID;//性状 + 颜色 + 工艺
	private String brand;//品牌(未赋值,传空)
	private String originID,styleID,seasonID;//原产地 + 风格 + 季节
	private String patternID,usesID,unitID;//图案 + 用途 + 单位
	private String materialID,isHasLimitNum;//材质 + 是否有限量
	/**
	 * Filled from the filter screen's result and read by key on every request. A missing key is
	 * sent as an empty string.
	 */
	private HashMap<String,String> editAttrMap = new HashMap<>();//筛选界面获取到的属性参数
	private String dhStartPrice,dhEndPrice;//大货价格最小值 和  最大值
	private String swatchStartPrice,swatchEndPrice;//色样 辅料价格  最小值 和 最大值

	/**
	 * Per-order page numbers. onRefresh sets them back to 1, and onLoad increments one before it
	 * requests that page.
	 */
	private int newPage = 1;
	private int hotPage = 1;
	private int salesPage = 1;
	private int pricePage = 1;

	/**
	 * Must run before setViewData and initPriceSortPopu, which use these views. This activity
	 * handles all the click, check, refresh and load callbacks.
	 */
	private void findView() {
		mTvSearch = (TextView) findViewById(R.id.etSearch);
		mRgGoodsOrder = (RadioGroup) findViewById(R.id.rgGoodsOrder);
		mRbNew = (RadioButton)findViewById(R.id.rbNew);
		mRbHot = (RadioButton)findViewById(R.id.rbHot);
		mRbSale = (RadioButton)findViewById(R.id.rbSale);
		mRbPrice = (RadioButton)findViewById(R.id.rbPrice);
		mTvFilter = (TextView) findViewById(R.id.tvFilter);
		mRefresh = (RefreshLayout) findViewById(R.id.mRefresh);
		mRvGoodsList = (VerticalRecyclerView) findViewById(R.id.rv_goodsList);

		findViewById(R.id.ivSearchLeft).setOnClickListener(this);
		mRgGoodsOrder.setOnCheckedChangeListener(this);
		mTvFilter.setOnClickListener(this);
		mTvSearch.setOnClickListener(this);
		mRbPrice.setOnClickListener(this);
		mRefresh.setOnRefreshListener(this);
		mRefresh.setOnLoadListener(this);
	}

	//排序监听
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the three plain tabs are handled here. The price button opens the sort popup
		// through onClick instead.
		switch (checkedId) {
		case R.id.rbNew:
			orderType = ORDER_NEW;
			// An empty cache means this order has never loaded, or was cleared by a filter change,
			// so page 1 is fetched.
			if(newGoodsArray.size() == 0){
				onRefresh();
			}else{
				mAdapter.setData(newGoodsArray);
				mAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.rbHot:
			orderType = ORDER_HOT;
			if(hotGoodsArray.size() == 0){
				onRefresh();
			}else{
				mAdapter.setData(hotGoodsArray);
				mAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.rbSale:
			orderType = ORDER_SALES;
			if(salesGoodsArray.size() == 0){
				onRefresh();
			}else{
				mAdapter.setData(salesGoodsArray);
				mAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	//加载更多监听
	@Override
	public void onLoad() {
		// Example: with newPage at 1, the first load-more sets newPage to 2 and requests page 2.
		int page;
		switch (orderType) {
		case ORDER_NEW:
			page = newPage += 1;
			break;
		case ORDER_HOT:
			page = hotPage += 1;
			break;
		case ORDER_SALES:
			page = salesPage += 1;
			break;
		// The default branch covers all four price orders, which share one counter.
		default:
			page = pricePage += 1;
			break;
		}
		doGetGoodsList(goodsType, page, searchTag, false);
	}

	//刷新监听
	@Override
	public void onRefresh() {
		// isRefresh true makes the response clear this order's list before adding page 1, so a
		// refresh replaces the list rather than appending to it.
		switch (orderType) {
		case ORDER_NEW:
			newPage = 1;
			break;
		case ORDER_HOT:
			hotPage = 1;
			break;
		case ORDER_SALES:
			salesPage = 1;
			break;
		default:
			pricePage = 1;
			break;
		}
		doGetGoodsList(goodsType, 1, searchTag, true);
	}

	//控件点击监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvFilter://点击显示筛选界面
			// The debounce keeps a quick double tap from opening the filter screen twice.
			if (!Utils.isFastDoubleClick()) {//防止多次点击打开
				showFilterView();
			}
			break;
		case R.id.rbPrice://点击显示价格排列的popuWindow
			// Choosing an entry in this popup sets one of the price orders and refreshes.
			beloView.showBelowView(v, true, -50, 10);
			break;
		case R.id.ivSearchLeft:
			finish();
			break;
		case R.id.etSearch:
			openActivity(SearchActivity.class);
			break;
		}
	}

	private void showFilterView() {
		// The result comes back through onActivityResult with KEY_REQUEST_BACK.
		Intent intent = new Intent(this, GoodsFilterActivity.class);
		intent.putExtra("goods_type", goodsType);
		startActivityForResult(intent,KEY_REQUEST_BACK);
		overridePendingTransition(R.anim.filter_anim_right_in, R.anim.filter_anim_right_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);

		init();
	}

	/**
	 * Order matters here. Views are found before intent data is written into them. goodsType is
	 * read before the popup uses it to pick a sort list. onRefresh comes last because it needs the
	 * adapter and the intent fields.
	 */
	private void init() {
		findView();
		getIntentData();
		setViewData();
		initPriceSortPopu();
		onRefresh();
	}

	//获取传入的搜索词、商品类型、分类及商铺id
	void getIntentData() {
		// Assumes the activity was started with extras. goods_type arrives as a String and is
		// parsed, and a non-numeric value throws NumberFormatException.
		Bundle bundle = getIntent().getExtras();
		String tempTag = bundle.getString("title");
		searchTag = tempTag == null ? "" : tempTag;

		String tempGoodsType = bundle.getString("goods_type");
		goodsType = tempGoodsType == null ? 1 : Integer.valueOf(tempGoodsType);

		String tempCategoryParentId = bundle.getString("category_parent");
		categoryParentId = tempCategoryParentId == null ? "" : tempCategoryParentId;

		String tempCategorySonId = bundle.getString("category_son_id");
		categorySonId = tempCategorySonId == null ? "" : tempCategorySonId;

		String tempShopId = bundle.getString("shop_id");
		shopId = tempShopId == null ? "" : tempShopId;
	}

	//设置界面显示
	void setViewData() {
		mTvSearch.setText(searchTag);
		// Starts empty. Responses and tab switches later swap in one of the per-order lists
		// through setData.
		mAdapter = new GoodsListAdapter(new ArrayList<GoodsEntity>(), R.layout.item_goods_list,this);
		mRvGoodsList.setAdapter(mAdapter);

		mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// position indexes the list the adapter currently holds, which is the cache for
				// the visible order.
				GoodsEntity goodsEntity = mAdapter.getData().get(position);
				Bundle bundle = new Bundle();
				bundle.putString("goods_id",goodsEntity.getId());
				openActivity(GoodsDetailsActivity.class ,bundle);
			}
		});
	}

	//初始化popuWindow
	private void initPriceSortPopu() {
		//popuWindow显示的界面
		beloView = new MyBeloView(this,R.layout.price_sort_popuwindow);
		View view = beloView.getBelowView();
		//获取辅料或者棉辆显示的从新到旧和价格排列
		if (goodsType == 1) {
			priceSortList = PriceSortBean.createMlSortList();
		}else if(goodsType == 2){
			priceSortList = PriceSortBean.createFlSortList();
		}
		ListView lvPriceSort = (ListView) view.findViewById(R.id.lvPriceSort);
		sortAdapter = new PriceSortAdapter(this,priceSortList, R.layout.item_price_sort);
		lvPriceSort.setAdapter(sortAdapter);

		lvPriceSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows 0 to 3 map to orders 3 to 6. Any other row leaves orderType unchanged but
				// still refreshes.
				switch (position) {
				case 0:
					orderType = ORDER_YB_PRICE_MIN_TO_MAX;
					break;
				case 1:
					orderType = ORDER_YB_PRICE_MAX_TO_MIN;
					break;
				case 2:
					orderType = ORDER_DH_PRICE_MIN_TO_MAX;
					break;
				case 3:
					orderType = ORDER_DH_PRICE_MAX_TO_MIN;
					break;
				}
				// A price order always refetches from page 1, since the four price orders share
				// one cached list.
				onRefresh();
				beloView.dismissBelowView();
			}
		});
	}

	//发起请求,获取商品列表
	private void doGetGoodsList(int goodsType, int page,String searchTag,boolean isRefresh) {
		// goodsType values other than 1 and 2 send no request.
		switch (goodsType) {
		case 1:
			doGetGoodsList(isRefresh, goodsType, page, searchTag,orderType);
			break;
		case 2:
			doGetGoodsList(isRefresh, goodsType,  page, searchTag,orderType);
			break;
		}
	}

	/**
	 * order is captured as final so the callback files results under the order that was requested,
	 * even if the user has switched tabs in the meantime.
	 */
	void doGetGoodsList(final boolean isRefresh, int goodsType, int page, String searchTag, final int order) {
		// The filter fields are re-read on every request, so both refresh and load-more use the
		// latest filter result.
		charactorID = editAttrMap.get("charactor_ids");
		colorID =  editAttrMap.get("color_ids");
		originID = editAttrMap.get("origin_ids");
		styleID = editAttrMap.get("style_ids");
		seasonID =  editAttrMap.get("season_ids");
		patternID =  editAttrMap.get("pattern_ids");
		craftworkID =  editAttrMap.get("craft_ids");
		usesID =  editAttrMap.get("use_ids");
		unitID = editAttrMap.get("unit_names");
		materialID = editAttrMap.get("material_ids");
		isHasLimitNum = editAttrMap.get("minimum_ids");

		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", CacheUtil.getUserId());
		params.addBodyParameter("goods_type", String.valueOf(goodsType));
		params.addBodyParameter("category_parent", categoryParentId);
		params.addBodyParameter("category_son", categorySonId);
		params.addBodyParameter("page", String.valueOf(page));
		// The page size is fixed at 15 goods per request.
		params.addBodyParameter("pagesize", String.valueOf(15));
		params.addBodyParameter("order", String.valueOf(order));
		params.addBodyParameter("charactor", charactorID == null ? "" : charactorID);
		params.addBodyParameter("color", colorID == null ? "" : colorID);
		params.addBodyParameter("brand", brand == null ? "" : brand);
		params.addBodyParameter("origin", originID == null ? "" : originID);
		params.addBodyParameter("style", styleID == null ? "" : styleID);
		params.addBodyParameter("season", seasonID == null ? "" : seasonID);
		params.addBodyParameter("pattern", patternID == null ? "" : patternID);
		params.addBodyParameter("craftwork", craftworkID == null ? "" : craftworkID);
		params.addBodyParameter("uses", usesID == null ? "" : usesID);
		params.addBodyParameter("unit", unitID == null ? "" : unitID);
		params.addBodyParameter("material", materialID == null ? "" : materialID);
		params.addBodyParameter("has_limit_num", isHasLimitNum == null ? "" : isHasLimitNum);
		params.addBodyParameter("large_cargo_price_from", dhStartPrice == null ? "" : dhStartPrice);
		params.addBodyParameter("large_cargo_price_end", dhEndPrice == null ? "" : dhEndPrice);
		params.addBodyParameter("swatch_price_from", swatchStartPrice);
		params.addBodyParameter("swatch_price_end", swatchEndPrice);
		params.addBodyParameter("shop_id",shopId);
		params.addBodyParameter("keyword", searchTag);

		XUtilsHttp.getInstance().httpPost(this, "https://api.shop.example/goods/list", params, new HttpListeners() {

			@Override
			public void onResponseJson(JSONObject response, int code) {
				super.onResponseJson(response, code);

				// Runs for every response code, before parsing, so the refresh and loading
				// indicators end either way.
				stopRefresh();
				// Only code 0 changes any list. Other codes leave the lists as they were.
				switch (code) {
				case 0:

					// Expects data.goods to hold a JSON array string of goods.
					String dataStr = response.getJSONObject("data").getString("goods");
					List<GoodsEntity> temp = JSON.parseArray(dataStr,GoodsEntity.class);

					// An empty page from load more stops here, before the clear below. An empty
					// refresh still clears that order's list.
					if(temp == null || temp.size() == 0){
						showToast("亲,没有找到你所需要的商品哦~");
						if (!isRefresh) {
							break;
						}
						temp = new ArrayList<>();
					}
					// Only a refresh clears a list, so load-more pages are appended after the ones
					// already there.
					if (isRefresh) {
						switch (order) {
						case ORDER_NEW:
							newGoodsArray.clear();
							break;
						case ORDER_HOT:
							hotGoodsArray.clear();
							break;
						case ORDER_SALES:
							salesGoodsArray.clear();
							break;
						default:
							priceGoodsArray.clear();
							break;
						}
					}
					// Example: a hot page-2 request returns after the user has picked the new tab.
					// The goods are added to hotGoodsArray, but the adapter keeps showing
					// newGoodsArray because order no longer equals orderType.
					switch (order) {
						case ORDER_NEW:
							newGoodsArray.addAll(temp);
							if (order == orderType) mAdapter.setData(newGoodsArray);
							break;
						case ORDER_HOT:
							hotGoodsArray.addAll(temp);
							if (order == orderType) mAdapter.setData(hotGoodsArray);
							break;
						case ORDER_SALES:
							salesGoodsArray.addAll(temp);
							if (order == orderType) mAdapter.setData(salesGoodsArray);
							break;
						default:
							priceGoodsArray.addAll(temp);
							if (order == orderType) mAdapter.setData(priceGoodsArray);
							break;
					}

					// Redraws even when the adapter's list was not swapped, which covers a refresh
					// that cleared the list being shown.
					mAdapter.notifyDataSetChanged();
					break;
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				showToast(R.string.connect_server_exception);
				stopRefresh();
			}

			// Clears both states because the same callback serves refresh and load-more.
			void stopRefresh() {
				mRefresh.setRefreshing(false);
				mRefresh.setLoading(false);
			}
		}, true);
	}

	/**
	 * item is changed in place, so the row redraws with the new favorite flag without reloading
	 * the list.
	 */
	void doCollectGoods(int type, String id, final GoodsEntity item) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid",CacheUtil.getUserId());
		params.addBodyParameter("token",CacheUtil.getUserToken());
		params.addBodyParameter("type", String.valueOf(type));
		params.addBodyParameter("id",id);
		XUtilsHttp.getInstance().httpPost(this, "https://api.shop.example/favorite/add", params, new HttpListeners() {
			@Override
			public void onResponseJson(JSONObject response, int code) {
				super.onResponseJson(response, code);
				// The server's message is shown for every code.
				String msg = response.getString("msg");
				ToastUtil.show(msg);
				switch (code) {
					// Code 0 sets the flag to 1 and code 3 sets it to 0. Any other code leaves the
					// item unchanged.
					case 0://收藏成功
						item.setFavorite_flag(1);
						mAdapter.notifyDataSetChanged();
						break;
					case 3://取消收藏成功
						item.setFavorite_flag(0);
						mAdapter.notifyDataSetChanged();;
						break;
				}

			}
		}, true);
	}
	//棉辆，辅料  收藏监听
	@Override
	public void onCollect(int type,String goodsId,int position) {
		// A user who is not logged in is sent to the login screen with extra_data 10. No request
		// is sent and the tap is not retried after login.
		if(!CacheUtil.isLogin()){//没有登陆跳到登陆界面
			Bundle bundle2 = new Bundle();
			bundle2.putInt("extra_data", 10);
			Intent intent = new Intent(this,UserLoginActivity.class);
			intent.putExtras(bundle2);
			startActivity(intent);
		}else{
			// position indexes the adapter's current list, the same one whose row was tapped.
			List<GoodsEntity> data = mAdapter.getData();
			GoodsEntity item = data.get(position);
			doCollectGoods(type, goodsId, item);
		}
	}

	//筛选界面返回监听
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK && requestCode == KEY_REQUEST_BACK){
			if (data != null) {
				//接受筛选界面传递的参数
				HashMap<String,String> tempMap = (HashMap<String, String>) data.getSerializableExtra("key_map");
				// Computed before the price fields are overwritten, so it reflects the previous
				// filter. This lets clearing every filter still trigger a refresh. Example: an
				// earlier color filter followed by an empty map and no prices gives hadFilter
				// true, so the lists are cleared and reloaded.
				boolean hadFilter = editAttrMap.size() > 0 || !TextUtils.isEmpty(dhStartPrice) || !TextUtils.isEmpty(dhEndPrice);
				dhStartPrice = data.getStringExtra("start_price");
				dhEndPrice = data.getStringExtra("end_price");
				//没有任何筛选条件时不刷新
				if ((tempMap == null || tempMap.size() == 0) && TextUtils.isEmpty(dhStartPrice) && TextUtils.isEmpty(dhEndPrice) && !hadFilter) {
					return;
				}else {
					editAttrMap.clear();
					if (tempMap != null) {
						editAttrMap.putAll(tempMap);
					}
					// All four caches were loaded under the old filter. They are emptied so each
					// tab refetches the first time it is selected again.
					newGoodsArray.clear();
					hotGoodsArray.clear();
					salesGoodsArray.clear();
					priceGoodsArray.clear();
					mAdapter.notifyDataSetChanged();
				}
			}
			//获取到筛选的返回数据之后自动刷新数据
			onRefresh();
		}
	}
}
