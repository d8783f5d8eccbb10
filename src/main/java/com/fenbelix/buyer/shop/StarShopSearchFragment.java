/*
 * Searches one shop's products by keyword, or by categories picked in a side drawer, and shows
 * them in a two-column grid with pull-to-refresh and paged loading. onCreate reads the shop id and
 * registers on the event bus that delivers category picks. initWidget builds the grid and puts the
 * category fragment in the drawer, and initEvent wires the listeners. Every request reuses the one
 * mSearchBean, which reqSearch resets to page 1, and the isRefresh flag tells resShopProduct
 * whether to replace the grid contents or append to them.
 */
package com.fenbelix.buyer.shop;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbelix.base.BaseFragment;
import com.fenbelix.buyer.adapter.StarShopSearchAdapter;
import com.fenbelix.model.buyer.shop.req.StarShopSearchBean;
import com.fenbelix.model.buyer.shop.res.StarShopSearchListBean;
import com.fenbelix.presenter.buyer.shop.StarShopSearchPresenter;
import com.fenbelix.view.buyer.shop.StarShopSearchView;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.shop.ShopCategoryFragment;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.widget.DrawableLeftCenterTextView;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.util.List;

import lsw.app.buyer.trade.cart.ShoppingCartActivity;
import lsw.app.buyer.user.account.login.LoginActivity;
import lsw.app.content.ItemIntentManager;
import lsw.app.content.ShopIntentManager;
import lsw.basic.core.AppUserManager;

import ui.view.AppSwipeRefreshLayout;
import ui.view.CompatRecyclerView;

/**
 * 星店商品搜索
 */

public class StarShopSearchFragment extends BaseFragment implements StarShopSearchView,View.OnClickListener,TextView.OnEditorActionListener,CompatRecyclerView.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener,CompatRecyclerView.OnLoadingListener{

    private ImageView mShopBack;
    private ImageView mShopCart;
    private TextView mEmptyView;
    private EditText mEditSearch;
    private DrawerLayout mDrawerLayout;
    private AppSwipeRefreshLayout mRefresh;
    private CompatRecyclerView mGridView;
    private DrawableLeftCenterTextView mCategory;

    private StarShopSearchPresenter mSearchPresenter;
    /**
     * Shared by every request, so the query, shop id and category ids stay in it between pages and
     * only pageNo moves when loading more.
     */
    private StarShopSearchBean mSearchBean = new StarShopSearchBean();
    private StarShopSearchAdapter mSearchAdapter;

    /**
     * Set true before each first-page request and false before a next-page request; resShopProduct
     * reads it when the results arrive.
     */
    private boolean isRefresh = true;
    /**
     * Stays 0 when no arguments were passed, and becomes -1 when the arguments lack a shopId
     * entry.
     */
    private long mShopId;
    /**
     * Stays empty until a keyword search runs; while it is empty, pull-to-refresh only stops the
     * spinner.
     */
    private String mSearchKeyWord = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets onCategoryChecked receive category picks; onDestroy undoes this registration.
        Bus.getDefault().register(this);
        Bundle arguments = getArguments();
        if(arguments != null){
            mShopId = arguments.getLong("shopId",-1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.star_shop_search;
    }

    @Override
    protected void init() {
        // Created only once; the search and category handlers do nothing while it is still null.
        if(mSearchPresenter == null){
            mSearchPresenter = new StarShopSearchPresenter(this);
        }
    }

    @Override
    protected void initWidget() {

        mEmptyView = getViewByID(R.id.emptyView);
        mShopBack = getViewByID(R.id.shopBack);
        mShopCart = getViewByID(R.id.shopCart);
        Drawable drawable = mShopBack.getDrawable();
        TintHelper.tintDrawable(drawable, getResources().getColor(com.fenbelix.base.R.color.c_666));

        // Hides the read-only search label and shows the editable field in its place.
        getViewByID(R.id.textSearch).setVisibility(View.GONE);
        mEditSearch = getViewByID(R.id.editSearch);
        mEditSearch.setVisibility(View.VISIBLE);

        mRefresh = getViewByID(R.id.refresh);
        mGridView = getViewByID(R.id.gridView);
        mCategory = getViewByID(R.id.shopCategory);
        mDrawerLayout = getViewByID(R.id.drawerLayout);

        // With COMPLEX_UNIT_PX the value comes back unchanged, so the grid spacing is 10 raw
        // pixels at any screen density.
        float dimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10, getContext().getResources().getDisplayMetrics());
        mGridView.setHasFixedSize(true);
        mGridView.setLayoutManager(new GridLayoutManager(getContext(),2));
        mGridView.addItemDecoration(new GridLayoutDecoration((int) dimension));
        mSearchAdapter = new StarShopSearchAdapter();
        mGridView.setAdapter(mSearchAdapter);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The category fragment gets the shop id read in onCreate and the drawer it lives in.
        ft.add(R.id.content, ShopCategoryFragment.newInstance(mShopId,mDrawerLayout));
        ft.commit();

    }

