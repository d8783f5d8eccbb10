/*
 * Backs a list widget with the caller's SearchScreenBean list. It inflates one row layout per
 * scope and fills its tv_name text from getName. Rows are reused through convertView.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.SearchScreenBean;

import java.util.List;

/**
 * The search scope list of the search screen's pop-up: one row per scope showing its name.
 */
public class SearchScreenAdapter extends BaseAdapter {
    private final List<SearchScreenBean> mList;
    private final Context mContext;

    public SearchScreenAdapter(List<SearchScreenBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false so the list widget, not this method, attaches the
            // row; a recycled convertView skips inflation and is only refilled.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_sreen_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(mList.get(position).getName());
        return convertView;
    }
}
