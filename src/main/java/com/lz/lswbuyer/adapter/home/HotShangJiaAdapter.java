/*
 * Binds each popular-merchant entry from the home index data to a cell that shows only its network
 * image.
 */
package com.lz.lswbuyer.adapter.home;

import android.support.annotation.LayoutRes;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.entity.HomeIndexEntity;

import java.util.List;

public class HotShangJiaAdapter extends AbsRecyclerViewAdapter<HomeIndexEntity.ButtonEntity
        .ShangJiaEntity> {

    public HotShangJiaAdapter(List<HomeIndexEntity.ButtonEntity.ShangJiaEntity> items, @LayoutRes
            int layoutRes) {
        super(items, layoutRes);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // No text is set here, so the row layout only needs the niv_hotSJ image view.
        String imgUri = items.get(position).getImg_url();
        viewHolder.setNetImageUri(R.id.niv_hotSJ, imgUri);
    }

}
