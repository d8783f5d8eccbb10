/*
 * Shows one tab of the buyer's order list, filtered by the type given to newInstance, and turns
 * row buttons into presenter calls or screen launches. The presenter fetches orders and answers
 * through the IOrderListView callbacks. onRefresh and onLoad set the isRefresh flag before each
 * request, and onGetTradeOrderListSuccess uses it to replace or append the adapter data. After a
 * successful cancel, confirm or delivery reminder, a Refresh event goes on the bus, and
 * refreshList reloads each registered fragment. Bus registration runs from onCreate to onDestroy.
 */
package com.lz.lswbuyer.ui.view.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.fenbelix.base.divider.DividerPaintProvider;
import com.fenbelix.buyer.order.OrderDetailsActivity;
import com.fenbelix.widget.divider.HorizontalDividerItemDecoration;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerAdapter;
import com.lz.lswbuyer.adapter.order.OrderListAdapter;
import com.lz.lswbuyer.model.app.order.list.OrderListNewBean;
import com.lz.lswbuyer.mvp.presenter.ITradeOrderListPresenter;
import com.lz.lswbuyer.mvp.presenter.TradeOrderListPresenter;
import com.lz.lswbuyer.mvp.view.IOrderListView;
import com.lz.lswbuyer.pay.PayPlatformActivity;
import com.lz.lswbuyer.ui.common.BaseFragment;
import com.lz.lswbuyer.widget.Recycler;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.util.List;

