/*
 * A ring chart. It draws a full background circle, a round-capped arc for the percent that starts
 * at the top and runs clockwise, and the rounded percent as centred text. setPercent clamps the
 * value and redraws. onDraw recomputes the ring from the current size and padding each time.
 */
package ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度图：底环加按百分比（0-100）画出的进度弧，中间显示百分比文字
 */
public class CompatProgressChartView extends View {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mPercent;

    public CompatProgressChartView(Context context) {
        this(context, null);
    }

    public CompatProgressChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatProgressChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths and text size are given in dp and scaled by screen density.
        mBackgroundPaint.setStrokeWidth(8 * density);
        mBackgroundPaint.setColor(ContextCompat.getColor(context, R.color.compat_progress_chart_background));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(8 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.compat_progress_chart_progress));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * density);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.compat_progress_chart_progress));
    }

    /**
     * @param percent 百分比，0-100，超出范围时取边界值
     */
    public void setPercent(float percent) {
        // Clamped to the range 0 to 100, so 120 becomes 100 and -5 becomes 0. invalidate schedules
        // the redraw.
        mPercent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    public float getPercent() {
        return mPercent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mBackgroundPaint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Subtracting the stroke keeps the ring inside the content area, because half the stroke
        // falls outside the oval. A 100 by 80 content area with an 8 px stroke gives a diameter of
        // 72.
        float diameter = Math.min(width, height) - stroke;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        mOval.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
        canvas.drawArc(mOval, 0, 360, false, mBackgroundPaint);
        // Canvas angles start at three o'clock, so -90 is the top. At 25 percent the arc sweeps 90
        // degrees to the right side.
        canvas.drawArc(mOval, -90, 360 * mPercent / 100f, false, mProgressPaint);
        // Ascent is negative, so this moves the baseline until the middle of the text sits at cy.
        float textY = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        // Math.round shows 33.5 as 34%.
        canvas.drawText(Math.round(mPercent) + "%", cx, textY, mTextPaint);
    }
}
