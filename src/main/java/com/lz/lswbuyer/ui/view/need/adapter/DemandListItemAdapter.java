/*
 * Binds each DemandListItemBean to a recycled list row: picture, title, reply count, publish time
 * and view count, plus four clickable areas (the row body, close, edit and the grab area). Each
 * bind first resets the buttons and both red dots to a default. A switch on bean.status then
 * disables some buttons, picks which red dot may show, and decides whether the approval row
 * appears. Clicks go through BtnClickListener, which holds the row's position and demandId from
 * bind time and forwards them by view id to the ButtonClickListener given to the constructor.
 */
package com.lz.lswbuyer.ui.view.need.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbelix.widget.LsImageView;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.demand.DemandListItemBean;
import com.lz.lswbuyer.utils.LoadImgUtil;

import java.util.List;

public class DemandListItemAdapter extends AbsRecyclerAdapter<DemandListItemBean> {
    /**
     * Optional; while it is null, BtnClickListener ignores every click in the row.
     */
    private ButtonClickListener listener;


    public DemandListItemAdapter(Context context, List<DemandListItemBean> list, int layoutID,
                                 ButtonClickListener buttonClickListener) {
        super(context, list, layoutID);
        this.listener = buttonClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, DemandListItemBean bean, int position) {
        LsImageView mImage = (LsImageView) vh.getView(R.id.ls_demand_imageView);
        LinearLayout view = (LinearLayout) vh.getView(R.id.detail_info);
        TextView mStateTv = (TextView) vh.getView(R.id.tv_demand_stateTv);
        TextView mTime = (TextView) vh.getView(R.id.tv_demand_time);
        TextView mBrowseNumber = (TextView) vh.getView(R.id.tv_demand_browse_number);
        TextView mGrab = (TextView) vh.getView(R.id.tv_grab);
        TextView mEdit = (TextView) vh.getView(R.id.tv_edit);
        TextView mClose = (TextView) vh.getView(R.id.tv_close);
        RelativeLayout mRl = (RelativeLayout) vh.getView(R.id.rl);
        // Puts the default picture in before handing bean.imgPath to LoadImgUtil, so a recycled
        // row starts from it rather than from the previous item's image.
        mImage.setImageResource(R.mipmap.default_demand);
        LoadImgUtil.loadHttpImage(mImage, bean.imgPath);
        RelativeLayout mRlGrad = (RelativeLayout) vh.getView(R.id.rl_grad);
        View mViewRedPoint = vh.getView(R.id.red_point);
        View mGradPoint = vh.getView(R.id.gradPoint);
        vh.setText(R.id.tv_title, bean.title);
        // With no replies the grab label is fixed text in a muted color. Otherwise only the count
        // is wrapped in a font tag, so for replyCount 3 the label reads 3 followed by the suffix,
        // with just the 3 colored.
        if (bean.replyCount == 0) {
            mGrab.setText("暂无抢单");
            mGrab.setTextColor(mContext.getResources().getColor(R.color.f_999));
        } else {
            mGrab.setText(Html.fromHtml("<font color='#E74C3C'>" + bean.replyCount + "</font>个抢单"));
        }
        mTime.setText(bean.publishTimeText);
        mBrowseNumber.setText(String.valueOf(bean.pv));
        // A new BtnClickListener per bind captures this row's position and demandId, so a reused
        // view never reports the item it showed before.
        mRl.setOnClickListener(new BtnClickListener(position, bean.demandId));
        //关闭按钮
        mClose.setOnClickListener(new BtnClickListener(position, bean.demandId));
        // Close and edit colors are reset here because some status cases below gray them out, and
        // rows are reused.
        mClose.setTextColor(mContext.getResources().getColor(R.color.f_333));
        mClose.setBackgroundColor(mContext.getResources().getColor(R.color.c_fff));
        //修改按钮
        mEdit.setOnClickListener(new BtnClickListener(position, bean.demandId));
        mEdit.setTextColor(mContext.getResources().getColor(R.color.f_333));
        mEdit.setBackgroundColor(mContext.getResources().getColor(R.color.c_fff));
        //抢单按钮
        mRlGrad.setOnClickListener(new BtnClickListener(position, bean.demandId));
        // Both dots start hidden, and at most one is then shown by updateRedState in the status
        // switch. INVISIBLE rather than GONE keeps their space in the layout.
        mViewRedPoint.setVisibility(View.INVISIBLE);
        mGradPoint.setVisibility(View.INVISIBLE);
        // Every listed case sets the state text. All except case 1 let only the grab-area dot
        // show.
        switch (bean.status) {
            case 0:
                    updateRedState(mGradPoint, bean);
                    mStateTv.setText(bean.statusText);
                    // With replies the grab area stays clickable on the light background; with
                    // none it is disabled and grayed.
                    if (bean.replyCount != 0) {
                        mRlGrad.setOnClickListener(new BtnClickListener(position, bean.demandId));
                        mRlGrad.setBackgroundColor(mContext.getResources().getColor(R.color.f_fff));
                    } else {
                        // setOnClickListener makes a view clickable even when given null, so
                        // setClickable(false) has to come after it to stop the view taking clicks.
                        mRlGrad.setOnClickListener(null);
                        mRlGrad.setClickable(false);
                        mRlGrad.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                        mGrab.setTextColor(mContext.getResources().getColor(R.color.f_333));
                    }
                    vh.getView(R.id.ll_demand_approval).setVisibility(View.GONE);
                break;
            case 1:
                    // Only this case shows the approval row with refuseTypeName and lets the other
                    // red dot, not the grab-area one, appear. Close and grab are disabled here
                    // while edit stays enabled.
                    mStateTv.setText(bean.statusText);
                    //关闭按钮
                    mClose.setOnClickListener(null);
                    mClose.setClickable(false);
                    mClose.setTextColor(mContext.getResources().getColor(R.color.f_999));
                    mClose.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                    //修改按钮
                    mEdit.setOnClickListener(new BtnClickListener(position, bean.demandId));
                    mEdit.setBackgroundColor(mContext.getResources().getColor(R.color.c_fff));
                    //抢单按钮
                    mRlGrad.setOnClickListener(null);
                    mRlGrad.setClickable(false);
                    mRlGrad.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                    mGrab.setTextColor(mContext.getResources().getColor(R.color.f_999));
                    vh.getView(R.id.ll_demand_approval).setVisibility(View.VISIBLE);
                    vh.setText(R.id.tv_demand_approvalTv, bean.refuseTypeName);
                    updateRedState(mViewRedPoint, bean);
                    break;
            case 2:
                // Works like case 0 except for the grab label color, which is darker with replies
                // and muted without.
                mStateTv.setText(bean.statusText);
                updateRedState(mGradPoint, bean);
                if (bean.replyCount != 0) {
                    mRlGrad.setOnClickListener(new BtnClickListener(position, bean.demandId));
                    mGrab.setTextColor(mContext.getResources().getColor(R.color.f_333));
                    mRlGrad.setBackgroundColor(mContext.getResources().getColor(R.color.f_fff));
                } else {
                    mRlGrad.setOnClickListener(null);
                    mRlGrad.setClickable(false);
                    mRlGrad.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                    mGrab.setTextColor(mContext.getResources().getColor(R.color.f_999));
                }
                vh.getView(R.id.ll_demand_approval).setVisibility(View.GONE);
                break;
            case 3:
                    // Close and edit are both disabled; the grab area still depends on replyCount.
                    mStateTv.setText(bean.statusText);
                    updateRedState(mGradPoint, bean);
                    //关闭按钮
                    mClose.setOnClickListener(null);
                    mClose.setClickable(false);
                    mClose.setTextColor(mContext.getResources().getColor(R.color.f_999));
                    mClose.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                    //修改按钮
                    mEdit.setOnClickListener(null);
                    mEdit.setClickable(false);
                    mEdit.setTextColor(mContext.getResources().getColor(R.color.f_999));
                    mEdit.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                    //抢单按钮
                    if (bean.replyCount != 0) {
                        mRlGrad.setOnClickListener(new BtnClickListener(position, bean.demandId));
                        mGrab.setTextColor(mContext.getResources().getColor(R.color.f_333));
                        mRlGrad.setBackgroundColor(mContext.getResources().getColor(R.color.f_fff));
                    } else {
                        mRlGrad.setOnClickListener(null);
                        mRlGrad.setClickable(false);
                        mRlGrad.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                        mGrab.setTextColor(mContext.getResources().getColor(R.color.f_999));
                    }
                    vh.getView(R.id.ll_demand_approval).setVisibility(View.GONE);
                break;
            case 4:
                    // Close and edit are grayed by background only, so their text keeps the color
                    // set in the reset above.
                    mStateTv.setText(bean.statusText);
                    updateRedState(mGradPoint, bean);
                    //关闭按钮
                    mClose.setOnClickListener(null);
                    mClose.setClickable(false);
                    mClose.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                    //修改按钮
                    mEdit.setOnClickListener(null);
                    mEdit.setClickable(false);
                    mEdit.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                    //抢单按钮
                    mRlGrad.setOnClickListener(null);
                    mRlGrad.setClickable(false);
                    mRlGrad.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                    //根据抢单数量设置颜色和点击事件
                    if (bean.replyCount != 0) {
                        mRlGrad.setOnClickListener(new BtnClickListener(position, bean.demandId));
                        mRlGrad.setBackgroundColor(mContext.getResources().getColor(R.color.f_fff));
                    } else {
                        mRlGrad.setOnClickListener(null);
                        mRlGrad.setClickable(false);
                        mRlGrad.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                        mGrab.setTextColor(mContext.getResources().getColor(R.color.f_333));
                    }
                    vh.getView(R.id.ll_demand_approval).setVisibility(View.GONE);
                break;
            case 5:
                // Handled the same way as case 4.
                mStateTv.setText(bean.statusText);
                    updateRedState(mGradPoint, bean);
                    //关闭按钮
                    mClose.setOnClickListener(null);
                    mClose.setClickable(false);
                    mClose.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                    //修改按钮
                    mEdit.setOnClickListener(null);
                    mEdit.setClickable(false);
                    mEdit.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                    //抢单按钮
                    mRlGrad.setOnClickListener(null);
                    mRlGrad.setClickable(false);
                    mRlGrad.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                    //抢单按钮
                    if (bean.replyCount != 0) {
                        mRlGrad.setOnClickListener(new BtnClickListener(position, bean.demandId));
                        mRlGrad.setBackgroundColor(mContext.getResources().getColor(R.color.f_fff));
                    } else {
                        mRlGrad.setOnClickListener(null);
                        mRlGrad.setClickable(false);
                        mRlGrad.setBackgroundColor(mContext.getResources().getColor(R.color.c_eee));
                        mGrab.setTextColor(mContext.getResources().getColor(R.color.f_333));
                    }
                    vh.getView(R.id.ll_demand_approval).setVisibility(View.GONE);
                break;
            // Any other status leaves the buttons in the reset state and touches neither the state
            // text nor the approval row.
            default:
                break;
        }
    }

