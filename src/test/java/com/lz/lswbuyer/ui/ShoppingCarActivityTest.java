package com.lz.lswbuyer.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.ExpandableListView;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.common.DataManager;
import com.lz.lswbuyer.utils.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.List;

import server.CartApi;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** G1: the old cart, opened by its class, lists the server's cart lines with their names. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void cartListsTheServersLinesWithTheirNames() {
        Store s = TestServer.server().store();
        Store.User u = AccountSeed.user(s, "123456");
        Store.Item item = s.items.get(1001L);
        CartApi.add(s, u, item.id, item.skus.get(0).id, 0, 2);
        DataManager data = DataManager.getInstance(RuntimeEnvironment.getApplication());
        data.saveTempData("id", String.valueOf(u.id));
        data.saveTempData("token", s.login(u));

        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.ivShoppingList);
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 2);
        List<String> shown = HomeSeed.texts(list);
        assertTrue(shown.toString(), shown.contains(s.shops.get(item.shopId).name) && shown.contains(item.name));
    }

    /** The older cart (ui.view.cart), whose list request cannot reach the server, closes its loading dialog. */
    @Test
    public void cartThatFailsToLoadClosesItsLoadingDialog() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // the app's api base (App.setBaseUri, set from "lsw.server" at start) names a port nobody listens on
        Method setBaseUri = App.class.getDeclaredMethod("setBaseUri", String.class);
        setBaseUri.setAccessible(true);
        String server = App.getBaseUri();
        setBaseUri.invoke(null, "http://127.0.0.1:" + closedPort + "/");
        try {
            Robolectric.buildActivity(com.lz.lswbuyer.ui.view.cart.ShoppingCartActivity.class).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(loading), loading instanceof com.lz.lswbuyer.utils.LoadingDialog);
            // the refused connection reaches the cart's error callback at once; the dialog must close with it
            TestServer.waitUntil(() -> !loading.isShowing());
        } finally {
            setBaseUri.invoke(null, server);
        }
    }

    /** The sign-in the old screens read back: the same token kept twice is not kept as the same text. */
    @Test
    public void tokenKeptTwiceReadsBackButIsNotKeptAsTheSameText() {
        DataManager data = DataManager.getInstance(RuntimeEnvironment.getApplication());
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
        Store s = TestServer.server().store();
        String token = s.login(AccountSeed.user(s, "123456"));
        data.saveTempData("token", token);
        String first = config.getString("token", "");
        data.saveTempData("token", token);
        assertNotEquals(first, config.getString("token", ""));
        assertEquals(token, CacheUtil.getUserToken());
    }
}
