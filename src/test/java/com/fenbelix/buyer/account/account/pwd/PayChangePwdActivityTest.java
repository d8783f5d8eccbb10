/*
 * Covers both routes into the pay-password screen: the set-password action intent the pay platform
 * sends, and the "account safety" list entry. Both routes fill the same form through submit, which
 * requests an SMS code keyed by the ID card number, waits for a fresh code and then submits. After
 * each submit the server user's payPassword must hold the new value, so the two calls also check
 * that a later change overwrites an earlier set.
 */
package com.fenbelix.buyer.account.account.pwd;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lz.lswbuyer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lsw.app.buyer.user.account.safety.AccountSafetyActivity;
import lsw.app.content.AccountIntentManager;
import lsw.app.content.IntentAction;
import server.Store;
import testsupport.AccountSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay password is set (as the pay screen asks for it) and changed from "account
 * safety", each with the SMS code the server sent; the server holds each new pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class PayChangePwdActivityTest {

    static {
        TestServer.start();
    }
    @Test
    public void setThenChangePayPassword() {
        Store s = TestServer.server().store();
        Store.User u = AccountSeed.user(s, "pass123");
        AccountSeed.signIn(s, u);

        // set: the intent PayPlatformActivity sends when no pay password exists
        Intent set = new Intent(IntentAction.ACTION_PAY_SET_PASSWORD).putExtra("passwordSet", 1);
        // AccountSeed.target resolves the action-only intent, proving the set-password action is
        // routed to this screen.
        assertEquals(PayChangePwdActivity.class.getName(), AccountSeed.target(set));
        submit(Robolectric.buildActivity(PayChangePwdActivity.class, set).setup().get(), s, "110101199001011234", "246810");
        assertEquals("246810", u.payPassword);

        // change: account safety -> "修改支付密码"
        AccountSafetyActivity safety = Robolectric.buildActivity(AccountSafetyActivity.class,
                AccountIntentManager.buildSafetyIntent()).setup().get();
        ListView list = AccountSeed.find(safety.getWindow().getDecorView(), ListView.class);
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Position 1 of the two safety entries must open the pay-password screen.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(safety).getNextStartedActivity();
        assertEquals(PayChangePwdActivity.class.getName(), AccountSeed.target(open));
        submit(Robolectric.buildActivity(PayChangePwdActivity.class, open).setup().get(), s, "110101199001011234", "135790");
        assertEquals("135790", u.payPassword);
    }

    /**
     * Drives one pay-password form to completion. The ID card is typed before the SMS request
     * because the store keys the code by that ID card number.
     */
    private static void submit(PayChangePwdActivity pay, Store s, String idCard, String password) {
        ((EditText) pay.findViewById(R.id.et_user_id)).setText(idCard);
        // Remembers the code from any earlier call. Both calls use the same ID card, so on the
        // second call lastSmsCode is already non-null. Without the inequality check the wait would
        // pass at once and submit the stale code.
        String before = s.lastSmsCode(idCard);
        pay.findViewById(R.id.btn_getYZM).performClick();
        TestServer.waitUntil(() -> s.lastSmsCode(idCard) != null && !s.lastSmsCode(idCard).equals(before));
        ((EditText) pay.findViewById(R.id.et_pay_pwd)).setText(password);
        ((EditText) pay.findViewById(R.id.et_check_pay_pwd)).setText(password);
        ((EditText) pay.findViewById(R.id.et_YZM)).setText(s.lastSmsCode(idCard));
        pay.findViewById(R.id.btn_signUp).performClick();
        // Returns only once the screen finishes, so the caller's payPassword check sees the
        // server-side result.
        TestServer.waitUntil(pay::isFinishing);
    }
}
