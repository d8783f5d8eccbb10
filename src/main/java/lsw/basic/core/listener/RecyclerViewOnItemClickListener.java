/*
 * Reports CompatRecyclerView item clicks to VeniLogManager with the page class, position and row
 * id as a string.
 */
package lsw.basic.core.listener;

import android.app.Activity;
import android.view.View;

import debug.tool.DebugTools;

import lsw.application.AppConfig;
import lsw.veni.log.VeniLogManager;

import ui.view.CompatRecyclerView;

public class RecyclerViewOnItemClickListener implements CompatRecyclerView.OnItemClickListener {

    private static final String TAG = "RecyclerViewOnItemClick";
    private final Class c;

    public RecyclerViewOnItemClickListener(Class c){
        this.c = c;
    }

    @Override
    public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
        try {
            VeniLogManager.getInstance().onListItemClicked(c, position, ""+id);
        } catch (Exception e) {
            DebugTools.logE(AppConfig.DEBUG, TAG, e);
            // The parent's context is cast to Activity with no inner catch, so any exception from
            // the cast or the dialog leaves this method.
            DebugTools.showExceptionDialog(AppConfig.DEBUG, (Activity) parent.getContext(), e);
        }
    }
}
