package debug.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import debug.tool.R;
import lsw.application.AppConfig;

/**
 * The debug panel opened from its intent action lists the API hosts on its config page, and
 * confirming a chosen host switches the app's API host.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelActivityTest {

    @Test
    public void choosingAnApiHostSwitchesTheApiHost() {
        Intent intent = new Intent("lsw.intent.action.ACTION_DEBUG_PANEL");
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(DebugPanelActivity.class.getName(), target.activityInfo.name);

        DebugPanelActivity activity = Robolectric.buildActivity(DebugPanelActivity.class, intent).setup().get();
        activity.findViewById(R.id.radio_config).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout apiGroup = (LinearLayout) activity.findViewById(R.id.linear_api);
        assertEquals(4, apiGroup.getChildCount());
        View preRow = apiGroup.getChildAt(2);
        assertEquals("预发环境", ((TextView) preRow.findViewById(R.id.text_title)).getText().toString());

        preRow.performClick();
        activity.findViewById(R.id.btn_hide).performClick();

        assertEquals("https://api.pre.example/", AppConfig.Url.API_HOST);
        assertTrue(activity.isFinishing());
    }
}
