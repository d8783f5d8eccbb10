/*
 * Binds each fabric goods entry from the home index data to a cell showing the item's network
 * image and its title.
 */
package com.lz.lswbuyer.adapter.home;

import android.support.annotation.LayoutRes;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.entity.HomeIndexEntity;

import java.util.List;

public class MLGoodsAdapter extends AbsRecyclerViewAdapter<HomeIndexEntity.ButtonEntity
        .MianLiaoGoodsEntity> {

    public MLGoodsAdapter(List<HomeIndexEntity.ButtonEntity.MianLiaoGoodsEntity> items, @LayoutRes
            int layoutRes) {
        super(items, layoutRes);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        HomeIndexEntity.ButtonEntity.MianLiaoGoodsEntity item = items.get(position);
        // Same chaining as the category adapter, but the image goes into niv_img rather than
        // niv_ico.
        viewHolder.setNetImageUri(R.id.niv_img, item.getImg_url()).setText(R.id.tv_name, item
                .getTitle());
    }
}
