/*
 * Binds each accessory goods entry from the home index data to a grid cell, showing its title and
 * loading its network image into the icon view.
 */
package com.lz.lswbuyer.adapter.home;

import android.support.annotation.LayoutRes;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.entity.HomeIndexEntity;

import java.util.List;

/**
 * *  @类描述：辅料商品适配器类
 */
public class FLGoodsAdapter extends AbsRecyclerViewAdapter<HomeIndexEntity.ButtonEntity
        .FuLiaoGoodsEntity> {

    public FLGoodsAdapter(List<HomeIndexEntity.ButtonEntity.FuLiaoGoodsEntity> items, @LayoutRes
            int layoutRes) {
        super(items, layoutRes);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        HomeIndexEntity.ButtonEntity.FuLiaoGoodsEntity item = items.get(position);
        // The chained call works because setText returns the view holder, so the image can be set
        // in the same statement.
        viewHolder.setText(R.id.tv_name, item.getTitle()).setNetImageUri(R.id.niv_ico, item
                .getImg_url());
    }

}
