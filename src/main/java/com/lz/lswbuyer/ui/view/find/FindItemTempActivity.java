/*
 * Shows a paged grid of goods for one of two top-level categories, held in type as 1 or 2, and
 * lets the user narrow it by category, attribute, filter and sort. Search conditions come from the
 * launch Bundle or, when there is none, from the query parameters of the launching Intent's Uri.
 * All of them are written into the single mSearchRequestBean. Each filter handler edits that
 * shared request and then calls mRefresh.startRefresh(). onRefresh and onLoad send the request
 * through ItemListPresenter, and results come back in onGetItemList, which either replaces or
 * extends the adapter's data depending on isRefresh.
 */
package com.lz.lswbuyer.ui.view.find;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
 * 查看商品列表的两个分类的临时Activity,找机和新手机
 */
public class FindItemTempActivity extends BaseActivity implements GoodsItemAdapter.OneKeyAddColorStandListener,
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, IItemListView, RefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener, GoodsClassPopupWindow.OnCategoryItemClickListener,
        GoodsFilterPopupWindow.OnFilterCompleteListener {
    /** 搜索的内容 */
    public static final String KEY_SEARCH_WORD = "word";
    /** 当前分类ID */
    public static final String KEY_CATEGORY_ID = "id";
    /** 分类ID数组 */
    public static final String KEY_CATEGORYS_ID = "ids";
    /** 当前分类类型 */
    public static final String KEY_CATEGORY_TYPE = "t";
    private RadioButton mRbClass;
    private RadioButton mRbAttr;
    private RadioButton mRbFilter;
    private RadioButton mRbSort;
    private GridView mGridView;
    private GoodsItemAdapter mItemListAdapter;
    private GoodsFilterPopupWindow mGoodsFilterPopupWindow;
    private List<ItemListBean> mGoodsList;

    private RefreshLayout mRefresh;
    /**
     * Set true by onRefresh and false by onLoad; onGetItemList reads it to choose between
     * replacing and appending the list.
     */
    private boolean isRefresh;
    private ItemListPresenter mItemListPresenter;
    /**
     * The one request object every handler mutates; created lazily by initRequestBean wherever a
     * handler might run before it exists.
     */
    private SearchItemRequestBean mSearchRequestBean;
    private View emptyView;
    private RadioGroup mRgFilter;
    private long mFromCategoryPageID;//从商品分类那里跳入的页面
    /**
     * 默认的类型,1为找机,2为新手机
     */
    private int type = 1;
    private GoodsClassPopupWindow mGoodsClassPopupWindow;// 分类弹出窗口
    private PopupMenu sortPopupMenu;// 排序弹出菜单
    private String searchWord;

    private PopupMenu attrListPopupMenu;// 属性数组弹出菜单
    /**
     * Menu titles for the attribute button, read from the Uri's props or origins parameter; index
     * i here pairs with index i in idArray.
     */
    private String[] attrListData;
    /**
     * Ids parallel to attrListData, from the Uri's ids parameter; a menu item's id is its index
     * into this array.
     */
    private String[] idArray;
    /**
     * True when the attribute menu was built from origins, so a choice sets originIds instead of a
     * property value.
     */
    private boolean isOrigins;
    private String categoryId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.find_item_temp_activity);
    }

    @Override
    protected void initView() {
        //初始化返回键
        Toolbar mToolbar = (Toolbar) findView(R.id.toolbar);
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        // Tints the toolbar's back icon in place with the toolbar_back colour before the toolbar
        // becomes the action bar.
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.toolbar_back));
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRgFilter = (RadioGroup) findView(R.id.rg_filter);
        mRbAttr = (RadioButton) findView(R.id.rb_attr);
        mRbClass = (RadioButton) findView(R.id.rb_class);
        mRbFilter = (RadioButton) findView(R.id.rb_filter);
        mRbSort = (RadioButton) findView(R.id.rb_sort);

        mGridView = (GridView) findView(R.id.gridView);
        // The adapter is built once here, and setListener registers listeners on it, so initView
        // must run before setListener.
        mItemListAdapter = new GoodsItemAdapter(mContext, mGoodsList, R.layout.goods_list_item);
        mGridView.setAdapter(mItemListAdapter);
        mRefresh = (RefreshLayout) findView(R.id.refresh);
        emptyView = findView(R.id.emptyView);

        //右侧筛选条件
        mGoodsClassPopupWindow = new GoodsClassPopupWindow(mContext);
        mGoodsFilterPopupWindow = new GoodsFilterPopupWindow(mContext);
    }


    @Override
    protected void setListener() {
        mRbAttr.setOnClickListener(this);
        mRbClass.setOnClickListener(this);
        mRbFilter.setOnClickListener(this);
        mRbSort.setOnClickListener(this);
        findView(R.id.tv_search).setOnClickListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadListener(this);
        mItemListAdapter.setOneKeyAddColorStandListener(this);
        mGoodsClassPopupWindow.setOnCategoryItemClickListener(this);
        mGoodsFilterPopupWindow.setOnUseItemSelectListener(this);
        // Opens the details page for the tapped item, passing its itemId under the key "id";
        // position indexes the adapter's current data.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<ItemListBean> data = mItemListAdapter.getData();
                long itemId = data.get(position).itemId;
                Bundle bundle = new Bundle();
                bundle.putLong("id", itemId);
                startActivity(GoodsDetailsActivity.class, bundle);
            }
        });
    }




    @Override
    protected void onGetBundle(Bundle bundle) {
        // With no Bundle, the conditions come from the Intent Uri instead; initAttrBtn writes to
        // mRbAttr, so it depends on initView having run first.
        if (bundle == null) {
            initAttrBtn();
        } else {
            // Stored only; defaults to 1 when the key is absent.
            mFromCategoryPageID = bundle.getLong(KEY_CATEGORY_ID, 1);
            type = bundle.getInt(KEY_CATEGORY_TYPE, 1);
            // A "tab" value overrides KEY_CATEGORY_TYPE inverted: tab 1 gives type 2, any other
            // tab gives type 1.
            if (bundle.containsKey("tab")) {
                int tab = bundle.getInt("tab", 1);
                type = tab == 1 ? 2 : 1;// 为了匹配type值
            }
            searchWord = bundle.getString(KEY_SEARCH_WORD, "");
            // type is settled before this call, so the new request's category list starts with it;
            // an existing request keeps its old categories.
            if (mSearchRequestBean == null) {
                initRequestBean();
            }
            long[] categoryIdArray = bundle.getLongArray(KEY_CATEGORYS_ID);
            // Extra ids are appended after the type, e.g. type 1 with ids {5, 7} gives categoryIds
            // [1, 5, 7].
            for (int i = 0; categoryIdArray != null && i < categoryIdArray.length; i++) {
                mSearchRequestBean.categoryIds.add(categoryIdArray[i]);
            }
            mSearchRequestBean.query = searchWord;
        }

    }

    /**
     * 根据Intent中Uri的参数初始化属性按钮和搜索条件
     */
    private void initAttrBtn() {
        Intent intent = getIntent();
        if (intent != null) {
            // Expects the Intent to carry a data Uri; every parameter below is read from it.
            Uri data = intent.getData();

            String categoryId = data.getQueryParameter("categoryId");
            if (!TextUtils.isEmpty(categoryId)) {
                String[] split = categoryId.split(",");
                if (mSearchRequestBean == null) {
                    initRequestBean();
                }
                try {
                    // Only the last comma-separated id is kept, e.g. "3,12,45" appends 45 after
                    // the type; a non-numeric value is silently skipped.
                    mSearchRequestBean.categoryIds.add(Long.parseLong(split[split.length - 1]));
                } catch (Exception e) {
                }
            }

            String title = data.getQueryParameter("title");
            mRbAttr.setText(title);

            if (mSearchRequestBean == null) {
                initRequestBean();
            }

            String optionType = data.getQueryParameter("optionType");
            if (!TextUtils.isEmpty(optionType)) {
                // optionType replaces all categories: "3" gives [3, 1]. The finally adds 1 even
                // when parsing fails, and that parse exception still propagates.
                mSearchRequestBean.categoryIds.clear();
                try {
                    Long aLong = Long.valueOf(optionType);
                    mSearchRequestBean.categoryIds.add(aLong);
                } finally {
                    mSearchRequestBean.categoryIds.add(1L);
                }
            }

            String propKey = data.getQueryParameter("propKey");
            String id = data.getQueryParameter("id");
            if (!TextUtils.isEmpty(propKey) && !TextUtils.isEmpty(id)) {
                SearchItemRequestBean.PropertiesBean propKeyList = new SearchItemRequestBean.PropertiesBean();


                // Builds one property with keyId from propKey and a single value from id; the
                // finally adds it to the request even if either parse throws.
                try {
                    propKeyList.keyId = Integer.valueOf(propKey);
                    propKeyList.valueIds = new ArrayList<>();
                    propKeyList.valueIds.add(Integer.valueOf(id));
                } finally {

                    mSearchRequestBean.properties.add(propKeyList);
                }
            }


            String props = data.getQueryParameter("props");
            String ids = data.getQueryParameter("ids");

            // Split by commas so indices line up with the entries of props or origins.
            if (!TextUtils.isEmpty(ids)) {
                idArray = ids.split(",");
            }


            String origins = data.getQueryParameter("origins");

            // props takes precedence; origins is used only when props is empty.
            if (!TextUtils.isEmpty(props)) {
                attrListData = props.split(",");
            } else {
                if (!TextUtils.isEmpty(origins)) {
                    isOrigins = true;

                    if (!TextUtils.isEmpty(id)) {
                        // Here id is read as dash-separated origin ids, e.g. "4-9" gives originIds
                        // [4, 9].
                        String[] split = id.split("-");
                        mSearchRequestBean.originIds = new int[split.length];
                        for (int i = 0; i < split.length; i++) {
                            mSearchRequestBean.originIds[i] = Integer.valueOf(split[i]);
                        }
                    }


                    attrListData = origins.split(",");
                }
            }

        }

    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Guards keep the presenter and request from being rebuilt if this hook runs again.
        if (mItemListPresenter == null) {
            mItemListPresenter = new ItemListPresenter(this);
        }
        if (mSearchRequestBean == null) {
            initRequestBean();
        }
        // Kicks off the first fetch once the presenter and request both exist.
        mRefresh.startRefresh();
    }



    /**
     * 初始化搜索请求实体类
     */
    private SearchItemRequestBean initRequestBean() {
        // Replaces any existing request, so earlier properties, order and query are dropped.
        mSearchRequestBean = new SearchItemRequestBean();
        mSearchRequestBean.properties = new ArrayList<>();
        mSearchRequestBean.categoryIds = new ArrayList<>();
        // The category list always starts with the current type, e.g. type 2 gives [2].
        mSearchRequestBean.categoryIds.add((long) type);
        // Increments pageNo from the bean's own initial value; onRefresh sets it to 1 before any
        // request is sent.
        mSearchRequestBean.pageNo++;
        mSearchRequestBean.pageSize = 10;
        return mSearchRequestBean;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clears the query on the current request; the one rebuilt below starts from the bean's
        // defaults.
        mSearchRequestBean.query = "";
        switch (checkedId) {
            case R.id.rb_left:
                type = 1;
                initRequestBean();
                // Leaves the list as [type], e.g. [1] for the left button, discarding categories
                // added earlier.
                mSearchRequestBean.categoryIds = new ArrayList<>();
                mSearchRequestBean.categoryIds.add((long) type);
                mRefresh.startRefresh();
                break;
            case R.id.rb_right:
                type = 2;
                initRequestBean();
                mSearchRequestBean.categoryIds = new ArrayList<>();
                mSearchRequestBean.categoryIds.add((long) type);
                mRefresh.startRefresh();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.rb_class:
                // The class popup receives type so it can show categories for the current
                // top-level group.
                mGoodsClassPopupWindow.showAsDropDown(mRbClass, type);
                break;
            case R.id.rb_filter:
                mGoodsFilterPopupWindow.showAsDropDown(mRbFilter);
                break;
            case R.id.rb_sort:
                openSortMenu(v);
                break;
            case R.id.rb_attr:
                // The attribute button does nothing unless the Uri supplied props or origins.
                if (attrListData != null) {
                    openAttrList(v, attrListData);
                }
                break;
        }
    }

    /**
     * 打开商品排序的菜单
     */
    private void openSortMenu(View v) {
        // The menu is inflated once and reused on every later tap.
        if (sortPopupMenu == null) {
            sortPopupMenu = new PopupMenu(mContext, v);
            sortPopupMenu.getMenuInflater().inflate(R.menu.pop_goods_sort_menu, sortPopupMenu.getMenu());
            sortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int itemId = item.getItemId();
                    CharSequence title = item.getTitle();
                    mRbSort.setText(title);
                    if (mSearchRequestBean == null) {
                        initRequestBean();
                    }
                    // Only sort1 and sort3 change the order and refetch; any other item updates
                    // just the button label.
                    if (R.id.sort1 == itemId) {//按照时间排序
                        mSearchRequestBean.order = "create_time";
                        mRefresh.startRefresh();
                    } else if (R.id.sort3 == itemId) {
                        mSearchRequestBean.order = "average_score";//按照评分排序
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

    public void openAttrList(View v, final String[] attrList) {
        // Built once, so later calls ignore the attrList they pass and reuse the first menu.
        if (attrListPopupMenu == null) {
            attrListPopupMenu = new PopupMenu(mContext, v);
            Menu menu = attrListPopupMenu.getMenu();

            // Each item's id is its index, which the click handler uses to look up idArray.
            for (int i = 0; i < attrList.length; i++) {
                // groupId, itemId, order, title
                menu.add(0, i, 0, attrList[i]);
            }

            attrListPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int itemId = item.getItemId();
                    CharSequence title = item.getTitle();
                    mRbAttr.setText(title);
                    if (mSearchRequestBean == null) {
                        initRequestBean();
                    }
                    if (isOrigins) {
                        try {
                            // Replaces the origin filter with the one chosen id; a missing idArray
                            // or an index beyond it is ignored and the old originIds stay.
                            mSearchRequestBean.originIds = new int[]{Integer.valueOf(idArray[itemId])};
                        } catch (Exception e) {

                        }

                    } else if (!mSearchRequestBean.properties.isEmpty()) {
                        // 设置此次请求筛选属性
                        SearchItemRequestBean.PropertiesBean propertiesBean = mSearchRequestBean.properties.get(0);
                        // Edits the first property in place, which is the one built from propKey
                        // in initAttrBtn; its values are cleared first.
                        propertiesBean.valueIds.clear();

                        // Without idArray the property keeps an empty value list.
                        if (idArray != null) {
                            String valueId = idArray[itemId];
                            propertiesBean.valueIds.add(Integer.valueOf(valueId));
                        }
                    }


                    // Refetches even when the request was left unchanged.
                    mRefresh.startRefresh();
                    return true;
                }
            });
        }
        if (attrListPopupMenu != null) {
            attrListPopupMenu.show();
        }
    }


    @Override
    public void onGetItemList(List<ItemListBean> itemListBeans) {
        // The empty view shows for an empty response, unless a load adds nothing to items already
        // shown. A null list counts as empty.
        if ((itemListBeans == null || itemListBeans.size() == 0) && (isRefresh
                || mItemListAdapter.getData() == null || mItemListAdapter.getData().isEmpty())) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
        // stopRefresh and stopLoad are paired with the call that started the fetch, so the
        // indicator that is showing is the one hidden.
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
        // Marks the coming result to be appended rather than replace the list.
        isRefresh = false;
        // Advances before sending: after a refresh fetches page 1, the first load asks for page 2.
        mSearchRequestBean.pageNo++;
        mItemListPresenter.getItemList(mSearchRequestBean);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts paging, whatever page loads had reached.
        mSearchRequestBean.pageNo = 1;
        //防止NPE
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
        // Replaces every category, including the type entry, with the single chosen id.
        mSearchRequestBean.categoryIds.clear();
        mSearchRequestBean.categoryIds.add(categoryId);
        mRefresh.startRefresh();
    }

    @Override
    public void onFilterComplete(int useID, boolean isAllStorageOptionsID, int storageOptionsID, String startPrice, String endPrice) {
        if (mSearchRequestBean == null) {
            initRequestBean();
        }
        try {
            if (mSearchRequestBean.properties == null) {
                mSearchRequestBean.properties = new ArrayList<>();
            }
            SearchItemRequestBean.PropertiesBean usePropertiesBean = new SearchItemRequestBean.PropertiesBean();
            usePropertiesBean.keyId = 11;
            // Only the first property survives, e.g. the Uri's propKey property, so earlier filter
            // results are not duplicated on each pass.
            int size = mSearchRequestBean.properties.size();
            //只保留第一个属性
            if (size > 0) {
                SearchItemRequestBean.PropertiesBean propertiesBean = mSearchRequestBean.properties.get(0);
                mSearchRequestBean.properties.clear();
                mSearchRequestBean.properties.add(propertiesBean);
            }
            switch (type) {
                case 1:
                    // For type 1 a key 11 property is added; useID 0 leaves its value list empty,
                    // while any other useID becomes its only value.
                    if (useID != 0) {// 0代表全部
                        usePropertiesBean.valueIds.clear();
                        usePropertiesBean.valueIds.add(useID);
                    }
                    mSearchRequestBean.properties.add(usePropertiesBean);
                    break;
                case 2:
                    // For type 2 every property is removed, including the one kept above.
                    mSearchRequestBean.properties.clear();
                    break;
            }
            SearchItemRequestBean.PropertiesBean storagePropertiesBean = new SearchItemRequestBean.PropertiesBean();
            storagePropertiesBean.keyId = 6;
            storagePropertiesBean.valueIds.clear();
            // Key 6 values: the "all" flag adds 101 and 100, a non-zero storageOptionsID adds just
            // that id, and 0 leaves the list empty.
            if (isAllStorageOptionsID) {
                storagePropertiesBean.valueIds.add(101);
                storagePropertiesBean.valueIds.add(100);
            } else if (storageOptionsID != 0) {// 0代表全部
                storagePropertiesBean.valueIds.add(storageOptionsID);
            }
            mSearchRequestBean.properties.add(storagePropertiesBean);

            // Empty price text becomes 0, e.g. "" and "500" give startPrice 0.0 and endPrice
            // 500.0; for type 1 with property P and useID 3, properties become [P, {11:[3]},
            // {6:[]}].
            String startPriceText = TextUtils.isEmpty(startPrice) ? "0" : startPrice;
            String endPriceText = TextUtils.isEmpty(endPrice) ? "0" : endPrice;
            mSearchRequestBean.startPrice = Double.valueOf(startPriceText);
            mSearchRequestBean.endPrice = Double.valueOf(endPriceText);
            mRefresh.startRefresh();
        } catch (Exception e) {
            // Unparseable price text lands here after properties were already changed, and no
            // refresh is started.
            e.printStackTrace();
        }

    }


    @Override
    public void onOneKeyAddColorStand(long itemId) {
        // Forwards the tapped item's id to the presenter; the list itself is not changed here.
        mItemListPresenter.onKeyAddColorStand(itemId);
    }

}
