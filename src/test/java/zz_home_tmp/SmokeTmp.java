package zz_home_tmp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.HomeSeed;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class SmokeTmp {
    static { TestServer.start(); }
    @BeforeClass public static void s() { TestServer.start(); }

    private void run(String name, Class<? extends Activity> cls, Intent i) {
        try {
            if (i == null) i = new Intent(RuntimeEnvironment.getApplication(), cls);
            else i.setClass(RuntimeEnvironment.getApplication(), cls);
            Activity a = Robolectric.buildActivity(cls, i).setup().get();
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) { HomeSeed.settle(a.getWindow().getDecorView()); Thread.sleep(50); }
            System.out.println("SMOKE OK " + name + " texts=" + HomeSeed.texts(a.getWindow().getDecorView()));
            android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) a.findViewById(com.lz.lswbuyer.R.id.viewpager);
            System.out.println("SMOKE toasts=" + org.robolectric.shadows.ShadowToast.shownToastCount() + " last=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            if (vp != null) System.out.println("SMOKE vp adapter=" + vp.getAdapter() + " count=" + (vp.getAdapter() == null ? -1 : vp.getAdapter().getCount()) + " h=" + vp.getHeight() + " children=" + vp.getChildCount());
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(TestServer.server().baseUrl() + "home/second/item/v1").openConnection();
            c.setDoOutput(true); c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write("{\"data\":{\"index\":1,\"pageNo\":1}}".getBytes("UTF-8"));
            System.out.println("SMOKE http " + new String(c.getInputStream().readAllBytes(), "UTF-8").substring(0, 200));
        } catch (Throwable e) {
            System.out.println("SMOKE FAIL " + name + " " + e);
            e.printStackTrace(System.out);
        }
    }

    private void frag(String name, Fragment f) {
        try {
            FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) { HomeSeed.settle(a.getWindow().getDecorView()); Thread.sleep(50); }
            System.out.println("SMOKE OK " + name + " texts=" + HomeSeed.texts(a.getWindow().getDecorView()));
        } catch (Throwable e) {
            System.out.println("SMOKE FAIL " + name + " " + e);
            e.printStackTrace(System.out);
        }
    }

    @Test
    public void smoke() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.fenbelix.network.HeadData.getInstance().deviceId = "smoke";
        com.fenbelix.network.HeadData.getInstance().clientCodeLS = "smoke";
        run("G3 twolevel", com.fenbelix.buyer.second.TwoLevelActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("lsbuyer://m.shop.example/lv2home?ids=1,2,1&names=%E9%9D%A2%E6%96%99,%E8%BE%85%E6%96%99,%E5%85%A8%E9%83%A8&title=T")));
    }
}
