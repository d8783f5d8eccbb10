/*
 * Shows one status tab of the buyer's demands as a paged, pull-to-refresh list and runs actions on
 * its rows. The status comes from the fragment arguments. initializeData, onRefresh and onLoad ask
 * the presenter for a page, and the reply arrives through onGetDemandList or onResponseDataIsNull,
 * which replace or append rows depending on mIsLoad. Row buttons open other screens or, for found,
 * call the presenter, whose success updates the row and posts a DemandBus event. DemandBus events
 * from elsewhere patch the row last opened from this list or reload it, and bus registration spans
 * onCreate to onDestroy.
 */
package lsw.app.buyer.demand;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.util.List;

import lsw.app.buyer.demand.alert.DemandAlertDialog;
import lsw.app.content.DemandIntentManager;
import lsw.app.content.bus.AuthorityBus;
import lsw.app.content.bus.DebugBus;
import lsw.app.content.bus.DemandBus;
import lsw.basic.core.app.AppFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.basic.core.listener.RecyclerViewOnItemClickListener;
import lsw.basic.core.marker.MarkLazyLoading;
import lsw.basic.core.marker.MarkLoginPermission;
import lsw.data.model.res.demand.DemandItemBean;
import lsw.data.model.res.demand.DemandListData;

import ui.view.AppSwipeRefreshLayout;
import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

