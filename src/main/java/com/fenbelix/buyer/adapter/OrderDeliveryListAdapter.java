/*
 * Fills delivery-service rows from a list of KdListBean items, showing each item's name in the
 * deliveryName text view.
 */
package com.fenbelix.buyer.adapter;

import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.fenbelix.model.buyer.logistics.res.KdListBean;
import com.fenbelix.widget.LsBaseAdapter;
import com.fenbelix.widget.LsViewHolder;
import com.lz.lswbuyer.R;

import java.util.List;

/**
 * 选择物流配送——服务展示 Adapter
 */
public class OrderDeliveryListAdapter extends LsBaseAdapter<KdListBean> {

    public OrderDeliveryListAdapter(List<KdListBean> itemData, @LayoutRes int layoutId) {
        super(itemData, layoutId);
    }

    @Override
    protected void onBindViewHolder(LsViewHolder vh, KdListBean itemBean, int position) {
        // For a null item the row is not touched, so it keeps whatever text it already showed.
        if (itemBean != null) {
            TextView deliveryName = (TextView) vh.getView(R.id.deliveryName);
            deliveryName.setText(itemBean.name);
        }
    }
}
