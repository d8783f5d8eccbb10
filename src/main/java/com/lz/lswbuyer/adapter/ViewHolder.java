/*
 * Caches each child view of one row after its first findViewById, so later binds of a recycled row
 * skip walking the view tree. The setters return this so calls can be chained.
 */
package com.lz.lswbuyer.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder shared by AbsRecyclerAdapter, AbsBaseAdapter and AbsCommonAdapter: views are looked up
 * once by id and kept in a SparseArray.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews;

    public ViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * The cast is unchecked, so a caller that asks for the wrong view type gets a
     * ClassCastException at its own assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        // If findViewById finds nothing, null is cached, so the next call for that id searches the
        // tree again.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public ViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }
}
