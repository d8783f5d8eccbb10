/*
 * Binds each order row of a list: the shop header, a fee summary, the order's trade items and two
 * action buttons. The item list shows the first item and appends the rest when the "look more"
 * frame is tapped. Button labels, colours, visibility and enabled state are chosen from statusId,
 * orderType (0 plain, 1 staging) and the logistics type. Every tap goes through an
 * OnBtnClickListener, which forwards it to the OnButtonClickListener given to the constructor. Row
 * views are recycled, so each bind first resets visibility and enabled state and then applies the
 * per-order changes.
 */
package com.lz.lswbuyer.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.base.helper.FabricTypeHelper;
import com.fenbelix.buyer.shop.StarShopActivity;
import com.fenbelix.widget.LsImageView;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.app.order.list.OrderListNewBean;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;

import java.util.List;

/**
 * 类描述：订单列表适配
 *
 */
public class OrderListAdapter extends AbsRecyclerAdapter<OrderListNewBean> {

    /**
     * Read by every OnBtnClickListener at click time; when null, taps on any button, the details
     * link or the refusal area do nothing.
     */
    private OnButtonClickListener listener;

    public static final int ML_YK = 1;
    public static final int ML_YP = 2;
    public static final int ML_DH = 3;

    public static final int FL_YP = 5;
    public static final int FL_DH = 6;


    /**
     * The listener is kept for the adapter's lifetime and shared by all rows.
     */
    public OrderListAdapter(Context context, List<OrderListNewBean> list, int layoutID, OnButtonClickListener listener) {
        super(context, list, layoutID);
        this.listener = listener;
    }

