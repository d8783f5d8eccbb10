/*
 * Recycler adapter over TradeDetailsBean.Item whose bind step sets nothing, so each row shows only
 * the layout passed as layoutID, unchanged by the item's data.
 */
package com.lz.lswbuyer.adapter.order;

import android.content.Context;

import com.fenbelix.model.common.TradeDetailsBean;
import com.lz.lswbuyer.adapter.AbsRecyclerAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;

import java.util.List;

public class OrderListItemAdapter extends AbsRecyclerAdapter<TradeDetailsBean.Item>{
    public OrderListItemAdapter(Context context, List<TradeDetailsBean.Item> list, int layoutID) {
        super(context, list, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, TradeDetailsBean.Item obj, int position) {

    }
}
