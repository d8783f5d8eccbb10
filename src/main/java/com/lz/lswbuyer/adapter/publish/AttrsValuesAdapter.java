/*
 * Binds one attribute value per row, choosing a trailing icon, a summary of chosen sub-values and
 * an optional colour swatch from the entity's flags and fields. Values that have sub-attributes
 * show a forward arrow; the others show a tick when checked and no icon otherwise.
 */
package com.lz.lswbuyer.adapter.publish;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.entity.AttrValueEntity;
import com.lz.lswbuyer.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AttrsValuesAdapter extends AbsRecyclerViewAdapter<AttrValueEntity> {

    public AttrsValuesAdapter(List<AttrValueEntity> items, @LayoutRes int layoutRes) {
        super(items, layoutRes);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // tv_attrValue carries both the trailing icon and the summary text, so each bind must set
        // both to override a recycled row.
        AttrValueEntity item = items.get(position);

        //设置箭头
        if (!item.isHasSubAttr()) {
            if (item.isChecked()) {
                viewHolder.setDrawableRight(R.id.tv_attrValue, R.drawable.ic_duihao);
            } else {
                viewHolder.setDrawableNull(R.id.tv_attrValue);
            }
        } else {
            // The arrow takes priority: a value with sub-attributes never shows the tick, even if
            // it is checked.
            viewHolder.setDrawableRight(R.id.tv_attrValue, R.drawable.nav_ic_next_gray);
        }


        ArrayList<String> tempNames = item.getSubCheckedNames();

        viewHolder.setText(R.id.tv_attrName, item.getName());

        // A null or empty list clears the text, so a recycled row does not keep an old summary.
        if (tempNames != null && tempNames.size() > 0) {//有子属性值被选择了
            viewHolder.setText(R.id.tv_attrValue, StringUtil.formatStringFromList(tempNames));
        } else {
            viewHolder.setText(R.id.tv_attrValue, "");
        }


        //设置颜色
        if (TextUtils.isEmpty(item.getValue())) {
            viewHolder.setVisibility(R.id.color, View.INVISIBLE);
        } else {
            // The value must be a colour string Color.parseColor accepts, such as "#RRGGBB"; an
            // empty value hides the swatch.
            viewHolder.setVisibility(R.id.color, View.VISIBLE).setBackgroundColor(R.id.color,
                    Color.parseColor(item.getValue()));
        }

    }


}
