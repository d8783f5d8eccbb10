/*
 * A RecyclerView whose adapter flattens groups into rows ordered as group row, its child rows,
 * then one footer row. Its click handler maps a clicked row back to the group, child or footer
 * listener. GroupFooterAdapter.getItemCount rebuilds a table of ItemPositionInfo entries on every
 * call. isGroup, isGroupFooter, the transform methods, binding, view types and span sizes all read
 * that table, so they rely on getItemCount having run for the current data. Clicks go through the
 * OnItemClickListener set in the constructor, which removes the header rows counted by
 * mHeaderViews before looking up the table.
 */
package ui.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组RecyclerView，支持组条目、子条目和组尾条目
 */
public class GroupFooterRecyclerView extends CompatRecyclerView {

    /**
     * All three listeners are optional. While one is null, clicks on that kind of row are ignored.
     */
    private OnGroupFooterItemClickListener mOnGroupFooterItemClickListener;

    private OnGroupItemClickListener mOnGroupItemClickListener;

    private OnChildItemClickListener mOnChildItemClickListener;

    //组adapter
    private GroupFooterAdapter mAdapter;

    /**
     * Positions arrive counting header rows. Example: with 2 headers, a click at position 2 maps
     * to table index 0, and clicks at 0 or 1 land on headers and return early.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
            int headerViewSize = mHeaderViews.size();
            if (headerViewSize > 0) {
                if (headerViewSize > position) return;
                position -= headerViewSize;
            }

            // Null until setAdapter(GroupFooterAdapter) runs. Until then clicks are not
            // dispatched.
            if (mAdapter != null) {
                if (mAdapter.isGroup(position)) {
                    if (mOnGroupItemClickListener != null) {
                        int groupPosition = mAdapter.transformToGroupPosition(position);
                        // The id handed to the listener comes from getGroupId, which returns 0
                        // unless the subclass overrides it.
                        mOnGroupItemClickListener.onGroupItemClick(GroupFooterRecyclerView.this, itemView, groupPosition, mAdapter.getGroupId(groupPosition));
                    }
                } else if (mAdapter.isGroupFooter(position)) {
                    if (mOnGroupFooterItemClickListener != null) {
                        int groupPosition = mAdapter.transformToGroupPosition(position);
                        // Footer clicks carry only the group index, with no id.
                        mOnGroupFooterItemClickListener.onGroupFooterItemClick(GroupFooterRecyclerView.this, itemView, groupPosition);
                    }
                } else {
                    if (mOnChildItemClickListener != null) {
                        // The child's own index within its group comes from the table. The id
                        // passed on is still the group's id from getGroupId, not getChildId.
                        int groupPosition = mAdapter.transformToGroupPosition(position);
                        int childPosition = mAdapter.transformToChildPosition(position);
                        mOnChildItemClickListener.onChildItemClick(GroupFooterRecyclerView.this, itemView, groupPosition, childPosition, mAdapter.getGroupId(groupPosition));
                    }
                }
            }
        }

    };

    public GroupFooterRecyclerView(Context context) {
        this(context, null);
    }

    public GroupFooterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupFooterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registering here means the group, child and footer listeners work without callers wiring
        // anything else.
        setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * 设置组条目点击
     *
     * @param listener
     */
    public void setOnGroupItemClickListener(OnGroupItemClickListener listener) {
        mOnGroupItemClickListener = listener;
    }

