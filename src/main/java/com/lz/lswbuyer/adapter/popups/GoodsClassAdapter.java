/*
 * Binds each category wrapper to a name row, reading the name and checked flag from its nested
 * category object and mirroring the flag as the view's selected state.
 */
package com.lz.lswbuyer.adapter.popups;

import android.content.Context;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.catetory.CategoryBean;

import java.util.List;

public class GoodsClassAdapter extends AbsBaseAdapter<CategoryBean> {
    public GoodsClassAdapter(Context context, List<CategoryBean> items, int id) {
        super(context, items, id);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, CategoryBean datas, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        CategoryBean.Category category= datas.category;
        // Without a nested category, the row's text and selection are not set at all.
        if (category != null) {
            tv_name.setSelected(category.isChecked);
            tv_name.setText(category.name);
        }
    }
}
