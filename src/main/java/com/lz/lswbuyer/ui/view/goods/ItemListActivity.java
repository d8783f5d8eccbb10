/*
 * Shows a keyword search of goods as a two-column paged grid with pull-to-refresh and load-more,
 * acting as the view side of a presenter. A keyword from the launching URI's keyword parameter
 * fills the search box and the shared request bean. onRefresh resets that bean to page 1 and
 * onLoad moves it to the next page, and both hand it to the presenter. Results come back through
 * onGetItemList, which reads the isRefresh flag set by the last of those calls to replace or
 * append the accumulated list and to decide whether to show the empty panel. Taps open item
 * details, a shop home or demand publishing.
 */
package com.lz.lswbuyer.ui.view.goods;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.buyer.shop.GridLayoutDecoration;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.goods.ItemListAdapter;
import com.lz.lswbuyer.model.entity.item.ItemListBean;
import com.lz.lswbuyer.model.entity.search.SearchItemRequestBean;
import com.lz.lswbuyer.mvp.presenter.ItemListPresenter;
import com.lz.lswbuyer.mvp.view.IItemListView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.TintHelper;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.user.account.login.LoginActivity;
import lsw.app.content.DemandIntentManager;
import lsw.app.content.ItemIntentManager;
import lsw.app.content.ShopIntentManager;
import lsw.basic.core.AppUserManager;

import ui.view.AppSwipeRefreshLayout;
import ui.view.CompatRecyclerView;

/**
 * The activity itself is the adapter callback, presenter view, click, refresh and load-more
 * listener, so each registration below passes this.
 */
