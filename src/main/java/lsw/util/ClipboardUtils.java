/*
 * Copies text to the system clipboard through the clipboard system service. Before Honeycomb it
 * uses the older android.text ClipboardManager. From Honeycomb on it sets a plain-text ClipData
 * labelled Clip as the primary clip, which replaces what was there.
 */
package lsw.util;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;

public class ClipboardUtils {

    private ClipboardUtils() {

    }
    @SuppressWarnings("deprecation")
    public static void copy(Context context, String text) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard =
                    (android.text.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard =
                    (android.content.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Clip", text);
            clipboard.setPrimaryClip(clip);
        }
    }
}
