/*
 * Backs a grid of images for a demand. A null entry stands for the slot used to add a picture. A
 * string entry is a picture path or URL that shows with a delete button. getView reuses row views
 * through a ViewHolder stored in the view's tag, then binds them. Delete clicks go to a listener
 * that can be set from outside, along with the path and position.
 */
package com.lz.lswbuyer.adapter.need;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.utils.LoadImgUtil;

import java.util.List;

/**
 * desc: 发标图片适配器
 *
 */

public class UpImgAdapter extends AbsBaseAdapter<String> {

    public UpImgAdapter(Context context, List<String> list, int layoutID) {
        super(context, list, layoutID);
    }
    /**
     * May be null; clicks are then ignored.
     */
    private OnDeleteButtonClickListener mOnDeleteButtonClickListener;//图片删除监听
    public void setOnDeleteButtonClickListener(OnDeleteButtonClickListener onDeleteButtonClickListener) {
        mOnDeleteButtonClickListener = onDeleteButtonClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final String  obj, final int index) {
        ImageView ivImg = (ImageView) vh.getView(R.id.iv_img);
        ImageView ivLocImg = (ImageView) vh.getView(R.id.iv_locImg);
        ImageButton deleteBtn = (ImageButton) vh.getView(R.id.iBtn_delete);
        // A null entry is the add slot: the local placeholder shows, while the picture and the
        // delete button are hidden.
        if (obj == null) {
            ivLocImg.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.INVISIBLE);
            ivImg.setVisibility(View.INVISIBLE);
        }else {
            ivImg.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
            ivLocImg.setVisibility(View.INVISIBLE);
            // Only the exact prefixes "http" or "HTTP" load from the network; anything else,
            // including mixed case such as "Http", goes to the local file loader.
            if (obj.startsWith("http")||obj.startsWith("HTTP")){
                LoadImgUtil.loadHttpImage(ivImg,obj);
            }else {
                LoadImgUtil.loadLocalImage(ivImg,obj);
            }
            // A new listener is set on each bind, so it always reports this binding's path and
            // position rather than those of an earlier item that used the view.
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnDeleteButtonClickListener!=null) mOnDeleteButtonClickListener.onDeleteButtonClick(v,obj,index);
                }
            });
        }
    }

    public interface OnDeleteButtonClickListener {
        void onDeleteButtonClick(View view, String url , int position);
    }
    /**
     * A new view is inflated only when none is given to reuse; otherwise the holder saved in its
     * tag is used.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            final View view = mInflater.inflate(mLayoutID, parent,false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // A position past the end of mList is caught and bound as null, so that row shows as the
        // add slot.
        String url=null;
        try {
            url = mList.get(position);
        }catch (IndexOutOfBoundsException e){e.printStackTrace();}

        onBindViewHolder(vh, url, position);
        return vh.itemView;
    }
}
