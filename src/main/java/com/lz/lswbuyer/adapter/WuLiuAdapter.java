/*
 * Fills each row of a delivery-tracking timeline with the record's text and time, picking the dot
 * and connecting line from the row's position: row 0 gets the green dot, start line and coloured
 * text, the last row the end line, and every other row the middle line.
 */
package com.lz.lswbuyer.adapter;

import android.support.annotation.LayoutRes;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.KuaiDiEntity;
import com.lz.lswbuyer.utils.SpannableStringUtil;

import java.util.List;

public class WuLiuAdapter extends AbsRecyclerViewAdapter<KuaiDiEntity.KuaiDiData> {

    public WuLiuAdapter(List<KuaiDiEntity.KuaiDiData> items, @LayoutRes int layoutRes) {
        super(items, layoutRes);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        KuaiDiEntity.KuaiDiData item = items.get(position);

        // Reset all three lines and the dot first, because a recycled row may still show the
        // previous row's line or green dot.
        viewHolder.setVisibility(R.id.startLine, View.INVISIBLE);
        viewHolder.setVisibility(R.id.middleLine, View.INVISIBLE);
        viewHolder.setVisibility(R.id.endLine, View.INVISIBLE);

        viewHolder.setImageResource(R.id.tv_sign, R.drawable.ic_gray_circle);

        // With three records, row 0 shows the start line, row 1 the middle line and row 2 the end
        // line; a single record takes this branch, so it shows only the start line.
        if (position == 0) {
            viewHolder.setImageResource(R.id.tv_sign, R.drawable.ic_green_circle);
            viewHolder.setVisibility(R.id.startLine, View.VISIBLE);
        } else {
            if (position == getItemCount() - 1) {
                viewHolder.setVisibility(R.id.endLine, View.VISIBLE);
            } else {
                viewHolder.setVisibility(R.id.middleLine, View.VISIBLE);
            }
        }

        String context = item.getContext();
        String time = item.getTime();

        // Only row 0 wraps both strings in the colour span, matching its green dot.
        if (position == 0) {
            SpannableStringBuilder text1 = SpannableStringUtil.buildTextColorSpan(context, R.color
                    .c_27ae60);
            SpannableStringBuilder text2 = SpannableStringUtil.buildTextColorSpan(time, R.color
                    .c_27ae60);
            viewHolder.setText(R.id.tvContext, text1);
            viewHolder.setText(R.id.tvTime, text2);
        } else {
            viewHolder.setText(R.id.tvContext, context);
            viewHolder.setText(R.id.tvTime, time);
        }

    }
}
