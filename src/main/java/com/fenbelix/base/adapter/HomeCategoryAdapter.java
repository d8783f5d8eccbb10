/*
 * Grid adapter for the home category row. Each entry's pic is loaded over HTTP into
 * fresco_category and its title is set on tv_category. The caller's layout id must contain both
 * ids.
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
 * 首页分类: picture and name of each category.
 */
public class HomeCategoryAdapter extends LsBaseAdapter<ElementListEntity> {

    public HomeCategoryAdapter(List<ElementListEntity> itemData, @LayoutRes int layoutId) {
        super(itemData, layoutId);
    }

    @Override
    protected void onBindViewHolder(LsViewHolder vh, ElementListEntity item, int position) {
        LoadImgUtil.loadHttpImage((ImageView) vh.getView(R.id.fresco_category), item.pic);
        vh.setText(R.id.tv_category, item.title);
    }
}
