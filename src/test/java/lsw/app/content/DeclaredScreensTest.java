/*
 * Starts every activity the app's manifest declares, skipping those in NEED_LAUNCH_DATA, with an
 * intent that carries empty extras and a data URI with no query. Any throwable during class
 * loading or the activity lifecycle is recorded rather than thrown. The single final assertion
 * then lists every screen that failed, one per line.
 */
package lsw.app.content;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Every screen the manifest declares opens when its launch data is empty (showing its empty or error
 * page).
 */
@RunWith(RobolectricTestRunner.class)
public class DeclaredScreensTest {

    /** Screens that read their launch data without a check: their callers always pass it. */
    private static final List<String> NEED_LAUNCH_DATA = Arrays.asList(
            "com.fenbelix.buyer.second.TwoLevelActivity",
            "com.fenbelix.buyer.pay.kpay.KPayPasswordActivity",
            "com.fenbelix.buyer.order.OrderDetailsActivity",
            "com.fenbelix.buyer.demand.DemandDetailsActivity",
            "com.fenbelix.buyer.my.UserContactInformationActivity",
            "com.fenbelix.im.ConversationActivity",
            "com.lz.lswbuyer.ui.goods.GoodsFilterDetailActivity",
            "com.lz.lswbuyer.ui.goods.GoodsListActivity",
            "com.lz.lswbuyer.ui.order.ConfirmOrderActivity",
            "com.lz.lswbuyer.ui.publish.GoodsAttrsSelectListActivity",
            "com.lz.lswbuyer.ui.publish.CountAndUnitSelectActivity");

    @Test
    public void everyDeclaredScreenStarts() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The declared activities come from the package manager, so the list tracks the manifest
        // with no list kept in the test.
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Failures are collected so that one run reports every broken screen, not just the first.
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            if (NEED_LAUNCH_DATA.contains(info.name)) {
                continue;
            }
            // Catches Throwable, not just Exception, so linkage errors and ClassCastException from
            // asSubclass are also recorded as failures.
            try {
                Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
                // Launched as by a link with no parameters: empty extras and a data URI with no query.
                Intent intent = new Intent(app, screen).setData(Uri.parse("lsbuyer://m.shop.example/")).putExtras(new Bundle());
                // setup drives the full create, start, resume and visible sequence, so crashes in
                // any of these count.
                Robolectric.buildActivity(screen, intent).setup();
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        // Passes only when the list is empty; the message is the joined failure list.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
