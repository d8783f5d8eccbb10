/*
 * Wraps the swipe layout so a screen can start a refresh from code and also have its data loaded,
 * and can end the refresh and load-more spinners separately.
 */
package com.lz.lswbuyer.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.qj.android_refresh.swipe_refresh.CSwipeRefreshLayout;

/**
 * Pull-to-refresh and load-more container. {@link #startRefresh()} shows the spinner and asks the
 * refresh listener for data; {@link #stopRefresh()} and {@link #stopLoad()} end the two states.
 */
public class RefreshLayout extends CSwipeRefreshLayout {
    private OnRefreshListener mOnRefreshListener;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        // A copy is kept because startRefresh has to call the listener itself after showing the
        // spinner.
        mOnRefreshListener = listener;
    }

    public void startRefresh() {
        setRefreshing(true);
        if (mOnRefreshListener != null) {
            // With no listener set, the spinner still shows but nothing is loaded.
            mOnRefreshListener.onRefresh();
        }
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public void stopLoad() {
        setLoading(false);
    }
}
