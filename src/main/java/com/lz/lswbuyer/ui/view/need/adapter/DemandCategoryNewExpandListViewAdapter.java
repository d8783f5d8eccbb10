/*
 * Supplies an ExpandableListView with a two-level category tree. Each DemandCategoryBean in the
 * given list is a group, and the entries of its subCategoryList are that group's children. Group
 * and child rows are inflated once, keep a ViewHolder in the view's tag, and are rebound with the
 * current bean each time they are reused. A child's isChecked flag picks between a highlighted and
 * a plain look. The list is held by reference, not copied, so changes the caller makes to it show
 * up on the next refresh.
 */
package com.lz.lswbuyer.ui.view.need.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenbelix.model.buyer.demand.res.DemandCategoryBean;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.ViewHolder;

import java.util.List;

public class DemandCategoryNewExpandListViewAdapter extends BaseExpandableListAdapter {
    private List<DemandCategoryBean> mDemandCategoryArray;

    public DemandCategoryNewExpandListViewAdapter(List<DemandCategoryBean> demandCategoryArray) {
        mDemandCategoryArray = demandCategoryArray;
    }

    @Override
    public int getGroupCount() {
        return mDemandCategoryArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Starts at 0, so a null group bean, a null subCategoryList or an empty one all report no
        // children. A group whose list holds three beans reports 3.
        int childrenCount = 0;
        DemandCategoryBean demandCategoryBean = mDemandCategoryArray.get(groupPosition);
        if (demandCategoryBean != null) {
            List<DemandCategoryBean> subDemandCategoryArray = demandCategoryBean.subCategoryList;
            if (subDemandCategoryArray != null && !subDemandCategoryArray.isEmpty()) {
                childrenCount = subDemandCategoryArray.size();
            }
        }
        return childrenCount;
    }

    @Override
    public DemandCategoryBean getGroup(int groupPosition) {
        return mDemandCategoryArray.get(groupPosition);
    }

    @Override
    public DemandCategoryBean getChild(int groupPosition, int childPosition) {
        // Indexes straight into subCategoryList with no null check, so it is only valid for child
        // positions below getChildrenCount, which is 0 when that list is missing.
        return mDemandCategoryArray.get(groupPosition).subCategoryList.get(childPosition);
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
        // Ids are only positions, and child ids repeat from group to group, so they cannot stay
        // stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // attachToRoot is false because the list attaches the returned row itself; the parent
            // is still passed so the item root's layout params are kept.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.demand_ml_type_select_group_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            // A recycled row carries the ViewHolder stored in its tag when it was first inflated,
            // so its subviews are not looked up again.
            vh = (ViewHolder) convertView.getTag();
        }

        onGroupBindViewHolder(vh, getGroup(groupPosition), groupPosition);

        return vh.itemView;
    }

    private void onGroupBindViewHolder(ViewHolder vh, DemandCategoryBean demandCategoryBean, int groupPosition) {
        TextView tvGroup = (TextView) vh.getView(R.id.tvGroup);
        tvGroup.setText(demandCategoryBean.categoryName);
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

        onChildBindViewHolder(vh, getChild(groupPosition, childPosition), groupPosition, childPosition);

        return vh.itemView;
    }

    private void onChildBindViewHolder(ViewHolder vh, DemandCategoryBean demandCategoryBean, int groupPosition, int childPosition) {
        TextView tvGroup = (TextView) vh.getView(R.id.tvChild);
        tvGroup.setText(demandCategoryBean.categoryName);
        // Both branches set both the background and the text color, so a reused row that showed a
        // checked bean is fully reset when it now shows an unchecked one, and the reverse.
        if (demandCategoryBean.isChecked) {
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
