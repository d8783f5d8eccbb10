package lsw.app.buyer.trade.finance.efinance;

import android.view.View;
import android.widget.TextView;

import com.lz.lswbuyer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.FinanceApi;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 40: e-finance shows the user's credit state from the server. */
@RunWith(RobolectricTestRunner.class)
public class EFinanceActivityTest {

    @Test
    public void showsTheUsersCreditFromTheServer() {
        Store s = TestServer.server().store();
        Store.User user = AccountSeed.user(s, "123456");
        FinanceApi.Account account = FinanceApi.state(s).of(user.id);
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
