/*
 * Reports tab selections to VeniLogManager with the tab's text and the given page class; unselect
 * and reselect are ignored.
 */
package lsw.basic.core.listener;

import android.support.design.widget.TabLayout;

import debug.tool.DebugTools;

import lsw.application.AppConfig;
import lsw.veni.log.VeniLogManager;

public class AppTabLayoutOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

    private static final String TAG = "AppTabLayoutOnTabSelect";
    private final Class clz;

    public AppTabLayoutOnTabSelectedListener(Class clz) {
        this.clz = clz;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // The tab text is passed on as is, even if null; any failure is only logged with TAG,
            // with no dialog.
            VeniLogManager.getInstance().onTabSelected(clz, tab.getText());
        } catch (Exception e) {
            DebugTools.logE(AppConfig.DEBUG, TAG, e);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
