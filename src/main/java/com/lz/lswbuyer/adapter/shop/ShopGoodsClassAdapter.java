/*
 * Binds each shop category to a name row, with the TextView's selected state set from the
 * category's isChecked flag on every bind.
 */
package com.lz.lswbuyer.adapter.shop;

import android.content.Context;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.shop.ShopCategoryBean;

import java.util.List;

public class ShopGoodsClassAdapter extends AbsBaseAdapter<ShopCategoryBean> {
    public ShopGoodsClassAdapter(Context context, List<ShopCategoryBean> items, int id) {
        super(context, items, id);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, ShopCategoryBean datas, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        // Text and selection both come straight from the item, so a null name shows an empty view.
        tv_name.setText(datas.name);
        tv_name.setSelected(datas.isChecked);
    }
}
