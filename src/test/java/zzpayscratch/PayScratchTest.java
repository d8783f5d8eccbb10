package zzpayscratch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;
import testsupport.PaySeed;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PayScratchTest {
    static {
        TestServer.start();
    }

    private static void open(Class<? extends Activity> c, Bundle b) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (b != null) i.putExtras(b);
        try {
            Robolectric.buildActivity(c, i).setup();
            System.err.println("OK " + c.getName());
        } catch (Throwable t) {
            System.err.println("FAIL " + c.getName() + " " + t);
            t.printStackTrace();
        }
    }

    @Test
    public void smoke() {
        Store s = TestServer.server().store();
        PaySeed.buyer(s, "135790");
        Bundle b = new Bundle();
        b.putLongArray("orderId", new long[]{1});
        b.putString("price", "12.00");
        open(com.lz.lswbuyer.pay.PayPlatformActivity.class, b);
        open(com.lz.lswbuyer.pay.PaySuccessActivity.class, new Bundle());
        Bundle g1 = new Bundle();
        open(com.lz.lswbuyer.ui.pay.PayActivity.class, g1);
        open(com.lz.lswbuyer.ui.pay.PaySuccessActivity.class, new Bundle());
        open(com.lz.lswbuyer.wxapi.WXPayEntryActivity.class, null);
        open(com.fenbelix.buyer.account.account.pwd.BankCardManagerActivity.class, null);
        open(lsw.app.buyer.user.bank.BankCardActivity.class, null);
        open(lsw.app.buyer.quick.PayCompanyActivity.class, null);
        open(com.fenbelix.buyer.pay.kpay.KPayResultActivity.class, null);
    }
}