public class OrderListFragment extends BaseFragment implements IOrderListView, RefreshLayout.OnLoadListener, RefreshLayout.OnRefreshListener,
        OrderListAdapter.OnButtonClickListener {
    private ITradeOrderListPresenter mTradeOrderListPresenter;
    private RefreshLayout mRefresh;
    private OrderListAdapter mAdapter;
    private Recycler mRecycler;
    /**
     * Starts true, so the first result, requested by initPresenter, replaces the adapter's empty
     * data and updates the empty view instead of being appended.
     */
    private boolean isRefresh = true;
    /**
     * Filter passed to the presenter, one of the TYPE_ constants, read from the arguments in
     * onCreate.
     */
    private int orderType;
    private View emptyView;
    public static final int TYPE_ALL = -1;// 全部状态
    public static final int TYPE_PAYMENT = 1;// 待付款
    public static final int TYPE_TO_BE_SHIPPED = 2;// 待发货
    public static final int TYPE_GOODS_TO_BE_RECEIVED = 3;// 待收货
    public static final int TYPE_TO_BE_EVALUATED = 4;// 待评价
    public static final int TYPE_SUCCESS = 5;// 已完成
    public static final int TYPE_CANENL = 6;// 已取消
    public static final int TYPE_DELETE = 7;// 已删除

    /**
     * Stores the type under the key "type", which onCreate reads back, e.g.
     * newInstance(TYPE_PAYMENT) gives a fragment whose first request is getTradeOrderList(1).
     */
    public static Fragment newInstance(int type) {
        OrderListFragment f = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets refreshList receive Refresh events; the matching unregister in
        // onDestroy stops a destroyed fragment from getting them.
        Bus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderType = arguments.getInt("type", TYPE_ALL);
        } else {
            orderType = TYPE_ALL;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutID(Bundle savedInstanceState) {
        return R.layout.order_list_fragment;
    }

    @Override
    protected void initView() {
        mRecycler = (Recycler) findView(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(layoutManager);
        // The adapter starts with null data and gets its list in onGetTradeOrderListSuccess;
        // passing this makes the fragment the receiver of the row button callbacks below.
        mAdapter = new OrderListAdapter(mContext, null, R.layout.order_list_new_item, this);
        mRecycler.setAdapter(mAdapter);
        DividerPaintProvider dividerPaintProvider = new DividerPaintProvider();
        mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).paintProvider(dividerPaintProvider).visibilityProvider(dividerPaintProvider).build());
        mRefresh = (RefreshLayout) findView(R.id.refresh);
        emptyView = findView(R.id.emptyView);
    }

    @Override
    protected void setListener() {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadListener(this);
        mRecycler.addOnItemClickListener(new AbsRecyclerAdapter.OnItemClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AbsRecyclerAdapter adapter, View v, int position) {
                // position indexes the adapter's current list, and the trade id goes to the
                // details screen under the key "id".
                List<OrderListNewBean> data = mAdapter.getData();
                OrderListNewBean orderListNewBean = data.get(position);
                long orderId = orderListNewBean.tradeInfo.tradeId;
                Bundle bundle = new Bundle();
                bundle.putLong("id", orderId);
                startActivity(OrderDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Any Refresh posted on the bus, including one from another tab's fragment, reloads this list
     * through onRefresh, which marks the next result as a replacement.
     */
    @BusReceiver
    public void refreshList(Refresh tag) {
        onRefresh();
    }

    @Override
    protected void initPresenter() {
        // The presenter is built with this view and at once asked for the orders of orderType.
        mTradeOrderListPresenter = TradeOrderListPresenter.newInstance(this);
        mTradeOrderListPresenter.getTradeOrderList(orderType);
    }

    public static class Refresh {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onGetTradeOrderListSuccess(List<OrderListNewBean> orderListBean) {
        mRefresh.stopRefresh();
        mRefresh.stopLoad();
        // Both indicators were already stopped above, whichever request produced this result.
        // After a refresh, a null or empty list shows emptyView and the list is replaced. After a
        // load, the list is appended and emptyView is left as it was, so a final page with 0 items
        // does not show it.
        if (isRefresh) {
            if (orderListBean == null || orderListBean.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.INVISIBLE);
            }
            mRefresh.stopRefresh();
            mAdapter.setData(orderListBean);
        } else {
            mRefresh.stopLoad();
            mAdapter.addData(orderListBean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelOrderSuccess(Boolean isCancel) {
        if (isCancel) {
            Bus.getDefault().post(new Refresh());
        }
    }

    @Override
    public void onConfirmOrderSuccess(Boolean isConfirm) {
        if (isConfirm) {
            Bus.getDefault().post(new Refresh());
        }
    }

    @Override
    public void onRemindDelivery(Boolean isRemindDelivery) {
        if (isRemindDelivery) {
            showToast("提醒卖家成功");
            Bus.getDefault().post(new Refresh());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoad() {
        // Marks the coming result as a further page, so onGetTradeOrderListSuccess appends it.
        isRefresh = false;
        mTradeOrderListPresenter.load();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRefresh() {
        // Marks the coming result as a replacement, so onGetTradeOrderListSuccess resets the list
        // and the empty view.
        isRefresh = true;
        mTradeOrderListPresenter.refresh();
    }

    @Override
    public void onPay(long[] tradeId, String price) {
        Bundle bundle = new Bundle();
        bundle.putLongArray("od", tradeId);
        bundle.putString("price", price);
        startActivity(PayPlatformActivity.class, bundle);
    }

    @Override
    public void onCancelOrder(final long tradeId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        View cancelOrder = LayoutInflater.from(mContext).inflate(R.layout.order_canle_order, null);
        builder.setView(cancelOrder);
        final AlertDialog alertDialog = builder.create();

        Button btn_cancel = (Button) cancelOrder.findViewById(R.id.btn_cancel);
        Button btn_commit = (Button) cancelOrder.findViewById(R.id.btn_commit);

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTradeOrderListPresenter.cancelOrder(tradeId);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onFH(long tradeId) {
        mTradeOrderListPresenter.remindDelivery(tradeId);
    }

    @Override
    public void onCheckWl(long tradeId) {
        Bundle bundle = new Bundle();
        bundle.putLong("-1", tradeId);
        startActivity(CheckLogisticsActivity.class, bundle);
    }

    @Override
    public void onConfirm(long tradeId) {
        mTradeOrderListPresenter.confirmOrder(tradeId);
    }

    @Override
    public void onShowStagingRefuseReason(String stagingRefuseReason) {
        showStagingRefuseReason(stagingRefuseReason);
    }

    private void showStagingRefuseReason(String stagingRefuseReason) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("拒绝原因");
        builder.setMessage(stagingRefuseReason);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCheckDetails(int position) {
        // Same lookup as the row click in setListener: position indexes the adapter list and the
        // trade id goes under "id".
        List<OrderListNewBean> data = mAdapter.getData();
        OrderListNewBean orderListNewBean = data.get(position);
        long orderId = orderListNewBean.tradeInfo.tradeId;
        Bundle bundle = new Bundle();
        bundle.putLong("id", orderId);
        startActivity(OrderDetailsActivity.class, bundle);
    }
}
