/*
 * List adapter that writes each AreaBean's name into the tv_name view of the supplied row layout.
 * Inflation and view reuse are left to AbsBaseAdapter.
 */
package com.lz.lswbuyer.adapter.area;

import android.content.Context;

import lsw.data.model.res.area.AreaBean;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;

import java.util.List;

public class AreaListAdapter extends AbsBaseAdapter<AreaBean> {

    public AreaListAdapter(Context context, List<AreaBean> list, int layoutID) {

        super(context, list, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, AreaBean obj, int position) {
        vh.setText(R.id.tv_name, obj.name);
    }
}
