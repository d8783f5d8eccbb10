/*
 * Seeds a buyer with two bank cards on the shared test server, opens payment accounts from
 * settings, and checks the list against the server. It then long-presses one card, confirms the
 * dialog, and checks both the server's records and the list. The second card is kept so its bindId
 * can prove it is gone.
 */
package lsw.app.buyer.account;

import android.content.DialogInterface;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lsw.app.buyer.platform.R;
import lsw.app.buyer.user.setting.SettingsActivity;
import server.PayApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Payment accounts (from the settings) show the user's bank cards from the server; deleting one
 * removes it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentAccountActivityTest {

    static {
        TestServer.start();
    }

    @BeforeClass
    public static void startServer() {
        // The static block above already starts the server when the class loads, so this is a
        // second call to start.
        TestServer.start();
    }

    @Test
    public void listsTheCardsAndDeletesOne() {
        Store s = TestServer.server().store();
        Store.User u = PaySeed.buyer(s, "135790");
        PayApi.addCard(s, u, "6222021234561111", "工商银行");
        PayApi.Card gone = PayApi.addCard(s, u, "6222021234562222", "建设银行");

        // Settings is built directly rather than reached through the main tabs.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // This id comes from the user module's R, while the list id below comes from the platform
        // module's R.
        settings.findViewById(lsw.app.buyer.user.R.id.text_payment_account).performClick();
        PaymentAccountActivity accounts = PaySeed.next(settings, PaymentAccountActivity.class);
        View list = accounts.findViewById(R.id.recycler_bank);
        // Waiting for the second card's bank name means the whole server reply has been bound.
        TestServer.waitUntil(() -> HomeSeed.settle(list) && HomeSeed.findText(list, "建设银行") != null);
        assertTrue(list.isShown());
        assertNotNull(HomeSeed.findText(list, "工商银行"));
        // The list masks the card number down to its last four digits, so 6222021234562222 is
        // shown as **** **** **** 2222.
        assertNotNull(HomeSeed.findText(list, "**** **** **** 2222"));

        // long press the card, confirm
        View row = HomeSeed.findText(list, "建设银行");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performLongClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server state is checked first, and only then does the list have to refresh.
        TestServer.waitUntil(() -> PayApi.state(s).boundCards(u.id).size() == 1);
        assertEquals("6222021234561111", PayApi.state(s).boundCards(u.id).get(0).cardNumber);
        // The deleted card's bindId no longer finds anything on the server.
        assertNull(PayApi.state(s).card(u.id, gone.bindId));
        TestServer.waitUntil(() -> HomeSeed.settle(list) && HomeSeed.findText(list, "建设银行") == null);
        assertNotNull(HomeSeed.findText(list, "工商银行"));
    }
}
