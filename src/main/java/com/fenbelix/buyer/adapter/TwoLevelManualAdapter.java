package com.fenbelix.buyer.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.fenbelix.model.buyer.home.res.HomeTwoBannerBean;
import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.LsViewHolder;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.utils.LoadImgUtil;

import java.util.List;

/**
 * The manual (horizontal) banner list of a second-level page: one picture per element.
 */
public class TwoLevelManualAdapter extends LsRecyclerView.AbsAdapter<HomeTwoBannerBean.Element> {

    public TwoLevelManualAdapter(List<HomeTwoBannerBean.Element> itemData, @LayoutRes int layoutId) {
        super(itemData, layoutId);
    }

    @Override
    protected void onBindViewHolder(LsViewHolder vh, HomeTwoBannerBean.Element item, int position) {
        LoadImgUtil.loadHttpImage((ImageView) vh.getView(R.id.two_level_img), item.pic);
    }
}
