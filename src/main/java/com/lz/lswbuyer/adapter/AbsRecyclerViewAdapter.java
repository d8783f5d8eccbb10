package com.lz.lswbuyer.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lswbuyer.utils.DrawableUtil;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.widget.image.NetImageView;

import java.util.List;

/**
 * Base adapter in which subclasses bind each position. Every row inflates the same layoutRes, so
 * all rows share one view type.
 */
public abstract class AbsRecyclerViewAdapter<T> extends RecyclerView.Adapter<AbsRecyclerViewAdapter<T>.ViewHolder> {
    protected List<T> items;
    protected final int layoutRes;
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;

    /**
     * The list is kept by reference, not copied. Later changes to it appear only after a notify
     * call.
     */
    public AbsRecyclerViewAdapter(List<T> items, @LayoutRes int layoutRes) {
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is passed
        // only so the layout's params are resolved.
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public abstract void onBindViewHolder(ViewHolder viewHolder, int position);

    /**
     * Only swaps the list reference. Callers must still call a notify method to refresh the rows.
     */
    public void setData(List<T> datas) {
        this.items = datas;
    }

    public List<T> getData() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        // items must be non-null; a null list throws here.
        return items.size();
    }

    /**
     * Caches child views by id and reports row clicks to the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View itemView;
        private final SparseArray<View> mViews;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mViews = new SparseArray<>();
            // Before each draw, writes this row's measured height into the adapter-wide
            // itemHeight, so it holds the last row drawn. Returning true lets drawing continue.
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    itemHeight = itemView.getMeasuredHeight();
                    return true;
                }
            });
            init();
            getLayoutPosition();
        }

        private void init() {
            itemView.setOnClickListener(this);
        }

        /**
         * Reads the layout params height, which may be negative for MATCH_PARENT or WRAP_CONTENT.
         * This is not the measured height the adapter keeps.
         */
        public int getItemHeight() {
            return itemView.getLayoutParams().height;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(@IdRes int viewId) {
            // The first lookup for an id walks the view tree and later lookups hit the cache. An
            // id not found caches null, so every call for it searches again.
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
            // assignment.
            return (V) view;
        }

        /**
         * 设置文本, 空值或{@code null} 清除 {@link TextView} 文本
         *
         * @param viewId id of {@link TextView}
         * @param text,use {@link null} to clear
         */
        public ViewHolder setText(@IdRes int viewId, @NonNull CharSequence text) {
            TextView tv = getView(viewId);
            tv.setText(text);
            return this;
        }

        /**
         * 在 {@link TextView} 左侧设置drawable, 清除 使用 {@link null}.
         *
         * @param viewId id of {@link TextView}
         * @param drawable id
         */
        public ViewHolder setDrawableLeft(@IdRes int viewId, @DrawableRes int drawable) {
            TextView tv = getView(viewId);
            DrawableUtil.setDrawableLeft(tv, drawable);
            return this;
        }

        /**
         * 在 {@link TextView} 左侧设置drawable, 清除 使用 {@link null}.
         *
         * @param viewId id of {@link TextView}
         * @param drawable
         */
        public ViewHolder setDrawableLeft(@IdRes int viewId, Drawable drawable) {
            TextView tv = getView(viewId);
            DrawableUtil.setDrawableLeft(tv, drawable);
            return this;
        }

        /**
         * 在 {@link TextView} 右侧设置drawable, 清除 使用 {@link null}.
         *
         * @param viewId id of {@link TextView}
         * @param drawable id
         */
        public ViewHolder setDrawableRight(@IdRes int viewId, @DrawableRes int drawable) {
            TextView tv = getView(viewId);
            DrawableUtil.setDrawableRight(tv, drawable);
            return this;
        }

        /**
         * 在 {@link TextView} 右侧设置drawable, 清除 使用 {@link null}.
         *
         * @param viewId id of {@link TextView}
         * @param drawable
         */
        public ViewHolder setDrawableRight(@IdRes int viewId, Drawable drawable) {
            TextView tv = getView(viewId);
            DrawableUtil.setDrawableRight(tv, drawable);
            return this;
        }

        public ViewHolder setDrawableNull(@IdRes int viewId) {
            TextView tv = getView(viewId);
            // Only the right drawable is cleared; the left one stays.
            DrawableUtil.setDrawableRight(tv, null);
            return this;
        }

        /**
         * 设置 {@link CheckedTextView} 选中状态
         *
         * @param viewId id of {@link CheckedTextView}
         * @param isChecked,
         *            <ul>
         *            <li>{@code true} 右侧显示 "对号"</li>
         *            <li>{@code false} 清除</li>
         *            </ul>
         */
        public ViewHolder setCheckedTextView(@IdRes int viewId, boolean isChecked) {
            CheckedTextView ctv = getView(viewId);
            ctv.setChecked(isChecked);
            return this;
        }

        /**
         * 设置 {@link View} 标签, 使用存储数据，以建立和与{@code view} 关联的数据.
         *
         * @param viewId id of {@link View}
         * @param tag used to associate data with {@code view}
         */
        public ViewHolder setTag(@IdRes int viewId, Object tag) {
            View view = getView(viewId);
            view.setTag(tag);
            return this;
        }

        /**
         * 设置 {@link View} 标签, 使用存储数据，以建立和与{@code view}关联的数据.
         *
         * @param viewId id of {@link View}
         * @param key
         * @param tag
         */
        public ViewHolder setTag(@IdRes int viewId, int key, @Nullable Object tag) {
            View view = getView(viewId);
            view.setTag(key, tag);
            return this;
        }

        /**
         * 设置图片 {@link String} uri
         *
         * @param viewId id of {@link NetImageView}
         * @param uri
         */
        public ViewHolder setNetImageUri(@IdRes int viewId, @NonNull String uri) {
            NetImageView niv = getView(viewId);
            ImageLoadUtil.loadHttpImage(niv, uri);
            return this;
        }

        /**
         * 设置图片 {@link int} {@link DrawableRes}
         *
         * @param viewId id of {@link ImageView}
         * @param resId
         */
        public ViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
            ImageView iv = getView(viewId);
            iv.setImageResource(resId);
            return this;
        }

        /**
         * 设置背景颜色
         *
         * @param viewId id of the {@link View}
         * @param color Resource id of a color in R.color
         */
        public ViewHolder setBackgroundResource(@IdRes int viewId, int color) {
            View view = getView(viewId);
            view.setBackgroundResource(color);
            return this;
        }

        /**
         * 设置背景颜色
         *
         * @param viewId id of the {@link View}
         * @param color A color, not a resource id
         */
        public ViewHolder setBackgroundColor(@IdRes int viewId, int color) {
            View view = getView(viewId);
            view.setBackgroundColor(color);
            return this;
        }

        /**
         * 设置View可见性
         *
         * @param viewId id of the {@link View}
         * @param visibility visible=0, invisible=4, gone=8
         */
        public ViewHolder setVisibility(@IdRes int viewId, int visibility) {
            View view = getView(viewId);
            view.setVisibility(visibility);
            return this;
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is set. The position is NO_POSITION (-1) if the
            // holder is not laid out.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public T getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException.
        return items.get(position);
    }

    /**
     * Shared by all holders. It stays 0 until some row has been pre-drawn.
     */
    private int itemHeight;

    public int getItemHeight() {
        return itemHeight;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
