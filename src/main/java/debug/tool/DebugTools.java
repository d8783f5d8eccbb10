/*
 * Debug-only helpers that take the debug switch as an argument and do nothing when it is off,
 * except the click toast, which has no switch.
 */
package debug.tool;

import android.app.Activity;
import android.content.Context;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * 调试工具：调试开关打开时记录异常日志、弹出异常详情、提示被点击 View 的 id
 */
public class DebugTools {

    private DebugTools() {
    }

    /**
     * 调试时以 error 级别输出异常
     */
    public static void logE(boolean debug, String tag, Throwable e) {
        if (debug) {
            // String.valueOf(e) gives the class and message as the log line, and passing e as well
            // adds the stack trace.
            Log.e(tag, String.valueOf(e), e);
        }
    }

    /**
     * 调试时在 Activity 上弹出异常详情对话框
     */
    public static void showExceptionDialog(boolean debug, Context context, Throwable e) {
        // A dialog needs a live Activity window, so application contexts and finishing Activities
        // are skipped.
        if (!debug || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // The title is the exception's simple class name and the body its full stack trace.
        new AlertDialog.Builder(context)
                .setTitle(e.getClass().getSimpleName())
                .setMessage(Log.getStackTraceString(e))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * 提示被点击 View（或菜单项）的 id 名称
     */
    public static void toastClickEvent(Context context, int id) {
        if (context == null) {
            return;
        }
        String name;
        if (id == View.NO_ID) {
            name = "NO_ID";
        } else {
            try {
                // Resource entry name is the id's name without package or type; ids the resources
                // don't hold throw, and the raw number is shown instead.
                name = context.getResources().getResourceEntryName(id);
            } catch (Exception e) {
                name = String.valueOf(id);
            }
        }
        Toast.makeText(context, "click: " + name, Toast.LENGTH_SHORT).show();
    }
}
