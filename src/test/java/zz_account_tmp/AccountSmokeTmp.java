package zz_account_tmp;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountSmokeTmp {
    @SuppressWarnings("unchecked")
    @Test
    public void screensStart() {
        String[] names = {
                "com.lz.lswbuyer.ui.view.user.LoginActivity", "com.lz.lswbuyer.ui.view.user.RegisterActivity",
                "com.lz.lswbuyer.ui.view.user.FindPasswordActivity", "com.lz.lswbuyer.ui.view.user.ChangePasswordActivity",
                "com.lz.lswbuyer.ui.view.RegisterXYActivity", "com.fenbelix.buyer.login.LsSmsCodeLoginActivity",
                "com.fenbelix.buyer.user.UserForgetPwdActivity", "com.fenbelix.buyer.account.AccountManagementActivity",
                "com.fenbelix.buyer.perfect.PerfectInformationFragmentActivity",
                "com.fenbelix.buyer.account.account.pwd.BankCardManagerActivity",
                "com.lz.lswbuyer.ui.my.UserLoginActivity", "com.lz.lswbuyer.ui.my.SignUpActivity",
                "com.lz.lswbuyer.ui.my.FindPasswordActivity", "com.lz.lswbuyer.ui.my.NewPwdSetActivity",
                "lsw.app.buyer.user.account.pwd.modify.ModifyLoginPasswordActivity"};
        List<String> failed = new ArrayList<>();
        for (String n : names) {
            try {
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(n)).setup();
            } catch (Throwable t) {
                Throwable c = t;
                while (c.getCause() != null) c = c.getCause();
                failed.add(n + " -> " + c);
                c.printStackTrace();
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