    /**
     * Resets the recycled row, then fills it from obj; the fee, button and listener choices all
     * hinge on tradeInfo.orderType and statusId.
     */
    @Override
    public void onBindViewHolder(ViewHolder vh, final OrderListNewBean obj, final int position) {
        // A null bean leaves the recycled row showing whatever the previous bind put there.
        if (obj != null) {
            vh.setText(R.id.shopName, obj.shopInfo.shopName);
            vh.setText(R.id.shopLocation, "(" + obj.shopInfo.location + ")");
            vh.setText(R.id.orderStatus, obj.tradeInfo.showStatus);

            TextView totalFee = vh.getView(R.id.totalFee);
            TextView tvStatus = vh.getView(R.id.tvStatus);
            TextView payableFee = vh.getView(R.id.price);

            FrameLayout tvExpand = vh.getView(R.id.lookMore);
            LinearLayout llItems = vh.getView(R.id.ll_items);
            // Hidden on every bind because a recycled row may carry the refusal mark; only a
            // refused staging order shows it again below.
            vh.getView(R.id.ivRefuse).setVisibility(View.GONE);

            llItems.setVisibility(View.GONE);
            tvExpand.setVisibility(View.GONE);

            // Item views are added with addView, so without clearing, a recycled row would keep
            // the previous order's items and pile new ones on top.
            llItems.removeAllViews();

            final boolean isHasMultiTradeItem = obj.isHasMultiTradeItem;

            // Always passes false, so each bind rebuilds the collapsed view (first item only) even
            // if the row was expanded before.
            addItemListView(obj.tradeInfo.orderType, tvExpand, llItems, obj, false);
            setExpandClickListener(obj.tradeInfo.orderType, tvExpand, llItems, obj);

            // Both fee views are made visible again because the plain-order no-coupon branch hides
            // totalFee.
            totalFee.setVisibility(View.VISIBLE);
            payableFee.setVisibility(View.VISIBLE);
            // Plain orders show payableFee as is, and staging orders show showPayableFee with a
            // "¥" prefix. Example: totalFee 100 and couponFee 10 give "订单总额：100(抵用劵—10)". Other
            // orderType values leave the fee texts from the previous bind.
            if (obj.tradeInfo.orderType == 0) {//普通订单
                if (obj.tradeInfo.useCoupon) {//是否使用抵用劵
                    totalFee.setText("订单总额：" + obj.tradeInfo.totalFee + "(抵用劵—" + obj.tradeInfo.couponFee + ")");
                    tvStatus.setText(obj.tradeInfo.showPayableFeeTitle + "：");
                    payableFee.setText(String.valueOf(obj.tradeInfo.payableFee));
                } else {
                    totalFee.setVisibility(View.GONE);
                    tvStatus.setText(obj.tradeInfo.showPayableFeeTitle + "：");
                    payableFee.setText(String.valueOf(obj.tradeInfo.payableFee));
                }
            } else if (obj.tradeInfo.orderType == 1) {//分期订单
                if (obj.tradeInfo.useCoupon) {//是否使用抵用劵
                    totalFee.setText("订单总额：" + obj.tradeInfo.totalFee + "(抵用劵—" + obj.tradeInfo.couponFee + ")");
                    tvStatus.setText(obj.tradeInfo.showPayableFeeTitle + "：");
                    payableFee.setText(String.valueOf("¥" + obj.tradeInfo.showPayableFee));
                } else {
                    totalFee.setText("订单总额：" + obj.tradeInfo.totalFee);
                    tvStatus.setText(obj.tradeInfo.showPayableFeeTitle + "：");
                    payableFee.setText(String.valueOf("¥" + obj.tradeInfo.showPayableFee));
                }
            }




            // Opens StarShopActivity with the shop id as a long extra named "shopId".
            vh.getView(R.id.shopName).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        long shopId = obj.shopInfo.shopId;
                        Intent intent = new Intent(mContext, StarShopActivity.class);
                        intent.putExtra("shopId", shopId);
                        mContext.startActivity(intent);
                }
            });

            final int status = obj.tradeInfo.statusId;
            TextView leftBtn = vh.getView(R.id.leftBtn);
            TextView rightBtn = vh.getView(R.id.rightBtn);
            LinearLayout ll = vh.getView(R.id.ll);

            // The status switch below hides, disables or strips backgrounds per case, so the
            // recycled buttons are restored first.
            leftBtn.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
            leftBtn.setEnabled(true);
            rightBtn.setEnabled(true);

            // One listener object serves both buttons; its onClick tells them apart by view id.
            OnBtnClickListener onBtnClickListener = null;
            if(obj.tradeInfo.useCoupon){
                onBtnClickListener =  new OnBtnClickListener(status,obj.tradeInfo.tradeId, String.valueOf(obj.tradeInfo.payableFee));
            }else{
                onBtnClickListener =  new OnBtnClickListener(status,obj.tradeInfo.tradeId, String.valueOf(obj.tradeInfo.payableFee));
            }


            //先判断是否银行拒贷,如果是则设置所有监听事件为查看拒贷原因
            if(obj.tradeInfo.orderType == 1 && obj.isShowStagingTips){//分期订单
                // For a refused staging order, the button listener is replaced by one holding only
                // the refusal reason. Its status is 0, which matches no case for leftBtn or
                // rightBtn, so the reason is reported only through the lL area.
                vh.getView(R.id.ivRefuse).setVisibility(View.VISIBLE);
                onBtnClickListener =  new OnBtnClickListener(obj.stagingRefuseReason);
            }

            // The details link gets its own listener, which carries only the adapter position.
            vh.getView(R.id.checkDetails).setOnClickListener(new OnBtnClickListener(position));
            leftBtn.setOnClickListener(onBtnClickListener);
            rightBtn.setOnClickListener(onBtnClickListener);



            // lL reacts only for refused staging orders; otherwise its listener is cleared and it
            // is made non-clickable, so a recycled row does not keep an old handler.
            if(obj.tradeInfo.orderType == 1 && obj.isShowStagingTips){//分期订单
                vh.getView(R.id.lL).setOnClickListener(onBtnClickListener);
            } else {
                vh.getView(R.id.lL).setOnClickListener(null);
                vh.getView(R.id.lL).setClickable(false);
            }

            // Statuses 6 and 7 hide the whole button row. Any status outside 1–7 keeps both
            // buttons visible, with the texts and styles left from an earlier bind.
            switch (status) {
                case 1://待付款
                    // Plain order awaiting payment: the left button pays and the right button
                    // cancels; onClick maps status 1 the same way.
                    if (obj.tradeInfo.orderType == 0) {//普通订单
                        leftBtn.setVisibility(View.VISIBLE);
                        rightBtn.setVisibility(View.VISIBLE);
                        leftBtn.setBackgroundResource(R.drawable.order_text_shape);
                        rightBtn.setBackgroundResource(R.drawable.order_textstatus_shape);
                        leftBtn.setTextColor(mContext.getResources().getColor(R.color.f_fff));
                        rightBtn.setTextColor(mContext.getResources().getColor(R.color.f_333));
                        leftBtn.setText("支付");
                        rightBtn.setText("取消订单");
                    } else {//分期订单
                        leftBtn.setVisibility(View.GONE);
                        rightBtn.setVisibility(View.GONE);
                    }
                    break;
                case 2://待发货
                    // Only the right button is shown; both buttons call onFH for status 2.
                    if (obj.tradeInfo.orderType == 0) {//普通订单
                        leftBtn.setVisibility(View.GONE);
                        rightBtn.setBackgroundResource(R.drawable.order_text_shape);
                        rightBtn.setTextColor(mContext.getResources().getColor(R.color.f_fff));
                        rightBtn.setText("提醒发货");
                    } else {//分期订单
                        leftBtn.setVisibility(View.GONE);
                        rightBtn.setVisibility(View.GONE);
                    }
                    break;
                case 3://待收货
                    if (obj.tradeInfo.orderType == 0) {//普通订单
                        // Statuses 3 to 5 dereference logisticInfo.logisticsType, so it must be
                        // non-null for those orders or the bind throws.
                        if (obj.logisticInfo.logisticsType.equals("SELF_FETCH")) {//自提
                            leftBtn.setBackgroundResource(R.drawable.order_textstatus_shape);
                            rightBtn.setBackgroundResource(R.drawable.order_text_shape);
                            rightBtn.setTextColor(mContext.getResources().getColor(R.color.f_fff));
                            leftBtn.setTextColor(mContext.getResources().getColor(R.color.f_333));
                            leftBtn.setText("自提");
                            // For self-fetch, the left button becomes a plain disabled label: its
                            // background is dropped and taps are blocked.
                            leftBtn.setBackground(null);
                            leftBtn.setEnabled(false);
                            leftBtn.setFocusable(false);
                            rightBtn.setText("确认收货");
                        } else {//物流
                            leftBtn.setBackgroundResource(R.drawable.order_textstatus_shape);
                            rightBtn.setBackgroundResource(R.drawable.order_text_shape);
                            rightBtn.setTextColor(mContext.getResources().getColor(R.color.f_fff));
                            leftBtn.setTextColor(mContext.getResources().getColor(R.color.f_333));
                            leftBtn.setText("查看物流");
                            rightBtn.setText("确认收货");
                        }
                    } else {//分期订单
                        // Staging self-fetch turns the only visible button into a disabled "自提"
                        // label.
                        if (obj.logisticInfo.logisticsType.equals("SELF_FETCH")) {//自提
                            rightBtn.setText("自提");
                            rightBtn.setEnabled(false);
                            rightBtn.setFocusable(false);
                            leftBtn.setVisibility(View.GONE);
                            rightBtn.setBackground(null);
                            rightBtn.setTextColor(mContext.getResources().getColor(R.color.f_333));
                        } else {
                            rightBtn.setTextColor(mContext.getResources().getColor(R.color.f_333));
                            // This label text is what rightBtn's onClick checks to send status 3
                            // to logistics instead of confirm receipt.
                            rightBtn.setText("查看物流");
                            leftBtn.setVisibility(View.GONE);
                        }
                    }
                    break;

                // Statuses 4 and 5 render the same: only the right button, either a disabled
                // self-fetch label or a logistics button.
                case 4:
                case 5:
                    if (obj.tradeInfo.orderType == 0) {//普通订单
                        if (obj.logisticInfo.logisticsType.equals("SELF_FETCH")) {//自提
                            leftBtn.setVisibility(View.GONE);
                            rightBtn.setBackgroundResource(R.drawable.order_textstatus_shape);
                            rightBtn.setTextColor(mContext.getResources().getColor(R.color.f_333));
                            rightBtn.setText("自提");
                            rightBtn.setEnabled(false);
                            rightBtn.setFocusable(false);
                            leftBtn.setVisibility(View.GONE);
                            rightBtn.setBackground(null);
                        } else {//物流
                            leftBtn.setVisibility(View.GONE);
                            rightBtn.setBackgroundResource(R.drawable.order_textstatus_shape);
                            rightBtn.setTextColor(mContext.getResources().getColor(R.color.f_333));
                            rightBtn.setText("查看物流");
                        }
                    } else {//分期订单
                        if (obj.logisticInfo.logisticsType.equals("SELF_FETCH")) {//自提
                            rightBtn.setText("自提");
                            rightBtn.setEnabled(false);
                            rightBtn.setFocusable(false);
                            leftBtn.setVisibility(View.GONE);

                            rightBtn.setTextColor(mContext.getResources().getColor(R.color.f_333));
                            rightBtn.setBackground(null);

                        } else {
                            rightBtn.setTextColor(mContext.getResources().getColor(R.color.f_333));
                            rightBtn.setText("查看物流");
                            leftBtn.setVisibility(View.GONE);
                        }
                    }
                    break;

                case 6:
                case 7:
                    ll.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The expand tap marks the bean as expanded and appends items 1..n-1 under the already shown
     * first item.
     */
    private void setExpandClickListener(final int orderType, final FrameLayout tvExpand, final LinearLayout llItimes, final OrderListNewBean orderBaseBean) {
        tvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderBaseBean.isHasMultiTradeItem = true;
                addItemListView(orderType, tvExpand, llItimes,orderBaseBean, true);
            }
        });
    }

    /**
     * With isLookMore false, adds item 0 and shows lookMore when there are two or more items; with
     * true, appends the rest and hides lookMore. Example: 3 items put item 0 in on bind, and the
     * tap adds items 1 and 2. A null or empty list returns early and leaves llItems GONE as set
     * during bind.
     */
    private void addItemListView(final int orderType, FrameLayout lookMore, LinearLayout llItems, OrderListNewBean orderBaseBean, boolean isLookMore) {

        List<OrderListNewBean.TradeItemListEntity> tradeItemList = orderBaseBean.tradeItemList;
        if (tradeItemList == null || tradeItemList.size() == 0) {
            return;
        }


        int len = tradeItemList.size();

        // Always true once past the empty check above.
        boolean hasMore0 = len > 0;
        boolean hasMore1 = len > 1;

        llItems.setVisibility(View.VISIBLE);
        if (!isLookMore) {//是否点击了查看更多
            //默认只显示第一条
            if (hasMore0) {
                OrderListNewBean.TradeItemListEntity item = tradeItemList.get(0);

                updateItemListView(orderType,llItems,item);

                if (hasMore1) {//大于1条显示查看更多
                    lookMore.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //显示其余条数
            if (hasMore1) {
                for (int i = 1; i < len; i++) {
                    OrderListNewBean.TradeItemListEntity item = tradeItemList.get(i);
                    updateItemListView(orderType,llItems,item);
                }
                // Hiding and disabling the frame means the remaining items are appended only once
                // per bind.
                lookMore.setVisibility(View.GONE);
                lookMore.setClickable(false);
                lookMore.setFocusable(false);
            }
        }

    }

    /**
     * Adds every item, including the first, but only when there are at least two. A single item
     * leaves llItems visible and empty, and lookMore keeps its current state.
     */
    private void addAllItemListView(final int orderType,FrameLayout lookMore, LinearLayout llItems, OrderListNewBean orderBaseBean) {
        List<OrderListNewBean.TradeItemListEntity> itemList = orderBaseBean.tradeItemList;
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        int len = itemList.size();
        boolean hasMore1 = len > 1;
        llItems.setVisibility(View.VISIBLE);

        if(hasMore1){

            for (int i = 0; i < len; i++) {
                OrderListNewBean.TradeItemListEntity item = itemList.get(i);
                updateItemListView(orderType, llItems, item);
            }
            lookMore.setVisibility(View.GONE);

        }

    }

    /**
     * Inflates a fresh view per item and appends it to llItems. The staging badge shows only for
     * orderType 1. Example: price 12.5 with quantityUnit "/m" gives "¥12.5/m".
     */
    private void updateItemListView(int orderType, LinearLayout llItems, final OrderListNewBean.TradeItemListEntity itemBean) {
        // Inflating with a null root drops the layout root's layout_* attributes, so addView
        // applies LinearLayout's default parameters.
        View itemView = LayoutInflater.from(App.getContext()).inflate(R.layout.item_details_item_list, null);
        LsImageView image = (LsImageView) itemView.findViewById(R.id.image);
        ImageView ivStages = (ImageView) itemView.findViewById(R.id.iv_stages);
        if (orderType == 0) {//普通订单
            ivStages.setVisibility(View.GONE);
        } else if (orderType == 1) {//分期订单
            ivStages.setVisibility(View.VISIBLE);
        }
        image.setImageURI(itemBean.itemImg);

        TextView tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
        tvItemName.setText(itemBean.itemName);
        ImageView itemType = (ImageView) itemView.findViewById(R.id.tv_item_type);

        TextView tvItemNo = (TextView) itemView.findViewById(R.id.tv_item_no);
        TextView tvItemPrice = (TextView) itemView.findViewById(R.id.tv_item_price);
        TextView tvBuyNum = (TextView) itemView.findViewById(R.id.tv_buy_num);
        TextView tvItemSimpleDes = (TextView) itemView.findViewById(R.id.tv_item_simple_des);
        TextView tvRemarks = (TextView) itemView.findViewById(R.id.tv_remarks);


        tvItemNo.setText("货号：" + itemBean.outerSku);
        tvItemPrice.setText("¥" + itemBean.price + itemBean.quantityUnit);
        tvBuyNum.setText("x" + itemBean.quantity);
        tvItemSimpleDes.setText(itemBean.skuProperties);
        tvRemarks.setVisibility(View.GONE);
        //根据类型展示货品旁边的标识
        FabricTypeHelper.newInstance().filterShowPicture(itemBean.itemRootCategoryId, itemBean.itemTypeId, itemType);

        // Tapping an item opens GoodsDetailsActivity with the item id as a long extra named "id".
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long itemId = itemBean.itemId;
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("id", itemId);
                mContext.startActivity(intent);
            }
        });
        llItems.addView(itemView);
    }

    /**
     * 按钮点击接口
     */
    public interface OnButtonClickListener {
        /**
         * Receives an array holding just the one trade id plus the fee string taken from
         * payableFee.
         */
        void onPay(long[] tradeIds, String payableFee);

        void onCheckWl(long id);

        void onConfirm(long id);//确认收货

        void onCancelOrder(final long id);//取消订单

        void onFH(long id);//提醒发货

        void onCheckDetails(int pos);

        /*分期是否被拒贷*/
        void onShowStagingRefuseReason(String reasons);
    }

    /**
     * Each constructor fills only the fields its use needs; the rest keep their defaults (0 or
     * null), which onClick's switches rely on.
     */
    class OnBtnClickListener implements View.OnClickListener {
        private long tradeId;//订单id
        private int status;
        private int position;//点击的下标
        private String price;//实际付款金额
        private String stagingRefuseReason;//银行拒贷原因


        public OnBtnClickListener(int status, long id, String curTradeFee) {
            this.status = status;
            this.tradeId = id;
            this.price = curTradeFee;
        }

        public OnBtnClickListener(String stagingRefuseReason){
            this.stagingRefuseReason = stagingRefuseReason;
        }

        public OnBtnClickListener(int pos) {
            this.position = pos;
        }

        /**
         * Dispatches first on the tapped view's id, then, for the two buttons, on the order status
         * captured at bind time.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.checkDetails:
                        listener.onCheckDetails(position);
                        break;
                    case R.id.lL://分期银行拒贷原因
                        listener.onShowStagingRefuseReason(stagingRefuseReason);
                        break;
                    case R.id.leftBtn:
                        // No case for status 5: on those rows the left button is hidden during
                        // bind.
                        switch (status) {
                            case 1://待付款-->支付
                                listener.onPay(new long[]{tradeId},price);
                                break;
                            case 2://待发货-->提醒发货
                                listener.onFH(tradeId);
                                break;
                            // Reached for plain courier orders; self-fetch rows disable this
                            // button, and staging rows hide it.
                            case 3://待收货-->查看物流

                                listener.onCheckWl(tradeId);

                                break;
                            case 4://查看物流
                                listener.onCheckWl(tradeId);
                                break;
                            default:
                                break;
                        }
                        break;
                    case R.id.rightBtn:
                        // Status 3 confirms receipt, or opens logistics where the right label reads
                        // "查看物流" (an installment order sent by courier). Statuses 4 and 5 open
                        // logistics.
                        switch (status) {
                            case 1://待付款-->取消订单
                                listener.onCancelOrder(tradeId);
                                break;
                            case 2://待发货-->提醒发货
                                listener.onFH(tradeId);
                                break;
                            case 3://待收货-->确认收货
                                // Routing depends on the exact label text set during bind;
                                // changing that text would send staging courier taps to onConfirm.
                                if ("查看物流".equals(((TextView) v).getText().toString())) {
                                    listener.onCheckWl(tradeId);
                                } else {
                                    listener.onConfirm(tradeId);
                                }
                                break;
                            case 4://查看物流
                                listener.onCheckWl(tradeId);
                                break;
                            case 5://查看物流
                                listener.onCheckWl(tradeId);
                                break;
                        }
                        break;
                }
            }
        }
    }

}
