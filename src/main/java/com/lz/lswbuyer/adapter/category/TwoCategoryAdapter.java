/*
 * Binds each CategoryBean to a single TextView row, showing the inner category's name and copying
 * its isChecked flag into the view's selected state so the row can appear highlighted.
 */
package com.lz.lswbuyer.adapter.category;

import android.content.Context;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.catetory.CategoryBean;

import java.util.List;

public class TwoCategoryAdapter extends AbsBaseAdapter<CategoryBean> {


    public TwoCategoryAdapter(Context context, List<CategoryBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, CategoryBean obj, int position) {
        TextView view = (TextView) vh.getView(R.id.tv_name);
        CategoryBean.Category category = obj.category;
        // Beans without a category are skipped, which leaves the row's text and selection as they
        // were.
        if (category != null) {
            view.setSelected(category.isChecked);
            view.setText(category.name);
        }
    }
}
