/*
 * Binds filter attributes into rows that show the attribute name and its selected-values string,
 * falling back to 全部 when that string is null or empty.
 */
package com.lz.lswbuyer.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.AttrNameEntity;

import java.util.List;

/**
 * @期望的功能:商品筛选
 */
public class FilterAttrNameAdapter extends AbsRecyclerViewAdapter<AttrNameEntity> {

    private boolean isClear;

    public FilterAttrNameAdapter(List<AttrNameEntity> items, @LayoutRes int layoutRes, boolean isClear) {
        super(items, layoutRes);
        this.isClear = isClear;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        AttrNameEntity item = this.items.get(position);
        viewHolder.setText(R.id.tv_attrName, item.getName());
        // TextUtils.isEmpty treats null and "" alike, so both show 全部.
        if (TextUtils.isEmpty(item.getAttrValues())) {
            viewHolder.setText(R.id.tv_attrValue, "全部");
        } else {
            viewHolder.setText(R.id.tv_attrValue, item.getAttrValues());
        }
    }
}
