/*
 * Seeds item 9601 in the server store and opens the item page with the bundle key the item lists
 * use. It waits for the item name to load, then taps the QR button. The started intent must carry
 * the QR image URL from the server. The QR screen is built from that intent and must show the name
 * and, once loading settles, a drawable for the code. The item is removed in finally so the shared
 * store is left as before.
 */
package com.fenbelix.buyer.item;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The item page's QR button opens the item's QR screen, which shows the item and its code. */
@RunWith(RobolectricTestRunner.class)
public class ItemQRCodeActivityTest {

    static {
        TestServer.start();
    }

    /** Makes the class (and so the server) start before Robolectric makes the Application. */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void qrScreenShowsTheItemAndItsCode() {
        HomeSeed.addItem(TestServer.server().store(), 9601, 12, "提花真丝绡", 72);
        try {
            // the item page as the item lists open it (bundle "id")
            Bundle bundle = new Bundle();
            bundle.putLong(GoodsDetailsActivity.KEY_ITEM_ID, 9601L);
            Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtras(bundle);
            GoodsDetailsActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class, open).setup().get();
            TextView name = (TextView) detail.findViewById(R.id.tv_itemName);
            // The name arrives from the server after setup. contentEquals compares the
            // CharSequence that getText returns without converting it first.
            TestServer.waitUntil(() -> "提花真丝绡".contentEquals(name.getText()));

            detail.findViewById(R.id.itemDetailsQRCode).performClick();
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(ItemQRCodeActivity.class.getName(), next.getComponent().getClassName());
            // The URL extra is the server base plus "img/qrcode-item-9601.png", so the item id
            // decides the image path.
            assertEquals(TestServer.server().baseUrl() + "img/qrcode-item-9601.png", next.getStringExtra("itemRQCode"));

            ItemQRCodeActivity qr = Robolectric.buildActivity(ItemQRCodeActivity.class, next).setup().get();
            assertEquals("提花真丝绡", ((TextView) qr.findViewById(R.id.itemName)).getText().toString());
            ImageView code = (ImageView) qr.findViewById(R.id.itemRQCode);
            View root = qr.getWindow().getDecorView();
            // The image loads asynchronously, so the drawable is checked only after the view tree
            // settles.
            TestServer.waitUntil(() -> HomeSeed.settle(root) && code.getDrawable() != null);
        } finally {
            TestServer.server().store().items.remove(9601L);
        }
    }
}
