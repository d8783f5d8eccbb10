/*
 * Shows a paged grid of goods and lets the user narrow it by class tab, category popup, filter
 * popup and sort menu. All of these controls write into one shared SearchItemRequestBean
 * (categories, properties, order, prices, query, page), and most then call
 * mRefresh.startRefresh(). onRefresh asks ItemListPresenter for the first page and onLoad asks for
 * the next. Results come back through onGetItemList, where the isRefresh flag decides whether the
 * grid is replaced or appended to. onGetBundle checks radio buttons, so initView must run before
 * it.
 */
package com.lz.lswbuyer.ui.view.find;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.goods.GoodsItemAdapter;
import com.lz.lswbuyer.model.entity.item.ItemListBean;
import com.lz.lswbuyer.model.entity.search.SearchItemRequestBean;
import com.lz.lswbuyer.mvp.presenter.ItemListPresenter;
import com.lz.lswbuyer.mvp.view.IItemListView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.popups.GoodsClassPopupWindow;
import com.lz.lswbuyer.ui.popups.GoodsFilterPopupWindow;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;
import com.lz.lswbuyer.ui.view.search.SearchActivity;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 找货页面
 */
public class FindItemActivity extends BaseActivity implements
        GoodsItemAdapter.OneKeyAddColorStandListener,
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, IItemListView,
        RefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener,
        GoodsClassPopupWindow.OnCategoryItemClickListener,
        GoodsFilterPopupWindow.OnFilterCompleteListener {

    /**
     * Bundle keys read in onGetBundle; a long array under KEY_CATEGORYS_ID replaces the single id
     * from KEY_CATEGORY_ID.
     */
    public static final String KEY_CATEGORY_ID = "id";
    public static final String KEY_CATEGORY_TYPE = "t";
    public static final String KEY_SEARCH_WORD = "word";
    public static final String KEY_CATEGORYS_ID = "ids";
    private RadioGroup mRgToolbar;
    private RadioButton mRbLeft;
    private RadioButton mRbRight;
    private RadioGroup mRgFilter;
    private RadioButton mRbClass;
    private RadioButton mRbFilter;
    private RadioButton mRbSort;
    private View emptyView;
    private GridView mGridView;
    private RefreshLayout mRefresh;
    /**
     * 商品大类 材料:1 配件:2
     */
    private int type = 1;
    /**
     * Category id from the incoming bundle, defaulting to 1 when there is no bundle or no key.
     */
    private long mFromCategoryPageID;
    private String searchWord;

    /**
     * Built lazily on the first sort tap and reused afterwards.
     */
    private PopupMenu sortPopupMenu;
    private GoodsClassPopupWindow mGoodsClassPopupWindow;
    private GoodsFilterPopupWindow mGoodsFilterPopupWindow;
    private ItemListPresenter mItemListPresenter;
    private List<ItemListBean> mGoodsList;
    private GoodsItemAdapter mItemListAdapter;
    /**
     * Single request state shared by every control; initRequestBean replaces it wholesale, so
     * switching class tabs discards earlier category, filter and sort choices.
     */
    private SearchItemRequestBean mSearchRequestBean;
    /**
     * Set by onRefresh or onLoad just before a request and read when the result arrives; it
     * assumes only one request is in flight at a time.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the page code used in click events is already set when
        // base-class setup runs.
        PAGE_CODE = "100003";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.find_item_activity);
    }

    @Override
    protected void initView() {
        Toolbar mToolbar = (Toolbar) findView(R.id.toolbar);
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.toolbar_back));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRgToolbar = (RadioGroup) findView(R.id.rg_toolbar);
        mRbLeft = (RadioButton) findView(R.id.rb_left);
        mRbRight = (RadioButton) findView(R.id.rb_right);
        // If setListener has not yet attached the group listener, this default check triggers no
        // onCheckedChanged request.
        mRbLeft.setChecked(true);
        mRgFilter = (RadioGroup) findView(R.id.rg_filter);
        mRbClass = (RadioButton) findView(R.id.rb_class);
        mRbFilter = (RadioButton) findView(R.id.rb_filter);
        mRbSort = (RadioButton) findView(R.id.rb_sort);

        mGridView = (GridView) findView(R.id.gridView);
        mItemListAdapter = new GoodsItemAdapter(mContext, mGoodsList, R.layout.goods_list_item);
        mGridView.setAdapter(mItemListAdapter);
        mRefresh = (RefreshLayout) findView(R.id.refresh);

        emptyView = findView(R.id.emptyView);

        // Both popups are created once and only shown or hidden later, so their selections persist
        // between openings.
        mGoodsClassPopupWindow = new GoodsClassPopupWindow(mContext);
        mGoodsFilterPopupWindow = new GoodsFilterPopupWindow(mContext);
    }

    @Override
    protected void setListener() {
        mRgToolbar.setOnCheckedChangeListener(this);
        mRbClass.setOnClickListener(this);
        mRbFilter.setOnClickListener(this);
        mRbSort.setOnClickListener(this);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadListener(this);
        mItemListAdapter.setOneKeyAddColorStandListener(this);

        mGoodsClassPopupWindow.setOnCategoryItemClickListener(this);
        mGoodsFilterPopupWindow.setOnUseItemSelectListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event name carries the grid position; tapping the fourth cell logs
                // "BtnGoDetail_3".
                ViewEventManager.getInstance().clickEvent("BtnGoDetail_" + position, PAGE_CODE);
                List<ItemListBean> data = mItemListAdapter.getData();
                // The position indexes the adapter's current list, which includes every page
                // appended so far.
                long itemId = data.get(position).itemId;
                Bundle bundle = new Bundle();
                bundle.putLong("id", itemId);
                startActivity(GoodsDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // With no bundle, type stays 1 and the request bean is left for initPresenter to create.
        if (bundle == null) {
            mFromCategoryPageID = 1;
        } else {
            mFromCategoryPageID = bundle.getLong(KEY_CATEGORY_ID, 1);
            type = bundle.getInt(KEY_CATEGORY_TYPE, 1);

            // A "tab" entry overrides KEY_CATEGORY_TYPE: tab 1 gives type 2, and any other tab
            // value gives type 1.
            if (bundle.containsKey("tab")) {
                int tab = bundle.getInt("tab", 1);
                type = tab == 1 ? 2 : 1;
            }

            searchWord = bundle.getString(KEY_SEARCH_WORD, "");
            // initPresenter may not have built the bean yet, so it is created here to get a
            // categoryIds list to fill.
            if (mSearchRequestBean == null) {
                initRequestBean();
            }
            // The single id is added first and then dropped if an id array is present; for
            // example, id 5 with ids {7, 9} leaves categoryIds as [7, 9].
            mSearchRequestBean.categoryIds.add(mFromCategoryPageID);

            long[] categoryIdArray = bundle.getLongArray(KEY_CATEGORYS_ID);
            if (categoryIdArray != null) {
                mSearchRequestBean.categoryIds.clear();
                for (int i = 0; i < categoryIdArray.length; i++) {
                    mSearchRequestBean.categoryIds.add(categoryIdArray[i]);
                }
            }

            // A missing search word becomes "", so the query is never null from this path.
            mSearchRequestBean.query = searchWord;
        }

        // When type is 2 and the group listener is already attached, checking mRbRight fires
        // onCheckedChanged. That rebuilds the bean and drops the categories and query set above.
        // Type values other than 1 or 2 leave the selection unchanged.
        switch (type) {
            case 1:
                mRbLeft.setChecked(true);
                break;
            case 2:
                mRbRight.setChecked(true);
                break;
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The presenter is created only once, and the bean is created here only when onGetBundle
        // did not create it.
        if (mItemListPresenter == null) {
            mItemListPresenter = new ItemListPresenter(this);
        }
        if (mSearchRequestBean == null) {
            initRequestBean();
        }

        // Starts the first-page load for whatever request state onGetBundle prepared.
        mRefresh.startRefresh();
    }

    /**
     * Builds a fresh request with empty property and category lists and a page size of 10. pageNo
     * is incremented from the new bean's starting value, and onRefresh sets it to 1 before every
     * first-page request anyway.
     */
    private SearchItemRequestBean initRequestBean() {
        mSearchRequestBean = new SearchItemRequestBean();
        mSearchRequestBean.properties = new ArrayList<>();
        mSearchRequestBean.categoryIds = new ArrayList<>();
        mSearchRequestBean.pageNo++;
        mSearchRequestBean.pageSize = 10;
        return mSearchRequestBean;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.find_goods_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle;
        int id = item.getItemId();
        // Only the search item is handled here; every other item, such as the home button, falls
        // through to the base class.
        if (R.id.menu_search == id) {
            ViewEventManager.getInstance().clickEvent("BtnSearch", PAGE_CODE);
            startActivity(SearchActivity.class);
            handle = true;
        } else {
            handle = super.onOptionsItemSelected(item);
        }
        return handle;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        mSearchRequestBean.query = "";
        // Either tab rebuilds the request bean, clearing categories, properties, order, prices and
        // query, then reloads page one for the new type.
        switch (checkedId) {
            case R.id.rb_left:
                ViewEventManager.getInstance().clickEvent("BtnMaterial", PAGE_CODE);
                type = 1;
                initRequestBean();
                mRefresh.startRefresh();
                break;
            case R.id.rb_right:
                ViewEventManager.getInstance().clickEvent("BtnAccessories", PAGE_CODE);
                type = 2;
                initRequestBean();
                mRefresh.startRefresh();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_class:
                ViewEventManager.getInstance().clickEvent("BtnCategory", PAGE_CODE);
                // The current type is passed so the category popup is opened for the selected
                // class.
                mGoodsClassPopupWindow.showAsDropDown(mRbClass, type);
                break;
            case R.id.rb_filter:
                ViewEventManager.getInstance().clickEvent("BtnFilter", PAGE_CODE);
                mGoodsFilterPopupWindow.showAsDropDown(mRbFilter);
                break;
            case R.id.rb_sort:
                ViewEventManager.getInstance().clickEvent("BtnSort", PAGE_CODE);
                openSortMenu(v);
                break;
        }
    }

    /**
     * 显示排序 menu
     */
    private void openSortMenu(View v) {
        // The menu stays anchored to the view passed on the first call; later calls only show it
        // again.
        if (sortPopupMenu == null) {
            sortPopupMenu = new PopupMenu(mContext, v);
            sortPopupMenu.getMenuInflater().inflate(R.menu.pop_goods_sort_menu,
                    sortPopupMenu.getMenu());
            sortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int itemId = item.getItemId();
                    item.getTitle();

                    if (mSearchRequestBean == null) {
                        initRequestBean();
                    }
                    // sort1 orders by "create_time" and sort3 by "average_score"; any other item
                    // is consumed without changing the order or reloading.
                    if (R.id.sort1 == itemId) {
                        mSearchRequestBean.order = "create_time";
                        mRefresh.startRefresh();
                    } else if (R.id.sort3 == itemId) {
                        //综合排序
                        mSearchRequestBean.order = "average_score";
                        mRefresh.startRefresh();
                    }
                    return true;
                }
            });
        }
        if (sortPopupMenu != null) {
            sortPopupMenu.show();
        }
    }

    @Override
    public void onGetItemList(List<ItemListBean> itemListBeans) {
        // A null or empty first page shows the empty view. INVISIBLE hides the view but keeps its
        // layout space.
        if (itemListBeans == null || itemListBeans.size() == 0) {
            // An empty result on a load-more leaves the existing grid and hidden empty view
            // untouched; only a refresh shows the empty view.
            if (isRefresh) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
        // A refresh replaces the adapter data and stops the pull indicator, while a load appends
        // the new page and stops the load indicator.
        if (isRefresh) {
            mRefresh.stopRefresh();
            mItemListAdapter.setData(itemListBeans);
        } else {
            mRefresh.stopLoad();
            mItemListAdapter.addData(itemListBeans);
        }
        mItemListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoad() {
        // The page number advances before the request; after a refresh on page 1, the first load
        // asks for page 2.
        isRefresh = false;
        mSearchRequestBean.pageNo++;
        mItemListPresenter.getItemList(mSearchRequestBean);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mSearchRequestBean.pageNo = 1;
        // The category list is recreated if missing, so the presenter always receives a list.
        if (mSearchRequestBean.categoryIds == null) {
            mSearchRequestBean.categoryIds = new ArrayList<>();
        }
        mItemListPresenter.getItemList(mSearchRequestBean);
    }

    @Override
    public void onCategoryItemClick(long categoryId) {
        if (mSearchRequestBean == null) {
            initRequestBean();
        }
        // The chosen category replaces any categories from the bundle; properties, order, prices
        // and query are kept.
        mSearchRequestBean.categoryIds.clear();
        mSearchRequestBean.categoryIds.add(categoryId);
        mRefresh.startRefresh();
    }

    @Override
    public void onFilterComplete(int useID, boolean isAllStorageOptionsID,
                                 int storageOptionsID, String startPrice, String endPrice) {
        if (mSearchRequestBean == null) {
            initRequestBean();
        }
        try {
            if (mSearchRequestBean.properties == null) {
                mSearchRequestBean.properties = new ArrayList<>();
            }
            SearchItemRequestBean.PropertiesBean usePropertiesBean = new SearchItemRequestBean.PropertiesBean();
            usePropertiesBean.keyId = 11;
            // Properties are cleared on each completion, so a new filter replaces the previous one
            // instead of adding to it.
            mSearchRequestBean.properties.clear();
            // The property with key 11 is sent only for type 1, and its value is set only when
            // useID is non-zero; type 2 sends only the storage property.
            switch (type) {
                case 1:
                    if (useID != 0) {
                        usePropertiesBean.valueIds.clear();
                        usePropertiesBean.valueIds.add(useID);
                    }
                    mSearchRequestBean.properties.add(usePropertiesBean);
                    break;
                case 2:
                    mSearchRequestBean.properties.clear();
                    break;
            }

            // The storage property uses key 6. "All" sends both 101 and 100, a non-zero
            // storageOptionsID sends just that id, and otherwise valueIds stays empty; for
            // example, isAll false with id 100 gives [100].
            SearchItemRequestBean.PropertiesBean storagePropertiesBean = new SearchItemRequestBean.PropertiesBean();
            storagePropertiesBean.keyId = 6;
            storagePropertiesBean.valueIds.clear();
            if (isAllStorageOptionsID) {
                storagePropertiesBean.valueIds.add(101);
                storagePropertiesBean.valueIds.add(100);
            } else if (storageOptionsID != 0) {
                storagePropertiesBean.valueIds.add(storageOptionsID);
            }
            mSearchRequestBean.properties.add(storagePropertiesBean);

            // Empty price text is treated as "0". Non-numeric text makes Double.valueOf throw, and
            // the catch below then skips the reload even though the properties are already
            // changed.
            startPrice = TextUtils.isEmpty(startPrice) ? "0" : startPrice;
            endPrice = TextUtils.isEmpty(endPrice) ? "0" : endPrice;
            mSearchRequestBean.startPrice = Double.valueOf(startPrice);
            mSearchRequestBean.endPrice = Double.valueOf(endPrice);
            mRefresh.startRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onOneKeyAddColorStand(long itemId) {
        // Forwards the adapter's per-item button tap to the presenter with the tapped item's id.
        mItemListPresenter.onKeyAddColorStand(itemId);
    }
}
