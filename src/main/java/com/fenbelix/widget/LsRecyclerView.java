/*
 * RecyclerView that puts header views before the caller's items, reports item clicks and long
 * clicks by data position, and calls load-more listeners when scrolled to the bottom. setAdapter
 * wraps the caller's adapter in HeaderAdapter, which offsets every position and change notice by
 * the header count, while getAdapter still returns the caller's adapter. Click handlers are
 * attached to each child as it attaches. The isLoading flag, set when the end is reached, stays
 * set until the caller calls setLoading(false).
 */
package com.fenbelix.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView：头部View、item单击/长按、滑到底部加载更多
 */
public class LsRecyclerView extends android.support.v7.widget.RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(LsRecyclerView rv, Adapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(LsRecyclerView rv, Adapter adapter, View view, int position);
    }

    public interface OnLoadingListener {
        void onLoading();
    }

    /**
     * Header i gets view type TYPE_HEADER_BASE + i; an inner adapter type in that range would be
     * taken for a header in onCreateViewHolder.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE / 2;

    /**
     * Header views in display order; their count is the offset between adapter positions and data
     * positions.
     */
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<OnItemClickListener> mItemClickListeners = new ArrayList<>();
    private final List<OnItemLongClickListener> mItemLongClickListeners = new ArrayList<>();
    private final List<OnLoadingListener> mLoadingListeners = new ArrayList<>();
    /**
     * The caller's adapter, returned by getAdapter and passed to the item listeners.
     */
    private Adapter mAdapter;
    /**
     * The wrapper actually given to the RecyclerView; null while no adapter is set.
     */
    private HeaderAdapter mHeaderAdapter;
    /**
     * Set when load-more fires and blocks further onLoading calls until setLoading(false).
     */
    private boolean isLoading;

    public LsRecyclerView(Context context) {
        this(context, null);
    }

    public LsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Handlers are set only if a listener exists when the child attaches, so a listener added
        // later reaches only children attached after that.
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                if (!mItemClickListeners.isEmpty()) view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Headers map to -1 and so never reach the item listeners.
                        int position = dataPosition(v);
                        if (position >= 0) {
                            // Iterates a copy so a listener may add listeners while being
                            // notified.
                            for (OnItemClickListener l : new ArrayList<>(mItemClickListeners)) {
                                l.onItemClick(LsRecyclerView.this, mAdapter, v, position);
                            }
                        }
                    }
                });
                if (!mItemLongClickListeners.isEmpty()) {
                    view.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int position = dataPosition(v);
                            boolean handled = false;
                            if (position >= 0) {
                                for (OnItemLongClickListener l : new ArrayList<>(mItemLongClickListeners)) {
                                    // Every listener is called; the click counts as handled if any
                                    // of them returned true.
                                    handled |= l.onItemLongClick(LsRecyclerView.this, mAdapter, v, position);
                                }
                            }
                            return handled;
                        }
                    });
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll (dy > 0) that leaves the list unable to scroll
                // further down, and only once until re-armed.
                if (dy > 0 && !isLoading && !mLoadingListeners.isEmpty() && !canScrollVertically(1)) {
                    // Set before the listeners run, so a listener that calls setLoading(false)
                    // right away is not overwritten.
                    isLoading = true;
                    for (OnLoadingListener l : new ArrayList<>(mLoadingListeners)) {
                        l.onLoading();
                    }
                }
            }
        });
    }

    /** The data index of an item view, or -1 for a header. */
    private int dataPosition(View child) {
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION) {
            return -1;
        }
        // Example: with 2 headers, adapter position 5 is data index 3, and positions 0 and 1 come
        // out negative.
        return position - mHeaderViews.size();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        if (adapter == null) {
            mHeaderAdapter = null;
            super.setAdapter(null);
        } else {
            // Each call builds a new HeaderAdapter, which registers its own observer on the given
            // adapter.
            mHeaderAdapter = new HeaderAdapter(adapter);
            super.setAdapter(mHeaderAdapter);
        }
    }

    /** The caller's own adapter, not the header wrapper. */
    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // Before an adapter is set nothing is notified; the wrapper reads mHeaderViews live, so
        // the header is counted once one is set.
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        mItemClickListeners.add(listener);
    }

    public void addOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListeners.add(listener);
    }

    public void addOnLoadingListener(OnLoadingListener listener) {
        mLoadingListeners.add(listener);
    }

    /**
     * Callers pass false after a page has loaded to allow the next load-more.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /** Puts the header views before the caller's items. */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        /**
         * The caller's adapter, whose positions are shifted by the header count.
         */
        private final Adapter inner;

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter adapter) {
            inner = adapter;
            // Forwards the inner adapter's change notices with positions moved past the headers,
            // so updates land on the right rows.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // notifyItemMoved moves a single item, so a move of a range is reported as a
                    // full change.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 2 headers, position 1 gives TYPE_HEADER_BASE + 1, and position 2 asks
            // the inner adapter for its type at 0.
            if (position < mHeaderViews.size()) {
                return TYPE_HEADER_BASE + position;
            }
            return inner.getItemViewType(position - mHeaderViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reverses the header type; only a difference within 0..size-1 selects a header, and
            // everything else goes to the inner adapter.
            int header = viewType - TYPE_HEADER_BASE;
            if (header >= 0 && header < mHeaderViews.size()) {
                View view = mHeaderViews.get(header);
                // Headers without params get full width and wrap-content height.
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                // An anonymous subclass because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header holders need no binding; their content is the view itself.
            if (position >= mHeaderViews.size()) {
                inner.onBindViewHolder(holder, position - mHeaderViews.size());
            }
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + inner.getItemCount();
        }
    }

    /**
     * 通用Adapter：layoutId 为 0 时由子类自己创建item
     */
    public static abstract class AbsAdapter<T> extends Adapter<LsViewHolder> {

        /**
         * Held by reference; addData appends to it in place.
         */
        protected List<T> itemData;
        private final int layoutId;

        public AbsAdapter(List<T> itemData, @LayoutRes int layoutId) {
            this.itemData = itemData;
            this.layoutId = layoutId;
        }

        @Override
        public LsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates layoutId every time, so a subclass that passes 0 has to override this
            // method.
            return new LsViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(LsViewHolder holder, int position) {
            onBindViewHolder(holder, itemData.get(position), position);
        }

        protected abstract void onBindViewHolder(LsViewHolder vh, T item, int position);

        @Override
        public int getItemCount() {
            return itemData == null ? 0 : itemData.size();
        }

        public List<T> getData() {
            return itemData;
        }

        public void setData(List<T> data) {
            itemData = data;
            notifyDataSetChanged();
        }

        /**
         * Null input is ignored, and a null list is replaced by a new one before appending.
         */
        public void addData(List<T> data) {
            if (data == null) {
                return;
            }
            if (itemData == null) {
                itemData = new ArrayList<>();
            }
            itemData.addAll(data);
            notifyDataSetChanged();
        }
    }
}
