/*
 * Adapter variant for subclasses that ignore the row position: the three-argument bind drops the
 * position and calls the two-argument one.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import java.util.List;

/**
 * desc：ListView 万能适配器 whose bind hook takes no position.
 */
public abstract class AbsCommonAdapter<T> extends AbsBaseAdapter<T> {

    public AbsCommonAdapter(Context context, List<T> list, @LayoutRes int layoutID) {
        super(context, list, layoutID);
    }

    public abstract void onBindViewHolder(ViewHolder vh, T item);

    @Override
    public void onBindViewHolder(ViewHolder vh, T item, int position) {
        onBindViewHolder(vh, item);
    }
}
