/*
 * Grid adapter for the home publish row. Each entry's pic is loaded over HTTP into home_grid_img
 * and its title is set on home_describe. The layout passed in must contain both ids.
 */
package com.fenbelix.base.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.fenbelix.base.R;
import com.fenbelix.model.HomeDetailsBean.ListEntity.ElementListEntity;
import com.fenbelix.widget.LsBaseAdapter;
import com.fenbelix.widget.LsViewHolder;
import com.lz.lswbuyer.utils.LoadImgUtil;

import java.util.List;

/**
 * 首页发布: picture and text of each entry.
 */
public class HomePublishAdapter extends LsBaseAdapter<ElementListEntity> {

    public HomePublishAdapter(List<ElementListEntity> itemData, @LayoutRes int layoutId) {
        super(itemData, layoutId);
    }

    @Override
    protected void onBindViewHolder(LsViewHolder vh, ElementListEntity item, int position) {
        LoadImgUtil.loadHttpImage((ImageView) vh.getView(R.id.home_grid_img), item.pic);
        vh.setText(R.id.home_describe, item.title);
    }
}
