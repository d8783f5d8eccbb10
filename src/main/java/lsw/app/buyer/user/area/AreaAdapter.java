/*
 * Adapter that shows each AreaBean's name in the platform's single-text row layout, using the list
 * passed to the constructor.
 */
package lsw.app.buyer.user.area;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

import lsw.data.model.res.area.AreaBean;

import ui.view.CompatViewHolder;
import ui.view.SimpleAdapter;

final class AreaAdapter extends SimpleAdapter<AreaBean> {

    AreaAdapter(@NonNull Context context, List<AreaBean> data) {
        super(context);
        setData(data);
    }

    @Override
    public int getItemLayout(int viewType) {
        return android.R.layout.test_list_item;
    }

    @Override
    public void onBindViewHolder(CompatViewHolder holder, int position) {
        AreaBean data = getItem(position);
        holder.setText(android.R.id.text1, data.name);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0L;
    }
}
