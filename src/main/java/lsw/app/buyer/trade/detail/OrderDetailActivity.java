/*
 * Shows one buyer order's details and the action buttons that fit its current state.
 * initializeData reads the trade id and order type from the launching URI and asks the Presenter
 * for the detail. The Presenter answers through the Controller.View callbacks, and onOrderDetail
 * then builds an OrderDetailAdapter over the returned OrderDetailBean, wires the contact button
 * and sets up the bottom buttons. Button clicks either confirm through a dialog or call the
 * Presenter directly. Refund and payment web pages come back through onActivityResult, which
 * reloads the detail on success.
 */
package lsw.app.buyer.trade.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.trade.R;
import lsw.app.buyer.trade.RecyclerViewHighProvider;
import lsw.app.buyer.trade.util.OrderUtil;
import lsw.app.content.ItemIntentManager;
import lsw.app.content.ShopIntentManager;
import lsw.app.content.WebViewIntentManager;
import lsw.app.im.LsImManager;
import lsw.app.im.MessageManager;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.trade.OrderDetailBean;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.utils.RichCompat;

/**
 * 订单详情
 */
public class OrderDetailActivity extends AppActivity<Presenter> implements Controller.View {

    /**
     * Request code shared by the refund and the payment web pages; onActivityResult reloads the
     * order only for this code together with RESULT_OK.
     */
    private final int REQUEST_CODE = 100;
    private CompatRecyclerView mRecyclerDetail;
    private AppCompatButton mBtnContactWay;//联系
    private AppCompatButton mBtnMiddle;
    private AppCompatButton mBtnRight;
    private String mTradeId;
    /**
     * Kept as the raw string from the URI and parsed only when paying; it stays "1" when the URI
     * has no orderType or carries the literal text "null".
     */
    private String mOrderType = "1";
    /**
     * Hold the most recently created confirm dialogs; each call to repealOrder or cancelOrder
     * replaces the matching field.
     */
    private AlertDialog mRepealDialog;
    private AlertDialog mCancelOrderDialog;
    /**
     * Filled in onOrderDetail and read later by the shop card's click, which passes it on to the
     * shop home page.
     */
    private String mImUserId;//卖家IM的用户Id

