/*
 * Places an order for a new user in the server's store and marks it shipped, with a carrier, a
 * waybill and one tracking event. It then opens the order's detail directly from an order intent.
 * The detail's middle button is expected to start the logistics screen. That screen is built from
 * the queued intent and checked for carrier, waybill, state and tracking text. Both screens load
 * asynchronously, so each check first waits for a known text.
 */
package com.lz.lswbuyer.ui.view.order;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import lsw.app.buyer.trade.detail.OrderDetailActivity;
import lsw.app.content.OrderIntentManager;
import server.OrderApi;
import server.PlaceOrderApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.OrderSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "查看物流" on a shipped order's detail shows the carrier, waybill and tracking the server holds. */
@RunWith(RobolectricTestRunner.class)
public class CheckLogisticsActivityTest {

    static {
        TestServer.start();
    }

    /** Starts the server before Robolectric makes the Application (which reads "lsw.server"). */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void logisticsShowsTheTrackingOfAShippedOrder() {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "order-logistics-buyer");
        PlaceOrderApi.Trade t = OrderSeed.place(s, u, 1005, 10051, 2, 10, "");
        // The status is set to WAIT_SEND before ship is called, and the detail is then expected to
        // show 待收货.
        t.statusId = OrderApi.WAIT_SEND;
        OrderApi.ship(s, t.id, "圆通速递", "YTO", "YT9988776655");
        // The event is stamped with the current time, and its text is what the logistics screen
        // must list.
        OrderApi.track(s, t.id, System.currentTimeMillis(), "快件已到达【杭州转运中心】");

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderIntentManager.buildDetailsIntent(String.valueOf(t.id), "1")).setup().get();
        View rows = detail.findViewById(R.id.recycler_detail);
        // Waiting for 待收货 ensures the detail has loaded the shipped order before its button is
        // pressed.
        TestServer.waitUntil(() -> HomeSeed.settle(rows) && HomeSeed.findText(rows, "待收货") != null);
        detail.findViewById(R.id.btn_middle).performClick();     // 查看物流

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        // The started intent is resolved through the application's package manager to check which
        // activity would handle it.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(CheckLogisticsActivity.class.getName(), target.activityInfo.name);
        CheckLogisticsActivity logistics = Robolectric.buildActivity(CheckLogisticsActivity.class, next).setup().get();
        View root = logistics.findViewById(android.R.id.content);
        // The waybill appearing marks that the logistics reply has been shown; the remaining
        // checks read the settled texts.
        TestServer.waitUntil(() -> HomeSeed.settle(root) && HomeSeed.findText(root, "YT9988776655") != null);

        List<String> shown = HomeSeed.texts(root);
        // The list of shown texts is the failure message, so a miss prints everything on screen.
        assertTrue(shown.toString(), shown.contains("圆通速递") && shown.contains("运输中"));
        assertTrue(shown.toString(), shown.contains("快件已到达【杭州转运中心】"));
        // The shipping line combines carrier and waybill as 卖家已发货，圆通速递 运单号 YT9988776655.
        assertTrue(shown.toString(), shown.contains("卖家已发货，圆通速递 运单号 YT9988776655"));
    }
}
