/*
 * Records AdapterView item clicks by reporting the page class, position and row id to
 * VeniLogManager. Logging failures are caught so they never break the click, then passed to
 * DebugTools.
 */
package lsw.basic.core.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import debug.tool.DebugTools;

import lsw.application.AppConfig;
import lsw.veni.log.VeniLogManager;

public abstract class AppAdapterViewOnItemClickListener implements AdapterView.OnItemClickListener {

    private static final String TAG = "AppAdapterViewOnItemCli";
    /**
     * Page class reported with every click.
     */
    private final Class clz;

    public AppAdapterViewOnItemClickListener(Class c){
        this.clz = c;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The long row id becomes a string by concatenation, e.g. id 42 is sent as "42".
            VeniLogManager.getInstance().onListItemClicked(clz, position, ""+id);
        } catch (Exception e) {
            DebugTools.logE(AppConfig.DEBUG, TAG, e);
            try {
                // If the view's context is not an Activity the cast throws, and that second error
                // is only printed.
                DebugTools.showExceptionDialog(AppConfig.DEBUG, (Activity) view.getContext(), e);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

}
