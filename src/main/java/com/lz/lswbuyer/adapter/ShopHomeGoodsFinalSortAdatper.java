/*
 * Binds each goods category to a RecyclerView row by showing its name in ctv_sortList. The list
 * and layout go to AbsRecyclerViewAdapter, which holds the items.
 */
package com.lz.lswbuyer.adapter;

import android.support.annotation.LayoutRes;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.GoodsCategoryEntity;

import java.util.List;

/**
 * 商品分类适配器
 * <p>
 */
public class ShopHomeGoodsFinalSortAdatper extends AbsRecyclerViewAdapter<GoodsCategoryEntity> {
    public ShopHomeGoodsFinalSortAdatper(List<GoodsCategoryEntity> items, @LayoutRes int layoutRes) {
        super(items, layoutRes);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.setText(R.id.ctv_sortList, items.get(position).getName());
    }
}
