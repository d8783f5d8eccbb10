/*
 * Builds one child view per adapter item, measures each at its natural width and lays them out
 * side by side, offset by mScrollX, which horizontal drags change. A DataSetObserver on the
 * current adapter rebuilds every child when the data changes, and setAdapter moves that observer
 * to the new adapter and scrolls back to the start. Selection is not supported: there is never a
 * selected view and setSelection does nothing.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A horizontal list: the adapter's rows side by side, left to right, scrolled sideways by dragging.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Pixels scrolled from the left, kept between 0 and the content width minus the inner width
     * while dragging; a data change keeps the old value until the next drag clamps it.
     */
    private int mScrollX;
    /**
     * Finger x of the previous touch event, so each move scrolls by the distance since the last
     * one.
     */
    private float mLastX;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRows();
        }

        @Override
        public void onInvalidated() {
            fillRows();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregisters from the old adapter first so its changes stop rebuilding this view.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mScrollX = 0;
        fillRows();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void fillRows() {
        removeAllViewsInLayout();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // No convertView is passed, so every item gets a fresh view on each rebuild.
                View row = mAdapter.getView(i, null, this);
                LayoutParams params = row.getLayoutParams();
                if (params == null) {
                    // Rows without their own parameters take their natural width and the full
                    // height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // The final argument suppresses a layout request per row; the single requestLayout
                // after the loop covers them all.
                addViewInLayout(row, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Children get an unlimited width and, unless the parent leaves height open, at most the
        // parent's height.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Width follows the parent's spec; height is the tallest row plus vertical padding, so
        // rows of 80 and 120 px with 8 px top and bottom ask for 136, which resolveSize then fits
        // to the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Starts left of the padding by the scroll amount, so scrolling 150 px puts the first
        // row's left edge at paddingLeft - 150.
        int x = getPaddingLeft() - mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * Sum of the rows' measured widths from the last measure pass.
     */
    private int contentWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                // Returning true claims the gesture, so the move events that follow come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Content of 1000 px in a 400 px view with no padding allows 600; content narrower
                // than the view allows 0.
                int max = Math.max(0, contentWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
                // Moving the finger left makes mLastX - x positive and reveals later rows; 50 px
                // left from mScrollX 580 gives 630, clamped to 600.
                mScrollX = Math.max(0, Math.min(max, mScrollX + (int) (mLastX - event.getX())));
                mLastX = event.getX();
                // Rows are only repositioned by layout, where onLayout reads the new mScrollX.
                requestLayout();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
