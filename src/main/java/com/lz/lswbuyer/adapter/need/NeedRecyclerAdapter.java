/*
 * Binds each demand list item into a recycled row: the picture, a reply count, a stack of detail
 * text lines built at bind time, a voice marker and icons for category and status. bubbleState and
 * updateRedState are separate helpers for a row's status label, reply bubble and red dots.
 * onBindViewHolder does not call them; in the shown code, bubbleState is called only from
 * updateRedState.
 */
package com.lz.lswbuyer.adapter.need;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.widget.LsImageView;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.demand.DemandListItemBean;
import com.lz.lswbuyer.utils.LoadImgUtil;

import java.util.List;

/**
 * 需求列表适配器
 *
 */
public class NeedRecyclerAdapter extends AbsRecyclerAdapter<DemandListItemBean> {

    public NeedRecyclerAdapter(Context context, List<DemandListItemBean> list, int layoutID) {
        super(context, list, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, DemandListItemBean bean, int position) {
        LsImageView mImage = (LsImageView)vh.getView(R.id.ls_demand_imageView);
        LinearLayout detail_info = (LinearLayout)vh.getView(R.id.detail_info);
        ImageView mCategory = (ImageView)vh.getView(R.id.img_demand_category);
        ImageView mState = (ImageView)vh.getView(R.id.img_demand_state);
        ImageView mVoice = (ImageView)vh.getView(R.id.img_demand_voice);
        TextView mGrab =(TextView)vh.getView(R.id.tv_grab);

        // The default picture is set before the network load starts, so the row does not keep a
        // previous item's image.
        mImage.setImageResource(R.mipmap.default_demand);
        LoadImgUtil.loadHttpImage(mImage,bean.imgPath);

        // The count is wrapped in a red font tag inside the HTML; replyCount 5 renders as "接单 (5)"
        // with the 5 in red.
        mGrab.setText(Html.fromHtml("接单 (<font color='#E74C3C'>"+bean.replyCount+"</font>)"));

        List<String> detailInfo = bean.detailInfo;
        // Rows are reused, so earlier lines must be cleared first; without this each rebind would
        // add more lines below the old ones.
        detail_info.removeAllViews();
        if (detailInfo != null && detailInfo.size() != 0) {
            int len = detailInfo.size();
            for (int i = 0; i < len; i++) {
                // Each line gets full width and its own height, stays on one line, and ends with
                // an ellipsis when it is too long.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.
                        LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView text = new TextView(mContext);
                text.setText(detailInfo.get(i));
                text.setTextColor(mContext.getResources().getColor(R.color.f_333));
                text.setTextSize(13);
                text.setSingleLine();
                text.setEllipsize(TextUtils.TruncateAt.END);
                text.setLayoutParams(params);
                detail_info.addView(text);
            }
        }

        if(bean.isHasVoice()){//音频
            mVoice.setVisibility(View.VISIBLE);
        }else {
            mVoice.setVisibility(View.GONE);
        }
        // Category values other than 1 and 2 leave mCategory with its earlier image.
        switch (bean.rootCategoryId){
            case 1:
                mCategory.setImageResource(R.mipmap.ic_mianliao);
                break;
            case 2:
                mCategory.setImageResource(R.mipmap.ic_fuliao);
                break;
        }
        // Statuses 0 and 2 use the same label; any status outside 0 to 5 leaves the previous label
        // in place.
        switch (bean.status){
            case 0:
                mState.setImageResource(R.mipmap.label_jinxingzhong);
                break;
            case 1:
                mState.setImageResource(R.mipmap.label_weitongguo);
                break;
            case 2:
                mState.setImageResource(R.mipmap.label_jinxingzhong);
                break;
            case 3:
                mState.setImageResource(R.mipmap.label_yizhaodao);
                break;
            case 4:
                mState.setImageResource(R.mipmap.label_yiquxiao);
                break;
            case 5:
                mState.setImageResource(R.mipmap.label_yiguoqi);
                break;
        }
    }

    /**
     * A nonzero count shows as a bold number above "接单"; for example, 3 gives "3个" on one line and
     * "接单" on the next. Zero uses INVISIBLE, not GONE, so the view keeps its space in the layout.
     */
    private void bubbleState(int replyCount, TextView mTvDemandJd) {
        if(replyCount!=0){
            mTvDemandJd.setText(Html.fromHtml("<b>"+replyCount+"</b>个<br/>接单"));
            mTvDemandJd.setVisibility(View.VISIBLE);
        }else {
            mTvDemandJd.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 修改标签状态和红点
     *
     * @param mState
     * @param mRedPoint
     * @param bean
     */
    public void updateRedState(@DrawableRes int resId, ImageView mState, View mRedPoint, View mViewRedPoint, TextView mTvDemandJd, DemandListItemBean bean) {
        // The order of steps is: set the label, then always hide mViewRedPoint, then set the reply
        // bubble, then show mRedPoint only when showRedDot is true.
        mState.setImageResource(resId);
        mViewRedPoint.setVisibility(View.INVISIBLE);
        bubbleState(bean.replyCount,mTvDemandJd);
        if(bean.showRedDot){
            mRedPoint.setVisibility(View.VISIBLE);
        }else {
            mRedPoint.setVisibility(View.INVISIBLE);
        }
    }

}
