/*
 * Grid adapter for the home user statistics. Each cell shows the entry's title as its label and
 * num as a number, so a num of 12 shows as "12". The caller's layout must contain both text ids.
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
 * 首页用户统计: label and number of each entry.
 */
public class HomeUserStatAdapter extends LsBaseAdapter<ElementListEntity> {

    public HomeUserStatAdapter(List<ElementListEntity> itemData, @LayoutRes int layoutId) {
        super(itemData, layoutId);
    }

    @Override
    protected void onBindViewHolder(LsViewHolder vh, ElementListEntity item, int position) {
        vh.setText(R.id.home_user_stat, item.title);
        vh.setText(R.id.home_user_number, String.valueOf(item.num));
    }
}
