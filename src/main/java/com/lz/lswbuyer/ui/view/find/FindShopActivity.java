/*
 * Lists shops from a search and lets the user narrow them with a two-way company-class toggle, a
 * category popup, a nature and district filter popup, and a sort menu. initPresenter reads the
 * searchWord and showFilterBar values filled by onGetBundle. It builds the SearchShopRequestData
 * and asks the presenter for the filter options and the shop list. Every filter or sort change
 * edits that request object in place and calls onRefresh. Results come back through onGetShopList,
 * where isRefresh decides whether the page replaces or extends the list. The option lists for the
 * popups stay null until onGetOptions fills them.
 */
package com.lz.lswbuyer.ui.view.find;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.shop.ShopListAdapter;
import com.lz.lswbuyer.model.api.request.search.shop.SearchShopRequestData;
import com.lz.lswbuyer.model.app.search.shop.BusinessesBean;
import com.lz.lswbuyer.model.app.search.shop.MapData;
import com.lz.lswbuyer.model.app.search.shop.SearchShopOptionsBean;
import com.lz.lswbuyer.model.app.search.shop.ShopListBean;
import com.lz.lswbuyer.mvp.presenter.FindShopPresenter;
import com.lz.lswbuyer.mvp.view.IFindShopView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.popups.FindShopBusinessesPopupWindow;
import com.lz.lswbuyer.ui.popups.FindShopFilterPopupWindow;
import com.lz.lswbuyer.utils.TintHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import lsw.app.buyer.search.SearchActivity;
import lsw.app.buyer.trade.RecyclerViewSmallProvider;
import lsw.app.content.ShopIntentManager;

import ui.view.AppSwipeRefreshLayout;
import ui.view.CompatRecyclerView;

public class FindShopActivity extends BaseActivity implements IFindShopView, View.OnClickListener, FindShopFilterPopupWindow.OnClickOkListener, FindShopBusinessesPopupWindow.OnBusItemClickListener, SwipeRefreshLayout.OnRefreshListener, CompatRecyclerView.OnLoadingListener {

    public static final String KEY_SEARCH_WORD = "word";
    /**
     * A value of "hide" under this bundle key hides the filter bar in initPresenter.
     */
    public static final String SHOW_FILTER_BAR = "flag";

    private Toolbar toolbar;
    private RadioGroup mRgToolbar;
    private RadioGroup mRgFilter;
    private RadioButton mRbClass;
    private RadioButton mRbFilter;
    private RadioButton mRbSort;
    private AppSwipeRefreshLayout mRefresh;
    private CompatRecyclerView mLvShop;
    private View emptyView;

    private ShopListAdapter mShopListAdapter;
    private FindShopPresenter mFindShopPresenter;

    /**
     * Company class written into the request: 1 for the left toggle and 2 for the right. It is
     * also passed to the category popup.
     */
    private int type = 1;

