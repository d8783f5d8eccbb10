/*
 * Shows the paged list of replies to one buyer demand and routes taps on its rows to chat, item
 * detail and shop pages. The demand id arrives in the launch bundle under KEY_ID, and the
 * presenter is asked for pages of 10 items starting at page 1. Pull-to-refresh and load-more both
 * call the same presenter method, and the shared isRefresh and pageNo fields decide whether the
 * page that comes back in onGetList replaces the adapter's rows or is appended to them. The
 * adapter reports row taps back through the OnBtnClickListener callbacks.
 */
package com.fenbelix.buyer.demand;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.base.divider.DividerPaintProvider;
import com.fenbelix.buyer.demand.mvp.DemandReceivingPresenter;
import com.fenbelix.buyer.demand.mvp.DemandReceivingView;
import com.fenbelix.buyer.model.DemandGrabBean;
import com.fenbelix.buyer.shop.ShopBasicInfoActivity;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.im.IMManager;
import com.fenbelix.widget.divider.HorizontalDividerItemDecoration;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.widget.Recycler;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;

import java.util.List;

@SuppressWarnings("ALL")
public class DemandGrabListActivity extends BaseActivity implements View.OnClickListener,
        DemandReceivingView, DemandReceivingListAdapter.OnBtnClickListener, RefreshLayout.OnLoadListener,
        RefreshLayout.OnRefreshListener {

    /**
     * True while the pending request is a page-1 refresh, so its result replaces the list;
     * load-more sets it false so its result is appended.
     */
    private boolean isRefresh = true;
    private Toolbar mToolbar;
    private RelativeLayout mRlMsg;
    private View mRedPoint;
    private Recycler mRecycler;
    private RefreshLayout mRefresh;
    /**
     * Read once in onGetData and used by initWidget to show or hide the red dot; it is not updated
     * afterwards.
     */
    private int totalUnreadCount;
    private long demandId;
    private DemandReceivingPresenter mPresenter;
    private DemandReceivingListAdapter mAdapter;
    private int pageNo;
    private int pageSize;
    /**
     * Copied from each response; it stays false until the first page arrives, so load-more does
     * nothing before then.
     */
    private boolean hasMore;
    public static final String KEY_ID = "id";

    @Override
    protected void onGetData(Bundle data, Uri uri) {
        // With no bundle, no presenter is created and no request is sent.
        if (null != data) {
            demandId = data.getLong(KEY_ID);
            mPresenter = new DemandReceivingPresenter(this);
            pageNo = 1;
            pageSize = 10;
            mPresenter.onGetDemandReceivingList(pageNo, pageSize, demandId);
            totalUnreadCount = IMManager.getTotalUnreadCount();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the page code is already set while the base class runs
        // its own creation steps.
        PAGE_CODE = "100104";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.demand_grab_list_activity;
    }

    @Override
    protected void initWidget() {
        mToolbar = getViewByID(R.id.toolbar);
        Drawable drawable = mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(drawable, getResources().
                getColor(com.fenbelix.base.R.color.c_666));
        mRlMsg = getViewByID(R.id.rl_msg);
        mRedPoint = getViewByID(R.id.red_point);
        mRecycler = getViewByID(R.id.recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        DividerPaintProvider paintProvider = new DividerPaintProvider();
        mRecycler.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .paintProvider(paintProvider)
                        .visibilityProvider(paintProvider)
                        .build());
        // Starts with no data; rows appear only once onGetList supplies a page.
        mAdapter = new DemandReceivingListAdapter(null, R.layout.demand_grab_list_item, this);
        mRecycler.setAdapter(mAdapter);
        mRefresh = getViewByID(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadListener(this);
        mRefresh.startRefresh();
        // INVISIBLE rather than GONE keeps the dot's space in the layout when there are no unread
        // messages.
        if (0 != totalUnreadCount) {
            mRedPoint.setVisibility(View.VISIBLE);
        } else mRedPoint.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initEvent() {
        mToolbar.setNavigationOnClickListener((v) -> {
            ViewEventManager.getInstance().clickEvent("BtnBack", PAGE_CODE);
            this.finish();
        });
        mRlMsg.setOnClickListener(this);
    }

    /**
     * Only message 0 is handled: it shows the "no more data" toast and ends the load-more spinner,
     * after onLoad has returned.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                toast("没有更多数据了！");
                mRefresh.stopLoad();
            }
        }
    };

    @Override
    public void onLoad() {
        // On the last page, no request is sent; the handler just ends the spinner.
        if (!hasMore) {
            mHandler.sendEmptyMessage(0);
        } else {
            isRefresh = false;
            // Advances past the last page fetched, e.g. after pages 1 and 2 the next call asks for
            // page 3 with the same page size of 10.
            pageNo = pageNo + 1;
            mPresenter.onGetDemandReceivingList(pageNo, pageSize, demandId);
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so the response replaces every row that earlier load-more calls
        // appended.
        isRefresh = true;
        pageNo = 1;
        mPresenter.onGetDemandReceivingList(pageNo, pageSize, demandId);
    }

    @Override
    public void onGetList(DemandGrabBean demandGrabListBean) {
        if (mRefresh != null) {
            // Both spinners are stopped because this one callback answers refreshes and load-mores
            // alike.
            mRefresh.stopRefresh();
            mRefresh.stopLoad();
        }
        if (null != demandGrabListBean) {
            hasMore = demandGrabListBean.hasMore;
            final List<DemandGrabBean.ListBean> datas = demandGrabListBean.list;
            // An empty page leaves the current rows untouched, even after a refresh.
            if (datas.size() != 0) {
                if (isRefresh) {
                    mAdapter.setData(datas);
                } else mAdapter.addData(datas);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBuyersHave(boolean have) {
    }

    @Override
    public void onImClickListener(int position, long demandId) {
        // The demandId argument is used only in the event name; the row data comes from the
        // adapter by position.
        ViewEventManager.getInstance().clickEvent("BtnGoIM_" + demandId, "100104");
        List<DemandGrabBean.ListBean> datas = mAdapter.getData();
        DemandGrabBean.ListBean listBean = datas.get(position);
        IMManager.startPrivateChat(this, listBean.imUserId, listBean.shopName);
        // The price text sent with the item message is the large-cargo title and value joined with
        // nothing between them.
        IMManager.sendItemMsg(listBean.imUserId, String.valueOf(listBean.itemId),
                listBean.mainPic, listBean.name, listBean.largeCargoPriceTitle + listBean.largeCargoPriceText);
    }

    //购买
    @Override
    public void onBuyClickListener(long itemId) {
        ViewEventManager.getInstance().clickEvent("BtnBuyNow", "100104");
        Bundle data = new Bundle();
        // Passes the item id under the same KEY_ID key this activity reads for its own demand id.
        data.putLong(KEY_ID, itemId);
        startActivity(GoodsDetailsActivity.class, data);
    }

    @Override
    public void onShopClickListener(String shopImId) {
        Bundle data = new Bundle();
        data.putString("imUserId", shopImId);
        data.putBoolean("isShopHomeInto", false);
        data.putBoolean("isImInto", false);
        startActivity(ShopBasicInfoActivity.class, data);
    }

    @Override
    public void onGoodsClickListener(int position, long id) {
        List<DemandGrabBean.ListBean> datas = mAdapter.getData();
        DemandGrabBean.ListBean listBean = datas.get(position);
        // Reports the tapped item, with the row's shop and demand ids, before the item detail page
        // opens.
        mPresenter.onBuyersHave(id, listBean.shopId, listBean.demandId);
        Bundle data = new Bundle();
        data.putLong(KEY_ID, id);
        startActivity(GoodsDetailsActivity.class, data);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the message area is registered with this listener, so other ids never reach
            // here.
            case R.id.rl_msg:
                ViewEventManager.getInstance().clickEvent("BtnGoIMList", "100104");
                IMManager.openMessageCenter(DemandGrabListActivity.this);
                break;
        }
    }
}
