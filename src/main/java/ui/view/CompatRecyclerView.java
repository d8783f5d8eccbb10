/*
 * Extends RecyclerView so a list can carry header and footer views, an empty-state view, item
 * click and long-click callbacks, and a load-more footer. A body adapter given to setAdapter is
 * wrapped in HeaderAdapter whenever headers or footers exist. Both share the same header and
 * footer lists, and the body's change events reach the wrapper through AdapterDataSetObserver,
 * which shifts positions by the header count and updates the empty view. Scrolling down to the
 * last adapter position calls setLoading(true), which shows the load footer and fires onLoad; the
 * caller must then call setLoading(false), or no further load starts. Item listeners are set on
 * body children as they attach and cleared as they detach.
 */
package ui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 包装 RecyclerView，支持 HeaderView、FooterView、EmptyView、Item 点击及加载更多
 */
public class CompatRecyclerView extends RecyclerView {

    /**
     * Chains to the two-argument constructor with no attributes, which in turn reaches the
     * three-argument one where init runs.
     */
    public CompatRecyclerView(Context context) {
        this(context, null);
    }

    public CompatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the attach and scroll listeners are installed once per
     * instance.
     */
    public CompatRecyclerView(Context context,
            @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 基类的 Adapter
     */
    private BaseRecyclerAdapter mAdapter;

    /**
     * HeaderAdapter
     */
    private HeaderAdapter mHeaderAdapter;

    /**
     * EmptyView
     */
    private View mEmptyView;

    /**
     * Adapter的数据监听器
     */
    private AdapterDataObserver mAdapterDataObserver;

    /**
     * Item的点击监听器
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Long-click counterpart of mOnItemClickListener; its return value becomes the result of the
     * child's onLongClick.
     */
    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * 滚动翻页监听器
     */
    private OnLoadingListener mOnLoadingListener;

    /**
     * 加载更多的View
     */
    private View loadView;

    /**
     * True from the moment a load is triggered until setLoading(false); while true, onScrolled
     * starts no new load, so each load is requested once.
     */
    private boolean isLoading;

    /**
     * HeaderView 列表
     */
    protected ArrayList<View> mHeaderViews = new ArrayList<>();

    /**
     * FooterView 列表
     */
    protected ArrayList<View> mFooterViews = new ArrayList<>();

    /**
     * 初始化方法
     */
    private void init() {
        // mOnChildAttachStateChangeListener is a field initializer, so it is already assigned when
        // the constructor calls init after super returns.
        addOnChildAttachStateChangeListener(mOnChildAttachStateChangeListener);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Nothing happens without a load listener or while a load is running.
                if (mOnLoadingListener != null && !isLoading) {
                    // Only downward scrolls with a positive dy count, so upward scrolling or a
                    // pass with dy of zero does not start a load.
                    if (dy > 0) {
                        int lastVisibleItem = getLastVisiblePosition();
                        // getAdapter() is the wrapper when headers or footers exist, so its count
                        // includes them; e.g. 2 headers, 8 items and the load footer give 11, and
                        // a last visible position of 10 triggers the load.
                        if (lastVisibleItem + 1 == getAdapter().getItemCount()) {
                            //需要加载更多
                            setLoading(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获得当前可见 View 最大的 Position
     */
    private int getLastVisiblePosition() {
        int position;
        // Picks the last visible position according to the layout manager type; GridLayoutManager
        // extends LinearLayoutManager, so grids also match the first branch.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            // A staggered grid reports a last visible position per span, e.g. {9, 11, 10} for
            // three spans; the largest, 11, stands for the whole list.
            int[] lastPositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            position = getMaxPosition(lastPositions);
        } else {
            // Any other layout manager is treated as showing its last item, so the position is the
            // item count minus one.
            position = getLayoutManager().getItemCount() - 1;
        }
        return position;
    }

    /**
     * 获得所有 Position 里面最大的 Position
     */
    private int getMaxPosition(int[] positions) {
        int size = positions.length;
        // Starts at Integer.MIN_VALUE so any real position wins; an empty array returns MIN_VALUE,
        // which cannot match a non-negative item count minus one.
        int maxPosition = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            maxPosition = Math.max(maxPosition, positions[i]);
        }
        return maxPosition;
    }

    /**
     * 添加加载更多回调
     *
     * @param onLoadListener onLoadListener
     */
    public void setOnLoadListener(OnLoadingListener onLoadListener) {
        mOnLoadingListener = onLoadListener;
        // indexOf is taken before loadView is reassigned, since afterwards it would point to the
        // new, not yet added view; with no earlier load view the index is -1.
        int oldIndex = mFooterViews.indexOf(loadView);
        loadView = LayoutInflater.from(getContext()).inflate(R.layout.compat_recycler_view_load_view, this, false);
        // The earlier load view, if any, is dropped first, so repeated calls keep a single load
        // view. Other footers stay.
        if (oldIndex >= 0) {
            mFooterViews.remove(oldIndex);
            if (getAdapter() instanceof HeaderAdapter) {
                // The removal is reported at the old view's adapter position: after removal, the
                // count minus the remaining footers is headers plus body. E.g. 1 header, 5 items,
                // footers [A, load]: the count 7 minus 1 footer plus index 1 gives 7.
                getAdapter().notifyItemRemoved(getAdapter().getItemCount() - mFooterViews.size() + oldIndex);
            }
        }
        if (loadView != null) {
            // Appends at the current size, so the load view comes after all other footers;
            // addFooterView wraps the adapter if a body adapter is set.
            addFooterView(mFooterViews.size(), loadView);
        }
    }

    /**
     * 设置是否正在加载
     *
     * @param loading isLoading
     */
    public void setLoading(boolean loading) {
        // The flag is set first, so a listener that calls setLoading(false) inside onLoad leaves
        // the view idle.
        isLoading = loading;
        ProgressBar progressBar = null;
        TextView tvLoadText = null;
        // The load view is looked up for a ProgressBar with id progressBar and a TextView with id
        // tv_load_text; each is null-checked before use.
        if (loadView != null) {
            progressBar = (ProgressBar) loadView.findViewById(R.id.progressBar);
            tvLoadText = (TextView) loadView.findViewById(R.id.tv_load_text);
        }
        if (isLoading) {
            // Without a listener, setLoading(true) only sets the flag and leaves the load view
            // unchanged.
            if (mOnLoadingListener != null) {
                if (progressBar != null) {
                    progressBar.setVisibility(VISIBLE);
                }
                if (tvLoadText != null) {
                    tvLoadText.setText(R.string.loading);
                }
                if (loadView != null) {
                    loadView.setVisibility(View.VISIBLE);
                }
                // onLoad runs after the footer is shown, so the spinner is visible while the
                // caller fetches; the caller must later call setLoading(false) to hide it and
                // allow the next load.
                mOnLoadingListener.onLoad();
            }
        } else {
            // Finishing hides the whole load view with GONE, so it takes no space until the next
            // load.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (tvLoadText != null) {
                tvLoadText.setText(R.string.loaded);
            }
            if (loadView != null) {
                loadView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives one onLoad per load started by scrolling to the end or by setLoading(true) with a
     * listener set.
     */
    public interface OnLoadingListener {
        /**
         * 加载更多
         */
        void onLoad();
    }

    /**
     * RecyclerView 没有 OnItemClickListener，
     * 在子 View attach 时为非 HeaderView、FooterView 的 Item 设置点击和长按监听，detach 时移除。
     */
    private RecyclerView.OnChildAttachStateChangeListener mOnChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        // Shared by every body item view; the position is read from the clicked view at click
        // time, so a recycled view reports its current place.
        private OnClickListener mItemViewClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int headerViewCount = mHeaderViews.size();
                    // Layout position counts headers, so it is shifted to the body index, e.g.
                    // with 2 headers a child at position 5 is reported as 3.
                    int position = getChildLayoutPosition(v);
                    if (position >= headerViewCount) {
                        position -= headerViewCount;
                    }
                    mOnItemClickListener.onItemClick(CompatRecyclerView.this, v, position, getAdapter().getItemId(position));
                }
            }
        };
        // Returns false when no long-click listener is set, so the press is not consumed.
        private OnLongClickListener mItemViewLongClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean result = false;
                if (mOnItemLongClickListener != null) {
                    int headerViewCount = mHeaderViews.size();
                    int position = getChildLayoutPosition(v);
                    if (position >= headerViewCount) {
                        position -= headerViewCount;
                    }
                    result = mOnItemLongClickListener.onItemLongClick(CompatRecyclerView.this, v, position, getAdapter().getItemId(position));
                }
                return result;
            }
        };

        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (view != null) {
                // Header and footer views are found in the shared lists and get no handlers, so
                // only body items report clicks.
                if (!mHeaderViews.contains(view)) {
                    if (!mFooterViews.contains(view)) {
                        view.setOnClickListener(mItemViewClickListener);
                        view.setOnLongClickListener(mItemViewLongClickListener);
                    }
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // Mirrors attach: body views lose both handlers when they leave the window and get
            // them back if attached again.
            if (view != null) {
                if (!mHeaderViews.contains(view)) {
                    if (!mFooterViews.contains(view)) {
                        view.setOnClickListener(null);
                        view.setOnLongClickListener(null);
                    }
                }
            }
        }
    };

    /**
     * 添加点击事件回调
     *
     * @param onItemClickListener onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Takes effect on the next click, since the shared handler reads this field each time.
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 添加长按事件回调
     *
     * @param onItemLongClickListener onItemLongClickListener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        // Read at each long press by the shared handler, like the click listener.
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * position is the body index after headers are subtracted; id comes from getItemId on the
         * adapter currently set on the view.
         */
        void onItemClick(CompatRecyclerView parent, View view, int position, long id);
    }

