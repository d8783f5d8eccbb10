/*
 * RecyclerView holder, also used by LsBaseAdapter for ListView rows, that looks each child up by
 * id once and caches it, with helpers for setting text and loading an image URL.
 */
package com.fenbelix.widget;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用ViewHolder，缓存子View
 */
public class LsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id; a view that was not found is cached as null and looked up again on the
     * next call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public LsViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast, so a wrong type argument fails with ClassCastException where the result
        // is used.
        return (T) view;
    }

    public void setText(@IdRes int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
    }

    public void setImageUri(@IdRes int id, String url) {
        View view = getView(id);
        // LsImageView and FrescoImageView take the URL string, a plain ImageView gets a parsed Uri
        // (or null), and any other view is left unchanged.
        if (view instanceof LsImageView) {
            ((LsImageView) view).setImageURI(url);
        } else if (view instanceof lsw.lib.image.view.FrescoImageView) {
            ((lsw.lib.image.view.FrescoImageView) view).setImageURI(url);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageURI(url == null ? null : android.net.Uri.parse(url));
        }
    }
}
