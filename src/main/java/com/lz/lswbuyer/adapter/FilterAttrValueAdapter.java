/*
 * Binds each filter attribute entry into a recycler row: a right-hand drawable on the value text,
 * the attribute name, the sub-values already checked (joined into one string by
 * StringUtil.formatStringFromList) and an optional colour swatch. Every field is set on every bind
 * so that a recycled row shows nothing from its previous item.
 */
package com.lz.lswbuyer.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.AttrValueEntity;
import com.lz.lswbuyer.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FilterAttrValueAdapter extends AbsRecyclerViewAdapter<AttrValueEntity> {
    private boolean isClear;

    public FilterAttrValueAdapter(List<AttrValueEntity> items, @LayoutRes int layoutRes, boolean isClear) {
        super(items, layoutRes);
        this.isClear = isClear;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final AttrValueEntity item = items.get(position);
        // An entry with sub-attributes always gets the gray next arrow, whatever its checked
        // state. Only a leaf entry shows the check mark when checked; otherwise the drawable is
        // cleared.
        if (!item.isHasSubAttr()) {
            if (item.isChecked()) {
                viewHolder.setDrawableRight(R.id.tv_attrValue, R.drawable.ic_duihao);
            } else {
                viewHolder.setDrawableNull(R.id.tv_attrValue);
            }
        } else {
            viewHolder.setDrawableRight(R.id.tv_attrValue, R.drawable.nav_ic_next_gray);
        }

        ArrayList<String> tempNames = item.getSubCheckedNames();
        viewHolder.setText(R.id.tv_attrName, item.getName());
        // A null or empty list of checked sub-names writes an empty string, so the row clears text
        // left from an earlier bind.
        if (tempNames != null && tempNames.size() > 0) {
            viewHolder.setText(R.id.tv_attrValue, StringUtil.formatStringFromList(tempNames));
        } else {//清空选中的属性值
            viewHolder.setText(R.id.tv_attrValue, "");
        }

        // The value holds a colour string. When it is empty the swatch goes INVISIBLE, which keeps
        // its space. Otherwise Color.parseColor reads it, for example "#FF0000" gives red, and it
        // throws IllegalArgumentException on text it cannot read.
        if (TextUtils.isEmpty(item.getValue())) {
            viewHolder.setVisibility(R.id.color, View.INVISIBLE);
        } else {
            viewHolder.setVisibility(R.id.color, View.VISIBLE).setBackgroundColor(R.id.color, Color.parseColor(item.getValue()));
        }
    }
}
