/*
 * Binds one row per CategoryTagPropertyBean: the property name and a FlowLayout holding a new
 * TextView per entry in valueList. Tag taps go to OnTagCheckedListener with the row position, and
 * tags already named in checkedValues are also passed to that listener while binding, so the
 * listener decides how a checked tag looks.
 */
package com.lz.lswbuyer.ui.view.need.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.app.CategoryTagPropertyBean;
import com.lz.lswbuyer.utils.ColorSelector;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 需求 - 标签-适配器
 *
 */
public class CategoryTagAdapter extends AbsRecyclerAdapter<CategoryTagPropertyBean> {

    private OnTagCheckedListener mOnTagCheckedListener;

    public CategoryTagAdapter(Context context, List<CategoryTagPropertyBean> list, int layoutID) {
        super(context, list, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, CategoryTagPropertyBean obj, int position) {
        TextView tvTagName = (TextView) vh.getView(R.id.tvTagName);
        FlowLayout flowTag = (FlowLayout) vh.getView(R.id.flowTag);

        tvTagName.setText(obj.propName);
        // Removes tag views left from the earlier item a recycled row showed, so tags are not
        // added twice.
        flowTag.removeAllViews();
        for (String tag : obj.valueList) {
            TextView tv = new TextView(mContext);
            tv.setText(tag);
            tv.setBackgroundResource(R.drawable.selector_wihte_change_red);
            // The ColorStateList gives one text colour when unselected and another when selected,
            // matching the background selector.
            ColorSelector colorSelector = ColorSelector.instance().setSelect(mContext.getResources().getColor(R.color.f_666), mContext.getResources().getColor(R.color.f_fff));
            ColorStateList build = colorSelector.build();
            tv.setTextColor(build);
            String checkedValues = obj.checkedValues;
            if (checkedValues != null) {
                // Pre-checked tags are handed to the listener during binding rather than marked
                // here, so the listener must be set before binding for them to show as checked;
                // the test is a substring match on checkedValues.
                if (checkedValues.contains(tag)) {
                    if (mOnTagCheckedListener != null) {
                        mOnTagCheckedListener.onTagChecked(tv, position);
                    }
                }
            }
            flowTag.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击
                    if (mOnTagCheckedListener != null) {
                        mOnTagCheckedListener.onTagChecked((TextView) v, position);
                    }
                }
            });
        }
    }

    public void setOnTagCheckedListener(OnTagCheckedListener listener) {
        mOnTagCheckedListener = listener;
    }

    /**
     * Receives the tag view and its row position, both for taps and for tags already checked when
     * bound.
     */
    public interface OnTagCheckedListener {
        void onTagChecked(TextView tv, int position);
    }
}