    @Override
    protected void initEvent() {
        mCategory.setOnClickListener(this);
        mGridView.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        mGridView.setOnLoadListener(this);
        mEditSearch.setOnEditorActionListener(this);
        mShopCart.setOnClickListener(this);
        mShopBack.setOnClickListener(this);
        mSearchAdapter.setOnSkipStartListener(new StarShopSearchAdapter.OnSkipStartShopListener() {
            @Override
            public void onSkipStartShop(long shopId) {
                // The shop id is passed to the intent builder as a decimal string.
                startActivity(ShopIntentManager.buildShopHomeIntent(shopId+"",null));
            }
        });
    }

    /**
     * 搜索
     * @param searchKeyWord
     */
    public void onSearchKeyWords(String searchKeyWord){
        // A keyword that arrives before init has created the presenter is dropped without a
        // request.
        if (mSearchPresenter != null) {
            mSearchKeyWord = searchKeyWord;
            // reqSearch sets page 1 and the query but leaves categoryIds alone, so categories
            // picked earlier still filter this keyword search.
            reqSearch(mSearchKeyWord);
            isRefresh = true;
            mSearchPresenter.reqStarShopSearch(mSearchBean);
        }
    }

    /**
     * 接受分类
     * @param categoryIds
     */
    @BusReceiver
    public void onCategoryChecked(long[] categoryIds){
        if(mSearchPresenter != null ){
            isRefresh = true;
            // Clears the query for this request only; mSearchKeyWord is kept, so a later
            // pull-to-refresh puts the old keyword back alongside these categories.
            reqSearch("");
            mSearchBean.categoryIds = categoryIds;
            // The drawer is closed before the request goes out.
            mDrawerLayout.closeDrawers();
            mSearchPresenter.reqStarShopSearch(mSearchBean);
        }
    }

    /**
     * @param searchKeyWord
     */
    private void reqSearch(String searchKeyWord) {
        // Resets paging. For example, after two loads pageNo is 3, and a new search sends page 1
        // again.
        mSearchBean.pageNo = 1;
        mSearchBean.shopId = new long[]{mShopId};
        mSearchBean.query = searchKeyWord;
    }

    /**
     * 结果
     * @param itemList
     */
    @Override
    public void resShopProduct(List<StarShopSearchListBean> itemList) {
        // Both indicators stop before the null check, so a null result still ends the spinner and
        // the loading footer.
        mRefresh.setRefreshing(false);
        mGridView.setLoading(false);
        if (itemList != null) {
            // Recreates the adapter if it is missing, provided the grid exists.
            if (mSearchAdapter == null) {
                if(mGridView != null){
                    mSearchAdapter = new StarShopSearchAdapter();
                    mGridView.setAdapter(mSearchAdapter);
                }
            }
            // First page: an empty list swaps the grid for the empty view. A later page that comes
            // back empty appends nothing and leaves the visibility unchanged.
            if (isRefresh) {

                if(itemList.size() == 0){
                    mEmptyView.setVisibility(View.VISIBLE);
                    mGridView.setVisibility(View.GONE);
                }else{
                    mEmptyView.setVisibility(View.GONE);
                    mGridView.setVisibility(View.VISIBLE);
                }
                mSearchAdapter.setData(itemList);
            } else {

                mSearchAdapter.addData(itemList);
            }

            // A full redraw follows both replacing and appending.
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoad() {
        isRefresh = false;
        // Asks for the next page of the current bean. For example, pageNo goes from 1 to 2, and it
        // is not moved back if the request fails.
        mSearchBean.pageNo += 1;
        mSearchPresenter.reqStarShopSearch(mSearchBean);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Re-runs only a keyword search from page 1; a list shown from a category pick alone is
        // not reloaded.
        if(!TextUtils.isEmpty(mSearchKeyWord)){
            reqSearch(mSearchKeyWord);
            mSearchPresenter.reqStarShopSearch(mSearchBean);
        }else{
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shopCategory:
                // The category drawer slides in from the right edge.
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.shopCart:
                // The cart needs a logged-in user; otherwise the login screen opens instead.
                if (AppUserManager.getInstance().isOnline()) {
                    startActivity(ShoppingCartActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.shopBack:
                FragmentActivity activity = getActivity();
                // Back acts only when the host is StarShopSearchActivity; under any other host the
                // tap does nothing.
                if(activity instanceof  StarShopSearchActivity){
                    StarShopSearchActivity searchActivity = (StarShopSearchActivity) activity;
                    searchActivity.onBackPressed();
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action triggers a request, but every action returns true, so the editor
        // event is always consumed.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String searchTag = v.getText().toString();
                // Empty input shows a hint toast and sends no request.
                if (TextUtils.isEmpty(searchTag)) {
                    toast(getString(R.string.hint_input_search_keywords));
                    return true;
                }
                hideKeyboard();
                onSearchKeyWords(searchTag);
        }
        return true;
    }

    @Override
    public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
        // The clicked position indexes the adapter's current data list directly.
        if(mSearchAdapter != null ){
            List<StarShopSearchListBean> data = mSearchAdapter.getData();
            long itemId = data.get(position).itemId;
            startActivity(ItemIntentManager.buildItemDetailsIntent(itemId+""));
        }
    }

}
