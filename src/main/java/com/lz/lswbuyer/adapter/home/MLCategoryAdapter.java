/*
 * Binds each fabric category from the home index data to a cell showing the category's network
 * image and its title.
 */
package com.lz.lswbuyer.adapter.home;

import android.support.annotation.LayoutRes;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.entity.HomeIndexEntity;

import java.util.List;

public class MLCategoryAdapter extends AbsRecyclerViewAdapter<HomeIndexEntity.ButtonEntity
        .MianLiaoCatEntity> {

    public MLCategoryAdapter(List<HomeIndexEntity.ButtonEntity.MianLiaoCatEntity> items, @LayoutRes
            int layoutRes) {
        super(items, layoutRes);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        HomeIndexEntity.ButtonEntity.MianLiaoCatEntity item = items.get(position);
        // setNetImageUri returns the view holder, so the title is set in the same chained
        // statement.
        viewHolder.setNetImageUri(R.id.niv_ico, item
                .getImg_url()).setText(R.id.tv_name, item.getTitle());
    }
}
