/*
 * List adapter over OrderPaySuccessBean whose bind step sets nothing, so each row shows only the
 * layout passed as layoutID, unchanged by the bean's data.
 */
package com.lz.lswbuyer.adapter.order;

import android.content.Context;

import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.order.OrderPaySuccessBean;

import java.util.List;

/**
 * 类描述：支付成功
 *
 */
public class OrderPaySuccess extends AbsBaseAdapter<OrderPaySuccessBean> {


    public OrderPaySuccess(Context context, List<OrderPaySuccessBean> list, int layoutID) {
        super(context, list, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, OrderPaySuccessBean obj, int position) {

    }
}