    /**
     * Shows the given dot when bean.showRedDot is set; otherwise hides it while keeping its layout
     * space. The caller picks which dot to pass.
     */
    public void updateRedState(View mViewRedPoint, DemandListItemBean bean) {
        if (bean.showRedDot) {
            mViewRedPoint.setVisibility(View.VISIBLE);
        } else {
            mViewRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inner rather than static, so it reads the adapter's listener field at click time; one
     * instance is made per view on each bind.
     */
    class BtnClickListener implements View.OnClickListener{
        private final int position;
        private final long demandId;

        public BtnClickListener(int position, long demandId) {
            this.position = position;
            this.demandId = demandId;
        }
        /**
         * 按被点击控件分发事件
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // One class serves all four views, so the clicked view's id picks the callback;
                // any other id is ignored.
                switch (v.getId()) {
                    case R.id.tv_edit:
                        listener.editClickListener(position,demandId);
                        break;
                    case R.id.tv_close:
                        listener.closeClickListener(position,demandId);
                        break;
                    case R.id.rl:
                        listener.onItemClickListener(position,demandId);
                        break;
                    case R.id.rl_grad:
                        listener.gradClickListener(position,demandId);
                        break;
                }
            }
        }
    }

    /**
     * Each callback gets the position and demandId captured when the row was last bound, not
     * values looked up at click time.
     */
    public interface ButtonClickListener {
        /**
         * 抢单按钮监听
         */
        void gradClickListener(int position,long demandId);

        /**
         * 关闭按钮监听
         */
        void closeClickListener(int position,long demandId);

        /**
         * 编辑按钮监听
         */
        void editClickListener(int position,long demandId);

        /**
         * 条目监听
         */
        void onItemClickListener(int position,long demandId);
    }
}
