/*
 * Binds shop filter options in a RecyclerView-based list, one name per row, with the row's
 * selected state taken from the option's isChecked flag.
 */
package com.lz.lswbuyer.adapter.popups;

import android.content.Context;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.app.search.shop.MapData;

import java.util.List;

public class FindShopFilterAdapter extends AbsRecyclerAdapter<MapData> {

    public FindShopFilterAdapter(Context context, List<MapData> categoryList, int layoutID) {
        super(context, categoryList, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final MapData car, int position) {
        TextView tvCarSerName = holder.getView(R.id.tv_name);
        tvCarSerName.setText(car.name);
        // Selection follows isChecked on every bind, so toggling the flag and rebinding changes
        // the view state.
        tvCarSerName.setSelected(car.isChecked);
    }
}
