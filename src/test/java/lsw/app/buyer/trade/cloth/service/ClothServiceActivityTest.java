/*
 * Runs the fabric-inspection laundry flow end to end with Robolectric against the in-process test
 * server. A QR bitmap built by qr is handed to the scanner, and the intent the scanner starts
 * opens the service screen. The store picker's result is passed back by hand, and submitting
 * creates an order in the server's cloth state. The pay-platform intent carries that order's
 * payment id, and the pay step picks quick pay, types the SMS code the store recorded and the pay
 * password, then waits for the order's status to change. The finally block signs the user out
 * whether or not the flow passes.
 */
package lsw.app.buyer.trade.cloth.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.qr_code.ScanShopQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import lsw.app.buyer.platform.PayPlatformActivity;
import lsw.app.buyer.trade.cloth.area.ClothAreaActivity;
import lsw.app.content.HomeIntentManager;
import server.ClothApi;
import server.PayApi;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fabric-inspection code opens the laundry service; picking a store and an amount makes the order,
 * which the pay screen then pays by a bound card.
 */
@RunWith(RobolectricTestRunner.class)
public class ClothServiceActivityTest {

    @Test
    public void pickStoreAndAmountMakesTheOrder() throws Exception {
        Store s = TestServer.server().store();
        // The test signs in with this user; the string is its login password, not the pay password
        // set further down.
        Store.User user = AccountSeed.user(s, "123456");
        AccountSeed.signIn(s, user);
        try {
            ScanShopQRCodeActivity scanner = Robolectric.buildActivity(ScanShopQRCodeActivity.class,
                    HomeIntentManager.buildScanIntent()).setup().get();
            // The scanner gets a plain bitmap rather than a camera frame; the next assertion
            // expects decoding this code to start the laundry service screen.
            scanner.decodeImage(qr("https://m.fabric-market.example/fabric-inspection/QC88"));
            Intent open = shadowOf(scanner).getNextStartedActivity();
            assertEquals(ClothServiceActivity.class.getName(), AccountSeed.target(open));

            ClothServiceActivity service = Robolectric.buildActivity(ClothServiceActivity.class, open).setup().get();
            View root = service.getWindow().getDecorView();
            // Loading is asynchronous, so the test waits until the store-picker text is laid out
            // and shown before clicking it.
            TestServer.waitUntil(() -> HomeSeed.settle(root) && service.findViewById(R.id.text_cloth_selected).isShown());

            service.findViewById(R.id.text_cloth_selected).performClick();           // pick a store
            Intent pick = shadowOf(service).getNextStartedActivityForResult().intent;
            shadowOf(service).clearNextStartedActivities();   // so the wait for the pay screen below does not take the picker
            assertEquals(ClothAreaActivity.class.getName(), AccountSeed.target(pick));
            ClothAreaActivity area = Robolectric.buildActivity(ClothAreaActivity.class, new Intent(pick)).setup().get();
            View list = area.findViewById(R.id.recycler_cloth_area);
            HomeSeed.settle(list);
            HomeSeed.clickRow(HomeSeed.findText(list, "滨江验布点"));
            // Separately built activities are not linked, so the picker's result intent is
            // delivered to the service screen by hand, as the system would on return.
            shadowOf(service).receiveResult(pick, Activity.RESULT_OK, shadowOf(area).getResultIntent());
            assertEquals("滨江验布点", ((TextView) service.findViewById(R.id.text_cloth_selected)).getText().toString());

            ((EditText) service.findViewById(R.id.edit_consume_money)).setText("256.50");
            ((EditText) service.findViewById(R.id.edit_remark)).setText("两匹坯布");
            service.findViewById(R.id.btn_submit).performClick();
            ClothApi.State st = ClothApi.state(s);
            // The submit reply arrives asynchronously, so this waits until the server holds an
            // order for this user before reading its fields.
            TestServer.waitUntil(() -> !st.ordersOf(user.id).isEmpty());
            List<ClothApi.ClothOrder> orders = st.ordersOf(user.id);
            assertEquals("88002", orders.get(0).storeCode);
            assertEquals(256.5, orders.get(0).payableFee, 0.001);

            Intent pay = null;
            // This polls for up to five seconds, settling the root each pass, because the pay
            // screen is started some time after the order exists; if the deadline passes, pay
            // stays null and the next line fails.
            for (long end = System.currentTimeMillis() + 5000; pay == null && System.currentTimeMillis() < end; ) {
                HomeSeed.settle(root);
                pay = shadowOf(service).getNextStartedActivity();
            }
            assertEquals("lsw.intent.action.ACTION_PAY_PLATFORM", pay.getAction());
            // The pay screen must carry the new order's payment id as a string in the "md" extra.
            assertEquals(String.valueOf(orders.get(0).paymentId), pay.getStringExtra("md"));

            // paid by a bound card with its SMS code and the pay password: the laundry trade is paid on the server
            user.payPassword = "135790";
            // A bound card is added first so quick pay has a card to charge when the pay screen
            // loads its methods.
            PayApi.addCard(s, user, "6222021234561111", "工商银行");
            PayPlatformActivity platform = Robolectric.buildActivity(PayPlatformActivity.class, pay).setup().get();
            View methods = platform.findViewById(R.id.recycler_view_list);
            TestServer.waitUntil(() -> HomeSeed.settle(methods) && HomeSeed.findText(methods, "快捷支付") != null);
            HomeSeed.clickRow(HomeSeed.findText(methods, "快捷支付"));
            platform.findViewById(R.id.btn_pay).performClick();
            // Pressing pay opens a dialog asynchronously; the wait ends only once that dialog
            // contains the send-code button.
            TestServer.waitUntil(() -> HomeSeed.settle(methods) && ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_verification_code) != null);
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            View sendCode = sheet.findViewById(R.id.btn_verification_code);
            sendCode.performClick();
            TestServer.waitUntil(() -> HomeSeed.settle(methods) && !sendCode.isEnabled());     // the countdown runs
            ((EditText) sheet.findViewById(R.id.et_verification_code)).setText(s.lastSmsCode(user.mobile));
            ((EditText) sheet.findViewById(R.id.et_pay_pwd)).setText("135790");
            sheet.findViewById(R.id.btn_commit_pay).performClick();
            TestServer.waitUntil(() -> HomeSeed.settle(methods) && orders.get(0).statusId == 2);
        } finally {
            AccountSeed.signOut();
        }
    }

    /**
     * Encodes the text with ZXing into a 240 by 240 module matrix and copies each module into an
     * ARGB bitmap, black where set and white elsewhere.
     */
    private static android.graphics.Bitmap qr(String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(m.getWidth(), m.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                b.setPixel(x, y, m.get(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
            }
        }
        return b;
    }
}
