/*
 * Generic ListView/GridView adapter in which every row inflates one layout, keeps an LsViewHolder
 * in the row's tag, and lets subclasses fill it in onBindViewHolder. The backing list can be
 * replaced or appended to, and both paths call notifyDataSetChanged so the list redraws at once.
 */
package com.fenbelix.widget;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView 通用Adapter
 */
public abstract class LsBaseAdapter<T> extends android.widget.BaseAdapter {

    /**
     * Held by reference, so addData appends to the caller's own list; null counts as an empty
     * list.
     */
    protected List<T> itemData;
    private final int layoutId;

    public LsBaseAdapter(List<T> itemData, @LayoutRes int layoutId) {
        this.itemData = itemData;
        this.layoutId = layoutId;
    }

    protected abstract void onBindViewHolder(LsViewHolder vh, T item, int position);

    public List<T> getData() {
        return itemData;
    }

    public void setData(List<T> data) {
        itemData = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data == null) {
            return;
        }
        // A list is created only when none was given, so a first page can be appended to an
        // adapter built with null.
        if (itemData == null) {
            itemData = new ArrayList<>();
        }
        itemData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemData == null ? 0 : itemData.size();
    }

    @Override
    public T getItem(int position) {
        // Throws on a null list, but getCount then returns 0, so the framework does not ask for
        // items.
        return itemData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LsViewHolder vh;
        if (convertView == null) {
            // Inflating with attachToRoot false keeps the parent's layout params while leaving the
            // adding to the ListView.
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            vh = new LsViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (LsViewHolder) convertView.getTag();
        }
        onBindViewHolder(vh, getItem(position), position);
        return convertView;
    }
}