    /**
     * 设置子条目点击
     *
     * @param listener
     */
    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        mOnChildItemClickListener = listener;
    }

    /**
     * 设置组的尾巴条目点击
     *
     * @param listener
     */
    public void setOnGroupFooterItemClickListener(OnGroupFooterItemClickListener listener) {
        mOnGroupFooterItemClickListener = listener;
    }

    /**
     * 设置组adapter
     *
     * @param adapter
     */
    public void setAdapter(GroupFooterAdapter adapter) {
        // The superclass gets the adapter first. The field is kept so the click handler can query
        // the row table.
        super.setAdapter(adapter);
        mAdapter = adapter;
    }

    public interface OnGroupItemClickListener {
        void onGroupItemClick(CompatRecyclerView parent, View itemView, int groupPosition, long id);
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(CompatRecyclerView parent, View itemView, int groupPosition, int ChildPosition, long id);
    }

    public interface OnGroupFooterItemClickListener {
        void onGroupFooterItemClick(CompatRecyclerView parent, View itemView, int groupPosition);
    }

    /**
     * group的adapter，按 组 > 子条目 > 组尾 的顺序展开条目
     * <p>
     * getGroupItemCount:返回组的数量
     * onBindGroupViewHolder:绑定组的ViewHolder
     * getGroupViewLayout:返回单独的组条目的layout
     * <p>
     * getChildItemCount:返回组中子条目的数量
     * onBindChildViewHolder:绑定子条目数据
     * getChildId:返回单独的组中子条目的ID
     * getChildViewLayout:返回子条目的layout
     * <p>
     * getGroupFooterViewLayout:返回组尾条目的layout
     * onBindGroupFooterViewHolder:绑定组尾条目数据
     */
    public static abstract class GroupFooterAdapter extends BaseRecyclerAdapter {

        /**
         * 组adapter itemViewType
         */
        private static final int ITEM_VIEW_TYPE_GROUP = 0xE1;
        /**
         * Child rows use view type 0, which getItemLayout's default branch maps to the child
         * layout.
         */
        private static final int ITEM_VIEW_TYPE_GROUP_FOOTER = 0xE2;

        /**
         * One entry per flat row, indexed by the row's adapter position and rebuilt in full by
         * getItemCount.
         */
        private List<ItemPositionInfo> itemPositionInfos = new ArrayList<>();

        public abstract int getGroupItemCount();

        public abstract int getChildItemCount(int groupPosition);

        @LayoutRes
        public abstract int getGroupViewLayout();

        @LayoutRes
        public abstract int getChildViewLayout();

        @LayoutRes
        public abstract int getGroupFooterViewLayout();

        public abstract void onBindGroupViewHolder(CompatViewHolder holder, int groupPosition);

        public abstract void onBindChildViewHolder(CompatViewHolder holder, int groupPosition, int childPosition);

        public abstract void onBindGroupFooterViewHolder(CompatViewHolder holder, int groupPosition);

        public Object getGroup(int groupPosition) {
            return null;
        }

        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        public Object getGroupFooter(int groupFooterPosition) {
            return null;
        }

        /**
         * The click handler passes this value as the id for both group and child clicks. Override
         * it to give listeners real ids instead of 0.
         */
        public long getGroupId(int groupPosition) {
            return 0;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        public long getGroupFooterId(int groupFooterPosition) {
            return 0;
        }

        /**
         * Any view type other than the group or footer constants, including 0, gets the child
         * layout.
         */
        @Override
        public int getItemLayout(int viewType) {
            switch (viewType) {
                case ITEM_VIEW_TYPE_GROUP:
                    return getGroupViewLayout();
                case ITEM_VIEW_TYPE_GROUP_FOOTER:
                    return getGroupFooterViewLayout();
                default:
                    return getChildViewLayout();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return isGroup(position) ? ITEM_VIEW_TYPE_GROUP : isGroupFooter(position) ? ITEM_VIEW_TYPE_GROUP_FOOTER : 0;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            // position indexes the table directly with no header offset. Subclasses receive group
            // and child indexes, never the flat position.
            if (isGroup(position)) {
                onBindGroupViewHolder(holder, itemPositionInfos.get(position).groupPosition);
            } else {
                if (isGroupFooter(position)) {
                    onBindGroupFooterViewHolder(holder, itemPositionInfos.get(position).groupPosition);
                } else {
                    int groupPosition = itemPositionInfos.get(position).groupPosition;
                    int childPosition = itemPositionInfos.get(position).childPosition;
                    onBindChildViewHolder(holder, groupPosition, childPosition);
                }
            }
        }

        /**
         * These lookups use ArrayList.get, so a position outside the last table built throws
         * IndexOutOfBoundsException.
         */
        public boolean isGroup(int position) {
            return itemPositionInfos.get(position).isGroup;
        }

        public boolean isGroupFooter(int position) {
            return itemPositionInfos.get(position).isGroupFooter;
        }

        int transformToGroupPosition(int position) {
            return itemPositionInfos.get(position).groupPosition;
        }

        int transformToChildPosition(int position) {
            return itemPositionInfos.get(position).childPosition;
        }

        /**
         * Declared final so subclasses cannot return a count out of step with the table. Example:
         * two groups with 2 and 0 children give G0=0, C0=1, C1=2, F0=3, G1=4, F1=5, and the method
         * returns 6.
         */
        @Override
        public final int getItemCount() {
            // Clearing first keeps rows from an earlier data set out of the new table.
            if (itemPositionInfos.size() > 0)
                itemPositionInfos.clear();
            int position = 0;
            int groupItemCount = getGroupItemCount();
            for (int groupPosition = 0; groupPosition < groupItemCount; groupPosition++) {
                ItemPositionInfo itemPositionInfo = new ItemPositionInfo();
                itemPositionInfo.position = position;
                itemPositionInfo.groupPosition = groupPosition;
                // Group and footer rows store childPosition -1, because only child rows have a
                // child index.
                itemPositionInfo.childPosition = -1;
                itemPositionInfo.isGroup = true;
                itemPositionInfos.add(itemPositionInfo);
                /**
                 * group > child*childItemCount > groupFooter
                 */
                int childItemCount = getChildItemCount(groupPosition);
                for (int childPosition = 0; childPosition < childItemCount; childPosition++) {
                    position++;
                    ItemPositionInfo itemPositionInfo1 = new ItemPositionInfo();
                    itemPositionInfo1.position = position;
                    itemPositionInfo1.groupPosition = groupPosition;
                    itemPositionInfo1.childPosition = childPosition;
                    itemPositionInfos.add(itemPositionInfo1);
                }
                // The footer is added even when the group has no children, so each group takes
                // childItemCount + 2 rows.
                position++;
                ItemPositionInfo itemPositionInfo1 = new ItemPositionInfo();
                itemPositionInfo1.position = position;
                itemPositionInfo1.groupPosition = groupPosition;
                itemPositionInfo1.childPosition = -1;
                itemPositionInfo1.isGroupFooter = true;
                itemPositionInfos.add(itemPositionInfo1);
                // Steps past the footer so the next group's row starts at the following position.
                position++;
            }
            return position;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Checked once, when the adapter attaches. A GridLayoutManager set on the view
            // afterwards does not get this span lookup.
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            //网格管理器下组和组尾条目占满整行
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) manager);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The grid position is used directly as the table index. Any row that is
                        // neither group nor footer takes a single cell.
                        return isGroup(position) ? gridManager.getSpanCount() : isGroupFooter(position) ? gridManager.getSpanCount() : 1;
                    }
                });
            }
        }

        @Override
        public void onViewAttachedToWindow(CompatViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            //填充StaggeredGrid
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                // Picks the map entry by layout position less the header count, and child items
                // keep their own span setting.
                int position = holder.getLayoutPosition();
                // The header count is subtracted only when the item's direct parent is a
                // GroupFooterRecyclerView. Otherwise the layout position is used as it is.
                if (holder.itemView.getParent() instanceof GroupFooterRecyclerView)
                    position -= ((GroupFooterRecyclerView) holder.itemView.getParent()).mHeaderViews.size();
                // Header rows come out negative, and rows past the table are skipped, so both keep
                // their own span settings.
                if (position < 0 || position >= itemPositionInfos.size()) return;
                if (isGroup(position))
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                else if (isGroupFooter(position))
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }

        /**
         * One row's record. position holds the flat index, childPosition is -1 for group and
         * footer rows, and getItemCount never sets both isGroup and isGroupFooter on one entry.
         */
        static class ItemPositionInfo {
            public int position;
            public int groupPosition;
            public int childPosition;
            public boolean isGroup;
            public boolean isGroupFooter;
        }
    }

}
