/*
 * Screen that lists history coupons page by page, with pull-to-refresh and load-more at the end of
 * the list. Both gestures call initializeData, which asks the presenter for a page. isLoad marks
 * whether that request is a load-more, mPageNo is the last page already shown, and mHasMore comes
 * from the latest response. onHistory then either replaces the list and rebuilds the adapter, or
 * appends the page and only notifies the adapter.
 */
package lsw.app.buyer.trade.coupon.history;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import lsw.app.buyer.trade.R;
import lsw.app.buyer.trade.RecyclerViewHighProvider;
import lsw.basic.core.app.AppActivity;
import lsw.data.model.res.coupon.CouponBean;
import lsw.data.model.res.coupon.CouponHistoryResBean;

import ui.view.AppSwipeRefreshLayout;
import ui.view.CompatRecyclerView;

public class CouponHistoryActivity extends AppActivity<Presenter>
        implements Controller.View {

    /**
     * 优惠券adapter
     */
    private CouponsAdapter mCouponsAdapter;

    /**
     * 优惠券实体
     */
    private List<CouponBean> mCouponBeen;

    /**
     * 优惠券容器
     */
    private CompatRecyclerView mRecyclerHistory;

    /**
     * 无优惠券文字
     */
    private TextView mTextEmpty;

    /**
     * 上拉加载用到的变量
     */
    private boolean mHasMore, isLoad;

    /**
     * 页数
     */
    private int mPageNo = 1;

    /**
     * 刷新控件
     */
    private AppSwipeRefreshLayout mSwipeRefresh;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_history);
        mSwipeRefresh = getViewById(R.id.swipe_refresh);
        mTextEmpty = getViewById(R.id.text_coupon_empty);
        mRecyclerHistory = getViewById(R.id.recycler_history);
        mRecyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewHighProvider provider
                = new RecyclerViewHighProvider(this);
        mRecyclerHistory.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .visibilityProvider(provider)
                .paintProvider(provider)
                .build());
        // 上拉加载
        mRecyclerHistory.setOnLoadListener(new CompatRecyclerView.OnLoadingListener() {
            @Override
            public void onLoad() {
                // mHasMore starts false and is set only by a non-null response, so a load before
                // any data arrives just shows the no-more toast.
                if (mHasMore) {
                    isLoad = true;
                    initializeData();
                } else {
                    toast(R.string.trade_not_hasmore);
                }
            }
        });

        // 下拉刷新
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page 1 and clears isLoad so that onHistory replaces the list
                // instead of appending to it.
                mPageNo = 1;
                isLoad = false;
                initializeData();
            }
        });
    }

    @Override
    public void onHistory(CouponHistoryResBean couponBeans) {
        showContentView();
        mSwipeRefresh.setRefreshing(false);
        mRecyclerHistory.setLoading(false);
        // A null response still stops both spinners but leaves the list, page number and mHasMore
        // as they were.
        if (couponBeans != null) {
            List<CouponBean> couponBeen = couponBeans.list;
            // 上拉加载数据
            if (isLoad) {
                // The page number advances only when a load-more page arrives: with mPageNo 1 the
                // request asks for 2, and after it arrives mPageNo becomes 2, so the next load
                // asks for 3.
                mPageNo++;
                mCouponBeen.addAll(couponBeen);
            } else {
                // A first load or refresh keeps the response's own list, and the empty text shows
                // when that list is null or has no items.
                mCouponBeen = couponBeen;
                if (couponBeen != null && couponBeen.size() > 0) {
                    mTextEmpty.setVisibility(View.GONE);
                } else {
                    mTextEmpty.setVisibility(View.VISIBLE);
                }
            }
            mHasMore = couponBeans.hasMore;
            // The adapter is created on the first non-null response and on every refresh; after a
            // load-more it is only notified.
            if (mCouponsAdapter == null || !isLoad) {
                mCouponsAdapter = new CouponsAdapter(this, mCouponBeen);
                mRecyclerHistory.setAdapter(mCouponsAdapter);
            } else {
                mCouponsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            // The presenter is created lazily, once, on the first data request.
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initializeData() {
        ensurePresenter();
        // A load-more asks for the page after the last one shown; otherwise it asks for mPageNo
        // itself, which is 1 at start and after a refresh.
        mPresenter.getHistoryCoupon(isLoad ? mPageNo + 1 : mPageNo);
    }
}
