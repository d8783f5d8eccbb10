/*
 * Reads screen and status-bar sizes in pixels and converts dp to px. The screen methods choose
 * between the pre-API-13 getters and Display.getSize by SDK level. They return 0 when the
 * WINDOW_SERVICE lookup cannot be cast to WindowManager.
 */
package com.lz.lswbuyer.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

/**
 * 描述：手机屏幕尺寸工具类
 */

public final class SizeUtil {
    private SizeUtil (){}
    /**
     * 获取屏幕的宽度
     *
     * @param c 上下文
     * @return 屏幕宽度
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context c) {
        int screenWidth = 0;
        try {
            // 获取屏幕信息
            WindowManager wm = (WindowManager) c
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Display.getSize exists only from API 13, so older devices use the deprecated
            // getWidth.
            if (Build.VERSION.SDK_INT < 13) {
                screenWidth = display.getWidth();
            } else {
                Point outSize = new Point();
                display.getSize(outSize);
                screenWidth = outSize.x;
            }
        } catch (ClassCastException e) {
        }
        return screenWidth;
    }
    /**
     * 获取屏幕的高度
     *
     * @param c 上下文
     * @return 屏幕高度
     */
    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context c) {
        int screenHeight = 0;
        try {
            // 获取屏幕信息
            WindowManager wm = (WindowManager) c
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            if (Build.VERSION.SDK_INT < 13) {
                screenHeight = display.getHeight();
            } else {
                Point outSize = new Point();
                display.getSize(outSize);
                screenHeight = outSize.y;
            }
        } catch (ClassCastException e) {
        }
        return screenHeight;
    }
    /**
     * 获取通知栏高度
     */
    public static int getStatusBarHeight(Context c) {
        int result = 0;
        // The height comes from the platform's status_bar_height dimen; if that resource is not
        // found, the id is 0 and the method returns 0.
        int resourceId = c.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = c.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    //把dip值转换成px
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 25 dp at density 1.5 is 37.5,
        // and adding 0.5 gives 38.
        return (int) (dipValue * scale + 0.5f);
    }
}
