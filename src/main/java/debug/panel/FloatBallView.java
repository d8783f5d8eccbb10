/*
 * Builds a 48dp icon as an overlay window through a Builder that supplies the icon and its start
 * point as screen fractions. show and dismiss add and remove the window, guarded by isShow.
 * onTouchEvent tells a drag from a tap. A drag moves the window by the finger's offset from the
 * down point, and a tap is delivered through performClick.
 */
package debug.panel;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 悬浮球：以悬浮窗加到 WindowManager 上（需要悬浮窗权限），可拖动，点击回调 OnClickListener
 */
public class FloatBallView extends ImageView {

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mLayoutParams;
    private final int mTouchSlop;
    /**
     * Guards addView and removeView, so show and dismiss do nothing when the ball is already in
     * that state.
     */
    private boolean isShow;

    /**
     * Finger and window positions at ACTION_DOWN; each move is applied as an offset from these,
     * not from the previous event.
     */
    private float mDownRawX, mDownRawY;
    private int mDownX, mDownY;
    /**
     * Becomes true once the finger passes touch slop, and stays true until the next ACTION_DOWN.
     */
    private boolean isDragging;

    /**
     * Private, so instances come only from Builder.build.
     */
    private FloatBallView(Context context, SingleIcon icon) {
        super(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setImageResource(icon.icon);
        setScaleType(ScaleType.FIT_CENTER);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 48dp in pixels; at density 3 this is 144.
        int size = (int) (48 * metrics.density);
        mLayoutParams = new WindowManager.LayoutParams();
        // From API 26 app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        mLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input stays with the window beneath; not touch modal, so touches
        // outside the ball go to other windows.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mLayoutParams.gravity = Gravity.TOP | Gravity.START;
        mLayoutParams.width = size;
        mLayoutParams.height = size;
        // 初始位置按屏幕宽高的比例放置，(1, 0.5) 为右边缘中间
        mLayoutParams.x = (int) ((metrics.widthPixels - size) * icon.xPercent);
        mLayoutParams.y = (int) ((metrics.heightPixels - size) * icon.yPercent);
    }

    public void show() {
        if (!isShow) {
            mWindowManager.addView(this, mLayoutParams);
            isShow = true;
        }
    }

    public void dismiss() {
        if (isShow) {
            mWindowManager.removeView(this);
            isShow = false;
        }
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = mLayoutParams.x;
                mDownY = mLayoutParams.y;
                isDragging = false;
                // DOWN has to be consumed, or the MOVE and UP of this gesture are not delivered
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // A drag starts once the straight-line distance passes slop; with slop 24, a move
                // of (18, 18) is about 25.5 and counts.
                if (!isDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    mLayoutParams.x = mDownX + (int) dx;
                    mLayoutParams.y = mDownY + (int) dy;
                    if (isShow) {
                        // Positions change only while attached, since updateViewLayout needs the
                        // view added.
                        mWindowManager.updateViewLayout(this, mLayoutParams);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    // A gesture that never passed slop counts as a click and reaches the
                    // OnClickListener.
                    performClick();
                }
                return true;
            default:
                // Other actions, such as CANCEL, go to ImageView and leave the drag state until
                // the next DOWN.
                return super.onTouchEvent(event);
        }
    }

    /**
     * 悬浮球图标及初始位置（占屏幕宽、高的比例，0-1）
     */
    public static class SingleIcon {
        final int icon;
        final float xPercent;
        final float yPercent;

        public SingleIcon(@DrawableRes int icon, float xPercent, float yPercent) {
            this.icon = icon;
            this.xPercent = xPercent;
            this.yPercent = yPercent;
        }
    }

    public static class Builder {
        private final Context mContext;
        private SingleIcon mIcon;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder icon(SingleIcon icon) {
            mIcon = icon;
            return this;
        }

        /**
         * icon must be set first, since the constructor reads the icon's fields.
         */
        public FloatBallView build() {
            return new FloatBallView(mContext, mIcon);
        }
    }
}