    /**
     * 长按事件接口
     */
    public interface OnItemLongClickListener {
        /**
         * Returning true consumes the long press.
         */
        boolean onItemLongClick(CompatRecyclerView parent, View view, int position, long id);
    }

    /**
     * 添加 headerView
     */
    public void addHeaderView(View v) {
        // The list is shared by reference with HeaderAdapter, so appending here is already visible
        // to a wrapper that exists.
        mHeaderViews.add(v);
        // Before any body adapter is set, the view is only stored; setAdapter later wraps because
        // the list is non-empty.
        if (mAdapter != null) {
            Adapter adapter = getAdapter();
            // The first header added after a plain adapter was set swaps it for a wrapper.
            if (!(adapter instanceof HeaderAdapter)) {
                mHeaderAdapter = new HeaderAdapter(mHeaderViews, mFooterViews, mAdapter);
                super.setAdapter(mHeaderAdapter);
            } else {
                // The new header is last among headers, at size minus one, e.g. the third header
                // is inserted at 2.
                adapter.notifyItemInserted(mHeaderViews.size() - 1);
            }
        }
    }

    /**
     * 添加 FooterView
     *
     * @param view 要添加的 FooterView
     */
    public void addFooterView(View view) {
        // -1 means append after the existing footers.
        addFooterView(-1, view);
    }

