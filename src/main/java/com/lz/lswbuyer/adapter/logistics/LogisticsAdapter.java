/*
 * Renders logistics tracking entries as a vertical timeline. Each row shows a time and a
 * description beside a circle marker and three line segments. Every bind first resets the row to a
 * gray marker, gray text and all three lines visible. The row's position then decides which
 * segments are hidden and whether the first row gets a green marker with green text.
 */
package com.lz.lswbuyer.adapter.logistics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.logistics.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends AbsBaseAdapter<LogisticsBean.Info> {

    public LogisticsAdapter(Context context, List<LogisticsBean.Info> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, LogisticsBean.Info obj, int position) {
        ImageView tv_sign = vh.getView(R.id.tv_sign);
        View startLine = vh.getView(R.id.startLine);
        View middleLine = vh.getView(R.id.middleLine);
        View endLine = vh.getView(R.id.endLine);
        // The reset runs before any branch, so a recycled row never carries over the previous
        // row's highlights or hidden lines.
        endLine.setVisibility(View.VISIBLE);
        middleLine.setVisibility(View.VISIBLE);
        startLine.setVisibility(View.VISIBLE);
        tv_sign.setImageResource(R.mipmap.ic_gray_circle);
        TextView tvTime = vh.getView(R.id.tvTime);
        TextView tvContent = vh.getView(R.id.tvContent);
        tvTime.setTextColor(mContext.getResources().getColor(R.color.f_999));
        tvContent.setTextColor(mContext.getResources().getColor(R.color.f_999));
        // A null entry keeps the reset gray state, with all lines visible and the texts left
        // unchanged.
        if (null != obj) {
            tvContent.setText(obj.context);
            tvTime.setText(obj.time);
            // Position 0 is checked first, so with a single entry that row gets the first-row look
            // and keeps only startLine. With three entries, rows 0, 1 and 2 take the first, middle
            // and last branches.
            if (position == 0) {//说明是第一个条目
                tv_sign.setImageResource(R.mipmap.ic_green_circle);
                endLine.setVisibility(View.INVISIBLE);
                middleLine.setVisibility(View.INVISIBLE);
                tvTime.setTextColor(mContext.getResources().getColor(R.color.c_27ae60));
                tvContent.setTextColor(mContext.getResources().getColor(R.color.c_27ae60));
            } else if (position == getCount() - 1) {
                startLine.setVisibility(View.INVISIBLE);
                middleLine.setVisibility(View.INVISIBLE);
            } else {
                // Middle rows keep only middleLine visible.
                startLine.setVisibility(View.INVISIBLE);
                endLine.setVisibility(View.INVISIBLE);
            }
        }
    }

}
