/*
 * Drives a shop's home screen against the in-process test server and checks two things: following
 * the shop is recorded in the server's store, and the basic-info screen lists the shop's fields. A
 * seeded user is signed in, StarShopActivity is built for shop 502, and the test polls until the
 * shop name arrives. The follow click is then checked against the store rather than the UI. The
 * basic-info click's intent is resolved with StarShopActivityTest.target, and the next screen is
 * built from it. The store and the sign-in are shared with other tests, so the finally block
 * unfollows the shop and signs out.
 */
package com.fenbelix.buyer.shop;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenbelix.network.HeadData;
import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lsw.app.content.ShopIntentManager;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop's basic-info page shows the server's shop data; following the shop is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class ShopBasicInfoActivityTest {

    static {
        // The static block runs when the class loads, so the server is started before the runner
        // does anything else; the @BeforeClass method calls the same start again.
        TestServer.start();
    }

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void basicInfoShowsTheShopAndFollowingIsKept() {
        HeadData.getInstance().deviceId = "robolectric-device";   // no ANDROID_ID under Robolectric
        HeadData.getInstance().clientCodeLS = "robolectric-device";
        Store s = TestServer.server().store();
        // The second argument is the user's password. The same helper is used with a password that
        // is later typed into the login screen.
        Store.User user = AccountSeed.user(s, "123456");
        // Following needs a signed-in user, so the sign-in comes before any screen is built.
        AccountSeed.signIn(s, user);
        try {
            StarShopActivity shop = Robolectric.buildActivity(StarShopActivity.class,
                    ShopIntentManager.buildShopHomeIntent("502", null)).setup().get();
            TextView name = (TextView) shop.findViewById(R.id.starShopName);
            View root = shop.findViewById(R.id.container);
            // The name is loaded from the server asynchronously, so the test polls. Each check
            // settles the root view first and only then compares the name text.
            TestServer.waitUntil(() -> HomeSeed.settle(root) && "柯桥棉纺".equals(name.getText().toString()));

            shop.findViewById(R.id.iv_attention_shop).performClick();                  // follow
            // Success is judged in the store itself, so a UI that only toggles its icon would not
            // pass.
            TestServer.waitUntil(() -> HomeSeed.settle(root) && s.isFavorite(user, "shop", 502));

            shop.findViewById(R.id.btn_basic_info).performClick();
            // Robolectric records a started activity instead of launching it. The intent is taken
            // from the shadow and the next screen is built from it by hand.
            Intent next = shadowOf(shop).getNextStartedActivity();
            // target resolves the intent through the package manager, so this check also holds for
            // an intent that names no component.
            assertEquals(ShopBasicInfoActivity.class.getName(), StarShopActivityTest.target(next));
            ShopBasicInfoActivity info = Robolectric.buildActivity(ShopBasicInfoActivity.class, next).setup().get();
            View list = info.findViewById(R.id.listView);
            // The list fills in asynchronously. Polling stops once the shop name appears as one of
            // its texts.
            TestServer.waitUntil(() -> HomeSeed.settle(list) && HomeSeed.findText(list, "柯桥棉纺") != null);
            List<String> shown = HomeSeed.texts(list);
            // The shown texts are the assertion message, so a failure prints everything the list
            // held.
            assertTrue(shown.toString(), shown.contains("主营产品：") && shown.contains("棉布 化纤"));
            assertTrue(shown.toString(), shown.contains("贸易商"));
        } finally {
            // Restores the shared store, so later tests find shop 502 not followed by this user.
            s.setFavorite(user, "shop", 502, false);
            AccountSeed.signOut();
        }
    }
}
