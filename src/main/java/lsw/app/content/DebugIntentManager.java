/*
 * Builds the intent for the debug panel, matched only by its action.
 */
package lsw.app.content;

import android.content.Intent;

/**
 * 调试面板
 */
public final class DebugIntentManager {

    public static Intent buildDebugPanelIntent() {
        return new Intent("lsw.intent.action.ACTION_DEBUG_PANEL");
    }
}
