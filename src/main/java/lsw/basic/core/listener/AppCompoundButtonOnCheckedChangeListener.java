/*
 * Reports checked-state changes of a compound button to VeniLogManager as a view click under the
 * given page class; the new checked value itself is not passed.
 */
package lsw.basic.core.listener;

import android.app.Activity;
import android.widget.CompoundButton;

import debug.tool.DebugTools;

import lsw.application.AppConfig;
import lsw.veni.log.VeniLogManager;

public class AppCompoundButtonOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final Class c;
    private static final String TAG = "AppCompoundButtonOnChec";
    public AppCompoundButtonOnCheckedChangeListener(Class c) {
        this.c = c;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // Failures are logged with TAG and shown through DebugTools rather than thrown back to
            // the widget.
            VeniLogManager.getInstance().onViewClicked(c, buttonView);
        } catch (Exception e) {
            DebugTools.logE(AppConfig.DEBUG, TAG, e);
            try {
                // If the button's context is not an Activity the cast throws, and that second
                // error is only printed.
                DebugTools.showExceptionDialog(AppConfig.DEBUG, (Activity) buttonView.getContext(), e);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

}
