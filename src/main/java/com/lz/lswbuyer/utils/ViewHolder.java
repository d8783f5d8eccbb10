/*
 * Caches child-view lookups per ListView row in a SparseArray stored as the row's tag, so each id
 * is searched with findViewById once per row view.
 */
package com.lz.lswbuyer.utils;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;

/**
 * View lookups of a ListView row, cached in a SparseArray kept as the row's tag.
 */
public final class ViewHolder {

    private ViewHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, @IdRes int id) {
        // The row's tag must be free for this cache, since any other tag object makes this cast
        // fail; an id with no matching view stores null and is searched again on every call.
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