public class ItemListActivity extends BaseActivity implements ItemListAdapter.OneKeyAddColorStandListener, IItemListView ,
        View.OnClickListener,SwipeRefreshLayout.OnRefreshListener, CompatRecyclerView.OnLoadingListener{

    /**
     * True while the pending request is a refresh of page 1 and false for a load-more;
     * onGetItemList reads it to choose between replacing and appending, and to decide whether an
     * empty result shows the empty panel.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the page code is in place when the base class's onCreate
        // runs.
        PAGE_CODE = "100022";
        super.onCreate(savedInstanceState);
    }

    private SearchItemRequestBean mSearchBean;
    private List<ItemListBean> mAllItemListBeans;
    private ItemListAdapter mItemListAdapter;
    private TextView emptyText;
    private LinearLayout mLL;


    /**
     * The list and the request bean exist from construction, so paging can change the bean before
     * any bundle is read.
     */
    public ItemListActivity() {
        mAllItemListBeans = new ArrayList<>();
        mSearchBean = new SearchItemRequestBean();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.item_list_activity);
    }

    @Override
    protected void initView() {
        Toolbar mToolbar = findView(R.id.toolbar);
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        // The toolbar's own navigation icon is tinted with the back colour before the toolbar
        // becomes the action bar.
        TintHelper.tintDrawable(navigationIcon,getResources().getColor(R.color.toolbar_back));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewEventManager.getInstance().clickEvent("BtnBack","100022");
                        onBackPressed();
                    }
                }
        );
        mTvSearch = findView(R.id.search);
        mGridView = findView(R.id.gridView);
        mRefresh = findView(R.id.refresh);
        mLL = findView(R.id.ll);
        emptyText = findView(R.id.emptyText);
        mBtnDemand = findView(R.id.btn_demand);
        // 每个格子之间的间距
        float dim = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10, getResources().getDisplayMetrics());
        mGridView.setHasFixedSize(true);
        mGridView.setLayoutManager(new GridLayoutManager(this, 2));
        // With COMPLEX_UNIT_PX, applyDimension returns its input unchanged, so the gap between
        // cells is 10 raw pixels at any screen density.
        mGridView.addItemDecoration(new GridLayoutDecoration((int) dim));
        mRefresh.setOnRefreshListener(this);
        mGridView.setOnLoadListener(this);
    }

    @Override
    protected void setListener() {
        mGridView.setOnItemClickListener(new CompatRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                // The adapter only exists after the first result, so taps before then do nothing;
                // position indexes the adapter's current data, which is the accumulated list.
                if (mItemListAdapter != null) {
                    List<ItemListBean> data = mItemListAdapter.getData();
                    long itemId = data.get(position).itemId;
                    ViewEventManager.getInstance().clickEvent("BtnGoItem_{"+ itemId + "}","100022");
                    startActivity(ItemIntentManager.buildItemDetailsIntent(itemId + ""));
                }
            }
        });

        mTvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search event is logged for every editor action, but only IME_ACTION_SEARCH
                // runs the query; other actions return false and keep the editor's default
                // handling.
                ViewEventManager.getInstance().searchEvent("BtnSearch_"+v.getText().toString(),"100022");
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchBean.query =  v.getText().toString();
                    onRefresh();
                    hideKeyboard();
                    handled = true;
                }
                return handled;

            }
        });

        if (mItemListAdapter != null) {
            mItemListAdapter.setOneKeyAddColorStandListener(this);
        }
        mBtnDemand.setOnClickListener(this);
    }
    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The presenter is built only once, and the first page request runs at that point.
        if (mItemListPresenter == null) {
            mItemListPresenter = new ItemListPresenter(this);
            if (mSearchBean == null) {
                mSearchBean = initRequestBean();
            }
            onRefresh();
        }
    }

    /**
     * Replaces the field with a fresh bean for page 1 with 10 items per page, uses searchWord as
     * the query, and also returns the bean.
     */
    private SearchItemRequestBean initRequestBean() {
        mSearchBean = new SearchItemRequestBean();
        mSearchBean.pageNo = 1; //初始化第一页
        mSearchBean.pageSize = 10;// 设置每页的个数
        mSearchBean.query = searchWord;
        return mSearchBean;
    }

    private String searchWord;
    @Override
    protected void onGetBundle(Bundle bundle) {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            // A keyword only arrives through a data URI's keyword query parameter; without a URI,
            // searchWord stays null and so does the query.
            searchWord = uri.getQueryParameter("keyword");
        }
        //设置查询的关键字到输入框
        mTvSearch.setText(searchWord);
        // 请求对象初始化
        initRequestBean();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.find_goods_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (R.id.menu_search == id) {
            // Same steps as the keyboard search action: copy the box text into the query, restart
            // from page 1 and hide the keyboard.
            mSearchBean.query =  mTvSearch.getText().toString();
            onRefresh();
            hideKeyboard();
            result = true;
        }else {
            result =super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onGetItemList(List<ItemListBean> itemListBeans) {
        //没数据时 显示空图片
        mRefresh.setRefreshing(false);
        // Both loading indicators stop before any branch, so they stop even when the list is null.
        mGridView.setLoading(false);

        if (itemListBeans != null) {
            if (itemListBeans.size() == 0) {
                // An empty first page hides the grid and shows the panel with the current
                // search-box text in red, then returns before the adapter is touched. An empty
                // later page only means there are no more items, so it falls through and nothing
                // is appended.
                if (isRefresh) {
                    mLL.setVisibility(View.VISIBLE);
                    emptyText.setText(Html.fromHtml("很抱歉,没有找到与<font color='#E74C3C'>" + mTvSearch.getText().toString() + "</font>相关的商品"));
                    mGridView.setVisibility(View.GONE);
                    return;
                }else {
                    mLL.setVisibility(View.GONE);
                }
            } else {
                mGridView.setVisibility(View.VISIBLE);
                mLL.setVisibility(View.GONE);
            }

            // A refresh takes the received list as the whole data set, and a load-more appends to
            // it; for example, two full pages of 10 leave 20 items.
            if (isRefresh) {
                mAllItemListBeans = itemListBeans;
            } else {
                mAllItemListBeans.addAll(itemListBeans);
            }
            // The first result creates the adapter and attaches it along with the one-key
            // listener; later results swap in the list and redraw every row.
            if (mItemListAdapter == null) {
                mItemListAdapter = new ItemListAdapter(mAllItemListBeans);
                mItemListAdapter.setOneKeyAddColorStandListener(this);
                mGridView.setAdapter(mItemListAdapter);
            } else {
                mItemListAdapter.setData(mAllItemListBeans);
                mItemListAdapter.notifyDataSetChanged();
            }
        }
    }

    private TextView mTvSearch;
    private CompatRecyclerView mGridView;
    private AppSwipeRefreshLayout mRefresh;
    private ItemListPresenter mItemListPresenter;
    private TextView mBtnDemand;

    @Override
    public void onLoad() {
        isRefresh = false;
        // Moves the shared bean to the next page, for example from 1 to 2, and keeps its current
        // query.
        mSearchBean.pageNo += 1;
        mItemListPresenter.getItemList(mSearchBean);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mSearchBean.pageNo = 1;
        mItemListPresenter.getItemList(mSearchBean);
    }

    @Override
    public void onOneKeyAddColorStand(long itemId) {
        mItemListPresenter.onKeyAddColorStand(itemId);
    }

    @Override
    public void onSkipStartShop(long shopId) {
        startActivity(ShopIntentManager.buildShopHomeIntent(shopId+"",null));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_demand:
                // Publishing a demand needs a signed-in user; otherwise the login screen opens.
                if (AppUserManager.getInstance().isOnline()) {
                    startActivity(DemandIntentManager.buildPublishIntent());
                } else
                    startActivity(LoginActivity.class);
                break;

        }
    }
}
