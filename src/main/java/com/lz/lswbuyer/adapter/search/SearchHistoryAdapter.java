/*
 * Shows each search-history string in the tv_name view of the layout passed in; list storage and
 * view holders come from AbsBaseAdapter.
 */
package com.lz.lswbuyer.adapter.search;

import android.content.Context;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;

import java.util.List;

/**
 * 描述:搜索记录adapter
 **/

public class SearchHistoryAdapter extends AbsBaseAdapter<String> {


	public SearchHistoryAdapter(Context context, List<String> list, int layoutID) {
		super(context, list, layoutID);
	}

	@Override
	public void onBindViewHolder(ViewHolder vh, String obj, int position) {
		vh.setText(R.id.tv_name,obj);
	}
}
