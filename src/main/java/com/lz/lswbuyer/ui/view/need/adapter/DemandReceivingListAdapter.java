/*
 * Binds each DemandReplyListBean.DemandReplyBean to a recycled row: main picture, spot and futures
 * badges, a stack of single-line detail texts, and the btn_diaoyang button. Pressing that button
 * only forwards the row's itemId to an optional OneKeyAddColorStandListener registered through
 * setOneKeyAddColorStandListener. With no listener set, presses do nothing.
 */
package com.lz.lswbuyer.ui.view.need.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.app.DemandReplyListBean;
import com.lz.lswbuyer.utils.LoadImgUtil;

import java.util.List;

public class DemandReceivingListAdapter extends AbsRecyclerAdapter<DemandReplyListBean.DemandReplyBean> {
    /**
     * Null until setOneKeyAddColorStandListener is called; presses are dropped while it is null.
     */
    private OneKeyAddColorStandListener mOneKeyAddColorStandListener;

    public DemandReceivingListAdapter(Context context, List<DemandReplyListBean.DemandReplyBean> list, int layoutID) {
        super(context, list, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final DemandReplyListBean.DemandReplyBean obj, int position) {
        ImageView ivImg = (ImageView) vh.getView(R.id.ivImg);//商品图片
        ImageView img_demand_xianHuo = (ImageView) vh.getView(R.id.img_demand_xianHuo);
        // Each badge is set in both branches, so a reused row never keeps the previous reply's
        // badges.
        if (obj.hasSpot){
            img_demand_xianHuo.setVisibility(View.VISIBLE);
        }else {
            img_demand_xianHuo.setVisibility(View.GONE);
        }
        ImageView img_demand_qiHuo = (ImageView) vh.getView(R.id.img_demand_qiHuo);
        if (obj.hasFutures){
            img_demand_qiHuo.setVisibility(View.VISIBLE);
        }else {
            img_demand_qiHuo.setVisibility(View.GONE);
        }
        LinearLayout llDetailsInfo = (LinearLayout) vh.getView(R.id.llDetailsInfo);//商品信息
        LinearLayout btn_diaoyang = (LinearLayout) vh.getView(R.id.btn_diaoyang);//一键加调样
        LoadImgUtil.loadHttpImage(ivImg, obj.mainPic);
        // Hidden by default and shown only when hasColorStand is true, so a reused row is reset;
        // INVISIBLE keeps its space.
        btn_diaoyang.setVisibility(View.INVISIBLE);
        if (obj.hasColorStand) {
            btn_diaoyang.setVisibility(View.VISIBLE);
        }
        // Recycled rows still hold the previous reply's text views, so they are cleared before new
        // lines are added. detailInfo must not be null for the loop below. Three strings give
        // three single-line TextViews, each cut with an ellipsis at the end.
        if (llDetailsInfo.getChildCount() > 0){
            llDetailsInfo.removeAllViews();
        }
        for (String s : obj.detailInfo) {
            TextView tv = new TextView(mContext);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText(s);
            llDetailsInfo.addView(tv);
        }
        // Copied to a final local so the anonymous listeners can capture it.
        final long itemId = obj.itemId;
        try {
            // A listener is installed only when the button's tag is null. A tag of another type
            // makes this cast throw, and the catch installs a listener instead. A tag that already
            // holds a listener leaves the current click listener as it is.
            View.OnClickListener clickListener = (View.OnClickListener) btn_diaoyang.getTag();
            if (clickListener == null) {
                View.OnClickListener clickListener1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOneKeyAddColorStand(v, itemId);
                    }
                };
                btn_diaoyang.setOnClickListener(clickListener1);
            }
        } catch (ClassCastException e) {
            btn_diaoyang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOneKeyAddColorStand(v, itemId);
                }
            });
        }
    }
    private void onOneKeyAddColorStand(View view, long itemId) {
        // Does nothing while no listener is set; the clicked view is not passed on.
        if (mOneKeyAddColorStandListener != null) {
            mOneKeyAddColorStandListener.onOneKeyAddColorStand(itemId);
        }
    }

    public void setOneKeyAddColorStandListener(OneKeyAddColorStandListener listener) {
        mOneKeyAddColorStandListener = listener;
    }

    // 一键加调样回调接口
    public interface OneKeyAddColorStandListener {
        void onOneKeyAddColorStand(long itemId);
    }

}
