/*
 * Binds each HomeButtonsBean by loading its imgUrl into the homeItemImage NetImageView; no text or
 * click handling is set here.
 */
package com.lz.lswbuyer.adapter.home;

import android.content.Context;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.home.HomeButtonsBean;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.widget.NetImageView;

import java.util.List;

public class HomeContentAdapter extends AbsRecyclerAdapter<HomeButtonsBean> {

    public HomeContentAdapter(Context context, List<HomeButtonsBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, HomeButtonsBean obj, int position) {
        // A null bean leaves the holder's image as it was.
        if (obj != null) {
            NetImageView homeItemImage = (NetImageView) vh.getView(R.id.homeItemImage);
            LoadImgUtil.loadHttpImage(homeItemImage, obj.imgUrl);
        }
    }
}