public class DemandListPagerFragment extends AppFragment<Presenter> implements Controller.View, MarkLoginPermission, MarkLazyLoading,
        CompatRecyclerView.OnLoadingListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code passed to the presenter with a found action and echoed back in
     * onExecuteItemActionButtonSuccess, where it singles out that result.
     */
    private static final int ACTION_FOUND_DEMAND = 3;
    private DemandListPagerAdapter mAdapter;
    /**
     * Set from each page response; onLoad only requests another page while it is true.
     */
    private boolean mHasMore;
    /**
     * 1-based page counter: onRefresh resets it to 1 and onLoad advances it.
     */
    private int mPageNo = 1;
    private int mPageSize = 15;
    /**
     * Status filter of this tab, read from the "status" argument in onCreate and sent with every
     * list request.
     */
    private int mStatus;
    private AppSwipeRefreshLayout mRefresh;
    private CompatRecyclerView mRecycleDemand;
    /**
     * True from onLoad until onRxJavaTaskCompleted; while set, a returned page is appended instead
     * of replacing the rows, and an empty page ends paging instead of clearing the list.
     */
    private boolean mIsLoad;
    /**
     * Row whose found action is in flight; onExecuteItemActionButtonSuccess locates it again with
     * indexOf because its position may have changed.
     */
    private DemandItemBean mExecuteDemandItemBean;
    /**
     * Position of the row last opened into details, or -1 for none; onDemandBusListener uses it to
     * patch just that row and then resets it.
     */
    private int mItemClickPosition = -1;

    /**
     * The status goes into the arguments bundle so onCreate can read it back, including after the
     * framework recreates the fragment.
     */
    public static DemandListPagerFragment newInstance(@DemandStatus int demandType) {
        DemandListPagerFragment f = new DemandListPagerFragment();
        Bundle args = new Bundle();
        args.putInt("status", demandType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mStatus = getArguments().getInt("status");
        // Paired with unregister in onDestroy; the @BusReceiver methods receive events only
        // between the two calls.
        Bus.getDefault().register(this);
    }

    @Override
    protected void initializeData() {
        ensurePresenter();
        // First page request, with this tab's status and a page size of 15.
        mPresenter.getDemandList(mStatus, mPageNo, mPageSize);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_demand_list_pager);
        mRecycleDemand = (CompatRecyclerView) getViewById(R.id.recycler_demand_list);
        LinearLayout emptyView = (LinearLayout) getViewById(R.id.empty_view);
        mRecycleDemand.setEmptyView(emptyView);
        mRefresh = (AppSwipeRefreshLayout) getViewById(R.id.refresh);
        mRecycleDemand.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleDemand.setOnLoadListener(this);
        mRefresh.setOnRefreshListener(this);
        // A click records the row's position for any DemandBus event the detail screen posts, then
        // opens details for that demand; if the adapter's data is null, the click does nothing.
        mRecycleDemand.setOnItemClickListener(new RecyclerViewOnItemClickListener(getClass()) {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                super.onItemClick(parent, itemView, position, id);
                List<DemandItemBean> data = mAdapter.getData();
                if (data != null) {
                    mItemClickPosition = position;
                    DemandItemBean demandItemBean = data.get(position);
                    startActivity(DemandIntentManager.buildDetailsIntent(demandItemBean.demandId));
                }
            }
        });
    }

    @BusReceiver
    public void onDebugBusListener(DebugBus bus) {
        // Debug action 1 drops the presenter, so the next ensurePresenter call builds a fresh one.
        if (bus.action == 1) {
            mPresenter = null;
        }
    }

    @Override
    protected void ensurePresenter() {
        // Creates the presenter lazily, which is why every request path calls this first.
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    public void onResponseDataIsNull(String message) {
        // An empty page from a first load or refresh clears the adapter, so the empty view set in
        // initViews shows; an empty load-more page keeps the rows and ends paging.
        showContentView();
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
        if (mRecycleDemand != null) {
            mRecycleDemand.setLoading(false);
        }
        if (mAdapter != null) {
            if (mIsLoad) {
                mHasMore = false;
            } else {
                mAdapter.setData(null);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Before the first response there is no adapter, so an empty one is attached; later
            // replies take the branches above.
            mAdapter = new DemandListPagerAdapter(this);
            mRecycleDemand.setAdapter(mAdapter);
        }
    }

    @Override
    public void onGetDemandList(DemandListData data) {
        showContentView();
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
        if (mRecycleDemand != null) {
            mRecycleDemand.setLoading(false);
        }
        // Taken from the server; it decides whether onLoad fetches again.
        mHasMore = data.hasMore;
        if (mAdapter != null) {
            // Example: after onLoad moves to page 2 with mIsLoad true, its 15 rows are appended to
            // page 1's 15, giving 30; a refresh replaces them with page 1 instead.
            if (mIsLoad) {
                mAdapter.addData(data.list);
            } else {
                mAdapter.setData(data.list);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // The first non-empty reply creates the adapter, fills it with this page and attaches
            // it.
            mAdapter = new DemandListPagerAdapter(this);
            mAdapter.setData(data.list);
            mRecycleDemand.setAdapter(mAdapter);
        }
    }

    public void onDemandEditBtnClick(int position, String demandId) {
        //编辑
        startActivity(DemandIntentManager.buildEditIntent(demandId));
    }

    public void onDemandFoundBtnClick(int position, String demandId) {
        //找到
        List<DemandItemBean> data = mAdapter.getData();
        // Keeps the row so the success callback can find it again, then runs the found action
        // tagged with ACTION_FOUND_DEMAND.
        mExecuteDemandItemBean = data.get(position);
        ensurePresenter();
        mPresenter.found(demandId, ACTION_FOUND_DEMAND);
    }

    public void onDemandRepublishBtnClick(int position, String demandId) {
        //重新发布
        Intent intent = DemandIntentManager.buildAfreshIntent(demandId);
        startActivity(intent);
    }

    public void onDemandOrdersBtnClick(String demandId) {
        //接单机构
        startActivity(DemandIntentManager.buildReceivingOrderIntent(demandId));
    }

    @Override
    public void onExecuteItemActionButtonSuccess(String message, int actionRequestCode) {
        toast(message);
        // Only found results get handling beyond the toast.
        if (ACTION_FOUND_DEMAND == actionRequestCode) {
            // The all tab keeps the row and marks it finished in place; the purchasing tab removes
            // it, because a finished demand no longer has that status.
            if (mStatus == DemandStatus.ALL) {
                mExecuteDemandItemBean.status = DemandStatus.FINISHED;
                if (mAdapter != null) {
                    List<DemandItemBean> data = mAdapter.getData();
                    int position = data.indexOf(mExecuteDemandItemBean);
                    mAdapter.notifyItemChanged(position);
                }
            } else if (mStatus == DemandStatus.PURCHASING) {
                if (mAdapter != null) {
                    List<DemandItemBean> data = mAdapter.getData();
                    int position = data.indexOf(mExecuteDemandItemBean);
                    if (position >= 0) {
                        data.remove(position);
                        mAdapter.notifyItemRemoved(position);
                    }
                }
            }
            // Action 4 with no demand id announces a finished demand; in onDemandBusListener it
            // reloads the finished and timeout tabs that have no opened row pending.
            DemandBus demandBus = new DemandBus();
            demandBus.action = 4;
            Bus.getDefault().post(demandBus);
        }
    }

    @Override
    public void onLoad() {
        // Without more pages the loading indicator is stopped at once and no request is made.
        if (!mHasMore) {
            toast("没有更多数据了");
            mRecycleDemand.setLoading(false);
        } else {
            // mIsLoad makes the reply append; onRxJavaTaskCompleted clears it again.
            mIsLoad = true;
            mPageNo++;
            ensurePresenter();
            mPresenter.getDemandList(mStatus, mPageNo, mPageSize);
        }
    }

    @Override
    public void onRefresh() {
        // Back to the first page; mIsLoad is false outside a load, so the reply replaces all rows.
        mPageNo = 1;
        ensurePresenter();
        mPresenter.getDemandList(mStatus, mPageNo, mPageSize);
    }

    @Override
    public void onRxJavaTaskCompleted() {
        super.onRxJavaTaskCompleted();
        // Runs after each presenter task ends; clearing mIsLoad here makes the next reply replace
        // rows unless onLoad sets it again.
        mIsLoad = false;
        mRefresh.setRefreshing(false);
    }

    @BusReceiver
    public void onDemandBusListener(DemandBus bus) {
        // A set position means the user opened that row's details from this list, so the event is
        // taken to concern it: the row's id is checked against the event's id and only that row
        // changes.
        if (mItemClickPosition != -1) {
            //窗口执行了条目中的需求操作，需要更新，简单方案是直接刷新整页，
            // 体验方案是通过id，删除，更新内容（尤其是需求状态）等等刷新。
            switch (bus.action) {
                // Skipped on the purchasing tab. If the stored position no longer fits the data,
                // or the row is null, the whole list reloads instead.
                case 1:
                    //从列表中移除该条目
                    if (mStatus != DemandStatus.PURCHASING && mAdapter != null) {
                        List<DemandItemBean> data = mAdapter.getData();
                        if (data != null) {
                            try {
                                DemandItemBean demandItemBean = data.get(mItemClickPosition);
                                if (TextUtils.equals(demandItemBean.demandId, bus.demandId)) {
                                    data.remove(mItemClickPosition);
                                    mAdapter.notifyItemRemoved(mItemClickPosition);
                                }
                            } catch (IndexOutOfBoundsException | NullPointerException e) {
                                onRefresh();
                            }
                        } else {
                            onRefresh();
                        }
                    }
                    break;
                // Example: row 2 was opened on the all tab and an action-3 event arrives with row
                // 2's id, so row 2 gets status CANCEL and is redrawn; a different id leaves the
                // list untouched.
                case 3:
                    //标记为已取消
                    if (mStatus != DemandStatus.PURCHASING && mAdapter != null) {
                        List<DemandItemBean> data = mAdapter.getData();
                        if (data != null) {
                            try {
                                DemandItemBean demandItemBean = data.get(mItemClickPosition);
                                if (TextUtils.equals(demandItemBean.demandId, bus.demandId)) {
                                    demandItemBean.status = DemandStatus.CANCEL;
                                    mAdapter.notifyItemChanged(mItemClickPosition);
                                }
                            } catch (IndexOutOfBoundsException | NullPointerException e) {
                                onRefresh();
                            }
                        } else {
                            onRefresh();
                        }
                    }
                    break;
                case 4:
                    //标记为已完成
                    switch (mStatus) {
                        case DemandStatus.PURCHASING:
                        case DemandStatus.TIMEOUT:
                        case DemandStatus.ALL:
                            if (mAdapter != null) {
                                List<DemandItemBean> data = mAdapter.getData();
                                if (data != null) {
                                    try {
                                        DemandItemBean demandItemBean = data.get(mItemClickPosition);
                                        if (TextUtils.equals(demandItemBean.demandId, bus.demandId)) {
                                            demandItemBean.status = DemandStatus.FINISHED;
                                            mAdapter.notifyItemChanged(mItemClickPosition);
                                        }
                                    } catch (IndexOutOfBoundsException | NullPointerException e) {
                                        onRefresh();
                                    }
                                } else {
                                    onRefresh();
                                }
                            }
                            break;
                    }
                    break;
            }
        } else {
            // With no row opened, an id-less finish event, as posted by
            // onExecuteItemActionButtonSuccess, reloads only the finished and timeout tabs, while
            // any event carrying a demand id reloads this tab.
            if (bus.action == 4 && TextUtils.isEmpty(bus.demandId)) {
                switch (mStatus) {
                    case DemandStatus.FINISHED:
                    case DemandStatus.TIMEOUT:
                        onRefresh();
                        break;
                }
            } else {
                if (!TextUtils.isEmpty(bus.demandId)) {
                    onRefresh();
                }
            }
        }
        // Reset so that only the first event after a row click is matched against that row.
        mItemClickPosition = -1;
    }

    @BusReceiver
    public void onAuthorityBusListener(AuthorityBus bus) {
        // Action 0 reloads the list; action 1 shows the not-logged-in view.
        if (bus.action == 0) {
            onRefresh();
        } else if (bus.action == 1) {
            showNotLoggedView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.getDefault().unregister(this);
    }

    /**
     * Binds demand rows and routes their buttons back to the fragment's handlers; it holds the
     * fragment so Glide ties image loads to the fragment's lifecycle.
     */
    class DemandListPagerAdapter extends RecyclerAdapter<DemandItemBean> {
        Fragment fragment;

        DemandListPagerAdapter(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.demand_list_item;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            final DemandItemBean demandItemBean = data.get(position);
            TextView mTextDemandBrowse = holder.getView(R.id.text_demand_browse);
            final ImageView mTextDemandPicture = holder.getView(R.id.image_demand_picture);
            TextView mTextDemandTitle = holder.getView(R.id.text_demand_title);
            final TextView mTextDemandStatus = holder.getView(R.id.text_demand_status);
            TextView mTextDemandTime = holder.getView(R.id.text_demand_time);
            ImageView mImageDemandReview = holder.getView(R.id.image_demand_review);
            Button mButtonDemandRepublish = holder.getView(R.id.btn_demand_afresh);
            Button mButtonDemandFound = holder.getView(R.id.btn_demand_found);
            Button mButtonDemandOrders = holder.getView(R.id.btn_demand_orders);
            Button mButtonDemandEdit = holder.getView(R.id.btn_demand_edit);

            TextView mTextDemandScore = holder.getView(R.id.text_demand_score);

            Glide.with(fragment).load(demandItemBean.imgPath).centerCrop().into(mTextDemandPicture);
            mTextDemandBrowse.setText(String.format("浏览：%s", demandItemBean.pv));
            mTextDemandScore.setText(String.format("评分：%s", demandItemBean.score));
            mTextDemandTitle.setText(demandItemBean.title);
            mTextDemandTime.setText(demandItemBean.timeText);
            // Rows are reused, so every optional button and the review mark are hidden first, and
            // the status switch below re-shows only what that status allows.
            mButtonDemandEdit.setVisibility(View.GONE);
            mButtonDemandFound.setVisibility(View.GONE);
            mButtonDemandRepublish.setVisibility(View.GONE);
            mButtonDemandOrders.setVisibility(View.GONE);
            mImageDemandReview.setVisibility(View.GONE);

            mTextDemandStatus.setText(String.format("状态：%s", DemandTextUtil.getStatusText(demandItemBean.status)));

            // Statuses not listed here, such as deleted, keep all of these hidden.
            switch (demandItemBean.status) {
                case DemandStatus.AUDITING:
                    mButtonDemandEdit.setVisibility(View.VISIBLE);
                    mButtonDemandEdit.setText("编辑");
                    break;
                case DemandStatus.AUDIT_FAIL:
                    mImageDemandReview.setVisibility(View.VISIBLE);
                    mButtonDemandEdit.setVisibility(View.VISIBLE);
                    mButtonDemandEdit.setText("编辑");
                    break;
                case DemandStatus.PURCHASING:
                    mButtonDemandFound.setVisibility(View.VISIBLE);
                    mButtonDemandOrders.setVisibility(View.VISIBLE);
                    initReceivingOrderButton(mButtonDemandOrders, demandItemBean.replyCount);
                    mButtonDemandFound.setText("已找到");
                    break;
                case DemandStatus.FINISHED:
                    mButtonDemandOrders.setVisibility(View.VISIBLE);
                    initReceivingOrderButton(mButtonDemandOrders, demandItemBean.replyCount);
                    mButtonDemandRepublish.setVisibility(View.VISIBLE);
                    mButtonDemandRepublish.setText("重新发布");
                    break;
                case DemandStatus.CANCEL:
                    mButtonDemandOrders.setVisibility(View.VISIBLE);
                    initReceivingOrderButton(mButtonDemandOrders, demandItemBean.replyCount);
                    mButtonDemandRepublish.setVisibility(View.VISIBLE);
                    mButtonDemandRepublish.setText("重新发布");
                    break;
                case DemandStatus.TIMEOUT:
                    mButtonDemandOrders.setVisibility(View.VISIBLE);
                    initReceivingOrderButton(mButtonDemandOrders, demandItemBean.replyCount);
                    mButtonDemandRepublish.setVisibility(View.VISIBLE);
                    mButtonDemandFound.setVisibility(View.VISIBLE);
                    mButtonDemandFound.setText("已找到");
                    mButtonDemandRepublish.setText("重新发布");
                    break;
            }

            mButtonDemandEdit.setOnClickListener(new AppOnClickListener(DemandListPagerFragment.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    onDemandEditBtnClick(position, demandItemBean.demandId);
                }
            });

            mButtonDemandFound.setOnClickListener(new AppOnClickListener(DemandListPagerFragment.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // Found first asks for confirmation in a dialog and acts only when the dialog
                    // calls back.
                    DemandAlertDialog.finishAlert(getActivity(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The row's current position is looked up again, which
                            // onDemandFoundBtnClick uses to index the adapter data.
                            int current = data.indexOf(demandItemBean);
                            if (current >= 0) {
                                onDemandFoundBtnClick(current, demandItemBean.demandId);
                            }
                        }
                    });

                }
            });

            mButtonDemandRepublish.setOnClickListener(new AppOnClickListener(DemandListPagerFragment.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    onDemandRepublishBtnClick(position, demandItemBean.demandId);
                }
            });

            mButtonDemandOrders.setOnClickListener(new AppOnClickListener(DemandListPagerFragment.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    onDemandOrdersBtnClick(demandItemBean.demandId);
                }
            });
        }

        /**
         * With no replies the button is disabled and shows a grey no-orders label; a count over
         * 99, such as 150, shows the capped label filled with 99; any other count appears as
         * itself in red.
         */
        private void initReceivingOrderButton(Button mDemandOrders, int replyCount) {
            if (replyCount <= 0) {
                mDemandOrders.setEnabled(false);
                mDemandOrders.setTextColor(Color.parseColor("#999999"));
                mDemandOrders.setText(R.string.no_receiving_order);
            } else {
                mDemandOrders.setEnabled(true);
                if (replyCount > 99) {
                    mDemandOrders.setText(Html.fromHtml(getString(R.string.over_receiving_order_num, 99)));
                    mDemandOrders.setTextColor(Color.parseColor("#e74c3c"));
                } else {
                    mDemandOrders.setText(getString(R.string.receiving_order_num, replyCount));
                    mDemandOrders.setTextColor(Color.parseColor("#e74c3c"));
                }
            }
        }

        @Override
        public long getItemId(int position) {
            // Stable ids are parsed from demandId, so ids must be numeric strings; otherwise
            // Long.valueOf throws NumberFormatException.
            return Long.valueOf(data.get(position).demandId);
        }
    }
}
