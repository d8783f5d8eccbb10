/*
 * A row of dots for a ViewPager, one per adapter page, with the current page drawn in the selected
 * colour. setViewPager registers this view as the pager's page-change listener. Page selections
 * update the highlighted dot, and every callback is passed on to an optional listener. Size and
 * dot positions follow the page count read at measure and draw time, so a count change needs
 * notifyDataSetChanged to re-measure.
 */
package ui.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页面指示器：每页一个圆点，当前页的圆点实心高亮
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private static final int COLOR_NORMAL = 0x66FFFFFF;
    private static final int COLOR_SELECTED = 0xFFFFFFFF;

    private final Paint mPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Dot radius and gap are 3 dp and 6 dp.
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 6 * density;
        mPaintNormal.setStyle(Paint.Style.FILL);
        mPaintNormal.setColor(COLOR_NORMAL);
        mPaintSelected.setStyle(Paint.Style.FILL);
        mPaintSelected.setColor(COLOR_SELECTED);
    }

    /**
     * Returns zero when no pager or adapter is attached, which makes onDraw draw nothing.
     */
    private int getPageCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // The dots are centred in the padded area. For 3 pages at density 1, with radius 3 and gap
        // 6, the row is 30 px wide, and in a 100 px view without padding the centres fall at 38,
        // 50 and 62.
        float step = mRadius * 2 + mGap;
        float totalWidth = count * mRadius * 2 + (count - 1) * mGap;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, cy, mRadius, i == mCurrentPage ? mPaintSelected : mPaintNormal);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // The extra pixel covers the truncation when the float size is cast to int.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * mRadius * 2 + Math.max(0, count - 1) * mGap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + mRadius * 2 + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Passing the same pager again only resyncs the page. A new pager takes over the listener
        // from the old one.
        if (mViewPager != view) {
            if (mViewPager != null) {
                mViewPager.removeOnPageChangeListener(this);
            }
            mViewPager = view;
            mViewPager.addOnPageChangeListener(this);
        }
        // Reads the pager's page now, because no selection callback arrives for the page already
        // shown. requestLayout is needed because the page count may have changed the width.
        mCurrentPage = mViewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager != null) {
            // The pager may also call onPageSelected for the new page. The field is set here as
            // well so it holds even without a pager.
            mViewPager.setCurrentItem(item);
        }
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Stored rather than added to the pager, because this view forwards the pager's calls
        // itself.
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only a selection moves the highlight. Scroll offsets are forwarded but not drawn.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
