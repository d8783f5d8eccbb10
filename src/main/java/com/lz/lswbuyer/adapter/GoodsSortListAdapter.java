/*
 * Binds second-level categories into CheckedTextView rows whose checked state mirrors each
 * entity's isChecked flag. Selection is tracked on two levels. setCurrentItem moves the flag on
 * the data from the previous entity to the one at a position, and it shows only after the row is
 * bound again. currentCheckedItem holds a view reference that binding position 0 sets and
 * setCurrentCheckedItem replaces.
 */
package com.lz.lswbuyer.adapter;

import android.support.annotation.LayoutRes;
import android.widget.CheckedTextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.GoodsCategoryEntity;

import java.util.List;

/**
 * brief:二级栏目列表
 */
public class GoodsSortListAdapter extends AbsRecyclerViewAdapter<GoodsCategoryEntity> {

    private CheckedTextView currentCheckedItem;
    private GoodsCategoryEntity currentCheckedObj;
    private GoodsCategoryEntity lastChecked;

    public GoodsSortListAdapter(List<GoodsCategoryEntity> itemDatas, @LayoutRes int layoutResId) {
        super(itemDatas, layoutResId);

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Each bind of position 0 stores that row's view as currentCheckedItem, replacing any view
        // set earlier through setCurrentCheckedItem.
        if (position == 0) {
            currentCheckedItem = (CheckedTextView) viewHolder.getView(R.id.ctvSortList);
        }
        GoodsCategoryEntity item = items.get(position);
        viewHolder.setText(R.id.ctvSortList, item.getName()).setCheckedTextView(R.id.ctvSortList, item.isChecked());
    }

    public CheckedTextView getCurrentCheckedItem() {
        return currentCheckedItem;
    }

    /**
     * The given view is marked checked but the previously held view is not unchecked. The item
     * must be non-null.
     */
    public void setCurrentCheckedItem(CheckedTextView item) {
        currentCheckedItem = item;
        currentCheckedItem.setChecked(true);
    }

    public void setCurrentItem(int position) {
        // On the first call there is no previous entity to clear. Calling again with the same
        // position clears the entity and then sets it again, leaving it checked.
        if (currentCheckedObj != null) {
            currentCheckedObj.setIsChecked(false);
        }
        currentCheckedObj = items.get(position);
        currentCheckedObj.setIsChecked(true);
    }
}
