/*
 * Shows one page-by-page list of buyer orders for a single order status, with pull-to-refresh,
 * load-more, and per-row buttons that pay, cancel, recall a transfer voucher, remind the seller,
 * confirm receipt, open logistics, or request a cloth check. loadNetWorkData asks the Presenter
 * for a page, and the Presenter calls back onOrderListData and then onRxJavaTaskCompleted. The
 * pageNo and isRefresh fields decide whether a response replaces the adapter data or is appended
 * to it. Callbacks for cancel, confirm and remind, and returning from order details, post this
 * fragment on the default Bus so that refreshList reloads page 1. The inner adapter picks each
 * row's button labels and click actions from statusId, the installment flag, payTypeId and
 * logisticsType. The fragment registers on the Bus in initializeData and unregisters in onDestroy,
 * where it also closes open dialogs.
 */
package lsw.app.buyer.trade.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import lsw.app.buyer.trade.R;
import lsw.app.buyer.trade.RecyclerViewHighProvider;
import lsw.app.buyer.trade.util.OrderUtil;
import lsw.app.content.ItemIntentManager;
import lsw.app.content.OrderIntentManager;
import lsw.app.content.ShopIntentManager;
import lsw.app.content.WebViewIntentManager;
import lsw.basic.core.app.AppFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.basic.core.listener.RecyclerViewOnItemClickListener;
import lsw.basic.core.marker.MarkLazyLoading;
import lsw.basic.core.marker.MarkLoginPermission;
import lsw.data.model.res.trade.AppOrderListData;

import ui.view.AppSwipeRefreshLayout;
import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;
import ui.view.utils.RichCompat;

/**
 * Serves as the Controller.View the Presenter reports to. It owns the paging state, the row
 * adapter and the dialogs it opens, and it exposes the row actions as public methods that the
 * adapter's click listeners call.
 */
