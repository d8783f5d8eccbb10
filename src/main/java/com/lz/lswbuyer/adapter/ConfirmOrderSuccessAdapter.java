/*
 * Binds each sub-order of a confirmed order into a row showing its code, shop name, total price,
 * status and a horizontal strip of goods pictures. Two buttons act on the item captured at bind
 * time. One opens OrderDetailActivity with the sub-order id. The other opens the dialer with the
 * shop's number, or shows a toast when the shop has no number.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.common.Constants;
import com.lz.lswbuyer.entity.ConfirmOrderSuccessBean;
import com.lz.lswbuyer.ui.order.OrderDetailActivity;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.HorizontalListView;

import java.util.List;

public class ConfirmOrderSuccessAdapter extends AbsCommonAdapter<ConfirmOrderSuccessBean> {
    /**
     * Used by both click listeners to start activities and to build each row's GoodsPicAdapter.
     */
    private Context contexts;

    public ConfirmOrderSuccessAdapter(Context context, List<ConfirmOrderSuccessBean> itemDatas, @LayoutRes int layoutRes) {
        super(context, itemDatas, layoutRes);
        this.contexts = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final ConfirmOrderSuccessBean item) {
        TextView tvOrderNum = (TextView) viewHolder.getView(R.id.tvOrderNum);
        TextView tvStoreName = (TextView) viewHolder.getView(R.id.tvStoreName);
        TextView view = (TextView) viewHolder.getView(R.id.tvLocation);
        HorizontalListView lvGoodsImage = (HorizontalListView) viewHolder.getView(R.id.lvGoodsImage);
        TextView tvSubMoney = (TextView) viewHolder.getView(R.id.tvSubMoney);
        TextView tvSubStatus = (TextView) viewHolder.getView(R.id.tvSubStatus);
        TextView btnReceiveSure = (TextView) viewHolder.getView(R.id.btnReceiveSure);
        TextView btnCheckWl = (TextView) viewHolder.getView(R.id.btnCheckWl);

        tvOrderNum.setText("子订单：" + item.getSub_ordercode());
        tvStoreName.setText(item.getShop_name());
        // The price unit is prefixed to the total, which is formatted with the shared Constants.df
        // format.
        tvSubMoney.setText(item.getPrice_unit() + Constants.df.format(item.getTotal_price()));

        // Only statuses 0 (待付款) and 2 (待发货) set text; any other status leaves whatever text the
        // view already holds.
        if (item.getOrder_status() == 0) {
            tvSubStatus.setText("待付款");
        } else if (item.getOrder_status() == 2) {
            tvSubStatus.setText("待发货");
        }
        // A fresh GoodsPicAdapter over the sub-order's goods is built on every bind.
        GoodsPicAdapter goodsPicAdapter = new GoodsPicAdapter(item.getGoods(), contexts);
        lvGoodsImage.setAdapter(goodsPicAdapter);

        btnReceiveSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens order detail for this sub-order, passing its id under the key extra_data.
                Intent intent = new Intent(contexts, OrderDetailActivity.class);
                intent.putExtra("extra_data", item.getSub_orderid());
                contexts.startActivity(intent);
            }
        });

        btnCheckWl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getShop_tel())) {
                    Intent callIntent = new Intent();
                    // ACTION_DIAL only fills the dialer with "tel:" plus the shop number; the user
                    // still has to place the call.
                    callIntent.setAction(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + item.getShop_tel()));
                    contexts.startActivity(callIntent);
                } else {
                    ToastUtil.showToast(R.string.store_no_phone);
                }
            }
        });
    }
}
