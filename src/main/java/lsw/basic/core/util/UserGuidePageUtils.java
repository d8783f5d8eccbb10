/*
 * Records which guide pages have been shown, keyed by name in the private "use_helper" preferences
 * file. isShowGuidePage returns true for a key until setShowedGuidePage stores true under it. The
 * Class overloads key by the class's simple name.
 */
package lsw.basic.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserGuidePageUtils {

    public static boolean isShowGuidePage(Context ctx, Class cls) {
        // Because the key is the simple name, two classes with the same simple name in different
        // packages share one flag.
        return isShowGuidePage(ctx, cls.getSimpleName());
    }

    /**
     * 判断是否没展示过帮助页面
     * @param ctx
     * @param className
     * @return true 未显示过，否则false
     */
    public static boolean isShowGuidePage(Context ctx, String className) {
        // With a null context the result stays false, so the page counts as already shown.
        boolean isNotShow = false;
        if (ctx != null) {
            SharedPreferences sharedPreferences = ctx.getApplicationContext()
                    .getSharedPreferences("use_helper", Context.MODE_PRIVATE);
            boolean hasShown = sharedPreferences.getBoolean(className, false);
            isNotShow = !hasShown;
        }
        return isNotShow;
    }

    public static void setShowedGuidePage(Context ctx,Class cls){
        setShowedGuidePage(ctx, cls.getSimpleName());
    }
    /**
     * 设置当前帮助页面已经展示过
     * @param ctx
     * @param className
     */
    public static void setShowedGuidePage(Context ctx, String className) {
        if (ctx != null) {
            SharedPreferences sharedPreferences = ctx.getApplicationContext()
                    .getSharedPreferences("use_helper", Context.MODE_PRIVATE);
            // apply writes to disk in the background, but the in-memory preferences change at
            // once, so an immediate isShowGuidePage call already returns false.
            sharedPreferences.edit().putBoolean(className, true).apply();
        }
    }
}
