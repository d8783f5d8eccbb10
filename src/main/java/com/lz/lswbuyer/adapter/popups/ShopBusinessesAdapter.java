/*
 * Binds each business option to a single TextView row, showing its name and marking the view
 * selected when the option's isChecked flag is true.
 */
package com.lz.lswbuyer.adapter.popups;

import android.content.Context;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.app.search.shop.BusinessesBean;

import java.util.List;

public class ShopBusinessesAdapter extends AbsBaseAdapter<BusinessesBean> {
    public ShopBusinessesAdapter(Context context, List<BusinessesBean> items, int id) {
        super(context, items, id);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, BusinessesBean datas, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(datas.name);
        // Selected state is reset from isChecked on every bind, so each row reflects its own item.
        tv_name.setSelected(datas.isChecked);
    }
}
