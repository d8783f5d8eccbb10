/*
 * Binds UseTagBean entries to rows of the layout given to the constructor, writing a usageOptions
 * key into each row's tv_name view; list handling and view holders come from AbsBaseAdapter.
 */
package com.lz.lswbuyer.adapter.popups;

import android.content.Context;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.item.UseTagBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoodsFilterUseAdapter extends AbsBaseAdapter<UseTagBean> {

	public GoodsFilterUseAdapter(Context context, List<UseTagBean> list, int layoutID) {
		super(context, list, layoutID);
	}

	@Override
	public void onBindViewHolder(ViewHolder vh, UseTagBean obj, int position) {
		TextView tv= (TextView) vh.getView(R.id.tv_name);
		if (obj!=null){
			Map<String, Integer> usageOptions = obj.usageOptions;
			Iterator<Map.Entry<String, Integer>> it = usageOptions.entrySet().iterator();
			// Every entry overwrites the text, so a map iterated as keys A then B leaves B shown;
			// a null bean leaves the view untouched.
			while (it.hasNext()) {
				Map.Entry<String, Integer> entry = it.next();
				String key = entry.getKey();
				Integer value = entry.getValue();
				tv.setText(key);
			}

		}
	}
}