    /**
     * 添加 FooterView
     *
     * @param index 要添加的 index
     * @param view  要添加的 view
     */
    private void addFooterView(int index, View view) {
        if (index == -1) {
            mFooterViews.add(view);
        } else {
            mFooterViews.add(index, view);
        }
        if (mAdapter != null) {
            Adapter adapter = getAdapter();
            if (!(adapter instanceof HeaderAdapter)) {
                mHeaderAdapter = new HeaderAdapter(mHeaderViews, mFooterViews, mAdapter);
                super.setAdapter(mHeaderAdapter);
            } else {
                // Footer positions follow headers and body, e.g. 2 headers, 10 items and a newly
                // appended third footer give 2 + 10 + 2 = 14.
                adapter.notifyItemInserted(mHeaderViews.size() + mAdapter.getItemCount()
                        + (index == -1 ? mFooterViews.size() - 1 : index));
            }
        }
    }

    /**
     * 添加Adapter
     *
     * @param adapter adapter
     */
    public void setAdapter(BaseRecyclerAdapter adapter) {
        // Unregisters from the old body adapter so its later changes no longer reach this view or
        // the empty state.
        if (mAdapter != null && mAdapterDataObserver != null) {
            mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
        }
        mAdapter = adapter;
        // Wraps only when headers or footers exist; otherwise the body adapter is set directly,
        // and addHeaderView or addFooterView wrap it later.
        if (mHeaderViews.size() > 0 || mFooterViews.size() > 0) {
            mHeaderAdapter = new HeaderAdapter(mHeaderViews, mFooterViews, adapter);
            super.setAdapter(mHeaderAdapter);
        } else {
            super.setAdapter(mAdapter);
        }
        if (mAdapter != null) {
            mAdapterDataObserver = new AdapterDataSetObserver();
            mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
            // The empty state is judged on body items alone; with a null adapter no observer is
            // registered and visibility is left as it was.
            updateEmptyStatus(adapter.getItemCount() <= 0);
        }
    }

