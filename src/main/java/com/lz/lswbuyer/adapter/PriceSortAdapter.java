/*
 * Binds each price-sort option to a row by writing its name into the tvGoodsPrice text view.
 * Inflation and view handling are left to AbsCommonAdapter, which receives the context, list and
 * layout resource.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.PriceSortBean;

import java.util.List;

/**
 * @desc 价格排序的适配器
 * <p>
 */
public class PriceSortAdapter extends AbsCommonAdapter<PriceSortBean> {
    public PriceSortAdapter(Context context, List<PriceSortBean> itemDatas, @LayoutRes int layoutRes) {
        super(context, itemDatas, layoutRes);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, PriceSortBean item) {
        viewHolder.setText(R.id.tvGoodsPrice, item.getName());
    }
}
