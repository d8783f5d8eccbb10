/*
 * Reports TextView editor actions to VeniLogManager under a page class, with a name for the
 * action, and never consumes the action.
 */
package lsw.basic.core.listener;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import debug.tool.DebugTools;

import lsw.application.AppConfig;
import lsw.veni.log.VeniLogManager;

public class AppOnEditorActionListener implements TextView.OnEditorActionListener {

    private final Class clz;

    public AppOnEditorActionListener(Class clz) {
        this.clz = clz;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only an actionId equal to KeyEvent.KEYCODE_SEARCH gets a name; every other action is
        // reported with an empty string.
        String keycodeName = "";
        if (actionId == KeyEvent.KEYCODE_SEARCH) {
            keycodeName = "KEYCODE_SEARCH";
        }
        try {
            VeniLogManager.getInstance().onEditorAction(clz, keycodeName);
        } catch (Exception e) {
            // Failures here skip logE and go straight to the DebugTools dialog; a failing Activity
            // cast is only printed.
            try {
                DebugTools.showExceptionDialog(AppConfig.DEBUG, (Activity) v.getContext(), e);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Returning false leaves the action unhandled so the TextView's default behaviour still
        // runs.
        return false;
    }
}
