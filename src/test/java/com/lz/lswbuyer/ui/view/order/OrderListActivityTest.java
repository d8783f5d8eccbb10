/*
 * Places two orders for a new user, one left unpaid and one shipped, then opens the order list and
 * reads each status tab's page through page. The all page must show both goods. The to-pay and
 * to-receive pages must show only their own order with its status label, and the to-ship page its
 * empty view. All pages are read right after setup, so they must already have views.
 */
package com.lz.lswbuyer.ui.view.order;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.OrderApi;
import server.PlaceOrderApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.OrderSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The order list (opened after paying or placing an order) shows the user's orders from the
 * server under their status tabs; a tab without orders shows the empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    static {
        TestServer.start();
    }

    /** Starts the server before Robolectric makes the Application (which reads "lsw.server"). */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void ordersAreListedUnderTheirStatusTabsAndAnEmptyTabShowsTheEmptyPage() {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "order-list-buyer");
        // Left in its placed status, this order is expected on the to-pay page with 待付款.
        OrderSeed.place(s, u, 1002, 10021, 2, 2, "");                        // to pay
        PlaceOrderApi.Trade shipped = OrderSeed.place(s, u, 1004, 10041, 2, 5, "");
        // Set to WAIT_SEND and then shipped, the second order is expected under to-receive, which
        // leaves the to-ship page empty.
        shipped.statusId = OrderApi.WAIT_SEND;
        OrderApi.ship(s, shipped.id, "德邦物流", "DB", "DB20261215");          // to receive

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // -1 selects the all page and 1, 2 and 3 the status tabs, matching each fragment's type
        // argument.
        View all = page(list, -1), toPay = page(list, 1), toShip = page(list, 2), toReceive = page(list, 3);
        TestServer.waitUntil(() -> HomeSeed.settle(all) && HomeSeed.findText(all, "真丝素绉缎") != null
                && HomeSeed.findText(all, "涤棉帆布") != null);

        TestServer.waitUntil(() -> HomeSeed.settle(toPay) && HomeSeed.findText(toPay, "真丝素绉缎") != null);
        assertTrue(HomeSeed.texts(toPay).contains("待付款"));
        assertNull(HomeSeed.findText(toPay, "涤棉帆布"));

        TestServer.waitUntil(() -> HomeSeed.settle(toReceive) && HomeSeed.findText(toReceive, "涤棉帆布") != null);
        assertTrue(HomeSeed.texts(toReceive).contains("待收货"));
        assertNull(HomeSeed.findText(toReceive, "真丝素绉缎"));

        View empty = toShip.findViewById(R.id.emptyView);
        TestServer.waitUntil(() -> HomeSeed.settle(toShip) && empty.getVisibility() == View.VISIBLE);
        assertFalse(HomeSeed.texts(toShip).contains("真丝素绉缎"));
        // The all page's empty view must be INVISIBLE rather than GONE, so the exact value is
        // compared.
        assertEquals(View.INVISIBLE, all.findViewById(R.id.emptyView).getVisibility());
    }

    /** The page of the tab whose fragment lists this status. */
    static View page(OrderListActivity list, int status) {
        // Scans every fragment the activity holds. A fragment without arguments is skipped, and
        // one whose arguments lack the type key reads 0 and matches only status 0.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // A fragment whose view is not yet created is passed over, so a page the activity has
            // not made leads to the AssertionError below.
            if (f.getArguments() != null && f.getArguments().getInt("type") == status && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for status " + status);
    }
}