    private FindShopFilterPopupWindow mFindShopFilterPopupWindow;
    private FindShopBusinessesPopupWindow mBusinessesPopupWindow;
    private PopupMenu sortPopupMenu;
    private SearchShopRequestData mSearchShopRequestData;
    private List<BusinessesBean> mBusinesses;
    private List<MapData> mNatureOptions;
    private List<MapData> mDistrictOptions;
    /**
     * True after a swipe or a filter change and false after a next-page load. onGetShopList reads
     * it to choose between setData and addData.
     */
    private boolean isRefresh;
    private String showFilterBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, then used as the page tag on every click event logged
        // here.
        PAGE_CODE = "100004";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.find_shop_activity);
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.c_666));
        setSupportActionBar(toolbar);

        mRgToolbar = (RadioGroup) findView(R.id.rg_toolbar);
        mRgFilter = (RadioGroup) findView(R.id.rg_filter);
        mRbClass = (RadioButton) findView(R.id.rb_class);
        mRbFilter = (RadioButton) findView(R.id.rb_filter);
        mRbSort = (RadioButton) findView(R.id.rb_sort);

        mLvShop = (CompatRecyclerView) findView(R.id.lv_shop);
        mRefresh = (AppSwipeRefreshLayout) findView(R.id.refresh);
        emptyView = findView(R.id.emptyView);

        RecyclerViewSmallProvider provider = new RecyclerViewSmallProvider(this);
        mLvShop.setLayoutManager(new LinearLayoutManager(this));
        mLvShop.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(provider)
                .visibilityProvider(provider)
                .build());

        mRefresh.setOnRefreshListener(this);
        mLvShop.setOnLoadListener(this);

        // Both popups are built once and reused; their contents are refilled each time they are
        // shown.
        mBusinessesPopupWindow = new FindShopBusinessesPopupWindow(mContext);
        mFindShopFilterPopupWindow = new FindShopFilterPopupWindow(mContext);
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mRgToolbar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_left:
                        type = 1;
                        // Replaces companyClass with a one-element array. This also applies when a
                        // search word had left it unset, so picking a class adds the class filter
                        // to a word search.
                        mSearchShopRequestData.companyClass = new int[]{type};
                        onRefresh();
                        break;
                    case R.id.rb_right:
                        type = 2;
                        mSearchShopRequestData.companyClass = new int[]{type};
                        onRefresh();
                        break;
                }
            }
        });
        mRbClass.setOnClickListener(this);
        mRbFilter.setOnClickListener(this);
        mRbSort.setOnClickListener(this);

        mFindShopFilterPopupWindow.setOnClickOkListener(this);
        mBusinessesPopupWindow.setOnBusItemClick(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.find_goods_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (R.id.menu_search == id) {
            ViewEventManager.getInstance().clickEvent("BtnSearch", PAGE_CODE);
            startActivity(SearchActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private String searchWord;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            searchWord = bundle.getString("String");

            showFilterBar = bundle.getString(SHOW_FILTER_BAR);
        }
    }

    @Override
    protected void initPresenter() {
        //隐藏分类才需要隐藏
        if (showFilterBar != null && showFilterBar.equals("hide")) {
            mRgFilter.setVisibility(View.GONE);
        }

        mFindShopPresenter = new FindShopPresenter(this);

        // Options arrive later in onGetOptions; until then the popups are opened with null option
        // lists.
        mFindShopPresenter.getSearchOptions();

        mSearchShopRequestData = new SearchShopRequestData();
        // A null word becomes an empty query. An empty query sends companyClass with the default
        // type 1, while a word search sends no class until the user picks one.
        mSearchShopRequestData.query = searchWord == null ? "" : searchWord;
        if (TextUtils.isEmpty(mSearchShopRequestData.query)) {
            mSearchShopRequestData.companyClass = new int[]{type};//有搜索词时不带分类
        }
        mFindShopPresenter.searchShop(mSearchShopRequestData);

        mLvShop.setOnItemClickListener(new CompatRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                if (mShopListAdapter != null) {
                    List<ShopListBean> data = mShopListAdapter.getData();
                    if (data != null) {
                        int size = data.size();

                        // size - 1 >= position means position < size, e.g. with 5 rows only
                        // positions 0 to 4 pass.
                        if (size - 1 >= position) {//防止越界
                            ShopListBean bean = data.get(position);

                            if (bean != null) {
                                long shopId = bean.shopId;

                                // The shop id is turned into text by string concatenation before
                                // the shop-home intent is built.
                                startActivity(ShopIntentManager.buildShopHomeIntent("" + shopId,null));
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_class:
                ViewEventManager.getInstance().clickEvent("BtnCategory", PAGE_CODE);
                mBusinessesPopupWindow.showAsDropDown(mRbClass, type, mBusinesses);
                break;
            case R.id.rb_filter:
                ViewEventManager.getInstance().clickEvent("BtnFilter", PAGE_CODE);
                mFindShopFilterPopupWindow.showAsDropDown(mRbFilter, mNatureOptions, mDistrictOptions);
                break;
            case R.id.rb_sort:
                ViewEventManager.getInstance().clickEvent("BtnSort", PAGE_CODE);
                openSortMenu(mRbSort);
                break;
        }
    }

    private void openSortMenu(View v) {
        // The menu is built on first use and reused afterwards, so it stays anchored to the view
        // passed that first time.
        if (sortPopupMenu == null) {
            sortPopupMenu = new PopupMenu(mContext, v);
            sortPopupMenu.getMenuInflater().inflate(R.menu.pop_goods_sort_menu, sortPopupMenu.getMenu());
            sortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();
                    item.getTitle();
                    // Only sort1 and sort3 set an order; any other item keeps the previous order
                    // but still triggers a refresh.
                    if (R.id.sort1 == id) {//推荐-综合
                        mSearchShopRequestData.order = "average_score";
                    } else if (R.id.sort3 == id) {//最新
                        mSearchShopRequestData.order = "shop_create_time";
                    }
                    onRefresh();
                    return true;
                }
            });
        }

        if (sortPopupMenu != null) {
            sortPopupMenu.show();
        }

    }

    @Override
    public void onRefresh() {
        // Set before the request goes out so that the response replaces the list instead of being
        // appended.
        isRefresh = true;

        mFindShopPresenter.refresh();
    }

    @Override
    public void onLoad() {
        // Marks the next response as an extra page to append to the rows already shown.
        isRefresh = false;

        mFindShopPresenter.load();
    }

    @Override
    public void onGetShopList(List<ShopListBean> shopListBeans) {
        // Both the pull-to-refresh spinner and the loading footer stop, even when the result is
        // null.
        mRefresh.setRefreshing(false);
        mLvShop.setLoading(false);

        if (shopListBeans != null) {
            if (shopListBeans.size() == 0) {
                // An empty refresh, or an empty page when nothing is listed already, counts as
                // empty, so paging past the end keeps earlier rows visible.
                List<ShopListBean> data = mShopListAdapter == null ? null : mShopListAdapter.getData();

                // E.g. a load returning 0 rows while 20 are shown keeps emptyView hidden, but a
                // refresh returning 0 shows it.
                if (!isRefresh && data != null && data.size() != 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

            } else {
                emptyView.setVisibility(View.INVISIBLE);
            }

            // The adapter is created on the first non-null result; until then, row taps do nothing
            // because the tap handler checks for it.
            if (mShopListAdapter == null) {
                if (mLvShop != null) {
                    mShopListAdapter = new ShopListAdapter();

                    mLvShop.setAdapter(mShopListAdapter);
                }
            }

            // A refresh replaces all rows, while a load appends the new page after the rows
            // already shown.
            if (isRefresh) {
                mShopListAdapter.setData(shopListBeans);
            } else {
                mShopListAdapter.addData(shopListBeans);
            }

            mShopListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onGetOptions(SearchShopOptionsBean optionsData) {

        // All three option lists are replaced at once; optionsData is dereferenced without a
        // check, so it must be non-null here.
        mBusinesses = optionsData.businesses;
        mNatureOptions = optionsData.natureOptions;
        mDistrictOptions = optionsData.districtOptions;
    }

    @Override
    public void onClickOk(int natureId, int cityId) {
        // Nature is always sent, as 0 when no nature row has been picked.
        mSearchShopRequestData.companyNature = new int[]{natureId};

        if (cityId != 0) {//按条件筛选时 如果没有点击地区，则传空数组或者不填
            // Because a 0 cityId skips this line, a district chosen earlier stays in cityIds.
            mSearchShopRequestData.cityIds = new int[]{cityId};
        }

        onRefresh();
    }

    @Override
    public void onBusItemClick(long categoryId) {
        // Replaces the business filter with the single category id chosen in the popup, then
        // refreshes.
        mSearchShopRequestData.business = new long[]{categoryId};
        onRefresh();
    }

}
