/*
 * Opens the scanner from the home tab's scan button, then feeds it QR images made by qr instead of
 * camera frames. A shop code is expected to start the shop screen, with the id as the query
 * parameter, and to finish the scanner; an item code starts the item detail the same way. No test
 * server is started, and the checks only look at the intents the scanner queues.
 */
package com.lz.lswbuyer.ui.view.qr_code;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.fenbelix.buyer.shop.StarShopActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lsw.app.buyer.basic.item.detail.ItemDetailContainerActivity;
import lsw.app.buyer.basic.item.home.HomeFragment;
import lsw.app.content.CommonIntentManager;
import testsupport.AccountSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's scan opens the scanner; a shop or item code handed to it opens that shop or item. */
@RunWith(RobolectricTestRunner.class)
public class ScanShopQRCodeActivityTest {

    @Test
    public void scannedShopAndItemCodesOpenThem() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, CommonIntentManager.buildMainIntent()).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        home.getView().findViewById(R.id.text_scan).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanShopQRCodeActivity.class.getName(), AccountSeed.target(scan));

        ScanShopQRCodeActivity scanner = Robolectric.buildActivity(ScanShopQRCodeActivity.class, scan).setup().get();
        // decodeImage is called directly with the bitmap, so decoding and routing run without a
        // camera.
        scanner.decodeImage(qr("https://m.fabric-market.example/shop/502"));
        Intent shop = shadowOf(scanner).getNextStartedActivity();
        assertEquals(StarShopActivity.class.getName(), AccountSeed.target(shop));
        // The number at the end of the scanned shop path comes back as the id query parameter, 502
        // here.
        assertEquals("502", shop.getData().getQueryParameter("id"));
        assertTrue(scanner.isFinishing());

        // A fresh scanner is built for the second code because the first one finished after the
        // shop code; the same scan intent is reused.
        scanner = Robolectric.buildActivity(ScanShopQRCodeActivity.class, scan).setup().get();
        scanner.decodeImage(qr("https://m.fabric-market.example/item/1003"));
        Intent item = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ItemDetailContainerActivity.class.getName(), AccountSeed.target(item));
        assertEquals("1003", item.getData().getQueryParameter("id"));
    }

    /** A picture of the QR code of the text, as the camera would see it. */
    static Bitmap qr(String text) throws Exception {
        // The 240 by 240 size sets the matrix dimensions, which the bitmap copies exactly.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Each set module becomes a black pixel and each clear one white, so the decoder
                // sees an ordinary dark-on-light code.
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }
}