    /**
     * 设置 EmptyView
     *
     * @param emptyView 空视图
     */
    public void setEmptyView(View emptyView) {
        if (emptyView == null)
            throw new NullPointerException("EmptyView 不能为 Null");
        // Setting the view does not update visibility by itself; it takes effect at the next
        // setAdapter or body change.
        mEmptyView = emptyView;
        // getImportantForAccessibility exists from API 16, hence the version check; an AUTO
        // setting is raised to YES so accessibility services attend to the empty view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && emptyView.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            emptyView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * 切换到空状态
     */
    private void updateEmptyStatus(boolean isEmpty) {
        // With an empty view, the empty view and this list swap visibility; without one the list
        // stays visible even when empty.
        if (isEmpty) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
        } else {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(GONE);
            }
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * 实现数据更新的监听器
     */
	class AdapterDataSetObserver extends AdapterDataObserver {

		/**
		 * Registered on the body adapter, not on the wrapper: when wrapped, each event is
		 * forwarded to the wrapper so RecyclerView sees it; when not wrapped, RecyclerView already
		 * observes the body, so only the empty state is updated.
		 */
		@Override
		public void onChanged() {
            Adapter adapter = getAdapter();
            if (adapter instanceof HeaderAdapter) {
                adapter.notifyDataSetChanged();

                // Body count is the wrapper count minus headers and footers, e.g. 12 - 1 - 2 = 9
                // items, so not empty.
                boolean isEmpty = (adapter.getItemCount()
                        - mHeaderViews.size() - mFooterViews.size()) <= 0;
                updateEmptyStatus(isEmpty);
            } else {
                boolean isEmpty = adapter.getItemCount() <= 0;
                updateEmptyStatus(isEmpty);
            }
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount) {
			super.onItemRangeChanged(positionStart, itemCount);
            Adapter adapter = getAdapter();
            if (adapter instanceof HeaderAdapter) {
                // Body positions are shifted by the header count, e.g. a change at body 0 with 2
                // headers is reported at 2.
                adapter.notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);

                boolean isEmpty = (adapter.getItemCount()
                        - mHeaderViews.size() - mFooterViews.size()) <= 0;
                updateEmptyStatus(isEmpty);
            } else {
                boolean isEmpty = adapter.getItemCount() <= 0;
                updateEmptyStatus(isEmpty);
            }
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
			super.onItemRangeChanged(positionStart, itemCount, payload);
            Adapter adapter = getAdapter();
            if (adapter instanceof HeaderAdapter) {
                // The payload is passed on so the wrapper's observers receive the same
                // partial-change hint.
                adapter.notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);

                boolean isEmpty = (adapter.getItemCount()
                        - mHeaderViews.size() - mFooterViews.size()) <= 0;
                updateEmptyStatus(isEmpty);
            } else {
                boolean isEmpty = adapter.getItemCount() <= 0;
                updateEmptyStatus(isEmpty);
            }
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			super.onItemRangeInserted(positionStart, itemCount);
            Adapter adapter = getAdapter();
            if (adapter instanceof HeaderAdapter) {
                // Inserting into an empty body, e.g. going from 0 to 3 items, turns the empty view
                // off here.
                adapter.notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);

                boolean isEmpty = (adapter.getItemCount()
                        - mHeaderViews.size() - mFooterViews.size()) <= 0;
                updateEmptyStatus(isEmpty);
            } else {
                boolean isEmpty = adapter.getItemCount() <= 0;
                updateEmptyStatus(isEmpty);
            }
		}

		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            Adapter adapter = getAdapter();
            if (adapter instanceof HeaderAdapter) {
                // Both ends of the move are shifted by the header count, e.g. body 0 to 3 with 1
                // header becomes 1 to 4.
                adapter.notifyItemMoved(fromPosition + mHeaderViews.size(), toPosition + mHeaderViews.size());

                boolean isEmpty = (adapter.getItemCount()
                        - mHeaderViews.size() - mFooterViews.size()) <= 0;
                updateEmptyStatus(isEmpty);
            } else {
                boolean isEmpty = adapter.getItemCount() <= 0;
                updateEmptyStatus(isEmpty);
            }
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			super.onItemRangeRemoved(positionStart, itemCount);
            Adapter adapter = getAdapter();
            if (adapter instanceof HeaderAdapter) {
                // Removing the last body items turns the empty view on when one is set.
                adapter.notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);

                boolean isEmpty = (adapter.getItemCount()
                        - mHeaderViews.size() - mFooterViews.size()) <= 0;
                updateEmptyStatus(isEmpty);
            } else {
                boolean isEmpty = adapter.getItemCount() <= 0;
                updateEmptyStatus(isEmpty);
            }

		}
	}

    /**
     * 包装的 Adapter
     */
    private static class HeaderAdapter extends RecyclerView.Adapter<CompatViewHolder> {

        /**
         * Header type code with the top two bits 11; the low 30 bits of a view type then carry the
         * header's index.
         */
        static final int ITEM_VIEW_TYPE_HEADER = 0xC0000000;

        /**
         * Footer type code with the top two bits 10, i.e. 0x80000000; body view types are passed
         * on unchanged, so one whose top two bits are 11 or 10 would be taken for a header or
         * footer.
         */
        static final int ITEM_VIEW_TYPE_FOOTER = 1 << 31;

        //用于描述类型的掩码
        private static final int MODE_MASK = 0xC0000000;

        //用于描述存储位置的偏移
        private static final int MODE_SHIFT = 30;

        //无头部及脚部的空列表
        private static final ArrayList<View> EMPTY_HEADER_VIEWS = new ArrayList<>();

        /**
         * Body adapter; when null, only headers and footers are shown.
         */
        private BaseRecyclerAdapter mAdapter;

        /**
         * Same list object as the view's mHeaderViews, so additions there change this adapter's
         * count at once.
         */
        private ArrayList<View> mHeaderViews;

        /**
         * Same list object as the view's mFooterViews, including the load view.
         */
        private ArrayList<View> mFooterViews;

        /**
         * The grid's lookup in place before attach, kept so onDetachedFromRecyclerView can restore
         * it.
         */
        private GridLayoutManager.SpanSizeLookup mSpanSizeLookup;

        /**
         * A null list falls back to one shared empty list for headers or footers.
         */
        HeaderAdapter(ArrayList<View> headerViews, ArrayList<View> mFooterViews, BaseRecyclerAdapter mAdapter) {
            this.mAdapter = mAdapter;
            if (headerViews == null) {
                this.mHeaderViews = EMPTY_HEADER_VIEWS;
            } else {
                this.mHeaderViews = headerViews;
            }
            if (mFooterViews == null) {
                this.mFooterViews = EMPTY_HEADER_VIEWS;
            } else {
                this.mFooterViews = mFooterViews;
            }
        }

        /**
         * A header or footer type spec carries its list index, so the holder wraps that exact
         * View, e.g. 0x80000001 yields footer index 1.
         */
        @Override
        public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewTypeSpec) {
            //获取类型
            int viewType = getViewType(viewTypeSpec);
            //创建ViewHolder
            CompatViewHolder holder;
            switch (viewType) {
                case ITEM_VIEW_TYPE_FOOTER:
                    //创建脚部Holder
                    View footerView = mFooterViews.get(getPosition(viewTypeSpec));
                    holder = new CompatViewHolder(footerView);
                    break;
                case ITEM_VIEW_TYPE_HEADER:
                    //创建头部Holder
                    View headerView = mHeaderViews.get(getPosition(viewTypeSpec));
                    holder = new CompatViewHolder(headerView);
                    break;
                default:
                    //防止空指针
                    holder = mAdapter != null ? mAdapter.onCreateViewHolder(parent, viewTypeSpec) : null;
                    break;
            }
            return holder;
        }

        int getPosition(int viewTypeSpec) {
            // Clears the top two bits, leaving the list index, e.g. 0xC0000002 gives 2.
            return viewTypeSpec & ~MODE_MASK;
        }

        int getViewType(int viewTypeSpec) {
            // Keeps only the top two bits, e.g. 0xC0000002 gives 0xC0000000.
            return viewTypeSpec & MODE_MASK;
        }

        private int makeViewTypeSpec(int position, int type) {
            // Index bits above the low 30 are dropped; e.g. index 3 with the footer code gives
            // 0x80000003.
            return (position & ~MODE_MASK) | (type & MODE_MASK);
        }

        int getBodyViewPosition(int position) {
            // E.g. adapter position 4 with 3 headers is body position 1.
            return position - mHeaderViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            //头部数量
            int headerCount = mHeaderViews.size();
            //计算之后的值为 ViewType
            int viewTypeSpec;
            //头部位置
            if (position < headerCount) {
                // E.g. with 2 headers, position 1 becomes 0xC0000001.
                viewTypeSpec = makeViewTypeSpec(position, ITEM_VIEW_TYPE_HEADER);
            } else {
                int bodyPosition = position - headerCount;
                //防止空指针
                if (mAdapter != null && bodyPosition < mAdapter.getItemCount()) {
                    //真实数据位置
                    return mAdapter.getItemViewType(bodyPosition);
                }
                //数据之外的部分
                int footerPosition = position - headerCount - (mAdapter == null ? 0 : mAdapter.getItemCount());
                // E.g. 2 headers and 5 items: position 8 is footer 1, spec 0x80000001.
                viewTypeSpec = makeViewTypeSpec(footerPosition, ITEM_VIEW_TYPE_FOOTER);
            }
            return viewTypeSpec;
        }

        public boolean isHeaderView(int pos) {
            // Goes through getItemViewType, so the answer follows the current header, body and
            // footer counts.
            int type = getViewType(getItemViewType(pos));
            boolean isHeader;
            switch (type) {
                case ITEM_VIEW_TYPE_HEADER:
                    isHeader = true;
                    break;
                default:
                    isHeader = false;
                    break;
            }
            return isHeader;
        }

        public boolean isFooterView(int pos) {
            int type = getViewType(getItemViewType(pos));
            boolean isFooter;
            switch (type) {
                case ITEM_VIEW_TYPE_FOOTER:
                    isFooter = true;
                    break;
                default:
                    isFooter = false;
                    break;
            }
            return isFooter;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            // Header and footer views have no data to bind; body holders are bound at position
            // minus header count.
            int viewTypeSpec = getItemViewType(position);
            int type = getViewType(viewTypeSpec);
            switch (type) {
                case ITEM_VIEW_TYPE_HEADER:
                case ITEM_VIEW_TYPE_FOOTER:
                    //无需绑定
                    break;
                default:
                    if (mAdapter != null) {
                        mAdapter.onBindViewHolder(holder, getBodyViewPosition(position));
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Headers plus body plus footers, e.g. 2 + 10 + 1 = 13; with no body adapter, only
            // headers and footers.
            return mAdapter != null ? mHeaderViews.size() + mFooterViews.size() + mAdapter.getItemCount()
                    : mHeaderViews.size() + mFooterViews.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // The body adapter is told first, so its own attach work runs as if it were set
            // directly.
            if (mAdapter != null) {
                mAdapter.onAttachedToRecyclerView(recyclerView);
            }
            //如果是 GridLayoutManager
            final LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) manager);
                final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
                mSpanSizeLookup = spanSizeLookup;
                //设置新的监听器，头部和脚部占满整行
                ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        boolean isHeaderOrFooter = isHeaderView(position) || isFooterView(position);
                        // Headers and footers take the full span count, e.g. 3 of 3 columns; body
                        // items keep the original lookup, queried with the body position.
                        return isHeaderOrFooter ? gridManager.getSpanCount()
                                : spanSizeLookup.getSpanSize(getBodyViewPosition(position));
                    }
                });
            }
        }

        /**
         * 瀑布流布局下，头部和脚部占满整行
         */
        @Override
        public void onViewAttachedToWindow(CompatViewHolder holder) {
            if (mAdapter != null) {
                mAdapter.onViewAttachedToWindow(holder);
            }

            // Only a staggered grid gives StaggeredGridLayoutManager.LayoutParams, so other
            // layouts are unaffected.
            final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            //如果当前的布局是瀑布流布局
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && (isHeaderView(holder.getLayoutPosition()) || isFooterView(holder.getLayoutPosition()))) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }

        @Override
        public boolean onFailedToRecycleView(CompatViewHolder holder) {
            // Without a body adapter false is returned.
            return mAdapter != null && mAdapter.onFailedToRecycleView(holder);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            if (mAdapter != null) {
                mAdapter.onDetachedFromRecyclerView(recyclerView);
            }
            // Puts back the lookup saved at attach, so the grid no longer consults this adapter
            // after it is removed.
            if (mSpanSizeLookup != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(mSpanSizeLookup);
                mSpanSizeLookup = null;
            }
        }

        @Override
        public void onViewDetachedFromWindow(CompatViewHolder holder) {
            if (mAdapter != null) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(CompatViewHolder holder) {
            if (mAdapter != null) {
                mAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public long getItemId(int position) {
            // Delegates to the body adapter with the position as given.
            return mAdapter.getItemId(position);
        }

    }

}
