/*
 * Base RecyclerView adapter whose subclasses only name a layout for each view type. Each new row
 * is inflated from that layout and wrapped in a CompatViewHolder.
 */
package ui.view;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView 的基类 Adapter，由 {@link #getItemLayout(int)} 给出条目布局
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<CompatViewHolder> {

    @Override
    public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view, because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
        return new CompatViewHolder(itemView);
    }

    /**
     * 返回 viewType 对应的条目布局
     */
    @LayoutRes
    public abstract int getItemLayout(int viewType);

}
