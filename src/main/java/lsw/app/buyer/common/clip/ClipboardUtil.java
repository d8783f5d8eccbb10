/*
 * Copies a string to the system clipboard as plain text, choosing the clipboard API by platform
 * level.
 */
package lsw.app.buyer.common.clip;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;

public class ClipboardUtil {

    private ClipboardUtil() {
    }

    /**
     * 复制信息到剪切板
     * @param context
     * @param msg
     */
    public static void copy(Context context, String msg){
        // Below API 11 only the text-only android.text.ClipboardManager exists; from 11 on, the
        // content ClipboardManager takes a ClipData labelled Clip.
        if (Build.VERSION.SDK_INT < 11) {
            @SuppressWarnings("deprecation")
            android.text.ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(msg);
        } else {
            android.content.ClipboardManager clip = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Clip", msg);
            clip.setPrimaryClip(clipData);
        }
    }
}
