/*
 * A RecyclerView view holder that looks up child views by id once and keeps them in a SparseArray.
 * setText is a shortcut that returns the holder for chained calls. The holder also carries a view
 * type field for ListView use.
 */
package ui.view;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用的 ViewHolder，缓存 itemView 中查找过的子 View
 */
public class CompatViewHolder extends RecyclerView.ViewHolder {

    /**
     * 已查找过的子 View，key 为 View 的 id
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    /**
     * ListView 中使用时记录该 holder 创建时的 viewType，见 {@link BaseAdapter}
     */
    int adapterViewItemType;

    public CompatViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 查找 itemView 中的子 View，结果被缓存
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        // The cast is unchecked, so asking for the wrong View type fails with ClassCastException
        // where the result is assigned. An id that is not found is stored as null and looked up
        // again on the next call.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    /**
     * 设置 TextView 的文字，返回自身以便链式调用
     */
    public CompatViewHolder setText(@IdRes int id, CharSequence text) {
        // Throws NullPointerException when the row has no view with this id.
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }

    public void setAdapterViewItemType(int adapterViewItemType) {
        this.adapterViewItemType = adapterViewItemType;
    }
}
