/*
 * Binds one row per property group: a title, red-starred when required, and a FlowLayout of tag
 * views ending with a "+ 自定义" button. Taps, custom-button clicks and long-presses on custom tags
 * go to the OnTagCheckedListener, and the adapter records which group and tag they concerned. The
 * caller then calls addTempTag after onClickCustomButton, or deleteTempTag after
 * onLongClickCustomTag, to change that recorded group's list; this adapter does not refresh the
 * view for those changes itself.
 */
package com.lz.lswbuyer.ui.view.need.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenbelix.model.buyer.demand.req.DemandProReqBean;
import com.fenbelix.model.buyer.demand.res.DemandCategoryBean;
import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.LsViewHolder;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.utils.ColorSelector;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 需求 - 标签-适配器(新的)
 *
 */
public class CategoryNewTagAdapter extends LsRecyclerView.AbsAdapter<DemandCategoryBean.PropertyList> {

    private static final int ITEM_TYPE_CUSTOM = 1;
    private final Context mContext;
    private OnTagCheckedListener mOnTagCheckedListener;
    /**
     * Set by the custom-button click and the long-press, and read by addTempTag and deleteTempTag;
     * all stay null until the first such click.
     */
    private DemandCategoryBean.PropertyList tempAddTagGroup;
    private DemandCategoryBean.PropertyList tempDeleteTagGroup;
    private DemandCategoryBean.ValueListNew tempTag;
    private final LayoutInflater inflater;

    public CategoryNewTagAdapter(Context context, List<DemandCategoryBean.PropertyList> list, int layoutID) {
        super(list, layoutID);
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Removes the tag recorded by the last long-press from its group; nothing happens if no
     * long-press has occurred or the group's list is null.
     */
    public void deleteTempTag() {
        if (tempDeleteTagGroup != null) {
            if (tempDeleteTagGroup.valueListNew != null) {
                tempDeleteTagGroup.valueListNew.remove(tempTag);
                isNotifyData = true;
            }
        }
    }

    /**
     * Appends a tag marked custom to the group recorded by the last "+ 自定义" click, so the next
     * bind styles it as custom and makes it long-pressable; does nothing before any such click.
     */
    public void addTempTag(String tagName) {
        if (tempAddTagGroup != null) {
            if (tempAddTagGroup.valueListNew != null) {
                DemandCategoryBean.ValueListNew valueListNew = new DemandCategoryBean.ValueListNew();
                valueListNew.custom = true;
                valueListNew.name = tagName;
                tempAddTagGroup.valueListNew.add(valueListNew);
            }
        }
    }

    private boolean isNotifyData;

    @Override
    protected void onBindViewHolder(LsViewHolder vh, DemandCategoryBean.PropertyList obj, int position) {
        TextView tvTagName = (TextView) vh.getView(R.id.tvTagName);
        FlowLayout flowTag = (FlowLayout) vh.getView(R.id.flowTag);
        boolean required = obj.required;
        if (required) {
            // Required groups get the name followed by a small red asterisk built as HTML, e.g. a
            // propName of Colour renders as Colour*.
            Spanned spannedContent = Html.fromHtml(String.format("%s<font color='#E74C3C'><small>*</small></font>", obj.propName));
            tvTagName.setText(spannedContent);
        } else {
            tvTagName.setText(obj.propName);
        }
        // Clears the tag views left from the previous item this recycled row showed before adding
        // this group's tags.
        flowTag.removeAllViews();
        final int size = obj.valueListNew.size();
        for (int i = 0; i < size; i++) {
            final DemandCategoryBean.ValueListNew tag = obj.valueListNew.get(i);
            TextView tv = (TextView) inflater.inflate(R.layout.demand_category_tag_item, flowTag, false);
            tv.setText(tag.name);
            // Custom tags get their own background and fixed text colour, and only they respond to
            // a long-press, which records the group and tag for deleteTempTag.
            if (tag.custom) {
                tv.setBackgroundResource(R.drawable.bg_demand_category_custom);
                int color = Color.parseColor("#A2BBE9");
                tv.setTextColor(color);
                tv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //长按
                        mOnTagCheckedListener.onLongClickCustomTag(v, position, obj.propName, tag.name);
                        tempDeleteTagGroup = obj;
                        tempTag = tag;
                        return true;
                    }
                });
            } else {
                tv.setBackgroundResource(R.drawable.selector_wihte_change_red);
                ColorSelector colorSelector = ColorSelector.instance().setSelect(mContext.getResources().getColor(R.color.f_666), mContext.getResources().getColor(R.color.f_fff));
                ColorStateList build = colorSelector.build();
                tv.setTextColor(build);
            }
            String checkedValues = obj.checkedValues;
            // Selection uses a substring test on checkedValues, so a tag is selected whenever its
            // name appears anywhere in that string; a null checkedValues leaves every tag
            // unselected.
            if (checkedValues != null) {
                if (checkedValues.contains(tag.name)) {
                    tv.setSelected(true);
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
            // The custom button is added after the last tag only, so a group whose valueListNew is
            // empty gets no tags and no button.
            if (i == size - 1) {//最后才显示自定义
                TextView tvZdy = (TextView) inflater.inflate(R.layout.demand_category_tag_item, flowTag, false);
                tvZdy.setText("+ 自定义");
                tvZdy.setBackgroundResource(R.drawable.selector_wihte_change_red);
                flowTag.addView(tvZdy);
                tvZdy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击
                        if (mOnTagCheckedListener != null) {
                            DemandProReqBean demandProReqBean = new DemandProReqBean();
                            demandProReqBean.propName = obj.propName;
                            mOnTagCheckedListener.onClickCustomButton(v, position, demandProReqBean);
                            // Records the tapped group for addTempTag; the lookup uses the
                            // position captured at bind time.
                            tempAddTagGroup = getData().get(position);
                        }
                    }
                });
            }
        }
    }

    public void setOnTagCheckedListener(OnTagCheckedListener listener) {
        mOnTagCheckedListener = listener;
    }

    /**
     * Callbacks for a tag tap, a "+ 自定义" click carrying a request bean with the group's propName,
     * and a long-press on a custom tag with its group and tag names.
     */
    public interface OnTagCheckedListener {
        void onTagChecked(TextView tv, int position);

        void onClickCustomButton(View view, int position, DemandProReqBean demandProReqBean);

        void onLongClickCustomTag(View view, int position, String propName, String tagName);
    }
}
