/*
 * Generic RecyclerView adapter that inflates the single layout mLayoutID for every row and hands
 * each row's element from mList to the abstract per-item onBindViewHolder. Each bind also wires
 * click and long-click forwarding to the registered listeners and records the measured height of
 * the row that last reached pre-draw, which getItemHeight returns. setData and addData replace or
 * extend the list but call no notify method themselves.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：RecyclerView 万能适配器
 * 在预绘制时记录Item的高度
 */

public abstract class AbsRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected final Context mContext;
    protected final int mLayoutID;
    protected List<T> mList;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * 最近一次预绘制时测得的条目高度
     */
    private int itemHeight;

    public AbsRecyclerAdapter(Context context, List<T> datas, int layoutID) {
        this.mContext = context;
        // A null list becomes an empty ArrayList, so getItemCount returns 0. A non-null list is
        // kept by reference, so the caller's later edits to it show up here.
        this.mList = datas == null ? new ArrayList<T>() : datas;
        this.mLayoutID = layoutID;
    }

    /**
     * 绑定条目数据
     *
     * @param holder    条目自己的布局
     * @param baseModel 泛型T的数据
     * @param position  条目视图对应的索引
     */
    public abstract void onBindViewHolder(final ViewHolder holder, final T baseModel, final int position);

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false: the parent supplies layout params, and RecyclerView attaches the
        // view itself.
        return new ViewHolder(inflater.inflate(mLayoutID, parent, false));
    }

    /**
     * Listeners are set again on every bind and replace those from the holder's earlier binding.
     * They read holder.getAdapterPosition() when clicked, so the reported position follows later
     * inserts and removals rather than this bind-time position.
     */
    @Override public void onBindViewHolder(final ViewHolder holder, int position) {
        final View itemView = holder.itemView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(AbsRecyclerAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(AbsRecyclerAdapter.this, v, holder.getAdapterPosition());
                }
                // Returning false leaves the long press unconsumed, so the view may still deliver
                // a click when the press ends.
                return false;
            }
        });

        // The pre-draw listener fires once and then removes itself. itemHeight therefore holds the
        // height of whichever bound row drew most recently, and it is 0 until a row has drawn.
        itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                itemHeight = itemView.getMeasuredHeight();//在视图渲染之前记录行高
                itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;//返回true继续绘制
            }
        });

        // position indexes mList directly, so the list must not shrink without the RecyclerView
        // being told, or get() throws IndexOutOfBoundsException.
        onBindViewHolder(holder, mList.get(position), position);
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * 添加条目单击事件
     *
     * @param onItemClickListener onItemClickListener
     */
    public void addOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 添加条目长按事件
     *
     * @param onItemLongClickListener onItemLongClickListener
     */
    public void addOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setData(List<T> list) {
        mList = list;
    }

    public List<T> getData() {
        return mList;
    }

    /**
     * When mList is null, the given list is adopted by reference. Otherwise its elements are
     * appended in order.
     */
    public void addData(List<T> data) {
        if (mList == null) {
            mList = data;
        } else {
            mList.addAll(data);
        }
    }

    /**
     * 条目单击事件
     */
    public interface OnItemClickListener {
        void onItemClick(AbsRecyclerAdapter adapter, View itemView, int postion);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(AbsRecyclerAdapter adapter, View itemView, int postion);
    }
}
