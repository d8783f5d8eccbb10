/*
 * Binds goods categories to RecyclerView rows that show each category's name and a network image
 * from its img_url, set through the ViewHolder's setNetImageUri.
 */
package com.lz.lswbuyer.adapter;

import android.support.annotation.LayoutRes;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.GoodsCategoryEntity;

import java.util.List;

public class GoodsFinalSortAdatper extends AbsRecyclerViewAdapter<GoodsCategoryEntity> {
    public GoodsFinalSortAdatper(List<GoodsCategoryEntity> items, @LayoutRes int layoutResId) {
        super(items, layoutResId);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        GoodsCategoryEntity item = items.get(position);
        viewHolder.setText(R.id.tvName, item.getName()).setNetImageUri(R.id.nivImg, item.getImg_url());
    }
}
