/*
 * Shows one sub-category's product grid inside TwoLevelActivity's pager and pages through it. The
 * arguments read in onCreate give the request its main tab id and query. The activity pushes in
 * the first page through setItemData, and each later page is fetched through the presenter when
 * the list asks for more, then appended by onGetItemData until hasMore is false. A scroll listener
 * decides when the activity's back-to-top button shows, and that button calls goBackTop.
 */
package com.fenbelix.buyer.second;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbelix.base.BaseRecyclerViewFragment;
import com.fenbelix.base.R;
import com.fenbelix.buyer.adapter.SecondCategoryAdapter;
import com.fenbelix.model.buyer.home.req.HomeTwoLevelPageItemData;
import com.fenbelix.model.buyer.home.res.HomeTwoItemBean;
import com.fenbelix.model.buyer.list.ItemBean;
import com.fenbelix.presenter.buyer.home.HomeTwoLvPageItemPresenter;
import com.fenbelix.view.buyer.HomeTwoLvPageItemView;
import com.fenbelix.widget.LsRecyclerView;

import java.util.List;

import lsw.app.content.ItemIntentManager;

/**
 * 分类商品列表页面
 */
public class TwoLevelCategoryFragment extends BaseRecyclerViewFragment<SecondCategoryAdapter> implements LsRecyclerView
        .OnLoadingListener, HomeTwoLvPageItemView {
    /**
     * Argument keys that the activity uses when it builds these fragments.
     */
    public final static String REQ_INDEX = "index";
    public final static String REQ_QUERY = "query";

    private HomeTwoLevelPageItemData reqData;
    private HomeTwoLvPageItemPresenter mPresenter;
    /**
     * Starts true so the first load-more request is sent; after that it follows the last page's
     * hasMore.
     */
    private boolean mHasMore = true;
    /**
     * Latest first-page data, kept so that an adapter created after setItemData starts with it.
     */
    private HomeTwoItemBean itemBean;

    public TwoLevelCategoryFragment() {

    }

    /**
     * Copies the main tab id and query from the arguments into the request used for load-more
     * paging.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (reqData == null) {
                reqData = new HomeTwoLevelPageItemData();
            }
            reqData.index = arguments.getInt(REQ_INDEX);
            reqData.query = arguments.getString(REQ_QUERY);
        }
    }

    @Override
    public void init() {
        mPresenter = new HomeTwoLvPageItemPresenter(this);
    }

    @Override
    protected void initEvent() {
        mReView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isShow;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int childCount = mReView.getChildCount();
                if (childCount > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // GridLayoutManager is a LinearLayoutManager, so the grid set in
                    // initRecyclerView passes this check.
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        int lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                        // 向下滑到第二屏时显示回到顶部按钮,回到两屏以内时隐藏
                        int totalScreen = lastCompletelyVisibleItemPosition / childCount;
                        // The number of attached children stands in for one screen of items. For
                        // example, 6 children with the last fully visible position at 13 gives 13
                        // / 6 = 2, so scrolling down shows the button; scrolling up hides it once
                        // the value drops below 2.
                        if (dy > 0 && !isShow && totalScreen == 2) {
                            isShow = true;
                        } else if (dy < 0 && isShow) {
                            if (totalScreen < 2) {
                                isShow = false;
                            }
                        }
                        // The current decision is sent to the activity on every scroll event while
                        // children are attached.
                        FragmentActivity activity = getActivity();
                        if (activity instanceof TwoLevelActivity) {
                            ((TwoLevelActivity) activity).showFloatButton(isShow);
                        }

                    }

                }
            }
        });
    }

    @Override
    protected void initRecyclerView(LsRecyclerView recyclerView) {
        // Two-column grid; load-more callbacks arrive in onLoading.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        addOnLoadingListener(this);
    }

    @Override
    public void onItemClick(LsRecyclerView rv, RecyclerView.Adapter adapter, View view, int position) {
        if (rv.getAdapter() instanceof SecondCategoryAdapter) {
            SecondCategoryAdapter scAdapter = (SecondCategoryAdapter) rv.getAdapter();
            List<ItemBean> data = scAdapter.getData();
            ItemBean itemBean;
            if (scAdapter.isHasTag()) {
                // With a tag row the adapter positions are one ahead of the data, so position 3
                // maps to data index 2.
                itemBean = data.get(position - 1);
            } else {
                itemBean = data.get(position);
            }
            long itemId = itemBean.itemId;
            startActivity(ItemIntentManager.buildItemDetailsIntent("" + itemId));
        }
    }

    /**
     * Starts with the data from setItemData if it arrived before the adapter was created, and
     * otherwise starts empty.
     */
    @Override
    public SecondCategoryAdapter onGetAdapter() {
        SecondCategoryAdapter adapter;
        if (itemBean != null) {
            adapter = new SecondCategoryAdapter(itemBean.items, itemBean.condList);
        } else {
            adapter = new SecondCategoryAdapter(null, null);
        }
        return adapter;
    }

    /**
     * Stores the first page and, when the adapter already exists, replaces its data in place.
     */
    public void setItemData(HomeTwoItemBean items) {
        if (items != null) {
            this.itemBean = items;
            SecondCategoryAdapter adapter = getAdapter();
            if (adapter != null) {
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks for the next page by incrementing pageNo on the stored request; when the last page
     * reported no more, it stops the loading indicator and shows a no-more toast instead.
     */
    @Override
    public void onLoading() {
        if (mHasMore) {
            if (reqData == null) {
                reqData = new HomeTwoLevelPageItemData();
                reqData.query = null;
            }
            reqData.pageNo++;
            mPresenter.twoLevelPageItemV1(reqData);
        } else {
            setLoading(false);
            toast(R.string.no_more);
        }
    }

    /**
     * Appends a fetched page and records whether more pages remain; the loading indicator is
     * stopped even when the result is null.
     */
    @Override
    public void onGetItemData(HomeTwoItemBean items) {
        setLoading(false);
        if (items != null) {
            mHasMore = items.hasMore;
            SecondCategoryAdapter adapter = getAdapter();
            if (adapter != null) {
                adapter.addData(items.items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void goBackTop() {
        if (mReView != null) {
            mReView.scrollToPosition(0);
        }
    }

}
