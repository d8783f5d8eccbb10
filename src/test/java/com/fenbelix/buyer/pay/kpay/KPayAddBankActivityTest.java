/*
 * Quick pay of an order by a new bank card. bindCard walks the pay screen, card-number screen,
 * holder-info screen and SMS screen, and checks that the server now holds the card as bound. It
 * then hands the pay-password screen to each test. One test tries a wrong then the right pay
 * password and watches the trade's statusId. The other sets a pay password during payment for a
 * user with none. Each step waits for the next started activity with peekNextStartedActivity,
 * which leaves the intent for PaySeed.next to build the following screen from.
 */
package com.fenbelix.buyer.pay.kpay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lsw.app.buyer.platform.PayPlatformActivity;
import server.PayApi;
import server.PlaceOrderApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quick pay of a new order by a bank card not yet bound: the card is bound with its SMS code and
 * becomes known to the server; a wrong pay password is refused and the order stays unpaid; the right one
 * pays the order on the server and the paid result is shown with the delivery address. A user without a pay
 * password sets one with the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class KPayAddBankActivityTest {

    static {
        TestServer.start();
    }

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void bindCardThenPayWithThePayPassword() {
        Store s = TestServer.server().store();
        // The buyer's pay password is "135790", so "000000" below is wrong.
        Store.User u = PaySeed.buyer(s, "135790");
        PlaceOrderApi.Trade t = PaySeed.newOrder(s, u);
        KPayPasswordActivity password = bindCard(s, u, t);

        // a wrong pay password is refused
        EditText pwd = (EditText) password.findViewById(R.id.et_inputPwd);
        pwd.setText("000000");
        password.findViewById(R.id.payment).performClick();
        // The refusal is seen only as this toast text.
        TestServer.waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(password).getNextStartedActivity());
        // statusId 1 is the unpaid state the new order starts in; a refused password leaves it
        // unchanged.
        assertEquals(1, t.statusId);

        // the right one pays the order and the paid result is shown
        pwd.setText("135790");
        password.findViewById(R.id.payment).performClick();
        // peek rather than get, so PaySeed.next can still consume the intent afterwards.
        TestServer.waitUntil(() -> shadowOf(password).peekNextStartedActivity() != null);
        // statusId 2 is the paid state the server sets when payment succeeds.
        assertEquals(2, t.statusId);
        KPayResultActivity result = PaySeed.next(password, KPayResultActivity.class);
        HomeSeed.settle(result.getWindow().getDecorView());
        TextView success = (TextView) result.findViewById(R.id.orderSuccess);
        assertEquals(View.VISIBLE, success.getVisibility());
        assertTrue(HomeSeed.texts(result.getWindow().getDecorView()).contains("支付成功"));
        // The address text must match the order's delivery address exactly.
        assertEquals("浙江省杭州市西湖区文三路 8 号", ((TextView) result.findViewById(R.id.tvCitylAddress)).getText().toString());
    }

    @Test
    public void userWithoutPayPasswordSetsItWithThePayment() {
        Store s = TestServer.server().store();
        // A null pay password puts the pay-password screen into its set-password form (et_password
        // and et_verifyPwd).
        Store.User u = PaySeed.buyer(s, null);
        PlaceOrderApi.Trade t = PaySeed.newOrder(s, u);
        KPayPasswordActivity password = bindCard(s, u, t);

        ((EditText) password.findViewById(R.id.et_password)).setText("246810");
        ((EditText) password.findViewById(R.id.et_verifyPwd)).setText("246810");
        password.findViewById(R.id.pwdNext).performClick();
        TestServer.waitUntil(() -> shadowOf(password).peekNextStartedActivity() != null);
        assertEquals(2, t.statusId);
        // One submit both pays the order and stores the new pay password on the server.
        assertEquals("246810", u.payPassword);
    }

    /** From the pay screen of the order: quick pay, a new card bound with its SMS code; the password step follows. */
    private static KPayPasswordActivity bindCard(Store s, Store.User u, PlaceOrderApi.Trade t) {
        // the pay screen: quick pay, no card yet -> add a bank card
        PayPlatformActivity pay = Robolectric.buildActivity(PayPlatformActivity.class, PaySeed.payIntent(t)).setup().get();
        // The list id comes from the platform module's R, not the app's.
        View list = pay.findViewById(lsw.app.buyer.platform.R.id.recycler_view_list);
        TestServer.waitUntil(() -> HomeSeed.settle(list) && HomeSeed.findText(list, "快捷支付") != null);
        // Quick pay is chosen only after the list settles and its row is present.
        HomeSeed.clickRow(HomeSeed.findText(list, "快捷支付"));
        pay.findViewById(R.id.btn_pay).performClick();
        TestServer.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        KPayAddBankActivity add = PaySeed.next(pay, KPayAddBankActivity.class);

        ((EditText) add.findViewById(R.id.et_bankNo)).setText("6222021234567890");
        add.findViewById(R.id.addCardNext).performClick();
        TestServer.waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        KPayBankInfoActivity info = PaySeed.next(add, KPayBankInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_userName)).setText("赵六");
        ((EditText) info.findViewById(R.id.et_papersNum)).setText("330106199001011234");
        ((EditText) info.findViewById(R.id.et_mobile)).setText("13911112222");
        info.findViewById(R.id.next).performClick();
        TestServer.waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);

        // the SMS code sent to the card's mobile binds the card
        KPayVerifySmsActivity sms = PaySeed.next(info, KPayVerifySmsActivity.class);
        ((EditText) sms.findViewById(R.id.authCode)).setText(s.lastSmsCode("13911112222"));
        sms.findViewById(R.id.authCodeNext).performClick();
        TestServer.waitUntil(() -> shadowOf(sms).peekNextStartedActivity() != null);
        // Exactly one card is bound for the user, with the card number typed on the add screen.
        assertEquals(1, PayApi.state(s).boundCards(u.id).size());
        assertEquals("6222021234567890", PayApi.state(s).boundCards(u.id).get(0).cardNumber);
        return PaySeed.next(sms, KPayPasswordActivity.class);
    }
}
