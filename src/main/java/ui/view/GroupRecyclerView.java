/*
 * A RecyclerView whose adapter flattens groups into rows ordered as a group row followed by its
 * child rows. Its click handler maps a clicked row back to the group or child listener.
 * GroupAdapter.getItemCount rebuilds a table of ItemPositionInfo entries on every call. isGroup,
 * the transform methods, binding, view types and span sizes all read that table, so they rely on
 * getItemCount having run for the current data. Clicks pass through an OnItemClickListener created
 * in the constructor, which removes header rows before the lookup and dispatches only once
 * setAdapter(GroupAdapter) has stored the adapter.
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
 * 分组RecyclerView，支持组条目和子条目
 */
public class GroupRecyclerView extends CompatRecyclerView {

    /**
     * Both listeners are optional. While one is null, clicks on that kind of row are ignored.
     */
    private OnGroupItemClickListener mOnGroupItemClickListener;

    private OnChildItemClickListener mOnChildItemClickListener;

    //组adapter
    private GroupAdapter mAdapter;

    public GroupRecyclerView(Context context) {
        this(context, null);
    }

    public GroupRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Positions arrive counting header rows. Example: with 3 headers, a click at position 5
        // maps to table index 2, and a click at 0, 1 or 2 returns early.
        OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                int headerViewSize = mHeaderViews.size();
                if (headerViewSize > 0) {
                    if (headerViewSize > position) return;
                    position -= headerViewSize;
                }

                // mAdapter stays null until setAdapter(GroupAdapter) runs, and until then clicks
                // are not dispatched.
                if (mAdapter != null) {
                    if (mAdapter.isGroup(position)) {
                        if (mOnGroupItemClickListener != null) {
                            int groupPosition = mAdapter.transformToGroupPosition(position);
                            mOnGroupItemClickListener.onGroupItemClick(GroupRecyclerView.this, itemView, groupPosition, mAdapter.getGroupId(groupPosition));
                        }
                    } else {
                        // Every row that is not a group is handled as a child row.
                        if (mOnChildItemClickListener != null) {
                            int groupPosition = mAdapter.transformToGroupPosition(position);
                            int childPosition = mAdapter.transformToChildPosition(position);
                            // The id passed is the group's id from getGroupId, which returns 0
                            // unless overridden, not getChildId.
                            mOnChildItemClickListener.onChildItemClick(GroupRecyclerView.this, itemView, groupPosition, childPosition, mAdapter.getGroupId(groupPosition));
                        }
                    }
                }
            }

        };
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
     * 设置组adapter
     *
     * @param adapter
     */
    public void setAdapter(GroupAdapter adapter) {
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

    /**
     * group的adapter，按 组 > 子条目 的顺序展开条目
     * <p>
     * getGroupItemCount:返回组的数量
     * onBindGroupViewHolder:绑定组的ViewHolder
     * getGroup:返回组对象
     * getGroupViewLayout:返回单独的组条目的layout
     * <p>
     * getChildItemCount:返回组中子条目的数量
     * onBindChildViewHolder:绑定子条目数据
     * getChildId:返回单独的组中子条目的ID
     * getChildViewLayout:返回子条目的layout
     */
    public static abstract class GroupAdapter extends BaseRecyclerAdapter {

        /**
         * 组adapter itemViewType
         */
        private static final int ITEM_VIEW_TYPE_GROUP = 0xE1;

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

        public abstract void onBindGroupViewHolder(CompatViewHolder holder, int groupPosition);

        public abstract void onBindChildViewHolder(CompatViewHolder holder, int groupPosition, int childPosition);

        /**
         * Subclasses must supply these data accessors, unlike the id methods below, which default
         * to 0.
         */
        public abstract Object getGroup(int groupPosition);

        public abstract Object getChild(int groupPosition, int childPosition);

        public long getGroupId(int groupPosition) {
            return 0;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public int getItemLayout(int viewType) {
            // Any view type other than the group constant, including the 0 used for children, gets
            // the child layout.
            switch (viewType) {
                case ITEM_VIEW_TYPE_GROUP:
                    return getGroupViewLayout();
                default:
                    return getChildViewLayout();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Child rows get view type 0.
            return isGroup(position) ? ITEM_VIEW_TYPE_GROUP : 0;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            // position indexes the table directly with no header offset. Subclasses receive group
            // and child indexes only.
            if (isGroup(position)) {
                onBindGroupViewHolder(holder, itemPositionInfos.get(position).groupPosition);
            } else {
                int groupPosition = itemPositionInfos.get(position).groupPosition;
                int childPosition = itemPositionInfos.get(position).childPosition;
                onBindChildViewHolder(holder, groupPosition, childPosition);
            }
        }

        /**
         * These lookups use ArrayList.get, so a position outside the last table built throws
         * IndexOutOfBoundsException.
         */
        public boolean isGroup(int position) {
            return itemPositionInfos.get(position).isGroup;
        }

        public int transformToGroupPosition(int position) {
            return itemPositionInfos.get(position).groupPosition;
        }

        public int transformToChildPosition(int position) {
            return itemPositionInfos.get(position).childPosition;
        }

        /**
         * Declared final so subclasses cannot return a count out of step with the table. Example:
         * two groups with 2 and 0 children give G0=0, C0=1, C1=2, G1=3, and the method returns 4.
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
                // Group rows store childPosition -1, because only child rows have a child index.
                itemPositionInfo.childPosition = -1;
                itemPositionInfo.isGroup = true;
                itemPositionInfos.add(itemPositionInfo);
                /**
                 * group > child*childItemCount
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
                // Steps past this group's last row, so a group with no children is followed
                // directly by the next group's row.
                position++;
            }
            return position;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Checked once, when the adapter attaches. A GridLayoutManager set on the view
            // afterwards does not get this span lookup.
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            //网格管理器下组条目占满整行
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) manager);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The grid position is used directly as the table index. Group rows take
                        // the full span count and child rows a single cell.
                        return isGroup(position) ? gridManager.getSpanCount() : 1;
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
                // The layout position is used as the table index as it is. No header count is
                // subtracted here.
                if (isGroup(holder.getLayoutPosition())) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            }
        }

        /**
         * One row's record. position holds the flat index, and childPosition is -1 for group rows.
         */
        static class ItemPositionInfo {
            public int position;
            public int groupPosition;
            public int childPosition;
            public boolean isGroup;
        }
    }

}
