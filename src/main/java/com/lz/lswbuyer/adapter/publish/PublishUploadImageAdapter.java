/*
 * Shows a fixed grid of four image cells for uploading a purchase order's goods pictures. Cells
 * with an entry show its picture and, if it has an image, a delete button; the remaining cells
 * show an add button. Deleting removes the entry from the shared list and redraws every cell, so
 * later pictures move one cell left.
 */
package com.lz.lswbuyer.adapter.publish;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.entity.UploadImageEntity;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.widget.image.SquareImageView;

import java.util.List;

/**
 * @类描述：上传采购单 商品图预览的适配器
 */
public class PublishUploadImageAdapter extends AbsRecyclerViewAdapter<UploadImageEntity> {

    public PublishUploadImageAdapter(List<UploadImageEntity> items, @LayoutRes int layoutRes) {
        super(items, layoutRes);
    }

    /**
     * The count is always four whatever the list holds; with two entries, cells 0 and 1 show
     * pictures and cells 2 and 3 show add buttons, and entries past index 3 never appear.
     */
    @Override
    public int getItemCount() {
        return 4;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Same as position < items.size(); on an empty list the bound is -1, so all four cells
        // take the add branch.
        if (position <= items.size() - 1) {
            final UploadImageEntity item = items.get(position);
            viewHolder.setVisibility(R.id.iv_delete, item.isHasImage() ? View.VISIBLE : View
                    .GONE);
            SquareImageView iv_img = (SquareImageView) viewHolder.getView(R.id.iv_img);

            String imgUri;
            // A local file path takes priority; the network address is loaded only when localUri
            // is empty.
            if (TextUtils.isEmpty(item.localUri)) {
                imgUri = item.netUri;
                ImageLoadUtil.loadHttpImage(iv_img, imgUri);
            } else {
                imgUri = item.localUri;
                ImageLoadUtil.loadLocalImage(iv_img, imgUri);
            }

            // 删除
            viewHolder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole set is rebound afterwards, so every cell's listener picks up its
                    // new position.
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });

        } else {
            // Hide the delete button, which a recycled image cell may have left visible.
            viewHolder.setVisibility(R.id.iv_delete, View.GONE);
            viewHolder.setImageResource(R.id.iv_img, R.drawable.btn_add);
        }
    }

}
