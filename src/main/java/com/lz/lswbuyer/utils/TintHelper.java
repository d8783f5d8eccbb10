package com.lz.lswbuyer.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * 描述：改变 Drawable 的颜色
 */
public final class TintHelper {

    public static void tintDrawable(Drawable drawable, int color) {
        // mutate keeps the tint off other drawables that share this one's state, such as other
        // uses of the same resource.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
    }
}