    /**
     * Reads the order from the intent's data URI, then creates the presenter if needed and
     * requests the detail, whose answer arrives in onOrderDetail. For example, a URI with query
     * id=123&orderType=2 sets mTradeId to "123" and mOrderType to "2".
     */
    @Override
    protected void initializeData() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Without a data URI both fields keep their defaults: mTradeId stays null and mOrderType
        // stays "1".
        if (uri != null) {
            mTradeId = uri.getQueryParameter("id");
            String orderType = uri.getQueryParameter("orderType");
            if (!TextUtils.isEmpty(orderType) && !TextUtils.equals(orderType, "null")) {
                mOrderType = uri.getQueryParameter("orderType");
            }
        }
        ensurePresenter();
        mPresenter.getOrderDetail(mTradeId);
    }

    /**
     * Creates the presenter only once and reuses it afterwards; several click handlers call this
     * before they touch mPresenter.
     */
    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    /**
     * The layout must be set before any view is looked up. The recycler gets a vertical linear
     * layout here, but its adapter is attached only once the detail data arrives.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_order_detail);
        mRecyclerDetail = getViewById(R.id.recycler_detail);
        mBtnContactWay = getViewById(R.id.btn_contact_way);
        mBtnMiddle = getViewById(R.id.btn_middle);
        mBtnRight = getViewById(R.id.btn_right);
        mRecyclerDetail.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Presenter callback with the loaded order. A null bean only switches to the content view.
     * Otherwise it stores the seller IM id and attaches a new adapter with a divider decoration,
     * whose paint and visibility both come from RecyclerViewHighProvider. It then wires the
     * contact button and sets the bottom buttons.
     */
    @Override
    public void onOrderDetail(final OrderDetailBean detailBean) {
        showContentView();
        if (mRecyclerDetail != null && detailBean != null) {
            mImUserId = detailBean.imUserId;
            OrderDetailAdapter adapter = new OrderDetailAdapter(detailBean);

            RecyclerViewHighProvider provider = new RecyclerViewHighProvider(this);

            HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this)
                    .paintProvider(provider)
                    .visibilityProvider(provider)
                    .build();

            // The decoration and the adapter are both created fresh for each detail response and
            // attached in this order.
            mRecyclerDetail.addItemDecoration(decoration);
            mRecyclerDetail.setAdapter(adapter);
            if (mBtnContactWay != null) {
                // Opening the chat needs both shop info and an IM id. Without shop info the click
                // does nothing, and without an IM id it only shows a toast. Otherwise it builds an
                // order message from the trade id, the first item's image and the total fee,
                // queues it for that user, and opens a private chat titled with the shop name.
                mBtnContactWay.setOnClickListener(new AppOnClickListener(getClass()) {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        String picImgUrl = null;
                        //获取商品图片
                        String totalFee = detailBean.tradeInfo.totalFee;
                        OrderDetailBean.ShopInfo shopInfo = detailBean.shopInfo;
                        List<OrderDetailBean.Item> tradeItemList = detailBean.tradeItemList;
                        // Only the first item's image is sent; an empty or missing item list
                        // leaves the picture null.
                        if (tradeItemList != null && tradeItemList.size() > 0) {
                            OrderDetailBean.Item item = tradeItemList.get(0);
                            picImgUrl = item.itemImg;
                        }
                        String imUserId = detailBean.imUserId;
                        if (shopInfo != null) {
                            String shopName = shopInfo.shopName;
                            if (TextUtils.isEmpty(imUserId)) {
                                toast("暂不能联系对方");
                            } else {
                                //发起单聊
                                MessageManager messageManager = LsImManager.getInstance().getMessageManager();
                                MessageContent messageContent = messageManager.buildLsOrderMessage(mTradeId, picImgUrl, totalFee);
                                messageManager.addMessageToQueue(imUserId, messageContent);
                                LsImManager.startPrivateChat(OrderDetailActivity.this, imUserId, shopName);
                            }
                        }
                    }
                });
            }
            changeOrderDetailBtnStatus(detailBean);
        }
    }

    /**
     * Presenter callback that ends this screen with RESULT_OK, so an activity that started it for
     * a result receives an OK code.
     */
    @Override
    public void onRefreshListStatus() {
        setResult(RESULT_OK);
        onBackPressed();
    }

    /**
     * Opens the refund page URL returned by getRefundTargetUrl. It starts the page for a result so
     * that a successful return reloads the order; an empty URL is ignored.
     */
    @Override
    public void onRefundTargetUrl(String targetUrl) {
        if (!TextUtils.isEmpty(targetUrl)) {
            Intent intent = WebViewIntentManager.buildIntent(targetUrl);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Same flow for the IOU payment URL that getTradePayUrl returns.
     */
    @Override
    public void onTradePayUrl(String targetUrl) {
        if (!TextUtils.isEmpty(targetUrl)) {
            Intent intent = WebViewIntentManager.buildIntent(targetUrl);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * 改变订单详情底部按钮状态
     *
     * @param detailBean 信息
     */
    void changeOrderDetailBtnStatus(OrderDetailBean detailBean) {
        int statusId;
        int orderType;
        int payTypeId;
        String mPayableFee;
        int logisticsTypeId;
        if (detailBean != null) {
            statusId = detailBean.tradeInfo.statusId;
            orderType = detailBean.tradeInfo.orderType;
            payTypeId = detailBean.tradeInfo.payTypeId;
            mPayableFee = detailBean.tradeInfo.payableFee;
            // All five values are read before branching, so the bean must carry both tradeInfo and
            // logisticInfo here.
            logisticsTypeId = detailBean.logisticInfo.logisticsTypeId;

            if (orderType == 0) {
                switch (statusId) {
                    // Awaiting payment: the middle button cancels after a confirm dialog, and what
                    // the right button does depends on payTypeId.
                    case 1://代付款
                        mBtnMiddle.setText(R.string.trade_button_status_cancel);
                        mBtnMiddle.setVisibility(View.VISIBLE);
                        mBtnMiddle.setOnClickListener(new AppOnClickListener(getClass()) {
                            @Override
                            public void onClick(View v) {
                                // The view id is replaced before super.onClick runs, so the base
                                // listener is handed the view under this action's id rather than
                                // its layout id; the other buttons below follow the same pattern.
                                v.setId(R.id.btn_order_cancel);
                                super.onClick(v);
                                if (!TextUtils.isEmpty(mTradeId)) {
                                    cancelOrder(mTradeId);
                                } else {
                                    toast("取消订单失败");
                                }
                            }
                        });
                        // payTypeId 2 swaps cancel for a recall button on the right. payTypeId 6
                        // keeps only the cancel button and leaves the right button as it was.
                        // Every other pay type shows a pay button next to cancel.
                        if (payTypeId == 2 || payTypeId == 6) {
                            if (payTypeId != 6) {
                                mBtnRight.setText(R.string.trade_button_status_recall);
                                mBtnRight.setVisibility(View.VISIBLE);
                                mBtnMiddle.setVisibility(View.GONE);
                                mBtnRight.setOnClickListener(new AppOnClickListener(getClass()) {
                                    @Override
                                    public void onClick(View v) {
                                        // Recalling goes through the confirm dialog in
                                        // repealOrder.
                                        v.setId(R.id.btn_order_recall);
                                        super.onClick(v);
                                        repealOrder();
                                    }
                                });
                            }
                        } else {
                            mBtnRight.setText(R.string.trade_button_status_payment);
                            mBtnRight.setVisibility(View.VISIBLE);
                            mBtnRight.setOnClickListener(new AppOnClickListener(getClass()) {
                                @Override
                                public void onClick(View v) {
                                    v.setId(R.id.btn_order_pay);
                                    super.onClick(v);
                                    // IOU trades fetch a web payment URL through the presenter,
                                    // and it comes back in onTradePayUrl. Other trades open the
                                    // payment platform by intent action, passing the trade id as a
                                    // one-element array, the payable fee and the numeric order
                                    // type.
                                    if (detailBean.isIousTrade) {//欠条交易支付接口
                                        mPresenter.getTradePayUrl(mTradeId);
                                    } else {
                                        // An empty mOrderType falls back to 1; otherwise the
                                        // string is parsed, so "2" gives 2.
                                        int orderType = TextUtils.isEmpty(mOrderType) ? 1 : Integer.valueOf(mOrderType);
                                        Intent intent = new Intent("lsw.intent.action.ACTION_PAY_PLATFORM");
                                        Bundle bundle = new Bundle();
                                        bundle.putStringArray("order", new String[]{mTradeId});
                                        bundle.putString("price", mPayableFee);
                                        bundle.putInt("orderType", orderType);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                        break;
                    case 2://代发货
                        // Awaiting shipment shows only the right button, which asks the presenter
                        // to send a shipment reminder for this trade.
                        mBtnMiddle.setVisibility(View.GONE);
                        mBtnRight.setText(R.string.trade_button_status_prompt);
                        mBtnRight.setVisibility(View.VISIBLE);
                        mBtnRight.setOnClickListener(new AppOnClickListener(getClass()) {
                            @Override
                            public void onClick(View v) {
                                v.setId(R.id.btn_order_deliver);
                                super.onClick(v);
                                if (!TextUtils.isEmpty(mTradeId)) {
                                    ensurePresenter();
                                    mPresenter.remindGoods(mTradeId);
                                } else {
                                    toast("提醒发货失败");
                                }
                            }
                        });
                        break;
                    // Awaiting receipt: confirm receipt goes on the right, and logistics tracking
                    // goes in the middle unless logisticsTypeId is 4.
                    case 3://待收货
                        mBtnRight.setText(R.string.trade_button_status_verify);
                        mBtnRight.setVisibility(View.VISIBLE);
                        mBtnRight.setOnClickListener(new AppOnClickListener(getClass()) {
                            @Override
                            public void onClick(View v) {
                                v.setId(R.id.btn_order_consignee);
                                super.onClick(v);
                                if (!TextUtils.isEmpty(mTradeId)) {
                                    ensurePresenter();
                                    mPresenter.confirmGoods(mTradeId);
                                } else {
                                    toast("确认收货失败");
                                }
                            }
                        });
                        if (logisticsTypeId != 4) {
                            mBtnMiddle.setText(R.string.trade_button_status_logistics);
                            mBtnMiddle.setVisibility(View.VISIBLE);
                            mBtnMiddle.setOnClickListener(new AppOnClickListener(getClass()) {
                                @Override
                                public void onClick(View v) {
                                    v.setId(R.id.btn_order_logistic);
                                    super.onClick(v);
                                    // The trade id is parsed to a long and passed under the key
                                    // "-1" to the logistics screen, which is opened by intent
                                    // action.
                                    Intent intent = new Intent("lsw.intent.action.ACTION_LOGISTICS");
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("-1", Long.valueOf(mTradeId));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;
                    // Statuses 4 and 5 share one branch that offers only logistics tracking.
                    case 4:
                    case 5:
                        if (logisticsTypeId != 4) {
                            mBtnMiddle.setText(R.string.trade_button_status_logistics);
                            mBtnMiddle.setVisibility(View.VISIBLE);
                            mBtnMiddle.setOnClickListener(new AppOnClickListener(getClass()) {
                                @Override
                                public void onClick(View v) {
                                    v.setId(R.id.btn_order_logistic);
                                    super.onClick(v);
                                    Intent intent = new Intent("lsw.intent.action.ACTION_LOGISTICS");
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("-1", Long.valueOf(mTradeId));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }

            } else {
                // Other order types get no pay, remind or confirm buttons; only statuses 4 and 5
                // add logistics tracking.
                switch (statusId) {
                    case 4:
                    case 5://已完成
                        if (logisticsTypeId != 4) {
                            mBtnMiddle.setText(R.string.trade_button_status_logistics);
                            mBtnMiddle.setVisibility(View.VISIBLE);
                            mBtnMiddle.setOnClickListener(new AppOnClickListener(getClass()) {
                                @Override
                                public void onClick(View v) {
                                    v.setId(R.id.btn_order_logistic);
                                    super.onClick(v);
                                    Intent intent = new Intent("lsw.intent.action.ACTION_LOGISTICS");
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("-1", Long.valueOf(mTradeId));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 撤回订单
     */
    void repealOrder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.order_detail_recall_tip);
        builder.setNegativeButton(R.string.common_text_cancel, null);
        builder.setPositiveButton(R.string.common_text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!TextUtils.isEmpty(mTradeId)) {
                    ensurePresenter();
                    mPresenter.getOrderRecall(mTradeId);
                } else {
                    toast(R.string.order_detail_recall_error_tip);
                }

            }
        });
        mRepealDialog = builder.create();
        mRepealDialog.show();
    }

    //取消订单
    public void cancelOrder(final String tradeId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("取消订单");
        builder.setMessage("确定要取消订单吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ensurePresenter();
                mPresenter.cancelOrder(tradeId);
            }
        });
        mCancelOrderDialog = builder.create();
        mCancelOrderDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE && !TextUtils.isEmpty(mTradeId)) {
                ensurePresenter();
                mPresenter.getOrderDetail(mTradeId);
            }
        }
    }

    /**
     * Adapter over a flat row list built from one OrderDetailBean. getItemCount rebuilds
     * mTempData, getItemViewType maps each row's class to a type number, onCreateViewHolder picks
     * a layout per type, and onBindViewHolder fills it from the bean.
     */
    private class OrderDetailAdapter extends RecyclerView.Adapter<CompatViewHolder> {
        private Context mContext;
        private OrderDetailBean mDetailBean;
        /**
         * Row objects in display order. The list is rebuilt on every getItemCount call, so the
         * positions given to getItemViewType refer to the latest rebuild.
         */
        private List<Object> mTempData;

        OrderDetailAdapter(OrderDetailBean detailBean) {
            mTempData = new ArrayList<>();
            mContext = OrderDetailActivity.this;
            mDetailBean = detailBean;
        }


        /**
         * Maps a row to its type by class. The head row is the bean itself (0), which tells it
         * apart from the trade info row (1) that also binds tradeInfo. Lists are typed by their
         * first element: payments are 6 and goods are 8. An unmatched row yields -1. Memo uses 9
         * and shop uses 7, so the numbers don't follow row order.
         */
        @Override
        public int getItemViewType(int position) {
            int viewType = -1;
            Object item = mTempData.get(position);
            if (item instanceof OrderDetailBean) {
                viewType = 0;
            } else if (item instanceof OrderDetailBean.TradeInfo) {
                viewType = 1;
            } else if (item instanceof OrderDetailBean.StagingInfo) {
                viewType = 2;
            } else if (item instanceof OrderDetailBean.AddressInfo) {
                viewType = 3;
            } else if (item instanceof OrderDetailBean.LogisticInfo) {
                viewType = 4;
            } else if (item instanceof OrderDetailBean.InvoiceInfo) {
                viewType = 5;
            } else if (item instanceof OrderDetailBean.Memo) {
                viewType = 9;
            } else if (item instanceof OrderDetailBean.ShopInfo) {
                viewType = 7;
            } else if (item instanceof List) {
                List list = ((List) item);
                if (list.size() > 0) {
                    Object listItem = list.get(0);
                    if (listItem instanceof OrderDetailBean.PayInfo) {
                        viewType = 6;
                    } else if (listItem instanceof OrderDetailBean.Item) {
                        viewType = 8;
                    }
                }
            }
            return viewType;

        }

        /**
         * Inflates the layout for a type without attaching it to the parent; these numbers must
         * stay in step with getItemViewType and onBindViewHolder.
         */
        @Override
        public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int id = 0;
            switch (viewType) {
                case 0:
                    id = R.layout.order_detail_head_item;
                    break;
                case 1:
                    id = R.layout.order_detail_trade_item;
                    break;
                case 2:
                    id = R.layout.order_detail_staging_item;
                    break;
                case 3:
                    id = R.layout.order_detail_location_item;
                    break;
                case 4:
                    id = R.layout.order_detail_logistic_item;
                    break;
                case 5:
                    id = R.layout.order_detail_invoice_item;
                    break;
                case 6:
                    id = R.layout.order_detail_payment_item;
                    break;
                case 7:
                    id = R.layout.order_detail_shop_item;
                    break;
                case 8:
                    id = R.layout.order_detail_order_item;
                    break;
                case 9:
                    id = R.layout.order_detail_memo_item;
                    break;
            }
            return new CompatViewHolder(getLayoutInflater().inflate(id, parent, false));
        }

        /**
         * Each case reads its section straight from mDetailBean instead of from the row object.
         * The memo row therefore relies on getItemCount having stored the Memo in
         * mDetailBean.memo.
         */
        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    //订单头部描述
                    setOrderDetailHeadData(holder, mDetailBean.tradeInfo);
                    break;
                case 1:
                    //订单详情
                    setOrderDetailOrderData(holder, mDetailBean.tradeInfo);
                    break;
                case 2:
                    //分期张数
                    setOrderDetailStagingData(holder, mDetailBean.tradeStagingInfo);
                    break;
                case 3:
                    //收件地址
                    setOrderDetailLocationData(holder, mDetailBean.addressInfo);
                    break;
                case 4:
                    //物流信息
                    setOrderDetailLogisticData(holder, mDetailBean.logisticInfo);
                    break;
                case 5:
                    //订单发票
                    setOrderDetailInvoiceData(holder, mDetailBean.tradeInvoiceInfo);
                    break;
                case 6:
                    //订单支付
                    setOrderDetailPaymentData(holder, mDetailBean.payList);
                    break;
                case 7:
                    //商店信息
                    setOrderDetailShopData(holder, mDetailBean.shopInfo);
                    break;
                case 8:
                    //商品信息
                    setOrderDetailGoodsData(holder, mDetailBean.tradeItemList);
                    break;
                case 9:
                    //商品备注
                    setOrderDetailMemoData(holder, mDetailBean.memo);
                    break;
            }
        }

        /**
         * Rebuilds the row list and returns its size. The order is: head and trade info (both only
         * with tradeInfo), staging, address, logistics, invoice when isInvoice is set, memo when
         * the trade memo is non-empty, payments when that list is non-empty, shop info, and goods
         * when that list is non-empty. For example, a bean with tradeInfo, an address, logistics
         * and two goods gives 5 rows, since the whole goods list is one row.
         */
        @Override
        public int getItemCount() {
            mTempData.clear();
            if (mDetailBean == null) {
                return 0;
            } else {
                if (mDetailBean.tradeInfo != null) {
                    mTempData.add(mDetailBean);

                    mTempData.add(mDetailBean.tradeInfo);
                }
                if (mDetailBean.tradeStagingInfo != null) {
                    mTempData.add(mDetailBean.tradeStagingInfo);
                }
                if (mDetailBean.addressInfo != null) {
                    mTempData.add(mDetailBean.addressInfo);
                }
                if (mDetailBean.logisticInfo != null) {
                    mTempData.add(mDetailBean.logisticInfo);
                }

                if (mDetailBean.isInvoice) {
                    mTempData.add(mDetailBean.tradeInvoiceInfo);
                }
                if (mDetailBean.tradeInfo != null) {
                    if (!TextUtils.isEmpty(mDetailBean.tradeInfo.memo)) {
                        String memo = mDetailBean.tradeInfo.memo;
                        // A fresh Memo wrapping the trade memo is stored on the bean on each
                        // rebuild, which gives the memo a row with its own type.
                        mDetailBean.memo = new OrderDetailBean.Memo();
                        mDetailBean.memo.memo = memo;
                        mTempData.add(mDetailBean.memo);
                    }
                }
                //增加支付信息
                if (mDetailBean.payList != null && mDetailBean.payList.size() > 0) {
                    mTempData.add(mDetailBean.payList);
                }
                if (mDetailBean.shopInfo != null) {
                    mTempData.add(mDetailBean.shopInfo);
                }
                if (mDetailBean.tradeItemList != null && mDetailBean.tradeItemList.size() > 0) {
                    mTempData.add(mDetailBean.tradeItemList);
                }
            }
            return mTempData.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * 头部描述
         */
        void setOrderDetailHeadData(CompatViewHolder holder, OrderDetailBean.TradeInfo tradeInfo) {
            if (holder != null && tradeInfo != null) {
                TextView textStatus = holder.getView(R.id.text_status);
                textStatus.setText(tradeInfo.showStatus);
            }
        }

        /**
         * 订单详情
         */
        void setOrderDetailOrderData(CompatViewHolder holder, OrderDetailBean.TradeInfo tradeInfo) {
            TextView tradeText = initCommonTextViewParameter(mContext);
            if (tradeInfo != null) {
                tradeText.append("订单号：" + checkStringNull(tradeInfo.tradeId));
                tradeText.append("\n");
                tradeText.append("下单时间：" + checkStringNull(tradeInfo.createtime));
                tradeText.append("\n");
                tradeText.append("订单总额：");
                RichCompat.appendText(tradeText, String.format("¥ %s", checkStringNull(tradeInfo.totalFee)), getResources().getColor(R.color.ls_theme_color));
                String couponFee = tradeInfo.couponFee;
                // For example, couponFee "5.00" adds a line reading "¥ 5.00" in its own color,
                // while "0.00" or an empty value adds nothing.
                if (!TextUtils.isEmpty(couponFee) && !couponFee.equals("0.00")) {
                    tradeText.append("\n");
                    tradeText.append("抵用金额：");
                    RichCompat.appendText(tradeText, String.format("¥ %s", checkStringNull(tradeInfo.couponFee)), getResources().getColor(R.color.trade_color_4a90e2));
                }
                String showPayableFeeTitle = tradeInfo.showPayableFeeTitle;
                String showPayableFee = tradeInfo.showPayableFee;
                if (!TextUtils.isEmpty(showPayableFeeTitle) && !TextUtils.isEmpty(showPayableFee)) {
                    tradeText.append("\n");
                    tradeText.append(String.format("%s：", showPayableFeeTitle));
                    RichCompat.appendText(tradeText, String.format("¥ %s", showPayableFee), getResources().getColor(R.color.ls_theme_color));
                }
                tradeText.append("\n");
                tradeText.append("运费：");
                RichCompat.appendText(tradeText, tradeInfo.feeType == 0 ? "包邮" : "到付", getResources().getColor(R.color.ls_theme_color));
            } else {
                tradeText.setText(getString(R.string.order_detail_placeholder_none));
            }
            if (holder != null) {
                LinearLayout groupLayout = holder.getView(R.id.linear_layout_content);
                groupLayout.removeAllViews();
                groupLayout.addView(tradeText);
            }
        }

        /**
         * 分期张数
         */
        void setOrderDetailStagingData(CompatViewHolder holder, OrderDetailBean.StagingInfo stagingInfo) {
            if (holder != null && stagingInfo != null) {
                LinearLayout groupLayout = holder.getView(R.id.linear_layout_staging);
                groupLayout.removeAllViews();
                String reason = stagingInfo.reason;
                if (!TextUtils.isEmpty(reason)) {
                    TextView reasonText = new TextView(mContext);
                    reasonText.setText(String.format("拒绝原因：%s", reason));
                    groupLayout.addView(reasonText);
                }
                List<OrderDetailBean.StagingInfo.Period> periodList = stagingInfo.periodList;
                if (periodList != null) {
                    int size = periodList.size();
                    // Marks that an unpaid period has already been seen. Only the first unpaid
                    // period gets the wait-pay text in the theme color; later unpaid ones get the
                    // gray not-pay text. For example, statuses 1, 0, 0 show paid, wait-pay,
                    // not-pay.
                    boolean isPreWaitPay = false;
                    for (int i = 0; i < size; i++) {
                        OrderDetailBean.StagingInfo.Period period = periodList.get(i);
                        if (period != null) {
                            LinearLayout stagingItemLayout = new LinearLayout(mContext);
                            LinearLayout.LayoutParams paramsOuter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            stagingItemLayout.setLayoutParams(paramsOuter);
                            stagingItemLayout.setGravity(Gravity.CENTER_VERTICAL);
                            stagingItemLayout.setOrientation(LinearLayout.HORIZONTAL);

                            //层级号
                            TextView overlapText = initCommonTextViewParameter(mContext);
                            int overlap = i + 1;
                            overlapText.setText(String.valueOf(overlap));
                            overlapText.setGravity(Gravity.CENTER);
                            overlapText.setTextColor(Color.WHITE);

                            FrameLayout contentFrame = new FrameLayout(OrderDetailActivity.this);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            contentFrame.setLayoutParams(params);
                            int paddingLeft = (int) getResources().getDimension(R.dimen.trade_margin_16px);
                            // A left inset separates the description text from the numbered
                            // circle.
                            contentFrame.setPadding(paddingLeft, contentFrame.getTop(), contentFrame.getRight(), contentFrame.getBottom());


                            //分期详细描述
                            TextView textStagingDesc = initCommonTextViewParameter(mContext);
                            String periodName = period.periodName;
                            if (!TextUtils.isEmpty(periodName)) {
                                textStagingDesc.append(String.format("%s：¥ %s", periodName, checkStringNull(period.periodAmount)));
                                textStagingDesc.append("\n");
                            }
                            // The contract time line is always added, showing the placeholder when
                            // the time is empty; the name and amount line is added only when
                            // periodName is set.
                            textStagingDesc.append(getString(R.string.order_detail_contractual_time, checkStringNull(period.contractTimeStr)));

                            //分期支付状态
                            TextView stagingStatusText = initCommonTextViewParameter(mContext);
                            FrameLayout.LayoutParams paramsInner = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // The status view sits at the right, vertically centered, over the
                            // full-width frame.
                            paramsInner.gravity = Gravity.RIGHT | Gravity.CENTER;
                            stagingStatusText.setLayoutParams(paramsInner);
                            switch (period.payStatus) {
                                case 0:
                                    if (!isPreWaitPay) {
                                        stagingStatusText.setText(R.string.order_detail_wait_pay);
                                        overlapText.setBackgroundResource(R.drawable.ic_overlap_circle);
                                        stagingStatusText.setTextColor(getResources().getColor(R.color.ls_theme_color));
                                        textStagingDesc.setTextColor(getResources().getColor(R.color.ls_theme_color));
                                    } else {
                                        stagingStatusText.setText(R.string.order_detail_not_pay);
                                        overlapText.setBackgroundResource(R.drawable.ic_gray_circle);
                                        stagingStatusText.setTextColor(getResources().getColor(R.color.trade_color_999));
                                        textStagingDesc.setTextColor(getResources().getColor(R.color.trade_color_999));
                                    }
                                    isPreWaitPay = true;
                                    break;
                                case 1:
                                    // Paid periods use a paid drawable as the background instead
                                    // of status text, and their description is drawn in the
                                    // lighter theme color.
                                    stagingStatusText.setBackgroundResource(R.drawable.ic_red_payed);
                                    overlapText.setBackgroundResource(R.drawable.ic_red_circle);
                                    textStagingDesc.setTextColor(getResources().getColor(R.color.ls_theme_color_40));
                                    break;
                                // Any other status is drawn like a later unpaid period.
                                default:
                                    stagingStatusText.setText(R.string.order_detail_not_pay);
                                    overlapText.setBackgroundResource(R.drawable.ic_gray_circle);
                                    stagingStatusText.setTextColor(getResources().getColor(R.color.trade_color_999));
                                    textStagingDesc.setTextColor(getResources().getColor(R.color.trade_color_999));
                                    break;
                            }
                            //设置分期项间距
                            if (size > 1 && i < size - 1) {
                                stagingItemLayout.setPadding(stagingItemLayout.getLeft(), stagingItemLayout.getTop(), stagingItemLayout.getRight(),
                                        (int) getResources().getDimension(R.dimen.trade_staging_padding));
                            }
                            contentFrame.addView(textStagingDesc);
                            contentFrame.addView(stagingStatusText);
                            stagingItemLayout.addView(overlapText);
                            stagingItemLayout.addView(contentFrame);
                            groupLayout.addView(stagingItemLayout);
                        }
                    }
                }
            }
        }

        /**
         * 收件地址
         */
        void setOrderDetailLocationData(CompatViewHolder holder, OrderDetailBean.AddressInfo locationInfo) {
            if (holder != null && locationInfo != null) {
                TextView textConsignee = holder.getView(R.id.text_user_name);
                TextView textMobile = holder.getView(R.id.text_user_mobile);
                TextView textAddress = holder.getView(R.id.text_address);
                textConsignee.setText(locationInfo.buyerName);
                textMobile.setText(locationInfo.mobile);
                textAddress.setText(locationInfo.address);
            }
        }

        /**
         * 物流信息
         */
        void setOrderDetailLogisticData(CompatViewHolder holder, OrderDetailBean.LogisticInfo logisticInfo) {
            if (holder != null && logisticInfo != null) {
                TextView textLogisticWay = holder.getView(R.id.text_logistic_way);
                TextView textLogisticCompany = holder.getView(R.id.text_logistic_company);
                TextView textLogisticNum = holder.getView(R.id.text_logistic_num);
                int tradeStatusId = logisticInfo.tradeStatusId;
                if (tradeStatusId == 1 || tradeStatusId == 2 || tradeStatusId == 6 || tradeStatusId == 7) {
                    textLogisticWay.setText(getString(R.string.order_detail_logistic_way, getString(R.string.order_detail_placeholder_none)));
                    textLogisticCompany.setText(getString(R.string.order_detail_logistic_company, getString(R.string.order_detail_placeholder_none)));
                    textLogisticNum.setText(getString(R.string.order_detail_logistic_num, getString(R.string.order_detail_placeholder_none)));
                } else {
                    if (logisticInfo.logisticsTypeId != 4) {
                        textLogisticWay.setText(getString(R.string.order_detail_logistic_way, checkStringNull(logisticInfo.logisticsTypeText)));
                        textLogisticCompany.setText(getString(R.string.order_detail_logistic_company, checkStringNull(logisticInfo.logisticsCompanyName)));
                        textLogisticNum.setText(getString(R.string.order_detail_logistic_num, checkStringNull(logisticInfo.logisticsSn)));
                    } else {
                        textLogisticWay.setText(getString(R.string.order_detail_logistic_way, logisticInfo.logisticsTypeText));
                        textLogisticCompany.setText(getString(R.string.order_detail_logistic_company, getString(R.string.order_detail_placeholder_none)));
                        textLogisticNum.setText(getString(R.string.order_detail_logistic_num, getString(R.string.order_detail_placeholder_none)));
                    }
                }
            }
        }

        /**
         * 订单发票
         */
        void setOrderDetailInvoiceData(CompatViewHolder holder, OrderDetailBean.InvoiceInfo invoiceInfo) {
            TextView invoiceText = initCommonTextViewParameter(mContext);

            if (invoiceInfo != null) {
                int invoiceType = invoiceInfo.invoiceType;
                invoiceText.append(invoiceType == 1 ? getString(R.string.order_detail_general_invoice) : getString(R.string.order_detail_increment_invoice));

                String companyName = invoiceInfo.companyName;
                if (!TextUtils.isEmpty(companyName)) {
                    invoiceText.append(String.format("\n%s", companyName));
                }
                String identifier = invoiceInfo.payIdentifier;
                if (!TextUtils.isEmpty(identifier)) {
                    invoiceText.append(String.format("\n%s", getString(R.string.order_detail_tax_num, identifier)));
                }
                String bank = invoiceInfo.bank;
                if (!TextUtils.isEmpty(bank)) {
                    invoiceText.append(String.format("\n%s", bank));
                }
                String regAddress = invoiceInfo.regAddress;
                if (!TextUtils.isEmpty(regAddress)) {
                    invoiceText.append(String.format("\n%s", getString(R.string.order_detail_business_address, regAddress)));
                }
            } else {
                invoiceText.setText(getString(R.string.order_detail_placeholder_none));
            }
            if (holder != null) {
                LinearLayout groupLayout = holder.getView(R.id.linear_layout_contact);
                groupLayout.removeAllViews();
                groupLayout.addView(invoiceText);
            }
        }

        /**
         * 订单备注
         */
        void setOrderDetailMemoData(CompatViewHolder holder, OrderDetailBean.Memo memo) {
            TextView invoiceText = initCommonTextViewParameter(mContext);

            if (memo != null) {
                invoiceText.setText(String.format("%s", memo.memo));
            } else {
                invoiceText.setText(getString(R.string.order_detail_placeholder_none));
            }

            if (holder != null) {
                LinearLayout groupLayout = holder.getView(R.id.linear_layout_contact);
                groupLayout.removeAllViews();
                groupLayout.addView(invoiceText);
            }
        }


        /**
         * 订单支付
         */
        void setOrderDetailPaymentData(CompatViewHolder holder, List<OrderDetailBean.PayInfo> payInfos) {
            TextView invoiceText = initCommonTextViewParameter(mContext);

            if (payInfos != null) {
                int size = payInfos.size();
                for (int i = 0; i < size; i++) {
                    OrderDetailBean.PayInfo payInfo = payInfos.get(i);
                    invoiceText.append(getString(R.string.order_detail_alipay_account, checkStringNull(payInfo.payAccount)));
                    invoiceText.append("\n");
                    invoiceText.append(getString(R.string.order_detail_pay_time, checkStringNull(payInfo.payTime)));
                    invoiceText.append("\n");
                    invoiceText.append(getString(R.string.order_detail_pay_amount, checkStringNull(payInfo.paymentName), checkStringNull(payInfo.amount)));

                    if (i != size - 1) {
                        invoiceText.append("\n");
                    }
                }
            } else {
                invoiceText.setText(getString(R.string.order_detail_placeholder_none));
            }

            if (holder != null) {
                LinearLayout groupLayout = holder.getView(R.id.linear_layout_contact);
                groupLayout.removeAllViews();
                groupLayout.addView(invoiceText);
            }
        }

        /**
         * 卖货店铺
         */
        void setOrderDetailShopData(CompatViewHolder holder, final OrderDetailBean.ShopInfo shopInfo) {
            if (holder != null && shopInfo != null) {
                ImageView imageLogo = holder.getView(R.id.image_pic);
                TextView shopName = holder.getView(R.id.text_shop_name);
                TextView shopType = holder.getView(R.id.text_shop_type);
                TextView shopCity = holder.getView(R.id.text_shop_city);
                TextView shopBusiness = holder.getView(R.id.text_business);
                LinearLayout scopLayout = holder.getView(R.id.linear_layout_level);
                LinearLayout layoutContact = holder.getView(R.id.linear_layout_contact);

                Glide.with(mContext).load(shopInfo.shopLogo)
                        .centerCrop()
                        .into(imageLogo);
                shopName.setText(shopInfo.shopName);
                //店铺等级
                int shopLevel = shopInfo.shopLevel;
                // A level of 0 or less shows no icons.
                if (shopLevel > 0) {
                    ShopLevel sLevel = getShopLevel(shopLevel);
                    for (int i = 0; i < sLevel.iconNum; i++) {
                        ImageView imageView = new ImageView(OrderDetailActivity.this);
                        imageView.setImageResource(sLevel.icon);
                        // The left padding of 4 is in pixels and spaces the icons apart.
                        imageView.setPadding(4, imageView.getPaddingTop(), imageView.getRight(), imageView.getBottom());
                        scopLayout.addView(imageView);
                    }
                }
                shopType.setText(shopInfo.companyNatureName);
                shopCity.setText(getString(R.string.order_detail_shop_city, shopInfo.location));
                shopBusiness.setText(getString(R.string.order_detail_shop_business, shopInfo.companyBusinessNames));
                layoutContact.setOnClickListener(new AppOnClickListener(OrderDetailActivity.class) {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        Intent intent = ShopIntentManager.buildShopHomeIntent(String.valueOf(shopInfo.shopId), mImUserId);
                        startActivity(intent);
                    }
                });
            }
        }

        /**
         * 商品信息
         */
        void setOrderDetailGoodsData(CompatViewHolder holder, List<OrderDetailBean.Item> items) {
            if (holder != null && items != null) {
                LinearLayout groupLayout = holder.getView(R.id.linear_layout_content);
                groupLayout.removeAllViews();
                for (final OrderDetailBean.Item item : items) {
                    if (item != null) {

                        View itemView = getLayoutInflater().inflate(R.layout.order_detail_goods_item, null, false);
                        ImageView goodsPic = itemView.findViewById(R.id.image_pic);
                        TextView textName = itemView.findViewById(R.id.text_goods_name);
                        TextView textPrice = itemView.findViewById(R.id.text_goods_price);
                        TextView textNumber = itemView.findViewById(R.id.text_goods_number);
                        TextView textNumbers = itemView.findViewById(R.id.text_goods_numbers);
                        ImageView goodsType = itemView.findViewById(R.id.image_goods_type);
                        TextView goodsDesc = itemView.findViewById(R.id.text_goods_desc);
                        TextView goodsRemarks = itemView.findViewById(R.id.text_remarks);
                        TextView btnRefund = itemView.findViewById(R.id.btn_refund);

                        btnRefund.setVisibility(item.showRefundButton ? View.VISIBLE : View.GONE);
                        btnRefund.setText(item.refundButtonText);

                        Glide.with(mContext).load(item.itemImg)
                                .centerCrop()
                                .into(goodsPic);
                        textName.setText(item.itemName);
                        goodsDesc.setText(item.skuProperties);
                        textNumbers.setText(String.format("x%s", String.format("%.2f", item.quantity)));
                        textNumber.setText(getString(R.string.trade_manager_goods_number, checkStringNull(item.outerSku)));
                        // Price and unit are joined without a space, so a price of 12.5 with unit
                        // "m" gives "¥12.5m".
                        textPrice.setText(String.format("¥%s%s", String.valueOf(item.price), item.quantityUnit));
                        OrderUtil.getInstance().filterShowPicture(item.itemRootCategoryId, item.itemTypeId, goodsType);
                        //备注
                        String memo = item.memo;
                        if (!TextUtils.isEmpty(memo)) {
                            goodsRemarks.setVisibility(View.VISIBLE);
                            goodsRemarks.setText(getString(R.string.order_detail_remark, memo));
                        } else {
                            goodsRemarks.setVisibility(View.GONE);
                        }
                        final String itemId = item.itemId;
                        itemView.setOnClickListener(new AppOnClickListener(OrderDetailActivity.class) {
                            @Override
                            public void onClick(View v) {
                                super.onClick(v, 0, itemId);
                                if (!TextUtils.isEmpty(itemId)) {
                                    Intent intent = ItemIntentManager.buildItemDetailsIntent(itemId);
                                    startActivity(intent);
                                } else {
                                    toast("商品出现错误");
                                }
                            }
                        });

                        btnRefund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // mTradeId is read when the button is clicked, not when the row
                                // was bound.
                                ensurePresenter();
                                mPresenter.getRefundTargetUrl(mTradeId, item.rowNo);
                            }
                        });

                        groupLayout.addView(itemView);
                    }
                }
            }
        }

        /**
         * Returns the placeholder string for null or empty input, and the input itself otherwise.
         */
        private String checkStringNull(String str) {
            return TextUtils.isEmpty(str) || str.equals("") ? getString(R.string.order_detail_placeholder_none) : str;
        }

        /**
         * 初始化统一的文本控件属性
         *
         * @param context 上下文对象
         */
        private TextView initCommonTextViewParameter(Context context) {
            context = context == null ? OrderDetailActivity.this : context;
            TextView invoiceText = new TextView(context);
            invoiceText.setTextColor(getResources().getColor(R.color.trade_color_999));
            invoiceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            invoiceText.setLineSpacing(0, 1.2f);
            return invoiceText;
        }


        /**
         * 获取店铺等级
         *
         * @param level 等级
         */
        private ShopLevel getShopLevel(int level) {
            ShopLevel shopLevel = new ShopLevel();
            // 每个等级档位 1~5 个图标
            shopLevel.iconNum = (level - 1) % 5 + 1;
            int levelType = (int) Math.ceil((double) level / 5);
            switch (levelType) {
                case 1:
                    shopLevel.icon = R.mipmap.ic_heart_red;
                    break;
                case 2:
                    shopLevel.icon = R.mipmap.ic_diamond_blue;
                    break;
                case 3:
                    shopLevel.icon = R.mipmap.ic_crown_silver_blue;
                    break;
                case 4:
                    shopLevel.icon = R.mipmap.ic_crown_golden_red;
                    break;
            }
            return shopLevel;
        }

        /**
         * Result of getShopLevel: the drawable id and how many times to repeat it.
         */
        class ShopLevel {
            int icon;
            int iconNum;
        }
    }
}
