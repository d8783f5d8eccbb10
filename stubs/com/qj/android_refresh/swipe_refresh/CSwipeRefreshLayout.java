// Working replacement for the CSwipeRefreshLayout library (com.qj.android_refresh.swipe_refresh), written
// from the app's calls: the support SwipeRefreshLayout (pull down: OnRefreshListener.onRefresh) plus
// "load more": when the list inside (a RecyclerView or a ListView/GridView) is pushed up past its last
// item while neither loading nor refreshing, it turns loading on and calls OnLoadListener.onLoad() once;
// setLoading(false) allows the next one.
package com.qj.android_refresh.swipe_refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

public class CSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener onLoadListener;
    private boolean loading;
    private View target;
    private float downY;

    public CSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findTarget();
    }

    /** The list inside: the first child that is not the refresh spinner. */
    private void findTarget() {
        if (target != null && target.getParent() == this) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ImageView)) {
                target = child;
                if (child instanceof RecyclerView) {
                    ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            if (dy > 0) {
                                loadIfAtEnd();
                            }
                        }
                    });
                }
                return;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY - ev.getY() > 0 && target instanceof AbsListView) {
                    loadIfAtEnd();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadIfAtEnd() {
        if (loading || isRefreshing() || onLoadListener == null || !atLastItem()) {
            return;
        }
        loading = true;
        onLoadListener.onLoad();
    }

    private boolean atLastItem() {
        if (target instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) target;
            RecyclerView.Adapter adapter = rv.getAdapter();
            if (adapter == null || adapter.getItemCount() == 0 || rv.getChildCount() == 0) {
                return false;
            }
            View last = rv.getChildAt(rv.getChildCount() - 1);
            return rv.getChildAdapterPosition(last) == adapter.getItemCount() - 1;
        }
        if (target instanceof AbsListView) {
            AbsListView list = (AbsListView) target;
            int count = list.getCount();
            return count > 0 && list.getLastVisiblePosition() == count - 1;
        }
        return false;
    }
}
