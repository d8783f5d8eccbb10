/*
 * Reports toolbar menu item clicks to VeniLogManager through onOptionsItemSelected under the page
 * class.
 */
package lsw.basic.core.listener;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import debug.tool.DebugTools;

import lsw.application.AppConfig;
import lsw.veni.log.VeniLogManager;

public class ToolbarOnMenuItemClickListener implements Toolbar.OnMenuItemClickListener{
    private final Class c;
    private static final String TAG = "ToolbarOnMenuItemClickL";
    public ToolbarOnMenuItemClickListener(Class c){
        this.c = c;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            VeniLogManager.getInstance().onOptionsItemSelected(c, item);
        } catch (Exception e) {
            DebugTools.logE(AppConfig.DEBUG, TAG, e);
        }
        // Returning false marks the click as not handled here; logging failures are only logged
        // with TAG.
        return false;
    }
}
