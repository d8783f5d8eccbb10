/*
 * Signs in a user and gives them three coupons on the server: one usable, one expired and one
 * used. It then opens the coupon list through the mine page's target URL intent. Only the usable
 * coupon may show there. The footer opens the history, which must hold the other two and not the
 * usable one, and the rules page must show text from the server.
 */
package lsw.app.buyer.trade.coupon;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.fenbelix.buyer.coupons.CouponRuleActivity;
import com.fenbelix.network.HeadData;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lsw.app.buyer.trade.coupon.history.CouponHistoryActivity;
import lsw.app.content.UserIntentManager;
import lsw.basic.core.AppUserManager;
import server.CouponApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.OrderSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coupon link of the "mine" page lists the user's usable coupons from the server, its footer
 * opens the history of used and expired ones, and the rules page shows the server's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    static {
        TestServer.start();
    }

    /** Runs before Robolectric makes the Application, so the static initializer has set "lsw.server". */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void couponsHistoryAndRulesShowTheServersCoupons() {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "coupon-buyer");
        // App gets the signed-in user's token before any page is built, so the lists below belong
        // to this user.
        App.setToken(AppUserManager.getInstance().getAppUserInfo().getToken());
        HeadData.getInstance().deviceId = "robolectric-device";   // no ANDROID_ID under Robolectric
        // day is 86400000 ms, 24 hours, so the validity ranges below are whole days around now.
        long now = System.currentTimeMillis(), day = 86400000L;
        // Valid from a day ago to 30 days ahead and not used, so it is the only usable coupon.
        CouponApi.give(s, u.id, "LSQ-T36A", "春季满减券", 20, CouponApi.ANY_TYPE, now - day, now + 30 * day);
        // Started 60 days ago and ended a day ago, so it is expired and belongs in the history.
        CouponApi.give(s, u.id, "LSQ-T36B", "过期样布券", 5, CouponApi.SWATCH, now - 60 * day, now - day);
        // Still within its dates, but give returns the coupon and its used flag is set, so it
        // counts as used.
        CouponApi.give(s, u.id, "LSQ-T36C", "已用大货券", 50, CouponApi.BULK, now - day, now + 30 * day).used = true;

        Intent open = UserIntentManager.buildTargetUrlIntent("lsbuyer://m.shop.example/myPage/coupon");
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0);
        // The intent must resolve to CouponActivity before that activity is built from it.
        assertEquals(CouponActivity.class.getName(), target.activityInfo.name);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, open).setup().get();
        View list = coupons.findViewById(R.id.recycler_coupon);
        TestServer.waitUntil(() -> HomeSeed.settle(list) && HomeSeed.findText(list, "春季满减券") != null);
        // The coupon's amount 20 must appear as a text of its own in the list.
        assertNotNull(HomeSeed.findText(list, "20"));
        assertNull(HomeSeed.findText(list, "过期样布券"));
        assertNull(HomeSeed.findText(list, "已用大货券"));

        HomeSeed.findText(list, "查看历史优惠券").performClick();
        // The footer click only records the intent, which is resolved and built by hand like the
        // list.
        Intent next = shadowOf(coupons).getNextStartedActivity();
        target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(CouponHistoryActivity.class.getName(), target.activityInfo.name);
        CouponHistoryActivity history = Robolectric.buildActivity(CouponHistoryActivity.class, next).setup().get();
        View used = history.findViewById(R.id.recycler_history);
        TestServer.waitUntil(() -> HomeSeed.settle(used) && HomeSeed.findText(used, "过期样布券") != null
                && HomeSeed.findText(used, "已用大货券") != null);
        // The usable coupon must stay out of the history.
        assertNull(HomeSeed.findText(used, "春季满减券"));

        CouponRuleActivity rules = Robolectric.buildActivity(CouponRuleActivity.class).setup().get();
        View page = rules.findViewById(R.id.couponRule);
        // The rules come from the server, so the page's texts are polled until they contain the
        // expected rule.
        TestServer.waitUntil(() -> HomeSeed.texts(page).toString().contains("每笔订单限用一张优惠券"));
    }
}
