/*
 * Creates a buyer and a new order in the server's store, opens the pay screen for that order, and
 * checks the amount and the four pay methods. It then pays by Alipay, waiting on the server's
 * payment record, and by WeChat, checking the toast. After each it confirms that no next screen
 * opened and that the trade's statusId is still 1. hasPayment reads the server's shared payment
 * state under its lock.
 */
package lsw.app.buyer.platform;

import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.PayApi;
import server.PlaceOrderApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay screen of a new order shows its amount and the pay methods; Alipay and WeChat go through
 * their stand-ins, which answer unpaid: no paid result is shown and the order stays unpaid on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPlatformActivityTest {

    static {
        // Runs when the class is loaded, so the server is up before any test method of this class
        // runs.
        TestServer.start();
    }

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void alipayAndWeChatLeaveTheOrderUnpaid() {
        Store s = TestServer.server().store();
        Store.User u = PaySeed.buyer(s, null);
        PlaceOrderApi.Trade t = PaySeed.newOrder(s, u);

        PayPlatformActivity pay = Robolectric.buildActivity(PayPlatformActivity.class, PaySeed.payIntent(t)).setup().get();
        View list = pay.findViewById(R.id.recycler_view_list);
        // The methods list is filled from a server reply, so the wait lasts until it has settled
        // and shows the WeChat row.
        TestServer.waitUntil(() -> HomeSeed.settle(list) && HomeSeed.findText(list, "微信支付") != null);
        // The amount is that of the order PaySeed.newOrder made, shown with two decimals after the
        // ¥ sign.
        assertEquals("¥36.00", ((TextView) pay.findViewById(R.id.text_view_amount)).getText().toString());
        assertTrue(HomeSeed.texts(list).containsAll(java.util.Arrays.asList("支付宝支付", "微信支付", "快捷支付", "公司转账")));

        // Alipay (recommended, chosen first): an order string from the server, then the SDK answers cancelled
        View payButton = pay.findViewById(R.id.btn_pay);
        payButton.performClick();
        // The wait polls the server's payment records rather than the UI: an alipay record for
        // this user shows that the app's request has been served.
        TestServer.waitUntil(() -> hasPayment(s, u, "alipay"));
        HomeSeed.settle(list);
        assertNull(shadowOf(pay).getNextStartedActivity());
        // statusId still 1 means the cancelled answer did not make the server mark the order paid.
        assertEquals(1, t.statusId);

        // WeChat: not installed, so the app says so and nothing is paid
        HomeSeed.clickRow(HomeSeed.findText(list, "微信支付"));
        payButton.performClick();
        // The toast is checked right after the click with no wait, so the app must show this
        // message while handling the click itself.
        assertEquals(pay.getString(R.string.pay_wechat_version_low), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(1, t.statusId);
        assertNotNull(pay.findViewById(R.id.text_view_amount));
    }

    /**
     * True once any recorded payment belongs to this user and has the given channel; the scan runs
     * inside synchronized (st) so it does not read the map while it is being changed.
     */
    private static boolean hasPayment(Store s, Store.User u, String channel) {
        PayApi.State st = PayApi.state(s);
        synchronized (st) {
            for (PayApi.Payment p : st.payments.values()) if (p.userId == u.id && channel.equals(p.channel)) return true;
        }
        return false;
    }
}
