/*
 * Drives the buyer's order list and order detail screens under Robolectric against an in-process
 * test server whose Store the tests seed and then inspect. Orders go straight into the Store, and
 * the list is opened from the same deep link the mine page uses. open() peeks the list's next
 * started intent and builds the detail from it. returnTo() later consumes that same for-result
 * request and answers RESULT_OK, so the list reloads. Every UI check polls with
 * TestServer.waitUntil because server calls finish asynchronously.
 */
package lsw.app.buyer.trade.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import lsw.app.buyer.trade.list.OrderManagerActivity;
import lsw.app.content.UserIntentManager;
import server.ClothApi;
import server.OrderApi;
import server.PlaceOrderApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.OrderSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the order list of the "mine" page, an order's detail shows its lines, address, amounts and
 * status; cancelling an unpaid order and confirming receipt of a shipped one change it on the server and
 * in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    static {
        TestServer.start();
    }

    /** Starts the server before Robolectric makes the Application (which reads "lsw.server"). */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void detailShowsTheOrderAndCancelAndConfirmChangeIt() {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "order-detail-buyer");
        PlaceOrderApi.Trade unpaid = OrderSeed.place(s, u, 1001, 10012, 2, 3, "请用顺丰");
        PlaceOrderApi.Trade shipped = OrderSeed.place(s, u, 1003, 10031, 2, 2, "");
        // The status is set to WAIT_SEND on the Store's own Trade object, skipping payment, before
        // OrderApi.ship records the carrier and the waybill number that the detail shows later.
        shipped.statusId = OrderApi.WAIT_SEND;
        OrderApi.ship(s, shipped.id, "顺丰速运", "SF", "SF1234567890");

        // the "全部订单" entry of the mine page
        Intent all = UserIntentManager.buildTargetUrlIntent("lsbuyer://m.shop.example/myPage/orderList?tab=0");
        // Resolving through the package manager checks that the manifest routes the deep link to
        // the order list, not only that the activity can be built.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(all, 0);
        assertEquals(OrderManagerActivity.class.getName(), target.activityInfo.name);
        OrderManagerActivity list = Robolectric.buildActivity(OrderManagerActivity.class, all).setup().get();
        View page = currentPage(list);
        // Both orders must be listed before a row is tapped; settle lets pending layout and posted
        // work run before the texts are searched.
        TestServer.waitUntil(() -> HomeSeed.settle(page) && HomeSeed.findText(page, "真丝双绉") != null
                && HomeSeed.findText(page, "全棉府绸") != null);

        // the unpaid order: lines, address, amounts and status; then cancel it
        OrderDetailActivity detail = open(list, page, "真丝双绉");
        View rows = detail.findViewById(R.id.recycler_detail);
        // The detail rows fill in after a server call, so the check waits for the item name before
        // reading the texts.
        TestServer.waitUntil(() -> HomeSeed.settle(rows) && HomeSeed.findText(rows, "真丝双绉") != null);
        // All texts of the rows are joined into one string, which is also the failure message, so
        // each contains check reports what was actually on screen.
        String shown = HomeSeed.texts(rows).toString();
        assertTrue(shown, shown.contains("待付款"));
        assertTrue(shown, shown.contains("赵六") && shown.contains("13911112222") && shown.contains("浙江省杭州市西湖区文三路 8 号"));
        assertTrue(shown, shown.contains("¥ 135.00"));       // 3 m x 45.00
        assertTrue(shown, shown.contains("x3.00") && shown.contains("¥45.0/米") && shown.contains("颜色:大红;类型:样布"));
        assertTrue(shown, shown.contains("请用顺丰"));
        // The cancel button opens a confirmation dialog, and only its positive button sends the
        // cancel request.
        detail.findViewById(R.id.btn_middle).performClick();     // 取消订单
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The detail finishes itself once the server has answered, so waiting for isFinishing also
        // waits for the cancel call.
        TestServer.waitUntil(detail::isFinishing);
        // unpaid is the same Trade object the server holds, so the change the cancel request made
        // is visible on it directly.
        assertEquals(OrderApi.CLOSED, unpaid.statusId);
        // Without the result handed back, the list would keep its old rows and never show the
        // closed state.
        returnTo(list);
        TestServer.waitUntil(() -> HomeSeed.settle(page) && HomeSeed.findText(page, "交易关闭") != null);

        // the shipped order: confirm receipt
        OrderDetailActivity shippedDetail = open(list, page, "全棉府绸");
        View rows2 = shippedDetail.findViewById(R.id.recycler_detail);
        TestServer.waitUntil(() -> HomeSeed.settle(rows2) && HomeSeed.findText(rows2, "待收货") != null);
        assertTrue(HomeSeed.texts(rows2).toString().contains("运单号：SF1234567890"));
        // No dialog is answered here; the click alone leads to the detail finishing after the
        // server call.
        shippedDetail.findViewById(R.id.btn_right).performClick();   // 确认收货
        TestServer.waitUntil(shippedDetail::isFinishing);
        assertEquals(OrderApi.SUCCESS, shipped.statusId);
        returnTo(list);
        TestServer.waitUntil(() -> HomeSeed.settle(page) && HomeSeed.findText(page, "交易成功") != null);
    }

    /** A paid laundry order (首页 → 我要验布) is no goods order, so 全部订单 lists only the goods order. */
    @Test
    public void allOrdersHoldsGoodsOrdersOnly() {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "laundry-list-buyer");
        OrderSeed.place(s, u, 1003, 10031, 2, 2, "");
        // The laundry order goes into the same order list as the goods orders, with the same user
        // and a waiting-to-ship status, so only the list's own filtering can keep it off the
        // screen.
        ClothApi.ClothOrder laundry = new ClothApi.ClothOrder();
        laundry.id = s.nextId();
        laundry.userId = u.id;
        laundry.statusId = OrderApi.WAIT_SEND;
        PlaceOrderApi.state(s).all.add(laundry);

        Intent all = UserIntentManager.buildTargetUrlIntent("lsbuyer://m.shop.example/myPage/orderList?tab=0");
        OrderManagerActivity list = Robolectric.buildActivity(OrderManagerActivity.class, all).setup().get();
        View page = currentPage(list);
        TestServer.waitUntil(() -> HomeSeed.settle(page) && HomeSeed.findText(page, "全棉府绸") != null);
        List<String> shown = HomeSeed.texts(page);
        // 待付款 comes from the unpaid goods order; 待发货 and 提醒发货 could only come from the laundry
        // order, so their absence shows it was left out.
        assertTrue(shown.toString(), shown.contains("待付款") && !shown.contains("待发货") && !shown.contains("提醒发货"));
    }

    /** The page of the selected tab. */
    static View currentPage(OrderManagerActivity list) {
        // The selected tab's page is the first fragment whose user-visible hint is set and whose
        // view is inflated; if none qualifies, the test fails.
        List<Fragment> fragments = list.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no visible page");
    }

    /** Taps the row of the item and opens the detail screen it asks for. */
    static OrderDetailActivity open(Activity list, View page, String itemName) {
        HomeSeed.clickRow(HomeSeed.findText(page, itemName));
        // Peeking leaves the intent queued, so returnTo can later take the same request together
        // with its request code.
        Intent next = shadowOf(list).peekNextStartedActivity();
        assertNotNull(next);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(OrderDetailActivity.class.getName(), target.activityInfo.name);
        // The detail is built from the exact intent the list sent, so its extras name the tapped
        // order.
        return Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
    }

    /** Hands the detail screen's result back to the list, as returning to it does. */
    static void returnTo(Activity list) {
        // Takes the list's oldest pending for-result request, which is the one open() peeked, and
        // answers it with RESULT_OK and no data.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
    }
}
