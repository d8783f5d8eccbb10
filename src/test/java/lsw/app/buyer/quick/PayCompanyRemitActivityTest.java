/*
 * Takes an unpaid order from the pay screen's company transfer method to the payee page, then to
 * the remittance form, and submits that form. The voucher picture is a temporary file returned
 * through a faked picker result. remitOf polls the server's remittance map for the trade until the
 * submission has arrived. The checks compare the remitter, the serial number and the picture count
 * with what was entered, and expect the trade to stay at statusId 1.
 */
package lsw.app.buyer.quick;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import lsw.app.buyer.platform.PayPlatformActivity;
import lsw.app.buyer.platform.R;
import server.PayApi;
import server.PlaceOrderApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying an unpaid order by company transfer: the payee details, then the remittance (remitter,
 * serial number and a voucher picture) is submitted and the server holds it for the order.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCompanyRemitActivityTest {

    static {
        TestServer.start();
    }

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void remittanceDetailsReachTheServer() throws Exception {
        Store s = TestServer.server().store();
        Store.User u = PaySeed.buyer(s, null);
        PlaceOrderApi.Trade t = PaySeed.newOrder(s, u);

        PayPlatformActivity pay = Robolectric.buildActivity(PayPlatformActivity.class,
                PaySeed.orderListPayIntent(t)).setup().get();
        View list = pay.findViewById(R.id.recycler_view_list);
        // The pay methods arrive from the server, so the transfer row can only be clicked once it
        // is listed.
        TestServer.waitUntil(() -> HomeSeed.settle(list) && HomeSeed.findText(list, "公司转账") != null);
        HomeSeed.clickRow(HomeSeed.findText(list, "公司转账"));
        pay.findViewById(R.id.btn_pay).performClick();
        PayCompanyActivity company = PaySeed.next(pay, PayCompanyActivity.class);
        assertTrue(HomeSeed.texts(company.getWindow().getDecorView()).contains("示例商贸有限公司"));
        company.findViewById(R.id.btn_next).performClick();
        PayCompanyRemitActivity remit = PaySeed.next(company, PayCompanyRemitActivity.class);
        View content = remit.getWindow().getDecorView();
        // The remittance form shows once its data has loaded, so the test waits for the remitter
        // field to be shown before filling it.
        TestServer.waitUntil(() -> HomeSeed.settle(content) && remit.findViewById(R.id.edit_remit_name).isShown());

        // a voucher picture from the gallery, the remitter and the bank serial number
        File photo = File.createTempFile("voucher", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        remit.findViewById(R.id.btn_picture).performClick();
        // The picker activity itself never runs; only its request is taken, so a result can be
        // delivered to it.
        ShadowActivity.IntentForResult picker = shadowOf(remit).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The result comes back as RESULT_OK with the file's path in an EXTRA_RESULT string list,
        // the form in which the form receives picked pictures.
        shadowOf(remit).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_RESULT", picked));
        ((EditText) remit.findViewById(R.id.edit_remit_name)).setText("杭州布艺有限公司");
        ((EditText) remit.findViewById(R.id.edit_remit_time)).setText("HZ20261215001");
        remit.findViewById(R.id.btn_remit_confirm).performClick();

        // The submission reaches the server asynchronously, so the test polls until a remittance
        // for this trade id exists.
        TestServer.waitUntil(() -> remitOf(s, t) != null);
        PayApi.Remit m = remitOf(s, t);
        assertEquals("杭州布艺有限公司", m.remitter);
        assertEquals("HZ20261215001", m.bankSeq);
        assertEquals(1, m.imgPaths.size());
        // Only the suffix is compared, not the full path; if the check fails, the path itself is
        // the failure message.
        assertTrue(m.imgPaths.get(0), m.imgPaths.get(0).endsWith(".jpg"));
        // The trade stays at statusId 1 after the remittance, because the transfer still has to be
        // checked.
        assertEquals(1, t.statusId);   // waits for the transfer to be checked
    }

    /**
     * Reads under the state's monitor and returns null until a remittance for this trade id has
     * been stored.
     */
    private static PayApi.Remit remitOf(Store s, PlaceOrderApi.Trade t) {
        PayApi.State st = PayApi.state(s);
        synchronized (st) {
            return st.remits.get(t.id);
        }
    }
}
