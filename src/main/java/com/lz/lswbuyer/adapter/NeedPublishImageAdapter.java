/*
 * Shows the demand images being published, one per row. Each row loads its image from the network
 * or from a local path according to the bean's isNetWork flag. A tap on the row's delete icon
 * reports the row index to a RemoveImageListener, which only the four-argument constructor sets.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.entity.demand.DemandImgBean;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.widget.NetImageView;

import java.util.List;

public class NeedPublishImageAdapter extends AbsRecyclerAdapter<DemandImgBean> {

    private RemoveImageListener mRemoveListener;
    private boolean mIsNetWork;

    public NeedPublishImageAdapter(Context context, List<DemandImgBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    public NeedPublishImageAdapter(Context context, List<DemandImgBean> datas, int layoutID, RemoveImageListener mRemoveListener) {
        super(context, datas, layoutID);
        this.mRemoveListener = mRemoveListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final DemandImgBean demandImgBean, final int position) {
        // The index is fixed when the row is bound. Unlike the base class's click listeners, it is
        // not re-read from the holder at click time.
        final int index = position;
        View viewItem = vh.itemView;
        NetImageView mImageView = viewItem.findViewById(R.id.iv_locImg);
        ImageView mRemove = viewItem.findViewById(R.id.iBtn_deleteC);

        // When isNetWork is true, imagPath is loaded as an HTTP image. Otherwise it is loaded as a
        // local file path.
        if (demandImgBean.isNetWork) {
            LoadImgUtil.loadHttpImage(mImageView, demandImgBean.imagPath);
        } else {
            LoadImgUtil.loadLocalImage(mImageView, demandImgBean.imagPath);
        }

        mRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemoveListener.removeImageClickListener(index);
            }
        });

    }

    public interface RemoveImageListener {
        void removeImageClickListener(int index);
    }

}
