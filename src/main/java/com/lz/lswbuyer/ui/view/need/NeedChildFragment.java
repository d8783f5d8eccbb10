/*
 * Shows one status tab's paged list of demands and lets the user refresh it, load more of it,
 * open, edit, close or delete an entry. Requests go through DemandPresenter, which calls back into
 * the DemandView methods here. Pull-to-refresh resets to page 1 and replaces the adapter data.
 * Scrolling to the end asks for the next page and appends it. The fragment is registered on the
 * event bus for its lifetime. It receives empty-list events and posts each response's status list
 * and a BusRed event after deletes.
 */
package com.lz.lswbuyer.ui.view.need;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbelix.base.ui.LsDividerProvider;
import com.fenbelix.buyer.demand.DemandDetailsActivity;
import com.fenbelix.buyer.demand.DemandGrabListActivity;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.divider.HorizontalDividerItemDecoration;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.entity.demand.DemandDetailsBean;
import com.lz.lswbuyer.model.entity.demand.DemandEntryBean;
import com.lz.lswbuyer.model.entity.demand.DemandListEntryBean;
import com.lz.lswbuyer.model.entity.demand.DemandListItemBean;
import com.lz.lswbuyer.model.entity.demand.DemandRequestBean;
import com.lz.lswbuyer.model.entity.demand.DemandRequestRedBean;
import com.lz.lswbuyer.model.entity.demand.DemandStatusBean;
import com.lz.lswbuyer.ui.common.BaseFragment;
import com.lz.lswbuyer.ui.view.need.adapter.DemandListItemAdapter;
import com.lz.lswbuyer.ui.view.need.mvp.DemandPresenter;
import com.lz.lswbuyer.ui.view.need.mvp.DemandView;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.utils.ToastUtil;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:需求列表fragment
 */
