/*
 * Shows a two-column, paged grid of search results that can be narrowed by root category,
 * usage/storage/price filters and a sort order. A single SearchItemReqBean is kept for the
 * activity's lifetime, and every control edits it in place before re-sending it through the
 * presenter. The intent URI seeds its category and query text. Filter conditions arrive once
 * through onSearchCondition and feed the three popups. The isRefresh flag and the page counter
 * connect each request to its response: a refresh replaces the list and restarts at page 1, a load
 * appends, and every response advances the page.
 */
package lsw.app.buyer.search.item;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.app.buyer.search.R;
import lsw.app.buyer.search.SearchActivity;
import lsw.app.buyer.search.popups.OnBothSelectedListener;
import lsw.app.buyer.search.popups.SearchBothPopupWindow;
import lsw.app.buyer.search.popups.SearchFilterPopupWindow;
import lsw.app.content.ItemIntentManager;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.RecyclerViewOnItemClickListener;
import lsw.data.model.req.search.SearchItemReqBean;
import lsw.data.model.res.search.SearchFilterResBean;
import lsw.data.model.res.search.SearchItemResBean;
import lsw.veni.log.VeniLogManager;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

/**
 * 文件名： SearchItemActivity
 * 描 述：搜索结果页面
 */
public class SearchItemActivity extends
        AppActivity<Presenter> implements Controller.View {

    /**
     * Page number for the next request; onSearchItem increments it after each response, and every
     * refresh path resets it to 1.
     */
    private int mPageNo = 1 ;
    private RadioButton mRadioClass,mRadioFilter,mRadioSort;
    /**
     * Selected root category id; 0 means no category filter, so an empty categoryIds list is sent.
     */
    private int mRootCategoryId = 0;
    /**
     * Filter data of the selected category; the filter popup stays closed while this is null.
     */
    private SearchFilterResBean mFilterParam;
    /**
     * Maps category name to category id string, filled from the conditions response and used when
     * a category is picked by name.
     */
    private Map<String, String> mRootCategoryMap = new HashMap<>();
    /**
     * Sort label to order value for the selected category; the sort listener reads the current
     * map, which each sort click reassigns.
     */
    private Map<String, String> mSortMap = new HashMap<>();
    private SearchFilterPopupWindow mPopupWindow;
    private SearchBothPopupWindow mRootPopupWindow, mSortPopupWindow;
    /**
     * Name of the selected category; the sort button uses it to find which category's sortOptions
     * to offer.
     */
    private String mRootSelectedKey;
    /**
     * True when the next response should replace the list, false when it should be appended for
     * paging.
     */
    private boolean isRefresh = true;
    private CompatRecyclerView mRecyclerGrid;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mEmptyView;
    private SearchItemAdapter mItemAdapter;
    private List<SearchItemResBean.ItemBean> mSearchItemResBeans = new ArrayList<>();
    private SearchItemReqBean mSearchItemReqBean;
    /**
     * Last usage id chosen in the filter popup, handed back to the popup each time it is reopened.
     */
    private String defaultUseTag;
    /**
     * Null until the conditions response arrives; all three filter buttons do nothing until then.
     */
    private List<SearchFilterResBean> mSearchFilterResBeans;

    @Override
    protected void ensurePresenter() {
        // Lazy creation lets every request path call this first, whichever lifecycle step runs
        // earliest.
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initializeData() {
        // createRequestBean reuses an existing bean, so whichever of this method or onGetBundle
        // runs first creates it and the other keeps the same values.
        ensurePresenter();
        createRequestBean();
        mPresenter.getSearchCondition();
        // The first page is requested together with the conditions; the two responses may arrive
        // in either order.
        mPresenter.getSearchItem(mSearchItemReqBean);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_search_layout);
        mRadioClass = getViewById(R.id.radio_class);
        mRadioFilter = getViewById(R.id.radio_filter);
        mRadioSort = getViewById(R.id.radio_sort);
        mRefreshLayout = getViewById(R.id.refresh_layout);
        mEmptyView = getViewById(R.id.emptyView);
        mRecyclerGrid = getViewById(R.id.recycler_grid);

        //crete click event
        mRadioClass.setOnClickListener(mOnClickListener);
        mRadioFilter.setOnClickListener(mOnClickListener);
        mRadioSort.setOnClickListener(mOnClickListener);
        //create item view
        mRecyclerGrid.setLayoutManager(new GridLayoutManager(this, 2));
        // Each cell gets a 10 px margin on every side, so neighbouring cells end up 20 px apart
        // and the outer cells 10 px from the edge.
        mRecyclerGrid.addItemDecoration(new GridLayoutDecoration(10));
        // Load-more and pull-to-refresh both resend the shared request bean; only isRefresh and
        // the page number differ.
        mRecyclerGrid.setOnLoadListener(mOnLoadingListener);
        mRefreshLayout.setOnRefreshListener(mOnRefreshListener);

        //bundle
        onGetBundle();

        //item click
        mRecyclerGrid.setOnItemClickListener(new RecyclerViewOnItemClickListener(getClass()){
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                super.onItemClick(parent, itemView, position, id);
                // The adapter exists only after the first response, so taps before then are
                // ignored.
                if (mItemAdapter != null) {
                    List<SearchItemResBean.ItemBean> data = mItemAdapter.getData();
                    // The position indexes the adapter's data, which holds the same list that
                    // onSearchItem last set.
                    String itemId = data.get(position).itemId;
                    startActivity(ItemIntentManager.buildItemDetailsIntent(itemId));
                }
            }
        });
    }

    /**
     * Reads the launching URI: categoryId selects the root category and title becomes both the
     * screen title and the search query.
     */
    protected void onGetBundle() {
        createRequestBean();
        Intent intent = getIntent();
        Uri uri = intent.getData();
        try {
            // An unparseable categoryId is only logged, and mRootCategoryId keeps its previous
            // value (0 by default).
            String optionType = uri.getQueryParameter("categoryId");
            if (!TextUtils.isEmpty(optionType)) {
                mRootCategoryId = Integer.parseInt(optionType);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String queryTitle = uri.getQueryParameter("title");
        if (!TextUtils.isEmpty(queryTitle)) {
            setTitle(queryTitle);
            mSearchItemReqBean.query = queryTitle;
        }

        // The category button shows a fixed label for ids 1 and 2; any other id, including 0, is
        // shown as 全部.
        if (mRootCategoryId == 1) {
            mRadioClass.setText("面料");
        } else if (mRootCategoryId == 2){
            mRadioClass.setText("辅料");
        } else {
            mRadioClass.setText("全部");
        }

        // For example, categoryId=2 sends the list ["2"], and the default 0 sends an empty list.
        mSearchItemReqBean.categoryIds = mRootCategoryId == 0 ? new ArrayList<String>() : Arrays.asList(String.valueOf(mRootCategoryId));
    }

    /**
     * Builds the shared request once, with empty properties and categoryIds and page 1, and
     * returns the same instance on every later call.
     */
    private SearchItemReqBean createRequestBean() {
        if (null == mSearchItemReqBean) {
            mSearchItemReqBean = new SearchItemReqBean();
            mSearchItemReqBean.properties = new ArrayList<>();
            mSearchItemReqBean.categoryIds = new ArrayList<>();
            mSearchItemReqBean.pageNo = 1;
        }
        return mSearchItemReqBean;
    }

    //item decoration
    private class GridLayoutDecoration extends RecyclerView.ItemDecoration {

        /**
         * Margin in pixels applied on all four sides of every grid cell.
         */
        private int mItemOffset;

        public GridLayoutDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

    /**
     * Pull-to-refresh restarts from page 1 and keeps every filter already stored in the request
     * bean.
     */
    SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            ensurePresenter();
            mPageNo = 1;
            mSearchItemReqBean.pageNo = mPageNo;
            mPresenter.getSearchItem(createRequestBean());
        }
    };

    /**
     * Load-more sends the current pageNo, which the previous response already advanced; for
     * example, after the first page arrives, pageNo is 2.
     */
    CompatRecyclerView.OnLoadingListener mOnLoadingListener = new CompatRecyclerView.OnLoadingListener() {
        @Override
        public void onLoad() {
            isRefresh = false;
            ensurePresenter();
            mPresenter.getSearchItem(createRequestBean());
        }
    };

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every popup is built from the conditions list, so clicks are ignored until
            // onSearchCondition has stored it.
            if (mSearchFilterResBeans == null) return;
            int i = v.getId();
            if (i == R.id.radio_class) {
                // The category popup is built only once, so its options are the category names
                // present in the conditions at the first click.
                if (null == mRootPopupWindow) {
                    List<String> rootArrays = new ArrayList<String>();
                    for (SearchFilterResBean bean : mSearchFilterResBeans) {
                        rootArrays.add(bean.categoryName);
                    }
                    mRootPopupWindow = new SearchBothPopupWindow(SearchItemActivity.this, rootArrays, mRadioClass.getText().toString());
                    mRootPopupWindow.setOnSelectedListener(new OnBothSelectedListener() {
                        @Override
                        public void onSelectedListener(String key) {
                            // Finds the filter data for the picked name; if none matches,
                            // mFilterParam keeps the previous category's data.
                            for (SearchFilterResBean bean : mSearchFilterResBeans) {
                                if (TextUtils.equals(bean.categoryName, key)) {
                                    mFilterParam = bean;
                                    break;
                                }
                            }
                            mRootSelectedKey = key;
                            mRadioClass.setText(key);
                            // 全部 clears the category filter; any other name is looked up in
                            // mRootCategoryMap.
                            if (TextUtils.equals(key, "全部")) {
                                mRootCategoryId = 0;
                                mSearchItemReqBean.categoryIds = new ArrayList<String>();
                            } else {
                                // If the map has no id for the name, parsing fails, the error is
                                // only logged, and mRootCategoryId stays unchanged.
                                try {
                                    mRootCategoryId = Integer.parseInt(mRootCategoryMap.get(key));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                mSearchItemReqBean.categoryIds =
                                        Arrays.asList(mRootCategoryMap.get(key));

                                // Logs a button-click event; 面料 gets one button name and every
                                // other named category the other.
                                if (TextUtils.equals(key, "面料")) {
                                    VeniLogManager.getInstance().onViewClicked("100003","BtnMaterial");
                                } else {
                                    VeniLogManager.getInstance().onViewClicked("100003","BtnAccessories");
                                }
                            }
                            // Changing the category discards the current results and reloads from
                            // page 1.
                            isRefresh = true;
                            ensurePresenter();
                            mPageNo = 1;
                            mSearchItemReqBean.pageNo = mPageNo;
                            mPresenter.getSearchItem(mSearchItemReqBean);
                        }
                    });
                }
                mRootPopupWindow.showAsDropDown(mRadioClass);
            } else if (i == R.id.radio_filter) {
                // The filter popup is created once; its completion listener stores the usage
                // choice and then rebuilds the request filters.
                if (null == mPopupWindow) {
                    mPopupWindow = new SearchFilterPopupWindow(SearchItemActivity.this);
                    mPopupWindow.setOnUseItemSelectListener(new SearchFilterPopupWindow.OnFilterCompleteListener() {
                        @Override
                        public void onFilterComplete(String useID, boolean isAllStorageOptionsID, String storageOptionsID, String startPrice, String endPrice) {
                            defaultUseTag = useID;
                            setFilterRequestData(useID, isAllStorageOptionsID, storageOptionsID, startPrice, endPrice);
                        }
                    });
                }
                // Without filter data for the current category the popup is created but not shown.
                if (mFilterParam == null) return;
                // Usage options are optional, so null is passed for them when absent; storage
                // options are always passed.
                if (mFilterParam.usageOptions != null) {
                    mPopupWindow.onGetUseTag(defaultUseTag, mFilterParam.usageOptions.values,
                            mFilterParam.storageOptions.values);
                } else {
                    mPopupWindow.onGetUseTag(defaultUseTag, null, mFilterParam.storageOptions.values);
                }

                mPopupWindow.showAsDropDown(mRadioFilter);
            } else if (i == R.id.radio_sort) {
                // Collects the sort labels of the category whose name equals mRootSelectedKey; if
                // none matches, the list stays empty and mSortMap keeps its previous value.
                List<String> sortArrays = new ArrayList<>();
                for (SearchFilterResBean bean : mSearchFilterResBeans) {
                    if (TextUtils.equals(bean.categoryName, mRootSelectedKey)) {
                        mSortMap = bean.sortOptions;
                        for (Map.Entry<String, String> entry :mSortMap.entrySet()) {
                            sortArrays.add(entry.getKey());
                        }
                    }
                }
                // The sort popup is created on the first click and then only has its options
                // replaced, so its listener keeps reading mSortMap as reassigned above.
                if (null == mSortPopupWindow) {
                    mSortPopupWindow = new SearchBothPopupWindow(SearchItemActivity.this, sortArrays, null);
                    mSortPopupWindow.setOnSelectedListener(new OnBothSelectedListener() {
                        @Override
                        public void onSelectedListener(String key) {
                            //create param
                            mSearchItemReqBean.order = mSortMap.get(key);

                            // A new sort order reloads from page 1 with all other filters
                            // unchanged.
                            isRefresh = true;
                            ensurePresenter();
                            mPageNo = 1;
                            mSearchItemReqBean.pageNo = mPageNo;
                            mPresenter.getSearchItem(mSearchItemReqBean);
                        }
                    });
                } else {
                    mSortPopupWindow.notifyDataSetChanged(sortArrays);
                }
                mSortPopupWindow.showAsDropDown(mRadioSort);
            }
        }
    };

    /**
     * Rebuilds the request's property filters and price range from the filter popup's result, then
     * reloads page 1. Any exception, such as a non-numeric id or price, is caught and only
     * printed, and no request is sent.
     */
    private void setFilterRequestData(String useID, boolean isAllStorageOptionsID, String storageOptionsID, String startPrice, String endPrice) {
        try {
            if (mSearchItemReqBean.properties == null) {
                mSearchItemReqBean.properties = new ArrayList<>();
            }
            // Properties are rebuilt from scratch each time, so earlier usage and storage choices
            // never pile up.
            mSearchItemReqBean.properties.clear();

            SearchFilterResBean.StorageOptionsBean usageOptions = mFilterParam.usageOptions;
            if (null != usageOptions) {
                //用途ID不为null
                SearchItemReqBean.PropertiesBean usePropertiesBean = new SearchItemReqBean.PropertiesBean();
                usePropertiesBean.keyId = mFilterParam.usageOptions.keyId;
                // The usage property is sent only when the root category id is 1 and a usage was
                // picked. mRootCategoryId is set in onGetBundle and by the category popup.
                switch (mRootCategoryId) {
                    case 1:
                        if (!TextUtils.isEmpty(useID)) {
                            usePropertiesBean.valueIds.clear();
                            usePropertiesBean.valueIds.add(Long.parseLong(useID));
                            mSearchItemReqBean.properties.add(usePropertiesBean);
                        }
                        break;

                    default:
                        mSearchItemReqBean.properties.clear();
                        break;
                }
            }

            // Exactly one storage property is added per call, even when it carries no value ids.
            SearchItemReqBean.PropertiesBean storagePropertiesBean = new SearchItemReqBean.PropertiesBean();
            storagePropertiesBean.keyId = mFilterParam.storageOptions.keyId;
            storagePropertiesBean.valueIds.clear();

            // Choosing all storage options sends every non-empty id from the storage option map;
            // otherwise only the single chosen id is sent, if one was given.
            if (isAllStorageOptionsID) {
                if (mFilterParam.storageOptions != null  && mFilterParam.storageOptions.values != null) {
                    Map<String, String> values = mFilterParam.storageOptions.values;
                    for (Map.Entry<String, String> entry : values.entrySet()) {
                        String value = entry.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            storagePropertiesBean.valueIds.add(Long.parseLong(value));
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(storageOptionsID)) {
                    storagePropertiesBean.valueIds.add(Long.parseLong(storageOptionsID));
                }
            }

            mSearchItemReqBean.properties.add(storagePropertiesBean);

            // When only one price bound is filled in, it becomes the upper bound and the lower
            // bound becomes 0. For example, start "50" with an empty end sends 0 to 50, and start
            // "20" with end "80" sends 20 to 80. If both are empty, the previous range is kept.
            if (!TextUtils.isEmpty(startPrice) && TextUtils.isEmpty(endPrice)) {
                mSearchItemReqBean.startPrice = 0d;
                mSearchItemReqBean.endPrice= Double.parseDouble(startPrice);
            } else if (TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(endPrice)) {
                mSearchItemReqBean.startPrice= 0d;
                mSearchItemReqBean.endPrice = Double.parseDouble(endPrice);
            } else  if (!TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(endPrice)) {
                mSearchItemReqBean.startPrice= Double.parseDouble(startPrice);
                mSearchItemReqBean.endPrice = Double.parseDouble(endPrice);
            }
            isRefresh = true;
            ensurePresenter();
            // The chained assignment resets the counter and the request's page to 1 together.
            mSearchItemReqBean.pageNo = mPageNo = 1;
            mPresenter.getSearchItem(mSearchItemReqBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //toolbar menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int id = item.getItemId();
        // The search action opens SearchActivity; other items fall through to the base class.
        if (R.id.menu_search == id) {
            startActivity(new Intent(this, SearchActivity.class));
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onSearchCondition(List<SearchFilterResBean> filterResBeen) {
        // An empty or null conditions response is ignored, so the filter buttons stay inactive.
        if (filterResBeen == null || filterResBeen.size() <= 0) return;
        mSearchFilterResBeans = filterResBeen;
        // A category name that appears twice keeps the id of its last occurrence.
        for (SearchFilterResBean bean : filterResBeen) {
            mRootCategoryMap.put(bean.categoryName, bean.categoryId );
        }
        if (mRootCategoryMap.size() == 0) return;

        //set value
        for (SearchFilterResBean bean : filterResBeen) {
            // Picks the category whose id string equals the current root id; for example, root id
            // 0 matches only a category whose categoryId is "0". If none matches, the filter and
            // sort state remain unset.
            if (TextUtils.equals(bean.categoryId, String.valueOf(mRootCategoryId))) {
                mFilterParam = bean;
                mSortMap = mFilterParam.sortOptions;
                mRootSelectedKey = mFilterParam.categoryName;
                return;
            }
        }
    }

    @Override
    public void onSearchItem(List<SearchItemResBean.ItemBean> resBean) {
        // Each response hides both the refresh spinner and the load-more indicator before the list
        // is updated.
        showContentView();

        mRefreshLayout.setRefreshing(false);
        mRecyclerGrid.setLoading(false);

        // A refresh adopts the returned list itself; a load appends to the list held now, which
        // after a refresh is that same returned list.
        if (isRefresh) {
            mSearchItemResBeans = resBean;
        } else {
            mSearchItemResBeans.addAll(resBean);
        }

        // The page advances after every response, including a refresh. For example, refresh sets
        // it to 1, the response makes it 2, and the next load requests page 2.
        mSearchItemReqBean.pageNo = ++mPageNo;

        // The empty view reflects the whole accumulated list, not just the latest page.
        if (mSearchItemResBeans.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

        // The adapter is created and attached on the first response; later responses replace its
        // data and redraw all rows.
        if (mItemAdapter == null) {
            mItemAdapter = new SearchItemAdapter();
            mItemAdapter.setData(mSearchItemResBeans);
            mRecyclerGrid.setAdapter(mItemAdapter);
        } else {
            mItemAdapter.setData(mSearchItemResBeans);
            mItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds rows from the activity's mSearchItemResBeans, the same list handed to setData, and
     * takes the item count from that list too.
     */
    private class SearchItemAdapter extends RecyclerAdapter<SearchItemResBean.ItemBean> {

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.search_item;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            if (mSearchItemResBeans == null || mSearchItemResBeans.size() < position) return;
            SearchItemResBean.ItemBean itemResBean = mSearchItemResBeans.get(position);
            if (itemResBean == null)  return;
            holder.setText(R.id.tv_itemName, itemResBean.name);
            ImageView itemImg = (ImageView)holder.getView(R.id.image_item);
            TextView tvItemPrice = (TextView)holder.getView(R.id.tv_itemPrice);
            TextView Negotiable = (TextView)holder.getView(R.id.Negotiable);
            ImageView authIcon = (ImageView)holder.getView(R.id.image_auth_icon);
            TextView company = (TextView)holder.getView(R.id.company);
            // Builds the price as HTML: the currency unit, then the minimum price in doubled large
            // bold, all in red, then a slash and the measurement unit. For example, unit ¥, price
            // 12 and unit m display as ¥12/m.
            tvItemPrice.setText(Html.fromHtml("<font color=red>"+itemResBean.minPriceUnit + "<big><big><b>" + itemResBean.minPrice +
                    "</tt></b></big></big></font>/"+itemResBean.minMeasurementUnit));
            if (itemResBean.negotiation) {
                Negotiable.setVisibility(View.VISIBLE);
            } else {
                Negotiable.setVisibility(View.GONE);
            }
            // Glide loads the main picture asynchronously into the recycled image view.
            Glide.with(itemImg.getContext()).load(itemResBean.mainPic).into(itemImg);
            String certificateUrl = itemResBean.certificateUrl;
            // The certificate icon is shown and loaded only when a certificate URL exists; it is
            // hidden otherwise so recycled rows do not keep an old icon.
            if (!TextUtils.isEmpty(certificateUrl)) {
                authIcon.setVisibility(View.VISIBLE);
                Glide.with(itemImg.getContext()).load(certificateUrl).into(authIcon);
            } else {
                authIcon.setVisibility(View.GONE);
            }
            // The shop name is cleared when empty so a recycled row does not show a previous
            // item's shop.
            String shopName = itemResBean.shopName;
            if (!TextUtils.isEmpty(shopName)) {
                company.setText(shopName);
            } else {
                company.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return mSearchItemResBeans == null ? 0 : mSearchItemResBeans.size();
        }
    }
}
