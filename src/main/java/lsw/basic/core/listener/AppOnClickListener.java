/*
 * Reports clicks to VeniLogManager under a page class, either as view clicks through onClick(View)
 * or as list item clicks through the three-argument onClick, which callers invoke directly since
 * it is not part of View.OnClickListener. Both paths catch logging failures, hand them to
 * DebugTools, and only print a failing Activity cast.
 */
package lsw.basic.core.listener;

import android.app.Activity;
import android.view.View;

import debug.tool.DebugTools;

import lsw.application.AppConfig;
import lsw.veni.log.VeniLogManager;

public class AppOnClickListener implements View.OnClickListener {

    private static final String TAG = "AppOnClickListener";
    private final Class pageClass;

    public AppOnClickListener(Class pageClass) {
        this.pageClass = pageClass;
    }

    @Override
    public void onClick(View v) {
        // When AppConfig.DEBUG is set, the view id is handed to DebugTools.toastClickEvent before
        // logging.
        if (AppConfig.DEBUG){
            DebugTools.toastClickEvent(v.getContext(), v.getId());
        }
        try {
            VeniLogManager.getInstance().onViewClicked(pageClass, v);
        } catch (Exception e) {
            DebugTools.logE(AppConfig.DEBUG, TAG, e);
            try {
                DebugTools.showExceptionDialog(AppConfig.DEBUG, (Activity) v.getContext(), e);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * The id arrives already as a string, unlike the numeric row ids the adapter listeners
     * convert.
     */
    public void onClick(View itemView, int position, String id) {
        try {
            VeniLogManager.getInstance().onListItemClicked(pageClass, position, id);
        } catch (Exception e) {
            DebugTools.logE(AppConfig.DEBUG, TAG, e);
            try {
                DebugTools.showExceptionDialog(AppConfig.DEBUG, (Activity) itemView.getContext(), e);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

}
