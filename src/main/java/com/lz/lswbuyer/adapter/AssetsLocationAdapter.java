/*
 * Binds area entities into rows that show the area name, with a tick drawable on the right of the
 * same text view when the area is checked.
 */
package com.lz.lswbuyer.adapter;

import android.support.annotation.LayoutRes;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.AreasEntity;

import java.util.List;

/**
 * @期望的功能：配置地区->列表->适配器
 */
public class AssetsLocationAdapter extends AbsRecyclerViewAdapter<AreasEntity> {

    public AssetsLocationAdapter(List<AreasEntity> itemDatas, @LayoutRes int layoutRes) {
        super(itemDatas, layoutRes);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        AreasEntity item = this.items.get(position);
        boolean checked = item.isChecked();
        viewHolder.setText(R.id.ctv_goodsAttr, item.getName());
        if (checked) {
            viewHolder.setDrawableRight(R.id.ctv_goodsAttr, R.drawable.ic_publish_right);
        } else {
            // The null argument selects the Drawable overload, since an int cannot be null. This
            // branch matters because holders are reused across rows.
            viewHolder.setDrawableRight(R.id.ctv_goodsAttr, null);
        }
    }
}
