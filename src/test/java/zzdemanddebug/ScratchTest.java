package zzdemanddebug;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import lsw.app.buyer.demand.R;
import lsw.app.buyer.demand.publish.PublishDemandActivity;
import lsw.app.content.DemandIntentManager;
import server.DemandApi;
import server.Store;
import testsupport.OrderSeed;
import testsupport.TestServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    static { TestServer.start(); }
    @BeforeClass public static void s() { TestServer.start(); }

    @Test
    public void scratch() throws Exception {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "g4-publish");
        Intent i = DemandIntentManager.buildPublishIntent();
        System.err.println("DBG resolves " + org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo.name);
        i.setClass(org.robolectric.RuntimeEnvironment.getApplication(), PublishDemandActivity.class);
        Activity a = Robolectric.buildActivity(PublishDemandActivity.class, i).setup().get();
        TestServer.waitUntil(() -> ((android.widget.Spinner) a.findViewById(R.id.spinner_purchase_unit)).getAdapter() != null);
        a.findViewById(R.id.btn_publish).performClick();
        System.err.println("DBG toast " + ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.text_product_name)).setText("全棉府绸");
        ((EditText) a.findViewById(R.id.edit_purchase_qty)).setText("200");
        File photo = File.createTempFile("g4", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) { out.write(new byte[]{1, 2, 3, 4}); }
        a.findViewById(R.id.btn_add_image).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        System.err.println("DBG picker " + picker);
        ArrayList<String> paths = new ArrayList<>(); paths.add(photo.getAbsolutePath());
        Intent result = new Intent();
        result.putStringArrayListExtra("select_result", paths);
        result.putStringArrayListExtra("EXTRA_RESULT", paths);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
        try { TestServer.waitUntil(() -> s.objects.keySet().stream().anyMatch(k -> k.contains("demand/"))); } catch (AssertionError e) { System.err.println("DBG no upload " + s.objects.keySet()); }
        TestServer.waitUntil(() -> { shadowOf(android.os.Looper.getMainLooper()).idle(); return true; });
        a.findViewById(R.id.btn_publish).performClick();
        TestServer.waitUntil(a::isFinishing);
        System.err.println("DBG demands " + DemandApi.state(s).of(u.id).get(0).imgPaths + " next=" + shadowOf(a).getNextStartedActivity());
    }
}
