/*
 * Walks the checkout from the shopping cart to the confirm page under Robolectric against the
 * in-process test server, after seeding the Store with a user, an address, a coupon and cart rows.
 * start() builds the activity a screen asked for from a copy of its peeked intent. back() hands a
 * finished screen's result to the screen that started it, innermost first, so nested pickers such
 * as carrier inside delivery type return in order. After committing, the test reads the Trade the
 * server stored and the cart rows left behind.
 */
package lsw.app.buyer.trade.order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenbelix.buyer.invoice.OrderInvoiceActivity;
import com.fenbelix.buyer.invoice.OrderPtInvoiceActivity;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.user.UserAddressActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import lsw.app.buyer.trade.cart.ShoppingCartActivity;
import lsw.app.buyer.trade.coupon.CouponActivity;
import lsw.app.buyer.trade.logistics.LogisticsActivity;
import lsw.app.buyer.trade.logistics.LogisticsTypeActivity;
import lsw.app.content.HomeIntentManager;
import server.AddressApi;
import server.CartApi;
import server.CouponApi;
import server.PlaceOrderApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.OrderSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the cart, the ticked line goes to the confirm page; choosing another address, express
 * delivery by a carrier, a normal invoice and a coupon, and committing makes an order on the server with
 * those values, and the cart keeps only the line not bought.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    static {
        TestServer.start();
    }

    /** Runs before Robolectric makes the Application, so the static initializer has set "lsw.server". */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void confirmMakesTheOrderWithTheChosenValues() {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "confirm-buyer");
        // The App-level token is copied from the signed-in user, so requests made through App
        // carry the same token as those made through the user manager.
        com.lz.lswbuyer.App.setToken(lsw.basic.core.AppUserManager.getInstance().getAppUserInfo().getToken());
        com.fenbelix.network.HeadData.getInstance().deviceId = "robolectric-device";   // no ANDROID_ID under Robolectric
        AddressApi.add(s, u, "钱七", "13922223333", 330000, 330600, 330603, "柯桥大道 66 号");
        long now = System.currentTimeMillis();
        // The coupon is valid from one second ago until 86400000 ms (24 hours) ahead, so it stays
        // usable for the whole test; its 10 is what the total later drops by.
        CouponApi.give(s, u.id, "LSQ-T15", "测试满减券", 10, CouponApi.ANY_TYPE, now - 1000, now + 86400000L);
        Store.CartRow bought = CartApi.add(s, u, 1003, 10031, 2, 2);   // 全棉府绸 2 米 x 18.00
        Store.CartRow kept = CartApi.add(s, u, 1005, 10051, 2, 5);     // 树脂四眼纽扣, not ticked

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                HomeIntentManager.buildShopCartIntent()).setup().get();
        View cartList = cart.findViewById(R.id.recycler_view);
        // Both rows must be laid out before one is ticked, otherwise findText and rowOf would have
        // nothing to work on.
        TestServer.waitUntil(() -> HomeSeed.settle(cartList) && HomeSeed.findText(cartList, "全棉府绸") != null
                && HomeSeed.findText(cartList, "树脂四眼纽扣") != null);
        // Only the cotton line's own checkbox is ticked, by climbing from its name to its row, so
        // checkout gets that line alone.
        rowOf(HomeSeed.findText(cartList, "全棉府绸")).findViewById(R.id.checkbox).performClick();
        cart.findViewById(R.id.btn_go_pay).performClick();
        ConfirmOrderActivity confirm = start(cart, ConfirmOrderActivity.class);
        View rows = confirm.findViewById(R.id.recycler_view);
        // The confirm page first shows the address it starts with (赵六), before the address screen
        // changes it.
        TestServer.waitUntil(() -> HomeSeed.settle(rows) && HomeSeed.findText(rows, "赵六") != null);

        // address: the list of addresses, pick 钱七
        rows.findViewById(R.id.linear_layout_address_item).performClick();
        UserAddressActivity addresses = start(confirm, UserAddressActivity.class);
        ListView addressList = (ListView) addresses.findViewById(R.id.addressManager);
        // The address list loads from the server, and the wait needs more than two entries before
        // it scans for the added address.
        TestServer.waitUntil(() -> addressList.getAdapter() != null && addressList.getAdapter().getCount() > 2);
        // Rows are built one at a time from the adapter, starting at position 0, until one holds
        // 钱七; that position is the one clicked.
        int qian = 0;
        while (!HomeSeed.texts(addressList.getAdapter().getView(qian, null, addressList)).contains("钱七")) qian++;
        addressList.performItemClick(null, qian, 0);
        // Picking an address finishes the list screen, and its result carries the choice back to
        // the confirm page.
        back(addresses, confirm);
        TestServer.waitUntil(() -> HomeSeed.settle(rows) && HomeSeed.findText(rows, "钱七") != null);

        // delivery: 快递 -> 顺丰速运
        rows.findViewById(R.id.linear_layout_fahuo).performClick();
        LogisticsTypeActivity types = start(confirm, LogisticsTypeActivity.class);
        View typeList = types.findViewById(R.id.recycler_logistics_type);
        TestServer.waitUntil(() -> HomeSeed.settle(typeList) && HomeSeed.findText(typeList, "快递") != null);
        // The express type opens the carrier list from the type screen, not from the confirm page,
        // so the carrier result goes back to types first and then to confirm.
        HomeSeed.clickRow(HomeSeed.findText(typeList, "快递"));
        LogisticsActivity carriers = start(types, LogisticsActivity.class);
        View carrierList = carriers.findViewById(R.id.recycler_logistics);
        TestServer.waitUntil(() -> HomeSeed.settle(carrierList) && HomeSeed.findText(carrierList, "顺丰速运") != null);
        HomeSeed.clickRow(HomeSeed.findText(carrierList, "顺丰速运"));
        back(carriers, types);
        back(types, confirm);
        TestServer.waitUntil(() -> HomeSeed.settle(rows) && HomeSeed.findText(rows, "顺丰速运") != null);

        // invoice: 普通发票 with a title and content
        rows.findViewById(R.id.linear_layout_invoice).performClick();
        OrderInvoiceActivity invoice = start(confirm, OrderInvoiceActivity.class);
        invoice.findViewById(R.id.orderPtInvoice).performClick();
        OrderPtInvoiceActivity plain = start(invoice, OrderPtInvoiceActivity.class);
        ((EditText) plain.findViewById(R.id.et_NoInvoiceName)).setText("杭州布艺有限公司");
        ((EditText) plain.findViewById(R.id.et_NoInvoiceContent)).setText("面料");
        // The plain-invoice form is saved through its menu item rather than a button.
        shadowOf(plain).clickMenuItem(R.id.menu_ok);
        // The invoice choice travels back through the invoice-type screen before it reaches the
        // confirm page.
        back(plain, invoice);
        back(invoice, confirm);
        TestServer.waitUntil(() -> HomeSeed.settle(rows) && HomeSeed.findText(rows, "普通发票") != null);

        // coupon
        rows.findViewById(R.id.linear_layout_coupons).performClick();
        CouponActivity coupons = start(confirm, CouponActivity.class);
        View couponList = coupons.findViewById(R.id.recycler_coupon);
        TestServer.waitUntil(() -> HomeSeed.settle(couponList) && HomeSeed.findText(couponList, "测试满减券") != null);
        HomeSeed.clickRow(HomeSeed.findText(couponList, "测试满减券"));
        back(coupons, confirm);
        TestServer.waitUntil(() -> HomeSeed.settle(rows) && HomeSeed.findText(rows, "测试满减券") != null);
        // Two metres at 18.00 make 36.00, and the coupon's 10 brings the total to ¥26.00; the
        // unticked buttons line is not counted.
        assertEquals("¥26.00", ((android.widget.TextView) confirm.findViewById(R.id.text_order_total_price)).getText().toString());

        ((EditText) rows.findViewById(R.id.edit_buyer_message)).setText("请尽快发货");
        confirm.findViewById(R.id.btn_commit_order).performClick();
        // The commit is asynchronous; the wait ends once the server has stored any order for this
        // user.
        TestServer.waitUntil(() -> !PlaceOrderApi.state(s).of(u.id).isEmpty());
        List<PlaceOrderApi.Trade> trades = PlaceOrderApi.state(s).of(u.id);
        assertEquals(1, trades.size());
        PlaceOrderApi.Trade t = trades.get(0);
        assertEquals("钱七", t.address.name);
        assertEquals("顺丰速运", t.logisticsCompanyName);
        // A plain invoice is stored with invoiceType 1, together with the title and content typed
        // on the form.
        assertEquals(1, t.invoice.get("invoiceType").getAsInt());
        assertEquals("杭州布艺有限公司", t.invoice.get("companyName").getAsString());
        assertEquals("面料", t.invoice.get("invoiceContent").getAsString());
        assertEquals("LSQ-T15", t.couponSn);
        // The stored payable fee must match the 26.00 shown on the page, within 0.001.
        assertEquals(26.0, t.payableFee, 0.001);
        assertEquals("请尽快发货", t.memo);
        assertEquals(1, t.lines.size());
        assertEquals(1003, t.lines.get(0).itemId);
        // Committing removes the bought row from the cart, and the unticked buttons row stays as
        // the only one; both are checked by object identity in the Store's cart.
        assertEquals(1, s.cartCount(u.id));
        assertTrue(s.cart.contains(kept) && !s.cart.contains(bought));
    }

    /** Each shop's 运费 is what its items' delivery type says (0 包邮, otherwise 到付). */
    @Test
    public void confirmShowsEachShopsDeliveryFee() {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "fee-buyer");
        // The new item gets delivery type 0, so its shop shows 包邮, while the cotton item keeps its
        // 到付 setting; each shop on the order gets its own 运费 line.
        HomeSeed.addItem(s, 9701, 12, "包邮真丝纱", 20).deliveryFreeType = 0;   // shop 501
        CartApi.add(s, u, 9701, 97011, 2, 1);
        CartApi.add(s, u, 1003, 10031, 2, 2);                                   // shop 502, 到付

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                HomeIntentManager.buildShopCartIntent()).setup().get();
        View cartList = cart.findViewById(R.id.recycler_view);
        TestServer.waitUntil(() -> HomeSeed.settle(cartList) && HomeSeed.findText(cartList, "全棉府绸") != null);
        // Tick-all selects both shops' lines, so both reach the confirm page.
        cart.findViewById(R.id.checkbox_all).performClick();
        cart.findViewById(R.id.btn_go_pay).performClick();
        View rows = start(cart, ConfirmOrderActivity.class).findViewById(R.id.recycler_view);
        TestServer.waitUntil(() -> HomeSeed.settle(rows) && HomeSeed.findText(rows, "全棉府绸") != null);
        List<String> shown = HomeSeed.texts(rows);
        assertTrue(shown.toString(), shown.contains("运费：包邮") && shown.contains("运费：到付"));
    }

    /** An order of one line from each of the three shops shows every line on the confirm page. */
    @Test
    public void confirmShowsTheItemsOfEveryShop() {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "three-shops-buyer");
        CartApi.add(s, u, 1001, 10011, 2, 1);   // 真丝双绉, shop 501
        CartApi.add(s, u, 1003, 10031, 2, 2);   // 全棉府绸, shop 502
        CartApi.add(s, u, 1005, 10051, 2, 5);   // 树脂四眼纽扣, shop 503

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                HomeIntentManager.buildShopCartIntent()).setup().get();
        View cartList = cart.findViewById(R.id.recycler_view);
        TestServer.waitUntil(() -> HomeSeed.settle(cartList) && HomeSeed.findText(cartList, "树脂四眼纽扣") != null);
        // Tick-all puts the lines of all three shops on one order, so the confirm page must list a
        // line from each.
        cart.findViewById(R.id.checkbox_all).performClick();
        cart.findViewById(R.id.btn_go_pay).performClick();
        View rows = start(cart, ConfirmOrderActivity.class).findViewById(R.id.recycler_view);
        TestServer.waitUntil(() -> HomeSeed.settle(rows) && HomeSeed.findText(rows, "全棉府绸") != null);
        List<String> shown = HomeSeed.texts(rows);
        assertTrue(shown.toString(), shown.contains("真丝双绉") && shown.contains("全棉府绸")
                && shown.contains("树脂四眼纽扣"));
    }

    /** The row of the recycler view that holds the view. */
    private static View rowOf(View view) {
        // Climbs parents from the given view until the parent is the RecyclerView; the view
        // reached then is the row that holds it.
        View row = view;
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Starts the screen the activity asked for, checking that the intent resolves to it. */
    private static <A extends Activity> A start(Activity from, Class<A> type) {
        // Peeking leaves the intent queued for back(), which later takes it as the request to
        // answer.
        Intent next = shadowOf(from).peekNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        // Resolving through the manifest checks that the intent reaches the expected screen,
        // whether it names the class or only an action.
        assertEquals(type.getName(), target.activityInfo.name);
        // The new activity gets a copy of the intent, so changes to its own intent don't touch the
        // queued one that back() matches the result to.
        return Robolectric.buildActivity(type, new Intent(next)).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void back(Activity finished, Activity caller) {
        // A screen that hasn't finished has no result yet, so the test fails here rather than pass
        // along a result that was never set.
        assertTrue(finished.isFinishing());
        // Consumes the caller's next started intent, which is the one start() peeked, and delivers
        // the finished screen's result code and data against it.
        Intent request = shadowOf(caller).getNextStartedActivity();
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
