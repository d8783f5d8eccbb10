/*
 * Shows one attribute per row, with the attribute's name on one side and its values on the other.
 */
package com.lz.lswbuyer.adapter.publish;

import android.support.annotation.LayoutRes;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.entity.AttrNameEntity;

import java.util.List;

public class AttrsNameAdapter extends AbsRecyclerViewAdapter<AttrNameEntity> {

    public AttrsNameAdapter(List<AttrNameEntity> items, @LayoutRes int layoutRes) {
        super(items, layoutRes);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        AttrNameEntity item = items.get(position);
        viewHolder.setText(R.id.tv_attrName, item.getName());
        // The value column is filled from getAttrValues exactly as the entity returns it.
        viewHolder.setText(R.id.tv_attrValue, item.getAttrValues());
    }
}
