/*
 * Binds company attributes in one of two modes chosen at construction. With flag true, a row shows
 * a tick on its value view when the attribute is checked. With flag false, the value view shows
 * the checked names joined by StringUtil, or 全部 when none are checked.
 */
package com.lz.lswbuyer.adapter;

import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.CompanyAttrEntity;
import com.lz.lswbuyer.utils.StringUtil;

import java.util.List;

/**
 * @期望的功能：标签管理-->编辑
 */
public class CompanyAttrAdapter extends AbsRecyclerViewAdapter<CompanyAttrEntity> {
    private final boolean flag;

    public CompanyAttrAdapter(List<CompanyAttrEntity> items, @LayoutRes int layoutRes, boolean flag) {
        super(items, layoutRes);
        this.flag = flag;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final CompanyAttrEntity item = this.items.get(position);
        viewHolder.setText(R.id.tv_attrName, item.getName());
        if (flag) {
            boolean checked = item.isChecked();
            if (checked) {
                viewHolder.setDrawableRight(R.id.tv_attrValue, R.drawable.ic_duihao);
            } else {
                // Setting the right drawable to null keeps a reused holder from still showing the
                // tick of an earlier checked row.
                viewHolder.setDrawableNull(R.id.tv_attrValue);
            }
        } else {
            TextView attrValue = viewHolder.getView(R.id.tv_attrValue);
            List<String> checkedNames = item.getCheckedNames();
            // A null list and an empty list are treated the same, and both show 全部.
            if (checkedNames == null || checkedNames.size() == 0) {
                attrValue.setText("全部");
            } else {
                attrValue.setText(StringUtil.formatStringFromList(item.getCheckedNames()));
            }
        }
    }
}
