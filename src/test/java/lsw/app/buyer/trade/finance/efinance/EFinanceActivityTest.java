/*
 * Tests the e-finance screen under Robolectric against the in-process test server. One test goes
 * from the home tab's entry through the activation button and the SMS check screen to the web page
 * of the face step, typing in the code the Store recorded. The other seeds a credit account in the
 * Store and reads the formatted figures back from the screen. Both sign the user in first and sign
 * out in a finally block, so later tests start logged out.
 */
package lsw.app.buyer.trade.finance.efinance;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.PublicWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lsw.app.buyer.trade.finance.verify.VerifyUserActivity;
import server.FinanceApi;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E-finance shows the user's credit state from the server; from the home tab a user opens it by SMS check. */
@RunWith(RobolectricTestRunner.class)
public class EFinanceActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void homeEntryOpensEFinance_verifiedUserReachesTheFaceStep() {
        Store s = TestServer.server().store();
        Store.User user = AccountSeed.user(s, "123456");
        AccountSeed.signIn(s, user);
        try {
            EFinanceActivity finance = PaySeed.next(HomeSeed.tapHomeEntry("e-Finance"), EFinanceActivity.class);
            // The activation button appears only after the server's answer is laid out, so the
            // wait polls for it rather than for the screen alone.
            TestServer.waitUntil(() -> HomeSeed.settle(finance.getWindow().getDecorView())
                    && finance.findViewById(R.id.btn_activate) != null);
            assertEquals("开通服务", finance.getTitle().toString());
            finance.findViewById(R.id.btn_activate).performClick();             // 立即开通

            VerifyUserActivity verify = PaySeed.next(finance, VerifyUserActivity.class);
            ((TextView) verify.findViewById(R.id.edit_mobile)).setText(user.mobile);
            verify.findViewById(R.id.btn_verify).performClick();
            // The verify button asks the server to send a code; the Store records the last code
            // per mobile, and the test types that recorded code back in.
            TestServer.waitUntil(() -> s.lastSmsCode(user.mobile) != null);
            ((TextView) verify.findViewById(R.id.edit_verify)).setText(s.lastSmsCode(user.mobile));
            verify.findViewById(R.id.btn_finance_detail).performClick();
            // The next screen starts only after the server accepts the code; peeking polls the
            // started-activity queue without consuming it, so PaySeed.next still finds the intent.
            TestServer.waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);

            PublicWebViewActivity face = PaySeed.next(verify, PublicWebViewActivity.class);
            assertEquals(TestServer.server().baseUrl() + "face/plusLoan.html",
                    shadowOf((WebView) face.findViewById(R.id.webView)).getLastLoadedUrl());
            assertEquals(2, FinanceApi.state(s).of(user.id).openStatus);          // in audit
        } finally {
            AccountSeed.signOut();
        }
    }

    @Test
    public void showsTheUsersCreditFromTheServer() {
        Store s = TestServer.server().store();
        Store.User user = AccountSeed.user(s, "123456");
        FinanceApi.Account account = FinanceApi.state(s).of(user.id);
        // These seeded values drive the checks below: 12345.6 shows as ¥12,345.60 with grouping
        // and two decimals, 50000 shows as 50,000.00 without the currency sign, and 3 loans to
        // repay show as 待还款:3笔.
        account.openStatus = 3;
        account.creditAmount = 50000;
        account.availableBal = 12345.6;
        account.totalSpending = 37654.4;
        account.waitRepayLoanTimes = 3;
        account.rePaymentAmount = 37654.4;
        AccountSeed.signIn(s, user);
        try {
            EFinanceActivity finance = Robolectric.buildActivity(EFinanceActivity.class).setup().get();
            View root = finance.getWindow().getDecorView();
            TestServer.waitUntil(() -> HomeSeed.settle(root) && finance.findViewById(R.id.text_surplus_money) != null);

            // With this account state, the screen carries a different title from the activation
            // page checked in the other test.
            assertEquals("链尚白条", finance.getTitle().toString());
            assertEquals("¥12,345.60", ((TextView) finance.findViewById(R.id.text_surplus_money)).getText().toString());
            assertEquals("50,000.00", ((TextView) finance.findViewById(R.id.text_total_money)).getText().toString());
            List<String> shown = HomeSeed.texts(finance.findViewById(R.id.frame_container));
            assertTrue(shown.toString(), shown.contains("待还款:3笔"));
        } finally {
            AccountSeed.signOut();
        }
    }
}
