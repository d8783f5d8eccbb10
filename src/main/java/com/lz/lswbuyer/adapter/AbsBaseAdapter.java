/*
 * Older ListView/GridView adapter: rows inflate one layout and keep a ViewHolder in their tag, and
 * subclasses bind each item. Unlike LsBaseAdapter, setData and addData do not notify, so callers
 * must call notifyDataSetChanged themselves.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * desc：ListView/GridView 万能适配器; one layout per row, bound through {@link ViewHolder}.
 * The list may be null, which counts as empty.
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected int mLayoutID;
    protected List<T> mList;

    public AbsBaseAdapter(Context context, List<T> list, int layoutID) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
        this.mLayoutID = layoutID;
    }

    /**
     * 绑定条目数据
     */
    public abstract void onBindViewHolder(ViewHolder vh, T item, int position);

    public void setData(List<T> list) {
        this.mList = list;
    }

    public List<T> getData() {
        return mList;
    }

    public void addData(List<T> list) {
        if (mList == null) {
            // With no list yet, the given list is adopted by reference, so later calls append to
            // the caller's list; with an existing list, a null argument is ignored.
            mList = list;
        } else if (list != null) {
            mList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // Throws on a null list, but getCount then returns 0, so the framework does not ask.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            View view = mInflater.inflate(mLayoutID, parent, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        onBindViewHolder(vh, mList.get(position), position);
        // The holder's itemView is the recycled convertView when one was given, so both branches
        // return the row being reused or created.
        return vh.itemView;
    }
}
