/*
 * Binds a list of FLCategoryBean categories: each row shows the category name, and the isChecked
 * flag switches between a drawable background with red text and a grey background with grey text.
 */
package com.lz.lswbuyer.ui.view.need.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.app.FLCategoryBean;

import java.util.List;

/**
 * 需求 - 分类-适配器
 *
 */
public class CategoryFLAdapter extends AbsBaseAdapter<FLCategoryBean> {

    public CategoryFLAdapter(Context context, List<FLCategoryBean> list, int layoutID) {
        super(context, list, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, FLCategoryBean obj, int position) {
        TextView tvGroup = (TextView) vh.getView(R.id.tvChild);
        tvGroup.setText(obj.categoryName);
        // Both branches set background and text colour, so a reused row never keeps the previous
        // item's styling.
        if (obj.isChecked) {
            vh.itemView.setBackgroundResource(R.drawable.fenlei_tabbg);
            tvGroup.setTextColor(Color.parseColor("#E74C3C"));
        } else {
            vh.itemView.setBackgroundColor(Color.parseColor("#dfdfdf"));
            tvGroup.setTextColor(Color.parseColor("#666666"));
        }
    }
}
