/*
 * Shows the shops that match a search keyword taken from the launching URI, and lets the user
 * change the keyword, pull to refresh or scroll to load more. Every fetch goes through
 * FindShopPresenter, and results come back through onGetShopList. The isRefresh flag is shared
 * between the request side and the result side. It is set by onRefresh or onLoad before each
 * presenter call, and onGetShopList reads it to choose between replacing the list and appending to
 * it, and to decide whether an empty result shows the not-found panel.
 */
package com.fenbelix.buyer.search;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.shop.ShopListAdapter;
import com.lz.lswbuyer.model.api.request.search.shop.SearchShopRequestData;
import com.lz.lswbuyer.model.app.search.shop.SearchShopOptionsBean;
import com.lz.lswbuyer.model.app.search.shop.ShopListBean;
import com.lz.lswbuyer.mvp.presenter.FindShopPresenter;
import com.lz.lswbuyer.mvp.view.IFindShopView;
import com.lz.lswbuyer.utils.TintHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import lsw.app.buyer.trade.RecyclerViewSmallProvider;
import lsw.app.content.ShopIntentManager;

import ui.view.AppSwipeRefreshLayout;
import ui.view.CompatRecyclerView;

/**
 * 店铺搜索结果页Activity
 */
public class ShopSearchResultActivity extends BaseActivity implements IFindShopView, SwipeRefreshLayout.OnRefreshListener, CompatRecyclerView.OnLoadingListener {

    /**
     * Holds the keyword query parameter, which is null when the URI has no such parameter.
     */
    private String searchWord;
    private TextView mTvSearch;
    private CompatRecyclerView mLvShop;
    private FindShopPresenter mFindShopPresenter;
    private AppSwipeRefreshLayout mRefresh;
    /**
     * Starts as true so that the first search from init, which does not go through onRefresh, is
     * handled as a fresh page.
     */
    private boolean isRefresh = true;
    private ShopListAdapter mShopListAdapter;
    /**
     * The same object that init passes to searchShop. The editor action changes its query in place
     * before calling onRefresh, which passes no request of its own.
     */
    private SearchShopRequestData mSearchShopRequestData;
    private LinearLayout mLL;
    private TextView emptyText;
    private TextView mBtnDemand;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it is already set during the base-class setup. The
        // same code is passed literally to the event logging below.
        PAGE_CODE = "100022";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.result_shop_activity;
    }

    @Override
    protected void initWidget() {
        Toolbar mToolbar = getViewByID(io.rong.imkit.R.id.toolbar);
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.toolbar_back));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTvSearch = getViewByID(R.id.search);
        mLvShop = getViewByID(R.id.lv_shop);
        mRefresh = getViewByID(R.id.refresh);
        mLL = getViewByID(R.id.ll);
        emptyText = getViewByID(R.id.emptyText);
        mBtnDemand = getViewByID(R.id.btn_demand);
        // The demand button is always hidden on this screen.
        mBtnDemand.setVisibility(View.GONE);
        emptyView = getViewByID(R.id.emptyView);
        // Shows the launch keyword in the search box, so the empty-result message can quote it
        // later.
        mTvSearch.setText(searchWord);
        RecyclerViewSmallProvider provider = new RecyclerViewSmallProvider(this);
        mLvShop.setLayoutManager(new LinearLayoutManager(this));
        // A single provider supplies both the divider paint and whether each divider is visible.
        mLvShop.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).paintProvider(provider).visibilityProvider(provider).build());
        mLvShop.setOnLoadListener(this);
        mRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboard();
    }

    @Override
    protected void onGetData(Bundle savedInstanceState, Uri uriData) {
        // The value may be null here; init turns a null keyword into an empty query.
        searchWord = uriData.getQueryParameter("keyword");
    }

    @Override
    protected void initEvent() {
        mTvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Logs every editor action, including ones that are not a search, because it runs
                // before the action check.
                ViewEventManager.getInstance().searchEvent("BtnSearch_" + v.getText().toString(), "100022");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Changes the query on the shared request, then onRefresh sets isRefresh so
                    // the result replaces the current list.
                    mSearchShopRequestData.query = v.getText().toString();
                    //刷新数据
                    onRefresh();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        mLvShop.setOnItemClickListener(new CompatRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(CompatRecyclerView parent, View view, int position, long id) {

                if (mShopListAdapter != null) {
                    List<ShopListBean> data = mShopListAdapter.getData();
                    if (data != null) {
                        int size = data.size();
                        // Guards against positions past the end: with size 3, positions 0 to 2
                        // pass and 3 is ignored.
                        if ((size - 1) >= position) {
                            ShopListBean shopListBean = data.get(position);
                            if (shopListBean != null) {
                                long shopId = shopListBean.shopId;
                                // For shopId 42 this logs "BtnGoShop_{42}".
                                ViewEventManager.getInstance().clickEvent("BtnGoShop_" + "{" + shopId + "}", "100022");
                                startActivity(ShopIntentManager.buildShopHomeIntent(shopId + "", null));
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void init() {
        mFindShopPresenter = new FindShopPresenter(this);
        mSearchShopRequestData = new SearchShopRequestData();
        // A null keyword becomes "" so the request never carries a null query.
        mSearchShopRequestData.query = searchWord == null ? "" : searchWord;
        // The initial fetch. isRefresh is still true, so its result is handled as a replacement.
        mFindShopPresenter.searchShop(mSearchShopRequestData);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mFindShopPresenter.refresh();
    }

    @Override
    public void onLoad() {
        isRefresh = false;
        mFindShopPresenter.load();
    }

    @Override
    public void onGetOptions(SearchShopOptionsBean optionsData) {

    }

    @Override
    public void onGetShopList(List<ShopListBean> shopListBeans) {
        mRefresh.setRefreshing(false);
        // Both the pull and load-more indicators stop before the null check, so they stop even
        // when no list arrives.
        mLvShop.setLoading(false);
        if (shopListBeans != null) {
            if (shopListBeans.size() == 0) {
                // An empty refresh shows the not-found panel, with the current search text in red,
                // and hides the list. It returns before touching the adapter, so the adapter keeps
                // its old rows while they are hidden.
                if (isRefresh) {
                    mLL.setVisibility(View.VISIBLE);
                    emptyText.setText(Html.fromHtml("很抱歉,没有找到与" + "<font color='#E74C3C'>"
                            + mTvSearch.getText().toString() + "</font>" + "相关的店铺"));
                    mRefresh.setRefreshing(false);
                    mLvShop.setVisibility(View.GONE);
                    return;
                } else {
                    // An empty load-more adds nothing, and the list stays as it was.
                    mLL.setVisibility(View.GONE);
                }

            } else {
                mLvShop.setVisibility(View.VISIBLE);
                mLL.setVisibility(View.GONE);
            }
            // The adapter is created on the first result that reaches this point: a non-empty page
            // or any load-more page.
            if (mShopListAdapter == null) {
                mShopListAdapter = new ShopListAdapter();
                mLvShop.setAdapter(mShopListAdapter);
            }
            // A refresh replaces the adapter's data; a load-more appends the new page after the
            // rows already shown.
            if (isRefresh) {
                mShopListAdapter.setData(shopListBeans);
            } else {
                mShopListAdapter.addData(shopListBeans);
            }
            mShopListAdapter.notifyDataSetChanged();
        }
    }
}
