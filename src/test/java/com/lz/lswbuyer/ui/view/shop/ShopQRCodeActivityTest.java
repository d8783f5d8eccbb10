/*
 * Opens shop 503's home screen, waits until its name has loaded, then follows the QR button to the
 * QR page. The page must show the same name and request the shop's QR image from the server. The
 * test detects that request in the server's call log.
 */
package com.lz.lswbuyer.ui.view.shop;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenbelix.buyer.shop.StarShopActivity;
import com.fenbelix.network.HeadData;
import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lsw.app.content.ShopIntentManager;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A shop's QR page shows the shop and its code (fetched from the server). */
@RunWith(RobolectricTestRunner.class)
public class ShopQRCodeActivityTest {

    static {
        TestServer.start();
    }

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void qrPageShowsTheShopsCode() {
        HeadData.getInstance().deviceId = "robolectric-device";   // no ANDROID_ID under Robolectric
        StarShopActivity shop = Robolectric.buildActivity(StarShopActivity.class,
                ShopIntentManager.buildShopHomeIntent("503", null)).setup().get();
        TextView name = (TextView) shop.findViewById(R.id.starShopName);
        View root = shop.findViewById(R.id.container);
        // The QR page shows this name, so the shop screen must have loaded it before the button is
        // pressed.
        TestServer.waitUntil(() -> HomeSeed.settle(root) && "苏州辅料行".equals(name.getText().toString()));

        shop.findViewById(R.id.starShopQRCode).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopQRCodeActivity.class.getName(), next.getComponent().getClassName());
        ShopQRCodeActivity qr = Robolectric.buildActivity(ShopQRCodeActivity.class, next).setup().get();
        assertEquals("苏州辅料行", ((TextView) qr.findViewById(R.id.shopName)).getText().toString());
        View code = qr.findViewById(R.id.qrCode);
        // The image is fetched asynchronously, so the wait polls until the server has logged the
        // GET for 503's QR image.
        TestServer.waitUntil(() -> HomeSeed.settle(code)
                && TestServer.server().calls().contains("GET shop/get-qrcode/503.jpg"));
    }
}
