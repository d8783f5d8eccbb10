/*
 * Opens the item page for item 1004 and waits for it to load, then opens its share sheet twice.
 * The first time, the moments button must end in the app's own toast. The second time, the
 * copy-link button must put the store's item description URL on the clipboard. shareDialog tells
 * the share sheet apart from other dialogs, and each step that depends on the server or the UI is
 * polled with TestServer.waitUntil.
 */
package lsw.app.buyer.common.share;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing an item asks the server for the item's share card and goes to WeChat through its SDK; with
 * WeChat absent (the stand-in) sharing to moments ends in the app's own message, and the link can be copied.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemShareTest {

    @Test
    public void itemShareGoesThroughWeChatOrCopiesTheLink() {
        Bundle extras = new Bundle();
        extras.putLong(GoodsDetailsActivity.KEY_ITEM_ID, 1004L);
        GoodsDetailsActivity item = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtras(extras)).setup().get();
        TextView name = (TextView) item.findViewById(R.id.tv_itemName);
        View root = item.getWindow().getDecorView();
        // The page fills in asynchronously; waiting until the views settle and the seeded name
        // shows keeps the menu click from running on an empty page.
        TestServer.waitUntil(() -> HomeSeed.settle(root) && "涤棉帆布".equals(name.getText().toString()));

        shadowOf(item).clickMenuItem(R.id.menu_share);
        // The sheet opens after the click has been handled, so the test polls until a showing
        // share sheet exists instead of reading it at once.
        TestServer.waitUntil(() -> shareDialog() != null);
        Dialog dialog = shareDialog();
        dialog.findViewById(R.id.shareFriend).performClick();                    // WeChat moments
        assertEquals("您当前的微信版本不支持分享朋友圈", ShadowToast.getTextOfLatestToast());

        shadowOf(item).clickMenuItem(R.id.menu_share);
        // Requiring a different Dialog object stops the wait from passing on the sheet already
        // used for the moments click.
        TestServer.waitUntil(() -> shareDialog() != null && shareDialog() != dialog);
        shareDialog().findViewById(R.id.copyLink).performClick();
        ClipboardManager clip = (ClipboardManager) item.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected text is built from the same store the app talks to, so the check holds for
        // whatever base address the test server has.
        assertEquals(TestServer.server().store().url("item/des/1004"), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The showing share sheet (the newest dialog holding the share buttons), or null. */
    private static Dialog shareDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog, or one without the shareFriend button, counts as absent, so callers
        // keep polling.
        return d != null && d.isShowing() && d.findViewById(R.id.shareFriend) != null ? d : null;
    }
}
