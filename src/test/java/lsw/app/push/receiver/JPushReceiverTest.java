/*
 * Tests push handling by broadcasting JPush's message-received action, addressed to the app's own
 * package, with a JSON message of title, content, url and notifyId. After the main looper is
 * idled, the notification manager's shadow is inspected for the posted notification. Its content
 * PendingIntent is sent to simulate a tap, and the activity started from the application is
 * checked against the URL's target screen and id. The first test also polls the server's receipt
 * list for the notify id; the second posts two messages and checks that tapping the older one
 * still opens its own link.
 */
package lsw.app.push.receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import lsw.app.buyer.basic.item.detail.ItemDetailContainerActivity;
import server.ImApi;
import testsupport.AccountSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A pushed message becomes a notification; tapping it opens the screen its link names. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Test
    public void pushedMessageNotifiesAndTapOpensItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The notify id takes a fresh number from the store, so a receipt left by another test
        // cannot satisfy the wait below.
        String sendId = "push-" + TestServer.server().store().nextId();
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"title\":\"降价通知\",\"content\":\"全棉府绸降价了\","
                        + "\"url\":\"lsw://com.lz.lswbuyer/item_details?id=1003\",\"notifyId\":\"" + sendId + "\"}");
        app.sendBroadcast(push);
        // The broadcast is only queued; idling the main looper runs the receiver so the
        // notification exists before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("降价通知", shadowOf(shown).getContentTitle().toString());
        ImApi.Receipts receipts = ImApi.receipts(TestServer.server().store());
        // Receipts reach the server asynchronously, so the list is polled until "<sendId>/2"
        // appears.
        TestServer.waitUntil(() -> receipts.all.contains(sendId + "/2"));   // the receipt names JPush

        shown.contentIntent.send();                                       // the user taps it
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The tap starts its activity from the application context, so the application's shadow
        // records it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ItemDetailContainerActivity.class.getName(), AccountSeed.target(opened));
        // The id from the pushed url, 1003, must survive into the opened intent's data.
        assertEquals("1003", opened.getData().getQueryParameter("id"));
    }

    @Test
    public void olderOfTwoNotificationsOpensItsOwnLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each pair is a title and the item id put into that message's url.
        String[][] messages = {{"降价通知", "1003"}, {"上新通知", "1004"}};
        for (String[] m : messages) {
            Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                    .setPackage(app.getPackageName())
                    .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"title\":\"" + m[0] + "\",\"content\":\"全棉府绸\","
                            + "\"url\":\"lsw://com.lz.lswbuyer/item_details?id=" + m[1] + "\",\"notifyId\":\"push-"
                            + TestServer.server().store().nextId() + "\"}");
            app.sendBroadcast(push);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two messages must give two notifications; if the second replaced the first, this count
        // would be 1.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        Notification older = null;
        // The older notification is found by its title, so the test does not depend on the order
        // the manager returns.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("降价通知".equals(shadowOf(n).getContentTitle().toString())) older = n;
        }
        assertNotNull(older);

        older.contentIntent.send();                                       // the user taps the older one
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ItemDetailContainerActivity.class.getName(), AccountSeed.target(opened));
        // Expects 1003, the older message's id, not 1004, so each notification keeps its own link.
        assertEquals("1003", opened.getData().getQueryParameter("id"));
    }
}
