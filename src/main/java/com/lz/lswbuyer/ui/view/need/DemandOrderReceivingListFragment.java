/*
 * Shows the replies to one demand as a pull-to-refresh list, fetched through a presenter using the
 * demand id from the fragment arguments. The base class's initView builds the views, setListener
 * wires the clicks, and initPresenter creates the presenter and issues the first fetch, whose
 * answer arrives in onGetList. Before each fetch, onRefresh or onLoad sets isRefresh, which
 * decides whether onGetList replaces or appends the adapter data. The hasMore flag decides whether
 * onLoad fetches again or only stops loading through the handler. Taps open goods details, dial a
 * fixed number, or forward requests to the presenter.
 */
package com.lz.lswbuyer.ui.view.need;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerAdapter;
import com.lz.lswbuyer.model.app.DemandReplyListBean;
import com.lz.lswbuyer.mvp.presenter.DemandReceivingListPresenter;
import com.lz.lswbuyer.mvp.presenter.IDemandReceivingListPresenter;
import com.lz.lswbuyer.mvp.view.IReceivingView;
import com.lz.lswbuyer.ui.common.BaseFragment;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;
import com.lz.lswbuyer.ui.view.need.adapter.DemandReceivingListAdapter;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.Recycler;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;

import java.util.List;

public class DemandOrderReceivingListFragment extends BaseFragment implements IReceivingView, AbsRecyclerAdapter.OnItemClickListener,
        RefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, View.OnClickListener, DemandReceivingListAdapter.OneKeyAddColorStandListener {

    private Recycler mRecycler;
    private DemandReceivingListAdapter mAdapter;
    private IDemandReceivingListPresenter mPresenter;
    private View emptyView;
    private View callLsw;
    private RefreshLayout refreshLayout;
    private long demandId;
    private FrameLayout QMore;
    /**
     * Starts true, so the first load attempt always fetches; onGetList sets it from each response.
     */
    private boolean hasMore = true;
    /**
     * Starts true, so the first result from initPresenter replaces the adapter's empty data.
     */
    private boolean isRefresh = true;

    /**
     * Stores the id under "demandId", the key onCreate reads back.
     */
    public static Fragment instance(long id) {
        Fragment f = new DemandOrderReceivingListFragment();
        Bundle args = new Bundle();
        args.putLong("demandId", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields -1; with no arguments at all, demandId keeps its default of 0.
            demandId = arguments.getLong("demandId", -1);
        }
    }


    @Override
    protected int getLayoutID(Bundle savedInstanceState) {
        return R.layout.demand_order_reveiving_list_fragment;
    }


    @Override
    protected void initView() {
        mRecycler = (Recycler) findView(R.id.recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; onGetList fills it through setData or addData.
        mAdapter = new DemandReceivingListAdapter(mContext, null, R.layout.demand_receiving_list_item);
        mRecycler.setAdapter(mAdapter);
        // 空View
        emptyView = findView(R.id.emptyView);
        callLsw = findView(R.id.callLsw);
        refreshLayout = (RefreshLayout) findView(R.id.refresh);
        QMore = (FrameLayout) findView(R.id.hasMore);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void setListener() {
        mRecycler.addOnItemClickListener(this);
        callLsw.setOnClickListener(this);
        QMore.setOnClickListener(this);
        mAdapter.setOneKeyAddColorStandListener(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = DemandReceivingListPresenter.newInstance(this);
        // Initial fetch; the result comes back through onGetList.
        mPresenter.getReceivingList(demandId);
    }

    @Override
    public void onItemClick(AbsRecyclerAdapter adapter, View v, int position) {
        List<DemandReplyListBean.DemandReplyBean> data = mAdapter.getData();
        // The position indexes the adapter's list directly, so it must match the data set by
        // onGetList.
        DemandReplyListBean.DemandReplyBean demandReplyBean = data.get(position);
        long itemId = demandReplyBean.itemId;
        Bundle bundle = new Bundle();
        bundle.putLong("id", itemId);
        startActivity(GoodsDetailsActivity.class, bundle);
    }

    @Override
    public void onGetList(DemandReplyListBean demandReplyListBean) {
        // Both indicators are stopped whatever request produced this result, because the view does
        // not track which one is pending.
        refreshLayout.stopRefresh();
        refreshLayout.stopLoad();
        // A null response shows the empty view, hides the list and the more button, and resets
        // hasMore so a later load attempt fetches again.
        if (demandReplyListBean == null) {
            emptyView.setVisibility(View.VISIBLE);
            QMore.setVisibility(View.GONE);
            mRecycler.setVisibility(View.GONE);
            hasMore = true;
        } else {
            hasMore = demandReplyListBean.hasMore;
            List<DemandReplyListBean.DemandReplyBean> list = demandReplyListBean.list;
            // An empty list on a refresh shows the empty state. On a load-more it sets hasMore to
            // false, so the next onLoad only shows the toast and fetches nothing.
            if (list == null || list.size() == 0) {
                if (isRefresh) {
                    emptyView.setVisibility(View.VISIBLE);
                    mRecycler.setVisibility(View.GONE);
                    QMore.setVisibility(View.GONE);
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                emptyView.setVisibility(View.GONE);
                mRecycler.setVisibility(View.VISIBLE);
                QMore.setVisibility(View.VISIBLE);
                // For example, a refresh returning 10 items replaces the list, and a following
                // load returning 5 gives 15 rows.
                if (isRefresh) {
                    mAdapter.setData(list);
                } else {
                    mAdapter.addData(list);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetMore(String msg) {
        // A message from the presenter is shown as is; otherwise a fixed confirmation text is
        // shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showCenter(mContext, msg);
        } else {
            ToastUtil.showCenter(mContext, "提交成功，我们会为您推荐更多商品！");
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.getReceivingList(demandId);
    }

    @Override
    public void onLoad() {
        // With no more data, no request is made; the handler stops the load indicator and shows a
        // toast instead.
        if (!hasMore) {
            mHandler.sendEmptyMessage(1);
        } else {
            isRefresh = false;
            mPresenter.getReceivingList(demandId);
        }
    }


    /**
     * The message contents are ignored: any message stops loading and shows the same fixed toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshLayout.stopLoad();
            ToastUtil.showCenter(mContext, "没有更多了");
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hasMore:
                mPresenter.doGetIsMore(demandId);
                break;
            case R.id.callLsw:
                callLsw("4000000000");
                break;
            default:
                break;
        }
    }

    /**
     * An empty number shows an error toast; otherwise it opens the dialer with a tel: URI without
     * placing the call, in a new task.
     */
    public void callLsw(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showCenter(mContext, "拨号出现错误");
        }
    }

    @Override
    public void onOneKeyAddColorStand(long itemId) {
        mPresenter.onKeyAddColorStand(itemId);
    }
}