public class NeedChildFragment extends BaseFragment implements DemandView,
        DemandListItemAdapter.ButtonClickListener,
        SwipeRefreshLayout.OnRefreshListener, LsRecyclerView.OnLoadingListener {

    public static final String ITEM_POSITION = "itemPosition";
    /**
     * Status of this tab, sent as the request status and also reused as the context menu item id,
     * so only the delete item added here is matched in onContextItemSelected.
     */
    private int mState;
    public static final String ITEM_COUNT = "ret_count";
    /**
     * Page last requested: 1 after a refresh, pre-incremented before each load-more request.
     */
    private int mLoadPagNo = 1;
    /**
     * Position of the last long-pressed row, written by onItemLongClickListener before the context
     * menu opens and read when delete is chosen.
     */
    private int mLongPosition;
    //需求的网络请求bean
    private DemandRequestBean demandRequestBean = new DemandRequestBean();
    /* 需求列表控件 */
    private SwipeRefreshLayout mRefresh;
    private DemandListItemAdapter mRecyclerAdapter;
    private LsRecyclerView mRecycler;
    /* 需求列表空数据控件 */
    private LinearLayout mEmptyView;
    private LoadingDialog mDialog;
    /* p层控制网络和网络返回的bean */
    private DemandPresenter mPresenter;
    /* 控制下啦刷新加载更多 */
    private boolean hasMore = true;
    /* 删除的item的位置 */
    private int mDeletePosition = -1;
    /**
     * Decides in onRefreshUI whether a response replaces the list (true) or is appended to it
     * (false).
     */
    private boolean isRefresh = false;
    private boolean mLoad;
    /* 点击item关闭的bean对象 */
    private DemandListItemBean demandListItemBean;
    private DemandRequestRedBean mRedBean = new DemandRequestRedBean();
    /**
     * Handed to the adapter in initView, so clearing it in onRefreshEmptyUI empties the same list
     * the adapter starts with.
     */
    private List<DemandListItemBean> mItemBean = new ArrayList<DemandListItemBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so @BusReceiver methods only get events between the
        // two.
        Bus.getDefault().register(this);
    }

    @Override
    protected int getLayoutID(Bundle savedInstanceState) {
        return R.layout.need_child;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mRefresh = (SwipeRefreshLayout) findView(R.id.refresh);
        mRecycler = (LsRecyclerView) findView(R.id.need_recycler);
        mEmptyView = (LinearLayout) findView(R.id.emptyView);
        // Passing this makes the fragment receive the edit, close, grab and item click callbacks
        // of every row.
        mRecyclerAdapter = new DemandListItemAdapter(mContext, mItemBean, R.layout.demand_list_new_item, this);
        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mManager);
        mRecycler.setAdapter(mRecyclerAdapter);
        LsDividerProvider provider = new LsDividerProvider(10);
        // The same provider object supplies both divider paint and divider visibility.
        mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).paintProvider(provider).visibilityProvider(provider).build());
        mDialog = new LoadingDialog(getActivity());
    }

    @Override
    protected void setListener() {
        mRefresh.setOnRefreshListener(this);
        // Without this listener, a long press would not reach onCreateContextMenu and the delete
        // item could not appear.
        mRecycler.setOnCreateContextMenuListener(this);
        mRecycler.addOnLoadingListener(this);
        mRecycler.addOnItemLongClickListener(onItemLongClickListener);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DemandPresenter(this);
    }

    @Override
    public void onLoading() {
        if (!hasMore) {
            // Message 0 is handled by mHandler, which shows the no-more-data toast.
            mHandler.sendEmptyMessage(0);
        } else {
            isRefresh = false;
            // Pre-increment, e.g. page 1 becomes a request for page 2; the counter stays advanced
            // whether or not that request succeeds.
            doGetNeedList(mState, true, ++mLoadPagNo);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mLoadPagNo = 1;
        // Calling with isLoad false and isRefresh true makes the response replace the whole list.
        doGetNeedList(mState, false, mLoadPagNo);
    }

    /**
     * Title:刷新空UI
     * <p/>
     * Description:刷新空UI
     */
    @BusReceiver
    public void onRefreshEmptyUI(BusEmptyTag tag) {
        onRefreshEmptyUI();
    }

    public static class BusEmptyTag {
    }


    @Override
    public void editClickListener(int position, long demandId) {
        ViewEventManager.getInstance().clickEvent("BtnEdit", "100102");
        mPresenter.onEditDemand(demandId);
    }

    @Override
    public void closeClickListener(int position, long demandId) {
        ViewEventManager.getInstance().clickEvent("BtnFound", "100102");
        List<DemandListItemBean> data = mRecyclerAdapter.getData();
        // Keeps the row object so onCloseDemand can remove it by identity once the server confirms
        // the close.
        demandListItemBean = data.get(position);
        backDialog(demandId);
    }

    void backDialog(final long demandId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定已找到需求");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewEventManager.getInstance().clickEvent("BtnConfirm", "100102");
                // Stays visible until onCloseDemand or onGetDemandList dismisses it.
                mDialog.show();
                mPresenter.onCloseDemand(demandId);
                hideKeyboard();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    public void gradClickListener(int position, long demandId) {
        ViewEventManager.getInstance().clickEvent("BtnShowReply", "100102");
        Bundle bundle = new Bundle();
        bundle.putLong("id", demandId);
        startActivity(DemandGrabListActivity.class, bundle);
    }


    @Override
    public void onItemClickListener(int position, long demandId) {
        ViewEventManager.getInstance().clickEvent("BtnGoDetail", "100102");
        // The demand id comes from the adapter's own row rather than the demandId argument, and
        // only after isIndexOfExist accepts the position.
        List<DemandListItemBean> listItemBeans = mRecyclerAdapter.getData();
        if (listItemBeans != null) {
            boolean isExist = isIndexOfExist(listItemBeans, position);
            if (isExist) {
                DemandListItemBean itemBean = listItemBeans.get(position);
                long itemDemandId = itemBean.demandId;
                Bundle bundle = new Bundle();
                bundle.putLong("id", itemDemandId);
                startActivity(DemandDetailsActivity.class, bundle);
                // Clears the row's red dot locally once it has been opened; only that row is
                // redrawn.
                itemBean.showRedDot = false;
                mRecyclerAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Title:刷新空UI
     * <p/>
     * Description:刷新空UI
     */
    public void onRefreshEmptyUI() {
        if (mRecyclerAdapter != null) {
            if (mItemBean != null && mItemBean.size() != 0) {
                mItemBean.clear();
            }
            // Hidden even though the list is now empty; it shows again only when a response or a
            // close reports zero items.
            if (mEmptyView.getVisibility() == View.VISIBLE) {
                mEmptyView.setVisibility(View.INVISIBLE);
            }
            mRecyclerAdapter.setData(mItemBean);
            mRecyclerAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Title:设置标签页状态
     */
    public void setChildState(int state, boolean isRequest) {
        mState = state;
        // Callers may set the state before initPresenter has run, so the presenter is created here
        // on demand.
        if (mPresenter == null) {
            mPresenter = new DemandPresenter(this);
        }
        if(isRequest){
            if (mRefresh != null) {
                onRefresh();
            } else {
                // When the views are not created yet, page 1 is requested directly instead of
                // through onRefresh, so mLoadPagNo is left as it was.
                isRefresh = true;
                doGetNeedList(mState, false, 1);
            }
        }
    }

    /**
     * Title:获取需求列表
     * <p/>
     * Description:获取需求列表
     */
    private void doGetNeedList(int status, boolean isLoad, int pageNo) {
        mLoad = isLoad;
        // One request bean is reused and overwritten for each call, so the latest status and page
        // are what get sent.
        if(demandRequestBean != null && mPresenter != null){
            demandRequestBean.pageNo=pageNo;
            demandRequestBean.status = status;
            mPresenter.getNeedList(demandRequestBean);
        }
    }

    /**
     * Title:适配器更新数据
     * <p/>
     * Description:适配器更新数据
     */
    public void onRefreshUI(List<DemandListItemBean> demandListItemBeans) {
        if (demandListItemBeans == null || mRecyclerAdapter == null) {
            return;
        }
        // An empty page shows the empty view. In refresh mode it also empties the adapter, and in
        // load-more mode it leaves the list unchanged.
        if (demandListItemBeans.size() != 0) {
            mRefresh.setRefreshing(false);
            mEmptyView.setVisibility(View.INVISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (isRefresh) {
            mRecyclerAdapter.setData(demandListItemBeans);
        } else {
            mRecyclerAdapter.addData(demandListItemBeans);
        }
        mRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Title:长按删除需求项
     * <p/>
     * Description:长按删除需求项
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Group 0 and order 0, with the tab state as item id.
        menu.add(0, mState, 0, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == mState) {
            deleteDemandItem(mLongPosition);
            return true;
        }else{
            return super.onContextItemSelected(item);
        }
    }

    /**
     * Title:删除需求中的需求对象
     * <p/>
     * Description:删除需求中的需求对象
     */
    private void deleteDemandItem(final int position) {
        // The position is checked against the adapter data only when the user confirms, so a list
        // that changed in the meantime is not indexed out of range.
        createTextDialog(new TextDialogCallBack() {

            @Override
            public void cancel() {
                dismissTextDialog();
            }

            @Override
            public void confirm() {
                List<DemandListItemBean> mAdapterDate = mRecyclerAdapter.getData();
                boolean isExist = isIndexOfExist(mAdapterDate, position);
                if (isExist) {
                    mDeletePosition = position;
                    DemandListItemBean itemBean = mAdapterDate.get(position);
                    long demandId = itemBean.demandId;
                    if (mPresenter != null) {
                        mPresenter.onDeleteDemand(demandId);
                    }
                }
                dismissTextDialog();

            }
        });
    }

    @Override
    public void onGetDemandList(DemandEntryBean demandEntryBean) {
        // The dialog and refresh indicators are stopped before any null checks, so they end even
        // when the response is empty or missing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mRecycler.setLoading(false);
        }
        if(demandEntryBean == null){
            return;
        }
        // A missing page object counts as no more data.
        hasMore = demandEntryBean.list != null && demandEntryBean.list.hasMore;
        List<DemandStatusBean> statusDataList = demandEntryBean.statusDataList;
        // With no status list, the response is dropped before the item list is read, so the
        // visible rows stay as they were.
        if (statusDataList == null || statusDataList.size() == 0) {
            return;
        }
        Bus.getDefault().post(statusDataList);
        DemandListEntryBean listEntryBean = demandEntryBean.list;
        if (listEntryBean == null) {
            return;
        }
        List<DemandListItemBean> listItemBean = listEntryBean.list;
        if (listItemBean == null) {
            return;
        }
        onRefreshUI(listItemBean);
        Bus.getDefault().post(statusDataList);
    }

    @Override
    public void onDeleteDemand(boolean isSuccess) {
        if (isSuccess) {
            // The BusRed event is posted on every successful delete, before the row is removed.
            Bus.getDefault().post(new NeedFragment.BusRed());
            // Still -1 means this callback did not come from confirm(), so there is no row to
            // remove.
            if (mDeletePosition == -1) {
                return;
            } else {
                //更新ui
                List<DemandListItemBean> mAdapterDate = mRecyclerAdapter.getData();
                boolean isExist = isIndexOfExist(mAdapterDate, mDeletePosition);
                if (isExist) {
                    mAdapterDate.remove(mDeletePosition);
                    mRecyclerAdapter.setData(mAdapterDate);
                    mRecyclerAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtil.showCenter(mContext, "删除失败，请重试");
        }
    }

    @Override
    public void onCloseDemand(boolean isSuccess) {
        // Dismissed first, so the loading dialog from backDialog closes on both success and
        // failure.
        mDialog.dismiss();
        if (!isSuccess) {
            ToastUtil.showCenter(mContext, "关闭失败，请重试");
            return;
        }
        List<DemandListItemBean> data = mRecyclerAdapter.getData();
        // Removes the object stored in closeClickListener, not a position. If that object is no
        // longer in the list, nothing is removed.
        data.remove(demandListItemBean);
        if (data.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        mRecyclerAdapter.setData(data);
        mRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEditDemand(DemandDetailsBean bean) {
        if (bean == null) {
            return;
        }
        // States 0, 1 and 2 are all sent to the publish screen as 1, e.g. 2 becomes 1. Any other
        // value passes through unchanged.
        switch (bean.demandState) {
            case 0:
            case 1:
            case 2:
                bean.demandState = 1;
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("demandBean", bean);
        startActivity(NeedPublishActivity.class, bundle);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onToast(CharSequence charSequence) {

    }

    @Override
    public void onShowLoadingDialog() {

    }

    @Override
    public void onDismissLoadingDialog() {

    }

    @Override
    public void onDebugToast(CharSequence charSequence) {

    }

    /**
     * Created with the Looper of the thread that constructs the fragment. Only message 0 is acted
     * on.
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            if (msg.what == 0)
            {
                ToastUtil.showCenter(mContext, "别扯了，没数据了。");
            }
        }
    };

    LsRecyclerView.OnItemLongClickListener onItemLongClickListener = new LsRecyclerView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(LsRecyclerView lsRecyclerView, RecyclerView.Adapter adapter, View view, int position) {
            // Only records the position for the context-menu delete and does nothing else with the
            // press.
            mLongPosition = position;
            return false;
        }
    };
}
