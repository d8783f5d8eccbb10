/*
 * Shows one shop's page: a header with logo, name, main business, region and a favorite button,
 * above a paged, keyword-searchable goods list with pull-to-refresh and load-more. onCreate wires
 * views, listeners and the adapter in initView, then reads the shop id from the intent and
 * requests both the shop info and the first goods page. Paging lives in the page field:
 * getShopData resets or advances it before getShopGoodsList posts it along with the text in
 * etSearch. Responses replace or extend goodsList, which the adapter shares. Favorites go through
 * two collCet overloads that post to the same endpoint, one for a goods row and one for the shop,
 * and both ask for login first.
 */
package com.lz.lswbuyer.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.GoodsListAdapter;
import com.lz.lswbuyer.entity.CompanyEntity;
import com.lz.lswbuyer.entity.GoodsEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.my.UserLoginActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.DrawableUtil;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.VerticalRecyclerView;
import com.lz.lswbuyer.widget.image.NetImageView;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;
import com.qj.android_refresh.swipe_refresh.CSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺主页
 */
public class ShopHomeActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener, CSwipeRefreshLayout.OnRefreshListener,
        CSwipeRefreshLayout.OnLoadListener {
    @Bind(R.id.vrvGoodsList)
    VerticalRecyclerView vrvGoodsList;
    /**
     * Built over goodsList itself in initView, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private GoodsListAdapter mGoodsListAdapter;
    private EditText etSearch;
    /**
     * Backing list shared with the adapter; cleared on refresh and appended to on load-more.
     * Item-click and favorite handlers index into it by adapter position.
     */
    private List<GoodsEntity> goodsList = new ArrayList<>();
    private List<GoodsEntity> searchGoodsList = new ArrayList<>();
    @Bind(R.id.mRefresh)
    RefreshLayout mRefresh;
    @Bind(R.id.niv_shopIco)
    NetImageView nivShopIco;
    /**
     * Read from the intent's 'extra_data' key and reused by the shop-info, goods-list and
     * shop-favorite requests and by the category screen.
     */
    private String shopId;
    public static final String INTENT_SHOP_ID = "shop_id";

    @Bind(R.id.tv_shopName)
    TextView tvShopName;
    @Bind(R.id.tv_shop_business_names)
    TextView tvShopBusinessNames;
    @Bind(R.id.tvLocation)
    TextView tvLocation;
    @Bind(R.id.iv_isCollection)
    TextView ivIsCollection;
    /**
     * shopHome holds the normal shop content and shopHomeStatus the alternate view; updateShopUI
     * shows exactly one of them.
     */
    private LinearLayout shopHome, shopHomeStatus;
    /**
     * Taken from the shop info; the value "-1" switches the screen to shopHomeStatus.
     */
    private String business_status;
    /**
     * One-based page number for the goods list, requested 15 items at a time.
     */
    private int page = 1;
    private String keyword = "";
    private ImageView ivSearchRight;
    private boolean isTrue;
    private RelativeLayout relativeLayout;

    /**
     * The layout must be set before ButterKnife.bind, and the listeners and adapter are wired
     * before getIntentData starts any request, so callbacks find mRefresh and mGoodsListAdapter
     * ready.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home);
        ButterKnife.bind(this);
        initView();
        getIntentData();
    }

    /**
     * Styles the search bar as the page's title bar: the left icon goes back, the editor searches
     * on the IME search action, and the right icon opens the shop's categories.
     */
    private void initView() {
        initTitle();
        etSearch = (EditText) findViewById(R.id.etSearch);

        shopHome = (LinearLayout) findViewById(R.id.shopHome);
        shopHomeStatus = (LinearLayout) findViewById(R.id.shopHomeStatus);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadListener(this);

        ivIsCollection.setOnClickListener(this);

        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.c_fff));
        ImageView ivSearchLeft = (ImageView) findViewById(R.id.ivSearchLeft);
        ivSearchLeft.setImageDrawable(getResources().getDrawable(R.drawable.nav_ic_back_gray));
        ivSearchLeft.setOnClickListener(this);

        etSearch.setBackgroundResource(R.drawable.bg_goods);
        etSearch.setOnEditorActionListener(this);

        ivSearchRight = (ImageView) findViewById(R.id.ivSearchRight);
        ivSearchRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_classify));
        ivSearchRight.setOnClickListener(this);

        // Favorite taps on a goods row. A guest is sent to the login screen with extra 10 instead.
        // For a logged-in user, the row's entity is passed along so the response can update its
        // flag in place.
        mGoodsListAdapter = new GoodsListAdapter(goodsList, R.layout.item_goods_list, new GoodsListAdapter.OnCollectListener() {
            @Override public void onCollect(int type, final String goodsId, final int position) {
                if (!CacheUtil.isLogin()) {// 判断是否登录，登录则可以收藏
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_data", 10);
                    Intent intent = new Intent(ShopHomeActivity.this, UserLoginActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    final GoodsEntity item = goodsList.get(position);
                    collCet(type, goodsId, item);
                }
            }
        });
        vrvGoodsList.setAdapter(mGoodsListAdapter);

        // Opens goods details for the tapped row, passing its id under 'goods_id'.
        mGoodsListAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsList.get(position).getId());
                openActivity(GoodsDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Posts a goods favorite with the cached uid and token. Code 0 means added, so the item's
     * favorite_flag becomes 1. Code 3 means removed, so it becomes 0. In both cases the whole list
     * is redrawn. Every response shows the server's msg.
     */
    private void collCet(int type, String id, final GoodsEntity item) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("id", id);
        XUtilsHttp.getInstance().httpPost(ShopHomeActivity.this, "https://app.shop-mall.example/favorite/add", params, new HttpListeners() {
            @Override public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);

                String msg = response.getString("msg");
                ToastUtil.show(msg);

                switch (code) {
                case 0://添加成功
                    item.setFavorite_flag(1);
                    mGoodsListAdapter.notifyDataSetChanged();
                    break;
                case 3://删除成功
                    item.setFavorite_flag(0);
                    mGoodsListAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
                }
            }
        }, true);
    }

    /**
     * Requires the launching intent to carry extras, and reads the shop id from the 'extra_data'
     * key. It then requests the header info and the first goods page; their callbacks update
     * separate views.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        shopId = bundle.getString("extra_data");

        getShopInfo(shopId, CacheUtil.getUserId());
        getShopData(true);
    }

    /**
     * A null entity leaves the header untouched. A favorite_flag of 1 shows the selected shop
     * icon; any other value shows the default one.
     */
    private void updateShopUI(CompanyEntity shopEntity) {
        if (shopEntity != null) {
            if (shopEntity.getFavorite_flag() == 1) {
                DrawableUtil.setDrawableTop(ivIsCollection, R.drawable.ic_shopcollcet_sel);
            } else {
                DrawableUtil.setDrawableTop(ivIsCollection, R.drawable.tab_ic_collection_default);
            }
            business_status = shopEntity.getBusiness_status();
            ImageLoadUtil.loadHttpImage(nivShopIco, shopEntity.getShop_logo());
            tvShopName.setText(shopEntity.getShop_name());
            tvShopBusinessNames.setText("主营 | " + shopEntity.getShop_business_names());
            tvLocation.setText("地区 | " + shopEntity.getShop_city());

            // Only "-1" hides the shop content; any other status, null included, shows it.
            if ("-1".equals(business_status)) {

                shopHome.setVisibility(View.GONE);
                shopHomeStatus.setVisibility(View.VISIBLE);
            } else {

                shopHomeStatus.setVisibility(View.GONE);
                shopHome.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Code 0 parses the 'data' string into a CompanyEntity for the header. Codes 1 and 2 show
     * "fetch failed" and "bad parameter" toasts. Other codes change nothing.
     */
    private void getShopInfo(String shopId, String uid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_id", shopId);
        params.addBodyParameter("uid", uid);
        XUtilsHttp.getInstance().httpPost(ShopHomeActivity.this, "https://app.shop-mall.example/shop/company", params, new HttpListeners() {
            @Override public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                if (0 == code) {
                    CompanyEntity companyEntity = JSON.parseObject(response.getString("data"), CompanyEntity.class);
                    updateShopUI(companyEntity);
                } else if (1 == code) {
                    ToastUtil.show("获取失败");
                } else if (2 == code) {
                    ToastUtil.show("参数错误");
                }
            }
        }, false);
    }

    /**
     * 获取木有分类商品列表
     *
     * @param isRefresh 是否是刷新
     * @param shopId 店铺ID
     */
    private void getShopGoodsList(final boolean isRefresh, String uid, String shopId, int page, int pageSize) {
        // The keyword is read from etSearch at call time, so both refresh and load-more keep
        // filtering by whatever text is in the box.
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_id", shopId);
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        params.addBodyParameter("keyword", etSearch.getText().toString());
        params.addBodyParameter("uid", uid);
        XUtilsHttp.getInstance().httpPost(ShopHomeActivity.this, "https://app.shop-mall.example/goods/list", params, new HttpListeners() {
            @Override public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                switch (code) {
                case 0:
                    // On success, data.goods is parsed as a list. A refresh replaces goodsList
                    // while load-more appends to it; for example, after one refresh and one
                    // load-more of 15 each, the list holds up to 30 entries.
                    JSONObject json = response.getJSONObject("data");
                    List<GoodsEntity> tempGoodsList = JSON.parseArray(json.getString("goods"), GoodsEntity.class);
                    if (null != tempGoodsList) {

                        if (isRefresh) {
                            goodsList.clear();
                        }
                        if (tempGoodsList.size() < 0) {
                            showToast("没有该关键字的商品");
                        }
                        goodsList.addAll(tempGoodsList);
                        mGoodsListAdapter.setData(goodsList);
                        mGoodsListAdapter.notifyDataSetChanged();
                    }
                    break;
                // Code 2 shows a search-failed toast; other codes leave the list as it was.
                case 2:
                    showToast("搜索失败");
                    break;
                }

                // Whatever the code, the spinner matching this request is stopped: refreshing for
                // a refresh, loading otherwise. This lets the layout accept the next gesture.
                if (isRefresh) {
                    mRefresh.setRefreshing(false);
                } else {
                    mRefresh.setLoading(false);
                }
            }

            // A network failure stops the same spinner and leaves goodsList unchanged.
            @Override public void onFailure(HttpException e, String s) {
                super.onFailure(e, s);

                if (isRefresh) {
                    mRefresh.setRefreshing(false);
                } else {
                    mRefresh.setLoading(false);
                }
            }
        }, true);
    }

    /**
     * Dispatches the header favorite, the back icon and the category icon by view id.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_isCollection:// 收藏
            // Type 3 is sent for a shop favorite, while goods favorites pass whatever type the
            // adapter supplies.
            int type = 3;
            if (!CacheUtil.isLogin()) {// 判断是否登录，登录则可以收藏
                Bundle bundle = new Bundle();
                bundle.putInt("extra_data", 10);
                Intent intent = new Intent(this, UserLoginActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // The four-argument overload updates the header icon instead of a list row.
                collCet(CacheUtil.getUserId(), CacheUtil.getUserToken(), type, shopId);
            }
            break;
        case R.id.ivSearchLeft:// 返回
            finish();
            break;
        case R.id.ivSearchRight:// 选择分类
            // Opens the shop's category screen, passing the id under 'shop_id', with a
            // slide-from-right animation.
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", shopId);
            openActivity(ShopGoodsCategory.class, bundle);
            overridePendingTransition(R.anim.filter_anim_right_in, R.anim.filter_anim_right_out);
            break;
        default:
            break;
        }
    }

    /**
     * Refresh resets page to 1, while load-more increments it before the request. So the first
     * load-more after a refresh asks for page 2, then page 3, and so on.
     */
    private void getShopData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page += 1;
        }
        getShopGoodsList(isRefresh, CacheUtil.getUserId(), shopId, page, 15);
    }

    @Override public void onRefresh() {
        getShopData(true);
    }

    @Override public void onLoad() {
        getShopData(false);
    }

    // 商铺收藏
    private void collCet(String uid, String token, int type, String id) {
        // Uses the same endpoint as the goods overload. Code 0 switches the header icon to the
        // selected drawable and code 3 back to the default, the same two icons updateShopUI picks
        // from favorite_flag.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("id", id);
        XUtilsHttp.getInstance().httpPost(ShopHomeActivity.this, "https://app.shop-mall.example/favorite/add", params, new HttpListeners() {
            @Override public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);

                String msg = response.getString("msg");
                ToastUtil.show(msg);

                switch (code) {
                case 0://添加成功
                    DrawableUtil.setDrawableTop(ivIsCollection, R.drawable.ic_shopcollcet_sel);
                    break;
                case 3://删除成功
                    DrawableUtil.setDrawableTop(ivIsCollection, R.drawable.tab_ic_collection_default);
                    break;
                default:
                    break;
                }
            }
        }, true);
    }

    /**
     * Only the IME search action is handled. Empty text shows a hint and sends nothing. Otherwise
     * the list reloads from page 1 with the box text as keyword, and the keyboard is hidden.
     * Returning true marks every action as consumed, including ones ignored here.
     */
    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
        case EditorInfo.IME_ACTION_SEARCH:
            String searchTag = v.getText().toString();
            if (TextUtils.isEmpty(searchTag)) {
                ToastUtil.show(getString(R.string.hint_input_search_keywords));
                break;
            }
            getShopData(true);
            hideKeyboard();
            break;
        default:
            break;
        }
        return true;
    }
}
