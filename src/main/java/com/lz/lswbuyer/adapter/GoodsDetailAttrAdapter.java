/*
 * Shows a goods detail's attribute key/value pairs in a RecyclerView, one pair per row, taken from
 * the inherited items list. The layout passed in must contain tvGoodsAttrName and tvGoodsAttrVal.
 */
package com.lz.lswbuyer.adapter;

import android.support.annotation.LayoutRes;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.GoodsDetailEntity.GoodsEntity.AttributesEntity;

import java.util.List;

public class GoodsDetailAttrAdapter extends AbsRecyclerViewAdapter<AttributesEntity> {
    public GoodsDetailAttrAdapter(List<AttributesEntity> itemDatas, @LayoutRes int layoutResId) {
        super(itemDatas, layoutResId);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        AttributesEntity item = items.get(position);
        viewHolder.setText(R.id.tvGoodsAttrName, item.getKey()).setText(R.id.tvGoodsAttrVal, item.getValue());
    }
}