public class OrderManagerFragment extends AppFragment<Presenter>
        implements MarkLazyLoading, MarkLoginPermission, Controller.View {

    /**
     * Bundle key that newInstance writes the order status under and initializeData reads back. If
     * the key is missing, the status defaults to -1.
     */
    public final static String sArguments = "OrderStatus";

    /**
     * Overwritten by each newInstance call with the instance that call returns.
     */
    private static OrderManagerFragment sManagerFragment;

    /**
     * Dialogs are kept in fields so onDestroy can dismiss any that are still showing. mClothDialog
     * is also closed by onClothReport and onServiceResponseResult.
     */
    private AlertDialog mAlertRefuseDialog;
    private AlertDialog mAlertRepealDialog;
    private AlertDialog mAlertCancelOrderDialog;
    private AlertDialog mClothDialog;

    private AppSwipeRefreshLayout srlRefresh;
    private CompatRecyclerView crvOrderList;
    private OrderManagerListAdapter mListAdapter;

    /**
     * Read once from the arguments and passed unchanged to every page request.
     */
    private int mOrderStatus;//订单状态
    /**
     * Copied from the most recent response. The load-more listener checks it before asking for the
     * next page.
     */
    private boolean mHasMore;//判断还有没有更多数据
    /**
     * Adapter position saved by recallOrder before its dialog opens, so that onCancelOffLine can
     * patch that same row when the recall succeeds.
     */
    private int mRecallPosition;

    /**
     * Request codes for startActivityForResult. onActivityResult acts only on ORDER_DETAIL_CODE.
     */
    private final int REQUEST_CODE = 100;
    private final int ORDER_DETAIL_CODE = 404;

    /**
     * Page numbers start at 1. Refresh paths reset to 1, and each load-more adds 1; for example,
     * two load-mores after a refresh request pages 2 and then 3.
     */
    private int pageNo = 1;
    /**
     * True makes onOrderListData replace the adapter data, and false makes it append. Every path
     * that calls loadNetWorkData sets this first.
     */
    private boolean isRefresh = true;

    /**
     * Factory that stores orderStatus in the arguments Bundle. initializeData uses those arguments
     * to trigger the first load.
     */
    public static OrderManagerFragment newInstance(int orderStatus) {
        sManagerFragment = new OrderManagerFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(OrderManagerFragment.sArguments, orderStatus);
        sManagerFragment.setArguments(arguments);
        return sManagerFragment;
    }

    @Override
    protected void ensurePresenter() {
        // Creates the Presenter lazily. Most calls into the presenter go through this first, so
        // dialog and button callbacks still work if the presenter has not been created yet.
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initializeData() {
        // Registers before the first load, so posts from actions or from returning to details
        // reach refreshList.
        Bus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Loading starts only when arguments exist. A fragment created without newInstance
            // shows nothing until a refresh.
            mOrderStatus = arguments.getInt(sArguments, -1);
            loadNetWorkData();
        }
    }

    @Override
    protected void initViews() {
        // The base initViews runs first, then the layout is set before getViewById looks up the
        // swipe layout and the list.
        super.initViews();

        setContentView(R.layout.trade_order_manager_fragment);

        srlRefresh = getViewById(R.id.srl_refresh);
        crvOrderList = getViewById(R.id.crv_order_list);

        //mListAdapter
        mListAdapter = new OrderManagerListAdapter();

        //LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The list uses a vertical LinearLayoutManager, and one RecyclerViewHighProvider instance
        // serves as both the divider paint provider and the divider visibility provider.
        crvOrderList.setHasFixedSize(true);
        crvOrderList.setLayoutManager(linearLayoutManager);

        //add HorizontalDividerItemDecoration
        RecyclerViewHighProvider dividerPaintProvider = new RecyclerViewHighProvider(getContext());

        crvOrderList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .paintProvider(dividerPaintProvider)
                .visibilityProvider(dividerPaintProvider)
                .build());

        //setAdapter
        crvOrderList.setAdapter(mListAdapter);

        //下拉刷新监听
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 in replace mode. Its spinner is stopped later
                // in onRxJavaTaskCompleted.
                isRefresh = true;
                pageNo = 1;
                loadNetWorkData();
            }
        });

        //加载更多
        crvOrderList.setOnLoadListener(new CompatRecyclerView.OnLoadingListener() {

            @Override
            public void onLoad() {
                // When more pages exist, this requests pageNo + 1 in append mode. Otherwise no
                // request is made, so onRxJavaTaskCompleted would never clear the loading state,
                // and it is cleared here directly.
                if (mHasMore) {
                    isRefresh = false;
                    pageNo += 1;
                    loadNetWorkData();
                } else {
                    toast("没有更多数据了");
                    if (crvOrderList != null) {
                        crvOrderList.setLoading(false);
                    }
                }
            }
        });

        //监听器
        crvOrderList.setOnItemClickListener(new RecyclerViewOnItemClickListener(this.getClass()) {

            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                // Reads the tapped row's tradeId and tradeType and opens order details for a
                // result. The return is handled in onActivityResult, which triggers a refresh.
                super.onItemClick(parent, itemView, position, id);
                if (mListAdapter != null) {
                    List<AppOrderListData.OrderListData> data = mListAdapter.getData();
                    if (data.size() >= position) {
                        AppOrderListData.OrderListData listData = data.get(position);
                        String tradeId = listData.itemInfo.tradeId;
                        String orderType = String.valueOf(listData.itemInfo.tradeType);

                        checkOrderDetail(tradeId, orderType);
                    }
                }
            }
        });
    }

    /**
     * Sends the current mOrderStatus and pageNo. Callers must set pageNo and isRefresh before
     * calling so the response is merged correctly.
     */
    void loadNetWorkData() {
        ensurePresenter();
        mPresenter.getOrderListData(mOrderStatus, pageNo);
    }

    @Override
    public void onOrderListData(AppOrderListData listData) {
        // A non-null response updates mHasMore and then either replaces the list (refresh) or
        // appends to it (load-more). A null response clears the list. Both paths redraw the whole
        // list with notifyDataSetChanged.
        showContentView();
        if (listData != null) {
            mHasMore = listData.hasMore;
            if (isRefresh) {//刷新
                mListAdapter.setData(listData.orderListDatas);
            } else {//加载更多
                mListAdapter.addData(listData.orderListDatas);
            }
            mListAdapter.notifyDataSetChanged();
        } else {
            mListAdapter.setData(null);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRxJavaTaskCompleted() {
        // Stops both the pull-to-refresh spinner and the load-more state once a presenter task
        // completes. The null checks cover a call before initViews has assigned the views.
        super.onRxJavaTaskCompleted();
        if (srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }
        if (crvOrderList != null) {
            crvOrderList.setLoading(false);
        }
    }

    @Override
    public void onCancelOrder() {
        // Posts this fragment as the event. refreshList takes an OrderManagerFragment parameter,
        // so it receives the post and reloads page 1. onConfirmOrder and onRemindGoods work the
        // same way.
        Bus.getDefault().post(this);
    }

    @Override
    public void onConfirmOrder() {
        Bus.getDefault().post(this);
    }

    @Override
    public void onRemindGoods() {
        Bus.getDefault().post(this);
    }

    /**
     * Bus receiver shared by the order-changing callbacks and onActivityResult. A non-null event
     * restarts paging at page 1 in replace mode.
     */
    @BusReceiver
    public void refreshList(OrderManagerFragment omf) {
        if (omf != null) {
            isRefresh = true;
            pageNo = 1;
            loadNetWorkData();
        }
    }

    @Override
    public void onCancelOffLine() {
        // Updates only the row saved in mRecallPosition instead of reloading. Once payTypeId is 0,
        // a row with statusId 1 that is not an installment order shows cancel on the right and the
        // payment button in the middle, because 0 is neither 2 nor 6. notifyItemChanged rebinds
        // that one row, which also recreates its listeners with the new payTypeId.
        if (mListAdapter != null) {
            List<AppOrderListData.OrderListData> data = mListAdapter.getData();
            if (data.size() >= mRecallPosition) {
                AppOrderListData.OrderListData listData = data.get(mRecallPosition);
                // 将 payTypeId 清空，按钮变为 取消订单
                listData.itemInfo.payTypeId = 0;
                mListAdapter.notifyItemChanged(mRecallPosition);
            }
        }
    }

    @Override
    public void onClothReport() {
        // Called after a cloth check request succeeds. The dialog is closed and page 1 is reloaded
        // so the row shows the new cloth status.
        if (mClothDialog != null) {
            mClothDialog.dismiss();
        }
        isRefresh = true;
        pageNo = 1;
        loadNetWorkData();
    }

    @Override
    public void onTradePayUrl(String targetUrl) {
        // An empty URL is ignored. Otherwise the URL opens in the web view for a result under
        // REQUEST_CODE, which onActivityResult does not act on.
        if (!TextUtils.isEmpty(targetUrl)) {
            startActivityForResult(WebViewIntentManager.buildIntent(targetUrl), REQUEST_CODE);
        }
    }

    @Override
    public void onServiceResponseResult(int code, String message, Object data) {
        // Also closes the cloth dialog when the base class handles a service response, so the
        // dialog does not stay open when the cloth request returns through this path.
        super.onServiceResponseResult(code, message, data);
        if (mClothDialog != null) {
            mClothDialog.dismiss();
        }
    }

    /**
     * 支付订单
     *
     * @param tradeIds   订单号
     * @param totalPrice 总价格
     * @param orderType  订单类型
     */
    public void pay(String[] tradeIds, String totalPrice, int orderType) {
        // Starts the payment screen through an implicit action. The receiving screen has to read
        // the same Bundle keys: "order" for the trade id array, "price" for the amount, and
        // "orderType" for the type.
        Intent intent = new Intent("lsw.intent.action.ACTION_PAY_PLATFORM");
        Bundle bundle = new Bundle();
        bundle.putStringArray("order", tradeIds);
        bundle.putString("price", totalPrice);
        bundle.putInt("orderType", orderType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 提醒发货
     *
     * @param tradeId 订单号
     */
    public void remindSendGoods(String tradeId) {
        // The Presenter sends the reminder and then calls onRemindGoods, which posts the refresh
        // event.
        ensurePresenter();
        mPresenter.remindGoods(tradeId);
    }

    /**
     * 查看物流
     *
     * @param tradeId 订单号
     */
    public void checkLogistics(String tradeId) {
        // Opens logistics with the trade id parsed as a long and stored under the key "-1". A
        // tradeId that is not numeric makes Long.valueOf throw NumberFormatException.
        Intent intent = new Intent("lsw.intent.action.ACTION_LOGISTICS");
        Bundle bundle = new Bundle();
        bundle.putLong("-1", Long.valueOf(tradeId));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 撤回转账凭证
     *
     * @param position 当前position
     * @param tradeId  订单号
     */
    public void recallOrder(int position, final String tradeId) {
        // The position is stored before the dialog is shown because the success callback,
        // onCancelOffLine, has no position of its own. Only the confirm button calls the
        // presenter; the null listener on the negative button just lets the dialog close.
        mRecallPosition = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确认撤回转账凭证？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ensurePresenter();
                mPresenter.cancelOffLine(tradeId);
            }
        });
        mAlertRepealDialog = builder.create();
        mAlertRepealDialog.show();
    }

    /**
     * 取消订单
     *
     * @param tradeId 订单号
     */
    public void cancelOrder(final String tradeId) {
        // Asks for confirmation before calling the presenter's cancelOrder. Its callback,
        // onCancelOrder, posts the refresh event.
        AlertDialog.Builder alertRepealDialog = new AlertDialog.Builder(getContext());
        alertRepealDialog.setTitle("取消订单");
        alertRepealDialog.setMessage("确定要取消订单吗？");
        alertRepealDialog.setNegativeButton("取消", null);
        alertRepealDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ensurePresenter();
                mPresenter.cancelOrder(tradeId);
            }
        });

        mAlertCancelOrderDialog = alertRepealDialog.create();
        mAlertCancelOrderDialog.show();
    }

    /**
     * 确认收货
     *
     * @param tradeId 订单号
     */
    public void confirmOrder(String tradeId) {
        // Confirms receipt with no dialog. The Presenter's callback, onConfirmOrder, posts the
        // refresh event.
        ensurePresenter();
        mPresenter.confirmOrder(tradeId);
    }

    /**
     * 进入订单详情
     *
     * @param tradeId   订单号
     * @param orderType 订单类型
     */
    public void checkOrderDetail(String tradeId, String orderType) {
        // Opens order details with ORDER_DETAIL_CODE, so coming back from details reloads the list
        // whatever result that screen sets.
        startActivityForResult(OrderIntentManager.buildDetailsIntent(tradeId,
                orderType), ORDER_DETAIL_CODE);
    }

    /**
     * 赊购拒绝message信息
     *
     * @param refuseMessage 后台返回文字
     */
    public void showRefuseMessage(String refuseMessage) {
        // Shows the installment refusal reason, with an empty or null reason shown as blank text.
        // The dialog is kept in mAlertRefuseDialog so onDestroy can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("拒绝原因");
        builder.setMessage(TextUtils.isEmpty(refuseMessage) ? "" : refuseMessage);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mAlertRefuseDialog = builder.create();
        mAlertRefuseDialog.show();
    }

    /**
     * 跳到产品详情
     *
     * @param itemId 产品id
     */
    public void childItemClick(String itemId) {
        // Opens the product detail screen for the given itemId through ItemIntentManager.
        Intent intent = ItemIntentManager.buildItemDetailsIntent(itemId);
        startActivity(intent);
    }

    /**
     * 跳转布匹验布
     *
     * @param targetUrl 验布报告地址
     */
    public void reportClick(String targetUrl) {
        // Opens the cloth inspection report in the web view without expecting a result. An empty
        // URL shows an error toast instead.
        if (!TextUtils.isEmpty(targetUrl)) {
            Intent intent = WebViewIntentManager.buildIntent(targetUrl);
            startActivity(intent);
        } else {
            toast("验布报告出现错误");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from order details posts the refresh event, without checking resultCode.
        if (requestCode == ORDER_DETAIL_CODE) {
            Bus.getDefault().post(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the Bus so posts no longer reach this destroyed fragment, then
        // dismisses any dialogs still on screen.
        Bus.getDefault().unregister(this);
        if (mAlertRefuseDialog != null) {
            mAlertRefuseDialog.dismiss();
        }
        if (mAlertRepealDialog != null) {
            mAlertRepealDialog.dismiss();
        }
        if (mAlertCancelOrderDialog != null) {
            mAlertCancelOrderDialog.dismiss();
        }
        if (mClothDialog != null) {
            mClothDialog.dismiss();
        }
    }

    // 订单list adapter
    private class OrderManagerListAdapter extends RecyclerAdapter<AppOrderListData.OrderListData> {

        /**
         * Compared with itemInfo.logisticsType for statuses 3 to 5, to choose the self-pickup
         * label over the logistics button.
         */
        private final String SELF_FETCH = "SELF_FETCH";//判断是否自提

        @Override
        public int getItemLayout(int viewType) {
            // Every row uses the same layout, whatever viewType is.
            return R.layout.trade_order_manager_item_layout;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            setDataBindItemView(holder, position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the numeric tradeId as the stable item id; for example, tradeId "12345" gives
            // 12345. A null row, a null itemInfo or an empty tradeId gives 0. A non-numeric
            // tradeId makes Long.parseLong throw.
            long l = 0;
            if (data.size() >= position) {
                AppOrderListData.OrderListData orderListData = data.get(position);
                if (orderListData != null) {
                    AppOrderListData.OrderListData.OrderItemInfo itemInfo = orderListData.itemInfo;
                    if (itemInfo != null) {
                        String tradeId = itemInfo.tradeId;
                        if (!TextUtils.isEmpty(tradeId)) {
                            l = Long.parseLong(tradeId);
                        }
                    }
                }
            }
            return l;
        }

        /**
         * Binds one order row in four stages: header texts and amounts, the cloth icon and tip,
         * the status buttons chosen by the statusId switch, and the goods list through
         * setExpandList. Click listeners are set last and capture the values read here.
         */
        private void setDataBindItemView(CompatViewHolder holder, final int position) {
            RelativeLayout shopOrder = holder.getView(R.id.fl_shop_name_status);
            AppCompatButton tip = holder.getView(R.id.button_tip);
            TextView wantCloth = holder.getView(R.id.text_cloth);
            FrameLayout lookMore = holder.getView(R.id.lookMore);
            ImageView clothStatus = holder.getView(R.id.iv_cloth);
            TextView shopName = holder.getView(R.id.tv_shop_name);
            TextView orderStatus = holder.getView(R.id.tv_order_state);
            LinearLayout goodsList = holder.getView(R.id.ll_goods_list);
            TextView orderTotal = holder.getView(R.id.tv_order_money_total);
            TextView orderRealTotal = holder.getView(R.id.tv_order_real_money_total);
            AppCompatButton orderStatusLeft = holder.getView(R.id.btn_order_status_left);
            AppCompatButton orderStatusRight = holder.getView(R.id.btn_order_status_right);
            AppCompatButton orderStatusMiddle = holder.getView(R.id.btn_order_status_middle);

            // Holders are recycled, so state left by another order is cleared first: inflated
            // goods views are removed, the cloth icon and the cloth request text are hidden, the
            // detail button is shown, and the middle and right buttons are re-enabled.
            goodsList.removeAllViews();
            clothStatus.setVisibility(View.GONE);
            wantCloth.setVisibility(View.GONE);
            orderStatusLeft.setVisibility(View.VISIBLE);
            orderStatusMiddle.setEnabled(true);
            orderStatusRight.setEnabled(true);

            final int finalPosition = position;

            if (data != null && data.size() >= position) {
                String displayShopName;
                AppOrderListData.OrderListData listData = data.get(position);
                if (listData != null) {
                    // 订单信息
                    AppOrderListData.OrderListData.OrderItemInfo itemInfo = listData.itemInfo;
                    if (itemInfo != null) {
                        // 订单状态
                        orderStatus.setText(itemInfo.showStatus);
                        // 店铺名称
                        displayShopName = itemInfo.shopName;
                        // Shop names longer than 4 characters are cut to their first 4 plus "
                        // ..."; for example, "ABCDEFG" becomes "ABCD ...". Empty names skip the
                        // cut.
                        if (!TextUtils.isEmpty(displayShopName)
                                && displayShopName.length() > 4) {
                            // 取前4位
                            displayShopName = String.format("%s ...", displayShopName.substring(0, 4));
                        }
                        shopName.setText(String.format("%s", displayShopName));
                        // Appends the location in full-width parentheses after the shop name,
                        // passing the trade_color_999 color to RichCompat.
                        RichCompat.appendText(shopName, String.format("（%s）", itemInfo.location),
                                getResources().getColor(R.color.trade_color_999));
                        // 是否是赊购订单
                        boolean isInstallment = itemInfo.orderType == 1;
                        // 是否使用抵用券
                        boolean useCoupon = itemInfo.useCoupon;
                        // 订单总价
                        if (useCoupon) {
                            // With a coupon, the total string argument includes the deduction; for
                            // example, totalFee 100 and couponFee 10 give "100（抵用券 - ¥10）".
                            orderTotal.setText(getString(R.string.trade_list_item_order_total,
                                    itemInfo.totalFee + "（抵用券 - ¥" + itemInfo.couponFee + "）"));
                        } else {
                            orderTotal.setText(getString(R.string.trade_list_item_order_total, itemInfo.totalFee));
                        }
                        // 实付款
                        if (!isInstallment) {
                            orderRealTotal.setText(String.format("%s：¥%s", itemInfo.showPayableFeeTitle, itemInfo.payableFee));
                        } else {
                            orderRealTotal.setText(String.format("%s：¥%s", itemInfo.showPayableFeeTitle, itemInfo.showPayableFee));
                        }
                        // 验货状态
                        int clothCheckStatus = itemInfo.clothCheckStatus;
                        // Picks the cloth icon: 1 shows done, the in-progress check shows service,
                        // 5 shows closed, and 6 shows cancelled. Any other value leaves the icon
                        // hidden from the reset above.
                        if (clothCheckStatus == 1) {
                            clothStatus.setBackground(getResources().getDrawable(R.mipmap.ic_cloth_done));
                            clothStatus.setVisibility(View.VISIBLE);
                        } else if (itemInfo.isClothCheckStatusIsDoing()) {
                            clothStatus.setBackground(getResources().getDrawable(R.mipmap.ic_cloth_service));
                            clothStatus.setVisibility(View.VISIBLE);
                        } else if (clothCheckStatus == 5) {
                            clothStatus.setBackground(getResources().getDrawable(R.mipmap.ic_cloth_close));
                            clothStatus.setVisibility(View.VISIBLE);
                        } else if (clothCheckStatus == 6) {
                            clothStatus.setBackground(getResources().getDrawable(R.mipmap.ic_cloth_cancel));
                            clothStatus.setVisibility(View.VISIBLE);
                        }
                        // These final copies are what the click listeners below use. The listeners
                        // act on the values from this bind until the row is bound again.
                        final String tradeId = itemInfo.tradeId;
                        final int statusId = itemInfo.statusId;
                        final int payTypeId = itemInfo.payTypeId;
                        final String payableFee = itemInfo.payableFee;
                        final int tradeType = itemInfo.tradeType;
                        final String logisticsType = itemInfo.logisticsType;
                        final String refuseMessage = listData.stagingRefuseReason;
                        final boolean isShowRefuseMessage = listData.isShowStagingTips;
                        final boolean canApplyClothCheck = itemInfo.canApplyClothCheck;
                        final boolean isIousTrade = listData.isIousTrade;
                        if (canApplyClothCheck) {
                            wantCloth.setVisibility(View.VISIBLE);
                        } else {
                            wantCloth.setVisibility(View.GONE);
                        }
                        // The refusal tip is hidden first and shown only for installment orders
                        // whose data asks for the staging tip, so a recycled holder does not keep
                        // another row's tip.
                        tip.setVisibility(View.GONE);
                        if (isInstallment && isShowRefuseMessage) {
                            tip.setVisibility(View.VISIBLE);
                        }
                        switch (statusId) {
                            // Status 1 for orders that are not installments: payTypeId 2 shows
                            // only the recall button, 6 shows only cancel, and any other value
                            // shows pay in the middle and cancel on the right. Installment orders
                            // hide both buttons.
                            case 1: // 等待付款
                                if (!isInstallment) {
                                    if (payTypeId == 2) {// 线下支付待审核
                                        orderStatusMiddle.setVisibility(View.GONE);
                                        orderStatusRight.setVisibility(View.VISIBLE);
                                        orderStatusRight.setText(R.string.trade_button_status_recall);
                                        orderStatusRight.setBackgroundResource(R.drawable.btn_gray_stroke);
                                        orderStatusRight.setTextColor(getContext().getResources()
                                                .getColor(R.color.trade_color_333));
                                    } else {
                                        orderStatusRight.setVisibility(View.VISIBLE);
                                        orderStatusRight.setText(R.string.trade_button_status_cancel);
                                        if (payTypeId == 6) {// 平台支付
                                            orderStatusMiddle.setVisibility(View.GONE);
                                        } else {// 在线支付
                                            orderStatusMiddle.setVisibility(View.VISIBLE);
                                            orderStatusMiddle.setTextColor(Color.parseColor("#ffffffff"));
                                            orderStatusMiddle.setText(R.string.trade_button_status_payment);
                                            orderStatusMiddle.setBackgroundResource(R.drawable.btn_main_theme_solid);
                                        }
                                        orderStatusRight.setBackgroundResource(R.drawable.btn_gray_stroke);
                                        orderStatusRight.setTextColor(getContext().getResources().getColor(R.color.trade_color_333));
                                    }
                                } else {
                                    orderStatusRight.setVisibility(View.GONE);
                                    orderStatusMiddle.setVisibility(View.GONE);
                                }
                                break;
                            // Status 2 for orders that are not installments shows the remind
                            // button on the right and hides the middle button. Installment orders
                            // hide both.
                            case 2: // 等待发货
                                if (!isInstallment) {
                                    orderStatusMiddle.setVisibility(View.GONE);
                                    orderStatusRight.setVisibility(View.VISIBLE);
                                    orderStatusRight.setTextColor(getContext().getResources().getColor(R.color.trade_color_333));
                                    orderStatusRight.setText(R.string.trade_button_status_remind);
                                    orderStatusRight.setBackgroundResource(R.drawable.btn_gray_stroke);
                                } else {
                                    orderStatusRight.setVisibility(View.GONE);
                                    orderStatusMiddle.setVisibility(View.GONE);
                                }
                                break;
                            // Status 3 for orders that are not installments: self-pickup turns the
                            // middle button into a disabled label with no background, while other
                            // deliveries make it the logistics button; in both cases the right
                            // button confirms receipt. Installment orders never get the confirm
                            // button: the right button shows either the disabled self-pickup label
                            // or logistics.
                            case 3: // 等待收货
                                if (!isInstallment) {
                                    if (logisticsType.equals(SELF_FETCH)) {
                                        orderStatusMiddle.setEnabled(false);
                                        orderStatusMiddle.setBackground(null);
                                        orderStatusMiddle.setText(R.string.trade_button_status_self);
                                        orderStatusRight.setText(R.string.trade_button_status_confirm);
                                        orderStatusRight.setTextColor(Color.parseColor("#ffffffff"));
                                        orderStatusMiddle.setBackgroundResource(R.drawable.btn_white_solid);
                                        orderStatusRight.setBackgroundResource(R.drawable.btn_main_theme_solid);
                                        orderStatusMiddle.setTextColor(getContext().getResources().getColor(R.color.trade_color_333));
                                    } else {
                                        orderStatusMiddle.setText(R.string.trade_button_status_logistics);
                                        orderStatusRight.setText(R.string.trade_button_status_confirm);
                                        orderStatusRight.setTextColor(Color.parseColor("#ffffffff"));
                                        orderStatusRight.setBackgroundResource(R.drawable.btn_main_theme_solid);
                                        orderStatusMiddle.setBackgroundResource(R.drawable.btn_white_solid);
                                        orderStatusMiddle.setTextColor(getContext().getResources().getColor(R.color.trade_color_333));
                                    }
                                } else {
                                    if (logisticsType.equals(SELF_FETCH)) {
                                        orderStatusRight.setEnabled(false);
                                        orderStatusRight.setBackground(null);
                                        orderStatusMiddle.setVisibility(View.GONE);
                                        orderStatusRight.setText(R.string.trade_button_status_self);
                                        orderStatusRight.setBackground(null);
                                        orderStatusRight.setTextColor(getContext().getResources().getColor(R.color.trade_color_333));
                                    } else {
                                        orderStatusMiddle.setVisibility(View.GONE);
                                        orderStatusRight.setText(R.string.trade_button_status_logistics);
                                        orderStatusRight.setTextColor(getContext().getResources()
                                                .getColor(R.color.trade_color_333));
                                    }
                                }
                                break;
                            // Statuses 4 and 5 behave the same whether or not the order is an
                            // installment. Self-pickup makes the right button a disabled label,
                            // and other deliveries make it the logistics button; the middle button
                            // is hidden. Only the path for orders that are not installments also
                            // resets the right button's stroke background.
                            case 4: // 已收货
                            case 5: // 交易完成
                                if (!isInstallment) {
                                    if (logisticsType.equals(SELF_FETCH)) {
                                        orderStatusRight.setEnabled(false);
                                        orderStatusRight.setBackground(null);
                                        orderStatusMiddle.setVisibility(View.GONE);
                                        orderStatusRight.setText(R.string.trade_button_status_self);
                                        orderStatusRight.setTextColor(getContext().getResources().getColor(R.color.trade_color_333));
                                    } else {
                                        orderStatusMiddle.setVisibility(View.GONE);
                                        orderStatusRight.setText(R.string.trade_button_status_logistics);
                                        orderStatusRight.setBackgroundResource(R.drawable.btn_gray_stroke);
                                        orderStatusRight.setTextColor(getContext().getResources()
                                                .getColor(R.color.trade_color_333));
                                    }
                                } else {
                                    if (logisticsType.equals(SELF_FETCH)) {
                                        orderStatusRight.setEnabled(false);
                                        orderStatusRight.setBackground(null);
                                        orderStatusMiddle.setVisibility(View.GONE);
                                        orderStatusRight.setText(R.string.trade_button_status_self);
                                        orderStatusRight.setTextColor(getContext().getResources().getColor(R.color.trade_color_333));
                                    } else {
                                        orderStatusMiddle.setVisibility(View.GONE);
                                        orderStatusRight.setText(R.string.trade_button_status_logistics);
                                        orderStatusRight.setTextColor(getContext().getResources().getColor(R.color.trade_color_333));
                                    }
                                }
                                break;
                            // Statuses 6 and 7 hide both action buttons, so only the detail button
                            // remains.
                            case 6: // 部分发货
                            case 7: // 交易关闭
                                orderStatusRight.setVisibility(View.GONE);
                                orderStatusMiddle.setVisibility(View.GONE);
                                break;
                        }

                        // 子菜单数据
                        final List<AppOrderListData.OrderListData.TradeItem> tradeItems = listData.tradeItems;
                        // More-goods indicator is hidden before setExpandList decides. isUnfold
                        // keeps a row expanded when it is bound again after scrolling.
                        lookMore.setVisibility(View.GONE);
                        // 是否展开
                        boolean isUnfold = listData.isUnfold;
                        setExpandList(goodsList, lookMore, tradeItems, isUnfold, isInstallment);

                        final LinearLayout groupView = goodsList;
                        final FrameLayout hasMoreView = lookMore;
                        final boolean installment = isInstallment;
                        //进入店铺
                        shopOrder.setOnClickListener(new AppOnClickListener(OrderManagerFragment.class) {
                            @Override
                            public void onClick(View v) {
                                super.onClick(v);
                                // 跳到店铺
                                AppOrderListData.OrderListData orderListData = data.get(finalPosition);
                                if (orderListData != null) {
                                    AppOrderListData.OrderListData.OrderItemInfo shopItemInfo = orderListData.itemInfo;
                                    if (shopItemInfo != null) {
                                        Intent intent = ShopIntentManager.buildShopHomeIntent(shopItemInfo.shopId, null);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                        // 想要验布
                        wantCloth.setOnClickListener(new AppOnClickListener(OrderManagerFragment.class) {
                            @Override
                            public void onClick(View v) {
                                super.onClick(v);
                                // Opens the cloth check confirmation for this row's tradeId.
                                showClothDialog(getContext(), tradeId);
                            }
                        });
                        // 查看更多
                        lookMore.setOnClickListener(new AppOnClickListener(OrderManagerFragment.class) {
                            @Override
                            public void onClick(View v) {
                                super.onClick(v);
                                // Marks the bound row's data as unfolded so later binds stay
                                // expanded, then expands the views at once without asking the
                                // adapter to rebind.
                                if (data != null && data.size() >= position) {
                                    AppOrderListData.OrderListData clickedListData = data.get(position);
                                    if (clickedListData != null) {
                                        listData.isUnfold = true;
                                    }
                                }
                                setExpandList(groupView, hasMoreView, tradeItems, true, installment);
                            }
                        });

                        // 显示message of 拒绝
                        tip.setOnClickListener(new AppOnClickListener(OrderManagerFragment.class) {
                            @Override
                            public void onClick(View v) {
                                super.onClick(v);

                                // Shows the refusal reason captured at bind time in a dialog.
                                showRefuseMessage(refuseMessage);
                            }
                        });

                        // 进入订单详情
                        orderStatusLeft.setOnClickListener(new AppOnClickListener(OrderManagerFragment.class) {
                            @Override
                            public void onClick(View v) {
                                // The view id is changed to btn_order_detail before super.onClick,
                                // so the base listener receives that id. The other buttons set
                                // their own ids the same way.
                                v.setId(R.id.btn_order_detail);
                                super.onClick(v);
                                int size = data.size();
                                if (size >= finalPosition) {
                                    AppOrderListData.OrderListData listData = data.get(finalPosition);
                                    String orderTradeId = listData.itemInfo.tradeId;
                                    String orderType = String.valueOf(listData.itemInfo.tradeType);
                                    checkOrderDetail(orderTradeId, orderType);
                                }
                            }
                        });
                        // 订单状态
                        orderStatusMiddle.setOnClickListener(new AppOnClickListener(OrderManagerFragment.class) {
                            @Override
                            public void onClick(View v) {
                                // Two switches on the same statusId: the first picks the id handed
                                // to super.onClick, and the second runs the action. Statuses not
                                // listed here give the middle button no action.
                                switch (statusId) {
                                    case 1: // 等待付款
                                        v.setId(R.id.btn_order_pay);
                                        break;
                                    case 2: // 等待发货
                                        v.setId(R.id.btn_order_deliver);
                                        break;
                                    case 3: // 等待收货
                                    case 4: //已收货
                                        v.setId(R.id.btn_order_logistic);
                                        break;
                                }
                                super.onClick(v);
                                switch (statusId) {
                                    case 1: // 等待付款
                                        // Installment-style (iou) trades first fetch a payment
                                        // URL, which comes back through onTradePayUrl. Other
                                        // trades go straight to the payment screen with payableFee
                                        // and tradeType.
                                        if (isIousTrade) {
                                            mPresenter.getTradePayUrl(tradeId);
                                        } else {
                                            pay(new String[]{tradeId}, payableFee, tradeType);
                                        }
                                        break;
                                    case 2: // 等待发货
                                        remindSendGoods(tradeId);
                                        break;
                                    case 3: // 等待收货
                                    case 4: //已收货
                                        checkLogistics(tradeId);
                                        break;
                                }
                            }
                        });
                        // 订单状态
                        orderStatusRight.setOnClickListener(new AppOnClickListener(OrderManagerFragment.class) {
                            @Override
                            public void onClick(View v) {
                                // This uses the same payTypeId == 2 test as the binding switch, so
                                // the action matches the label: recall for offline payment pending
                                // review, cancel otherwise. Status 2 reminds the seller, 3
                                // confirms receipt (opens logistics for installment orders), and
                                // 4 and 5 open logistics.
                                switch (statusId) {
                                    case 1: // 等待付款
                                        if (payTypeId == 2) {
                                            v.setId(R.id.btn_order_recall);// 撤回转账凭证
                                        } else {
                                            v.setId(R.id.btn_order_cancel);// 取消订单
                                        }
                                        break;
                                    case 2: // 等待发货
                                        v.setId(R.id.btn_order_deliver);
                                        break;
                                    case 3: // 等待收货
                                        v.setId(R.id.btn_order_consignee);
                                        break;
                                    case 4: // 已收货
                                    case 5: // 交易完成
                                        v.setId(R.id.btn_order_logistic);
                                        break;
                                }
                                super.onClick(v);
                                switch (statusId) {
                                    case 1: // 等待付款
                                        if (payTypeId == 2) {// 撤回转账凭证
                                            // Passes finalPosition so the success callback can
                                            // patch this row in place instead of reloading the
                                            // list.
                                            recallOrder(finalPosition, tradeId);
                                        } else {// 取消订单
                                            cancelOrder(tradeId);
                                        }
                                        break;
                                    case 2: // 等待发货
                                        remindSendGoods(tradeId);
                                        break;
                                    case 3: // 等待收货
                                        // Matches the binding, where installment orders in status
                                        // 3 show logistics on the right instead of confirm.
                                        if (installment) {
                                            checkLogistics(tradeId);
                                        } else {
                                            confirmOrder(tradeId);
                                        }
                                        break;
                                    case 4: // 已收货
                                    case 5: // 交易完成
                                        checkLogistics(tradeId);
                                        break;
                                }
                            }
                        });
                    }
                }
            }
        }

        /**
         * 控制展开list
         *
         * @param groupView    layout
         * @param tradeItems   数据源
         * @param isExpand     是否展开
         * @param isInstallment 是否赊购
         */
        private void setExpandList(LinearLayout groupView, FrameLayout hasMore,
                                   List<AppOrderListData.OrderListData.TradeItem> tradeItems,
                                   boolean isExpand, boolean isInstallment) {
            // A null list does nothing. When collapsed, only the first item is bound, and the more
            // view appears only when there are 2 or more items. Expanding with 3 items, for
            // example, rebuilds all 3 and hides the more view. Expanding with fewer than 2 items
            // changes nothing.
            if (tradeItems != null) {
                final int size = tradeItems.size();
                boolean isShowMore = size > 0;
                boolean isHasShowMore = size > 1;
                if (!isExpand) {// 不展开
                    if (isShowMore) {// 有数据
                        if (isHasShowMore) {// 超过1个
                            hasMore.setVisibility(View.VISIBLE);
                        }
                        AppOrderListData.OrderListData.TradeItem tradeItem = tradeItems.get(0);
                        if (tradeItem != null) {
                            setDataBindChildView(groupView, tradeItem, isInstallment);
                        }
                    }
                } else {// 展开
                    if (isHasShowMore) {
                        // Clears the group first because the collapsed view already holds the
                        // first item; without this, that item would appear twice after expanding.
                        groupView.removeAllViews();
                        for (int i = 0; i < size; i++) {
                            AppOrderListData.OrderListData.TradeItem tradeItem = tradeItems.get(i);
                            if (tradeItem != null) {
                                setDataBindChildView(groupView, tradeItem, isInstallment);
                            }
                        }
                        hasMore.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * 绑定数据到layout
         *
         * @param groupView     layout
         * @param tradeItem     data
         * @param isInstallment 是否赊购
         */
        private void setDataBindChildView(LinearLayout groupView, AppOrderListData.OrderListData.TradeItem tradeItem,
                                          boolean isInstallment) {
            // Inflates a new child view on every call and appends it to groupView. Callers clear
            // the group before rebuilding it.
            if (tradeItem != null) {
                View childItemView;
                childItemView = LayoutInflater.from(getContext())
                        .inflate(R.layout.trade_order_manager_child_item_layout, null, false);
                // 是否是赊购订单
                ImageView goodsInstalment = childItemView.findViewById(R.id.imageView_instalment);
                // 验布
                AppCompatButton goodsReport = childItemView.findViewById(R.id.btn_report);
                // 产品图片
                ImageView goodsPic = childItemView.findViewById(R.id.image_view_pic);
                // 产品数量
                TextView goodsNumbers = childItemView.findViewById(R.id.tv_goods_numbers);
                // 外部商品编码
                TextView goodsNumber = childItemView.findViewById(R.id.tv_goods_number);
                // 宝贝单价
                TextView goodsPrice = childItemView.findViewById(R.id.tv_goods_price);
                // 产品名称
                TextView goodsName = childItemView.findViewById(R.id.tv_goods_name);
                // 类型商标
                ImageView goodsType = childItemView.findViewById(R.id.tv_goods_type);
                // 产品描述
                TextView goodsDesc = childItemView.findViewById(R.id.tv_goods_desc);
                // 退款状态
                TextView refundState = childItemView.findViewById(R.id.text_refund_state);
                // 退款状态
                String buyerRefundStatusText = tradeItem.buyerRefundStatusText;
                // The refund label is hidden when the refund text is empty, so no blank line is
                // left.
                refundState.setVisibility(TextUtils.isEmpty(buyerRefundStatusText) ? View.GONE : View.VISIBLE);
                refundState.setText(buyerRefundStatusText);
                // 赊购商标显示
                if (isInstallment) {
                    goodsInstalment.setVisibility(View.VISIBLE);
                } else {
                    goodsInstalment.setVisibility(View.GONE);
                }
                // 设置类型商标
                OrderUtil.getInstance().filterShowPicture(tradeItem.itemRootCategoryId,
                        tradeItem.itemTypeId, goodsType);
                // 设置产品名称
                goodsName.setText(tradeItem.itemName);
                // 设置产品描述
                goodsDesc.setText(tradeItem.skuProperties);
                // 设置商品数量
                goodsNumbers.setText(String.format("x%s", String.format("%.2f", Double.valueOf(tradeItem.quantity))));
                // 设置产品图片
                Glide.with(getContext())
                        .load(tradeItem.itemImg)
                        .centerCrop()
                        .into(goodsPic);
                // 设置产品单价
                goodsPrice.setText(String.format("¥%s%s", tradeItem.price, tradeItem.quantityUnit));
                // 设置产品编码
                goodsNumber.setText(getString(R.string.trade_manager_goods_number,
                        TextUtils.isEmpty(tradeItem.outerSku) ? "暂无" : tradeItem.outerSku));
                final String itemId = tradeItem.itemId;
                final String targetUrl = tradeItem.targetUrl;
                // 布匹验货状态：0未验货, 1已验货, 2验货中, 3等待发起验货， 4未确认或打开验货, 5验货关闭, 6取消验货, 7验货完成
                final int clothCheckStatus = tradeItem.clothCheckStatus;
                final String clothCheckStatusText = tradeItem.clothCheckStatusText;
                // The report button stays hidden except for statuses 4, 7 and 5. Each of these
                // uses the server text when it is present, otherwise its own default string, and
                // each has its own stroke and text color.
                goodsReport.setVisibility(View.GONE);
                final boolean clotDone = clothCheckStatus == 7;
                final boolean unconfirmedCloth = clothCheckStatus == 4;
                boolean clothClose = clothCheckStatus == 5;
                if (unconfirmedCloth) {// 验布
                    if (!TextUtils.isEmpty(clothCheckStatusText)) {
                        goodsReport.setText(clothCheckStatusText);
                    } else {
                        goodsReport.setText(getString(R.string.trade_list_item_report_await));
                    }
                    goodsReport.setBackgroundResource(R.drawable.btn_main_theme_stroke);
                    goodsReport.setTextColor(getResources().getColor(R.color.ls_theme_color));
                    goodsReport.setVisibility(View.VISIBLE);
                } else if (clotDone) {// 验布完成
                    if (!TextUtils.isEmpty(clothCheckStatusText)) {
                        goodsReport.setText(clothCheckStatusText);
                    } else {
                        goodsReport.setText(getString(R.string.trade_list_item_report_done));
                    }
                    goodsReport.setBackgroundResource(R.drawable.btn_cloth_done_stroke);
                    goodsReport.setTextColor(getResources().getColor(R.color.trade_color_2161DF));
                    goodsReport.setVisibility(View.VISIBLE);
                } else if (clothClose) {
                    if (!TextUtils.isEmpty(clothCheckStatusText)) {
                        goodsReport.setText(clothCheckStatusText);
                    } else {
                        goodsReport.setText(getString(R.string.trade_list_item_report_close));
                    }
                    goodsReport.setBackgroundResource(R.drawable.btn_cloth_close_stroke);
                    goodsReport.setTextColor(getResources().getColor(R.color.trade_color_ccc));
                    goodsReport.setVisibility(View.VISIBLE);
                }

                goodsReport.setOnClickListener(new AppOnClickListener(OrderManagerFragment.class) {
                    @Override
                    public void onClick(View v) {
                        // Only statuses 4 and 7 replace the view id before super.onClick; status 5
                        // keeps the layout's id. An empty targetUrl does nothing here, so
                        // reportClick's error toast is never reached from this button.
                        if (unconfirmedCloth) {
                            v.setId(R.id.btn_cloth_unconfirmed);
                        } else if (clotDone) {
                            v.setId(R.id.btn_cloth_done);
                        }

                        super.onClick(v);

                        if (!TextUtils.isEmpty(targetUrl)) {
                            reportClick(targetUrl);
                        }
                    }
                });
                // Children are appended in call order, so goods appear in the same order as
                // tradeItems.
                groupView.addView(childItemView);
            }
        }

        /**
         * 验布dialog
         *
         * @param context context
         */
        private void showClothDialog(Context context, @NonNull final String tradeId) {
            // The dialog is created before the buttons are wired, so mClothDialog refers to this
            // dialog when the cancel button reads it. Each call replaces the field with a new
            // dialog.
            AlertDialog.Builder clothBuilder = new AlertDialog.Builder(context);
            mClothDialog = clothBuilder.create();
            View clothDialogView = LayoutInflater.from(context).inflate(R.layout.order_list_cloth_dialog, null, false);
            AppCompatButton clothWant = clothDialogView.findViewById(R.id.button_ok);
            AppCompatButton clothCancel = clothDialogView.findViewById(R.id.button_cancel);
            clothWant.setOnClickListener(new AppOnClickListener(OrderManagerFragment.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    ensurePresenter();
                    // The OK button does not close the dialog itself. It closes when onClothReport
                    // or onServiceResponseResult runs after the presenter's request.
                    mPresenter.clothReport(tradeId);
                }
            });
            clothCancel.setOnClickListener(new AppOnClickListener(OrderManagerFragment.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (mClothDialog != null) {
                        mClothDialog.dismiss();
                    }
                }
            });
            mClothDialog.setTitle("现在通知商家验布？");
            mClothDialog.setView(clothDialogView);
            // Tapping outside does not close the dialog, so it closes only through the cancel
            // button or one of the presenter callbacks.
            mClothDialog.setCanceledOnTouchOutside(false);
            mClothDialog.show();
        }
    }
}
