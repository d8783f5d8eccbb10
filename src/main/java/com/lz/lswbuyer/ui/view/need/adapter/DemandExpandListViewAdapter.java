/*
 * Feeds an ExpandableListView from a list of MLCategoryBean. Each bean is a group labelled with
 * its categoryName, and each MLCategoryBean.SubCategory in its subCategoryList is a child row.
 * Rows are inflated only when no view is given for reuse, keep a ViewHolder in their tag, and are
 * rebound with the current item on every call. A child's isChecked flag picks between a
 * highlighted and a plain look, so toggling that flag and refreshing the list changes how the row
 * is drawn.
 */
package com.lz.lswbuyer.ui.view.need.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.app.MLCategoryBean;

import java.util.List;

public class DemandExpandListViewAdapter extends BaseExpandableListAdapter {
    private List<MLCategoryBean> mlCategoryBeans;

    public DemandExpandListViewAdapter(List<MLCategoryBean> mlCategoryBeans) {
        this.mlCategoryBeans = mlCategoryBeans;
    }

    @Override
    public int getGroupCount() {
        return mlCategoryBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Stays 0 when the group bean or its subCategoryList is null; an empty list also gives 0
        // through size().
        int childrenCount = 0;
        MLCategoryBean mlCategoryBean = mlCategoryBeans.get(groupPosition);
        if (mlCategoryBean != null) {
            List<MLCategoryBean.SubCategory> subCategoryList = mlCategoryBean.subCategoryList;
            if (subCategoryList != null) {
                childrenCount = subCategoryList.size();
            }
        }
        return childrenCount;
    }

    @Override
    public MLCategoryBean getGroup(int groupPosition) {
        return mlCategoryBeans.get(groupPosition);
    }

    @Override
    public MLCategoryBean.SubCategory getChild(int groupPosition, int childPosition) {
        // Reads subCategoryList without a null check, so it is only valid for positions counted by
        // getChildrenCount.
        return mlCategoryBeans.get(groupPosition).subCategoryList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and a child id is only its index within its group, so they are
        // not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.demand_ml_type_select_group_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Reads the list directly rather than through getGroup; both return the same bean.
        onGroupBindViewHolder(vh, mlCategoryBeans.get(groupPosition), groupPosition);

        return vh.itemView;
    }

    private void onGroupBindViewHolder(ViewHolder vh, MLCategoryBean mlCategoryBean, int groupPosition) {
        TextView tvGroup = (TextView) vh.getView(R.id.tvGroup);
        tvGroup.setText(mlCategoryBean.categoryName);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.demand_ml_type_select_child_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Uses the same lookup as getChild, so the same precondition holds: the group's
        // subCategoryList must contain childPosition.
        onChildBindViewHolder(vh, mlCategoryBeans.get(groupPosition).subCategoryList.get(childPosition), groupPosition, childPosition);

        return vh.itemView;
    }

    private void onChildBindViewHolder(ViewHolder vh, MLCategoryBean.SubCategory subCategory, int groupPosition, int childPosition) {
        TextView tvGroup = (TextView) vh.getView(R.id.tvChild);
        tvGroup.setText(subCategory.categoryName);
        // Both branches set both the background and the text color, so a reused row never keeps
        // the look of the item it showed before.
        if (subCategory.isChecked) {
            vh.itemView.setBackgroundResource(R.drawable.fenlei_tabbg);
            tvGroup.setTextColor(Color.parseColor("#E74C3C"));
        } else {
            vh.itemView.setBackgroundColor(Color.parseColor("#dfdfdf"));
            tvGroup.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
