/*
 * Binds DemandCategoryBean categories in rows: the name goes in tvChild, and isChecked picks
 * either the drawable background with red text or a flat grey background with grey text.
 */
package com.lz.lswbuyer.ui.view.need.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.fenbelix.model.buyer.demand.res.DemandCategoryBean;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;

import java.util.List;

/**
 * 需求 - 分类-适配器
 *
 */
public class CategoryFLNewAdapter extends AbsBaseAdapter<DemandCategoryBean> {

    public CategoryFLNewAdapter(Context context, List<DemandCategoryBean> list, int layoutID) {
        super(context, list, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, DemandCategoryBean obj, int position) {
        TextView tvGroup = (TextView) vh.getView(R.id.tvChild);
        tvGroup.setText(obj.categoryName);
        // Each branch sets both background and text colour, so a recycled row carries no look over
        // from its previous item.
        if (obj.isChecked) {
            vh.itemView.setBackgroundResource(R.drawable.fenlei_tabbg);
            tvGroup.setTextColor(Color.parseColor("#E74C3C"));
        } else {
            vh.itemView.setBackgroundColor(Color.parseColor("#dfdfdf"));
            tvGroup.setTextColor(Color.parseColor("#666666"));
        }
    }
}
