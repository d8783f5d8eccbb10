/*
 * Shows the buyer's orders as an expandable list: each group is a parent order with its code and
 * time, and each child is one suborder with goods images, shop, amount, status and action buttons.
 * getChildView parses the status and online-pay flag from strings and chooses which buttons
 * appear. It wires those buttons to the detail, logistics, pay, confirm-receipt and cancel/delete
 * actions, and the last child of a group also shows the parent's total. Confirm, cancel and delete
 * post to the server and, on code 0, ask the hosting UserOrderActivity to refresh. The overridden
 * notifyDataSetChanged expands every group, so the list appears fully open after each data change.
 */
package com.lz.lswbuyer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.ConfirmOrderTotleBean;
import com.lz.lswbuyer.entity.KuaiDiEntity;
import com.lz.lswbuyer.entity.MyOrderBean;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.order.OrderDetailActivity;
import com.lz.lswbuyer.ui.order.UserCheckLogistics;
import com.lz.lswbuyer.ui.order.UserOrderActivity;
import com.lz.lswbuyer.ui.pay.PayActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.DialogUtil;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.utils.ViewHolder;
import com.lz.lswbuyer.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    private List<MyOrderBean> orderList;
    private Context context;
    /**
     * Kept only so notifyDataSetChanged can expand each group.
     */
    private ExpandableListView mListView;
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    return;
            }
        }
    };
    /**
     * Compared against the parent order's parsed allow_online_pay. The fallback value -1 matches
     * neither constant.
     */
    private static final int NO_ONLINE_PAY = 0;// 子订单:不允许在线支付
    private static final int ONLINE_PAY = 1;// 子订单:允许在线支付

    public MyOrderAdapter(Context context, ArrayList<MyOrderBean> orderList,
                          ExpandableListView lvOrderList) {
        this.context = context;
        this.orderList = orderList;
        mInflater = LayoutInflater.from(context);
        mListView = lvOrderList;
    }

    @Override
    public int getGroupCount() {
        return orderList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each order is expected to carry a non-null suborder list.
        return orderList.get(groupPosition).getSuborder().size();
    }

    @Override
    public MyOrderBean getGroup(int groupPosition) {
        return orderList.get(groupPosition);
    }

    @Override
    public MyOrderBean.SuborderEntity getChild(int groupPosition, int childPosition) {
        return orderList.get(groupPosition).getSuborder().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int section, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        final MyOrderBean orderBean = orderList.get(section);
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_my_order_title, null);
        }
        TextView tvParentOrderNum = ViewHolder.get(convertView, R.id.tv_parentOrderNum);
        TextView tvCreateTime = ViewHolder.get(convertView, R.id.tv_create_time);
        tvParentOrderNum.setText(orderBean.getOrder_code());
        tvCreateTime.setText(orderBean.getOrder_time());
        return convertView;
    }

    @Override
    public View getChildView(int section, int position, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final MyOrderBean myOrderBean = orderList.get(section);
        // Stays -1 when the string is not an integer, null included, because Integer.valueOf
        // throws NumberFormatException in that case. A pending order then matches neither pay
        // branch and shows no buttons.
        int allow_online_pay = -1;// 是否允许在线支付，后台返回的是String类型的0 1
        try {
            allow_online_pay = Integer.valueOf(myOrderBean.getAllow_online_pay());
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
            LogUtil.e("是否允许在线支付:唉,后台又乱返回数据了,我也是醉了");
        }
        // Declared final so the listeners created below capture this suborder. New listeners are
        // made on every bind, so a recycled row always acts on the suborder it currently shows.
        final MyOrderBean.SuborderEntity suborderEntity = myOrderBean.getSuborder().get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_my_order_sub, null);
        }
        LinearLayout llGoodsPic = ViewHolder.get(convertView, R.id.llGoodsImage);
        llGoodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 子订单详情
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("extra_data", suborderEntity.getOrder_id());
                context.startActivity(intent);
            }
        });
        HorizontalListView lvGoodsPic = ViewHolder.get(convertView, R.id.lvGoodsImage);
        // A fresh GoodsPicAdapter is built on each bind for this suborder's goods.
        GoodsPicAdapter goodsPicAdapter = new GoodsPicAdapter(suborderEntity.getGoods(), context);
        lvGoodsPic.setAdapter(goodsPicAdapter);
        TextView tvSubOrderNum = ViewHolder.get(convertView, R.id.tvSubOrderNum);
        TextView tvShopName = ViewHolder.get(convertView, R.id.tvShopName);
        TextView tvSubMoney = ViewHolder.get(convertView, R.id.tv_sub_money);
        TextView tvSubStatus = ViewHolder.get(convertView, R.id.tv_sub_status);
        TextView btnCheckWl = ViewHolder.get(convertView, R.id.btnCheckWl);
        TextView btnReceiveSure = ViewHolder.get(convertView, R.id.btnReceiveSure);
        tvSubOrderNum.setText(suborderEntity.getOrder_code());
        tvShopName.setText(suborderEntity.getShop_name());
        tvSubMoney.setText(suborderEntity.getPrice_unit() + suborderEntity.getOrder_price());

        // If parsing fails, 500 stays and reaches the default branch, which shows the error label.
        int orderStatus = 500;
        try {
            orderStatus = Integer.valueOf(suborderEntity.getOrder_status());
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
            LogUtil.e("订单状态:唉,后台又乱返回数据了,我也是醉了");
        }
        /* 子订单状态(待付款0、待发货2、待收货3、交易成功4、已取消-1、已删除-3) */
        String sTemp = null;
        // Decides both the dialog text and the server endpoint for the cancel button. It stays
        // true for every status except -1.
        boolean itemIsCancelOrder = true;
        TextView btnPay = ViewHolder.get(convertView, R.id.btnPay);
        TextView btnCancelOrder = ViewHolder.get(convertView, R.id.btnCancelOrder);
        // The text is reset on each bind because a recycled row may still show the delete label
        // set for a cancelled order.
        btnCancelOrder.setText("取消订单");//暂时用地址区分是取消订单还是删除订单
        // All four buttons start hidden, and each status case turns on only the ones it needs.
        btnPay.setVisibility(View.GONE);
        btnCancelOrder.setVisibility(View.GONE);
        btnCheckWl.setVisibility(View.GONE);
        btnReceiveSure.setVisibility(View.GONE);
        switch (orderStatus) {
            case -3:
                sTemp = "已删除";
                break;
            case 0:
                sTemp = "待付款";
                itemIsCancelOrder = true;
                // When online pay is allowed, the pay button shows unless the parent's pay_type is
                // 1. The cancel button shows whether online pay is allowed or not.
                if (allow_online_pay == ONLINE_PAY) {
                    // 支付状态隐藏逻辑
                    if (myOrderBean.getPay_type() == 1) {
                        btnPay.setVisibility(View.GONE);
                    } else {
                        btnPay.setVisibility(View.VISIBLE);
                    }
                    btnCancelOrder.setVisibility(View.VISIBLE);
                } else if (allow_online_pay == NO_ONLINE_PAY) {
                    btnCancelOrder.setVisibility(View.VISIBLE);
                }
                break;
            // A cancelled suborder reuses the same button as "delete". Setting the flag to false
            // routes the click to the delete dialog and endpoint.
            case -1:
                sTemp = "已取消";
                itemIsCancelOrder = false;
                btnCancelOrder.setVisibility(View.VISIBLE);
                btnCancelOrder.setText("删除订单");
                break;
            case 2:
                sTemp = "待发货";
                try {
                    // This is an exact string match, so only a parent price of "0.00" shows the
                    // cancel button while awaiting shipment; a value such as "0" does not.
                    if (getGroup(section).getOrder_price().equals("0.00")) {
                        btnCancelOrder.setVisibility(View.VISIBLE);
                        btnPay.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                    LogUtil.e("订单金额:唉,后台又乱返回数据了,我也是醉了");
                }
                break;
            // Awaiting receipt shows both logistics and confirm receipt; a finished order keeps
            // only logistics.
            case 3:
                sTemp = "待收货";
                btnCheckWl.setVisibility(View.VISIBLE);
                btnReceiveSure.setVisibility(View.VISIBLE);
                break;
            case 4:
                sTemp = "已成功";
                btnCheckWl.setVisibility(View.VISIBLE);
                break;
            default:
                sTemp = "出错啦";
        }
        tvSubStatus.setText(sTemp);
        btnCheckWl.setOnClickListener(onClick);
        btnReceiveSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReceiveSure(suborderEntity.getOrder_id());// 确认收货
            }
        });
        // Payment uses the parent order's id, code, unit and total rather than this suborder's. If
        // the total does not parse, setTotal_price is skipped and the bean keeps its initial
        // value.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmOrderTotleBean payOrderBean = new ConfirmOrderTotleBean();
                int isOnline = -1;
                try {
                    isOnline = Integer.valueOf(myOrderBean.getAllow_online_pay());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    LogUtil.e("是否允许在线支付:唉,后台又乱返回数据了,我也是醉了");
                }
                MyOrderBean order = getGroup(section);
                payOrderBean.setOnline(isOnline);
                payOrderBean.setParent_ordercode(order.getOrder_code());
                payOrderBean.setParent_orderid(order.getOrder_id());
                payOrderBean.setPrice_unit(order.getPrice_unit());
                try {
                    payOrderBean.setTotal_price(Double.valueOf(order.getOrder_price()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    LogUtil.e("订单总价格:唉,后台又乱返回数据了,我也是醉了");
                }
                payOrder(payOrderBean);
            }
        });
        // Copied into a final local so the anonymous listener can read it.
        final boolean isCancelOrder = itemIsCancelOrder;
        btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches show the same two-button dialog and differ only in wording. "Yes"
                // calls doCancelOrder with the flag, and "no" only dismisses.
                if (isCancelOrder) {
                    DialogUtil.buildCommonDialog(context, "是否确认取消该订单?   \n取消后该订单不可恢复！",
                            "否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },
                            "是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    doCancelOrder(getGroup(section).getOrder_id(),
                                            isCancelOrder);
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    DialogUtil.buildCommonDialog(context, "是否确认删除该订单?   \n删除后该订单不可恢复！",
                            "否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },
                            "是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    doCancelOrder(getGroup(section).getOrder_id(),
                                            isCancelOrder);
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
        // 显示总价格的逻辑
        if (position == getChildrenCount(section) - 1) {
            // The footer with the parent total shows only on the last child. For example, a group
            // with 3 suborders shows it at position 2 and hides it at positions 0 and 1, which
            // matters because rows are recycled.
            ViewHolder.get(convertView, R.id.rlFoot).setVisibility(View.VISIBLE);
            TextView tvTotalMoneyInfo = ViewHolder.get(convertView, R.id.tvTotalMoneyInfo);
            tvTotalMoneyInfo.setText(getGroup(section).getPrice_unit() + getGroup(section).getOrder_price());
        } else {
            ViewHolder.get(convertView, R.id.rlFoot).setVisibility(View.GONE);
        }
        // If the suborder has no logistics entity, the screen still opens with an empty bundle.
        btnCheckWl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserCheckLogistics.class);
                Bundle bundle = new Bundle();
                KuaiDiEntity entity = suborderEntity.getWuliu();
                if (entity != null) {
                    bundle.putString("KUAIDI_CODE", entity.getLogistics_company_code());
                    bundle.putString("kuaidi_name", entity.getLogistics_company());
                    bundle.putString("KUAIDI_NUMBER", entity.getLogistics_no());
                    bundle.putString("kuaidi_tel", entity.getComcontact());
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Swaps the list reference without redrawing; the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setData(List<MyOrderBean> list) {
        orderList = list;
    }

    public List<MyOrderBean> getData() {
        return orderList;
    }

    /**
     * The context must be an Activity. The result for request code 4 arrives in that activity's
     * onActivityResult.
     */
    public void payOrder(ConfirmOrderTotleBean confirmOrderTotleBean) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("extra_data", confirmOrderTotleBean);
        ((Activity) context).startActivityForResult(intent, 4);
    }

    /**
     * After the normal refresh, expands groups 0 to size-1 so newly loaded orders show their
     * suborders. A null list expands nothing.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        List<MyOrderBean> data = getData();
        for (int i = 0; data != null && i < data.size(); i++) {
            mListView.expandGroup(i);
        }
    }

    /**
     * 确认收货
     */
    private void doReceiveSure(String orderId) {
        // The user id and token from CacheUtil authenticate the request. The server's msg is
        // toasted whatever the code, and only code 0 triggers a refresh, which needs the context
        // to be a UserOrderActivity.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("order_id", orderId);
        XUtilsHttp.getInstance().httpPost(context, "https://app.buyer.example/user/confirm-order", params,
                new HttpListeners() {
                    @Override
                    public void onResponseJson(JSONObject response, int code) {
                        super.onResponseJson(response, code);
                        String msg = response.getString("msg");
                        ToastUtil.show(msg);
                        if (code == 0) {
                            ((UserOrderActivity) context).onRefresh();
                        }
                    }
                }, true);
    }

    /**
     * 取消 || 删除 订单
     */
    private void doCancelOrder(String orderId, boolean isCancelOrder) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("order_id", orderId);
        // The flag picks the endpoint: true posts to cancel and false to delete. The parameters
        // and response handling are otherwise the same as in doReceiveSure.
        String url = "https://app.buyer.example/order/cancel-order";
        if (!isCancelOrder) {//true 取消订单 false 删除订单
            url = "https://app.buyer.example/order/delete-order";
        }
        XUtilsHttp.getInstance().httpPost(context, url, params,
                new HttpListeners() {
                    @Override
                    public void onResponseJson(JSONObject response, int code) {
                        super.onResponseJson(response, code);
                        String msg = response.getString("msg");
                        ToastUtil.show(msg);
                        if (code == 0) {
                            ((UserOrderActivity) context).onRefresh();
                        }
                    }
                }, true);
    }
}
