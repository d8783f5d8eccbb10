/*
 * Tints a drawable with one colour while keeping its shape; mutate() stops the tint reaching other
 * uses of the same resource.
 */
package com.lz.lswbuyer.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * 描述：改变 Drawable 的颜色
 */
public final class TintHelper {

    public static void tintDrawable(Drawable drawable, int color) {
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
