/*
 * Exercises the item page against the test server's store in five cases. These are opening an item
 * from search results, adding a chosen sku to the cart from the buy sheet, and buying straight
 * from the sheet through order confirmation. The last two are the unit price format and a picture
 * list holding an empty URL. Tests that add items with HomeSeed.addItem remove them again in
 * finally, because the store is reached through the static TestServer. The sheet tests share
 * sheetOfItem1003WithBlueBulk, which opens item 1003 and chooses colour and type.
 */
package lsw.app.buyer.basic.item.detail;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.goods.GoodsBuyDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.lz.lswbuyer.pay.PayPlatformActivity;
import com.lz.lswbuyer.ui.view.order.ConfirmOrderActivity;

import lsw.app.buyer.search.item.SearchItemActivity;
import lsw.app.content.CategoryPageManager;
import lsw.app.content.ItemIntentManager;
import server.PlaceOrderApi;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening an item from the results shows its name, price, pictures and specs from the server; its buy bar puts the
 * chosen colour, type and quantity into the server's cart.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailContainerActivityTest {

    static {
        TestServer.start();
    }

    /** Makes the class (and so the server) start before Robolectric makes the Application. */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void openingAnItemShowsNamePricePicturesAndSpecs() {
        // Item 9401 is added under the searched name with price 66, then reached through the
        // search screen.
        HomeSeed.addItem(TestServer.server().store(), 9401, 12, "重磅真丝缎", 66);
        try {
            SearchItemActivity results = Robolectric.buildActivity(SearchItemActivity.class,
                    CategoryPageManager.buildFindItemIntent("重磅真丝缎", "0")).setup().get();
            View grid = results.findViewById(R.id.recycler_grid);
            TestServer.waitUntil(() -> HomeSeed.settle(grid) && HomeSeed.findText(grid, "重磅真丝缎") != null);
            HomeSeed.clickRow(HomeSeed.findText(grid, "重磅真丝缎"));

            Intent next = shadowOf(results).getNextStartedActivity();
            assertNotNull(next);
            // The started intent is resolved through the package manager, so the check works
            // whether it names the class or only a matching target.
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            assertEquals(ItemDetailContainerActivity.class.getName(), target.activityInfo.name);
            ItemDetailContainerActivity detail = Robolectric.buildActivity(ItemDetailContainerActivity.class, next).setup().get();
            View page = detail.findViewById(R.id.view_pager);
            TestServer.waitUntil(() -> HomeSeed.settle(page) && HomeSeed.findText(page, "重磅真丝缎") != null);

            List<String> shown = HomeSeed.texts(page);
            // The price of 66 is shown with two decimals and the per-metre unit: ¥66.00/米.
            assertTrue(shown.toString(), shown.contains("¥66.00/米"));   // price of the swatch
            assertTrue(shown.toString(), shown.contains("幅宽") && shown.contains("140cm")); // specs
            ViewPager pictures = page.findViewById(R.id.view_pager_banner);
            // An item made by addItem carries three pictures, one banner page each.
            assertEquals(3, pictures.getAdapter().getCount());
        } finally {
            // The map's keys are Long, so the key is written 9401L; an int would box to Integer
            // and remove nothing.
            TestServer.server().store().items.remove(9401L);
        }
    }

    @Test
    public void buyBarAddsTheChosenColourTypeAndQuantityToTheCart() {
        Store s = TestServer.server().store();
        Store.User u = AccountSeed.user(s, "123456");
        AccountSeed.signIn(s, u);
        GoodsBuyDialog dialog = sheetOfItem1003WithBlueBulk();
        assertNotNull(HomeSeed.findText(dialog.getActivity().findViewById(R.id.frame_layout_buy), "立即购买"));
        View sheet = dialog.getView();
        assertNotNull(HomeSeed.findText(sheet, "现货"));                 // the stock group
        EditText count = (EditText) sheet.findViewById(R.id.et_count);

        count.setText("50");                                               // under 大货's minimum of 100
        sheet.findViewById(R.id.btn_addCart).performClick();
        // Below the minimum the sheet only shows this toast; the later wait for a cart count of 1
        // confirms that nothing was added.
        assertEquals("不能低于最低数量!", ShadowToast.getTextOfLatestToast());
        count.setText("120");
        sheet.findViewById(R.id.btn_addCart).performClick();
        // The add request answers asynchronously, so the server row and the success toast are both
        // awaited before either is read.
        TestServer.waitUntil(() -> s.cartCount(u.id) == 1 && "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.CartRow row = s.cart.stream().filter(r -> r.userId == u.id).findFirst().get();
        // 10032 is also the view id of the colour button the helper clicks, so the row holds that
        // sku; choosing 大货 stores item type 3.
        assertEquals(10032, row.skuId);
        assertEquals(3, row.itemTypeId);
        // The quantity is compared as a floating value with zero tolerance.
        assertEquals(120, row.quantity, 0);
    }

    @Test
    public void sheetsBuyNowOpensTheOrderConfirmationAndPlacesTheOrder() {
        Store s = TestServer.server().store();
        Store.User u = PaySeed.buyer(s, null);
        GoodsBuyDialog dialog = sheetOfItem1003WithBlueBulk();
        ItemDetailContainerActivity detail = (ItemDetailContainerActivity) dialog.getActivity();
        View sheet = dialog.getView();
        ((EditText) sheet.findViewById(R.id.et_count)).setText("120");
        sheet.findViewById(R.id.btn_buy).performClick();

        ConfirmOrderActivity confirm = PaySeed.next(detail, ConfirmOrderActivity.class);
        // Buying from the sheet dismisses it, so the fragment is either being removed or already
        // detached.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
        View page = confirm.getWindow().getDecorView();
        // The confirmation page counts as loaded once the buyer's address text appears.
        TestServer.waitUntil(() -> HomeSeed.settle(page) && HomeSeed.texts(page).toString().contains("文三路 8 号"));
        assertNotNull(HomeSeed.findText(page, "全棉府绸"));
        assertNotNull(HomeSeed.findText(page, "¥1,500.00"));
        confirm.findViewById(R.id.commitOrder).performClick();
        // The test waits for both the order on the server and the page closing, so the reads below
        // see the finished state.
        TestServer.waitUntil(() -> PlaceOrderApi.state(s).of(u.id).size() == 1 && confirm.isFinishing());
        PlaceOrderApi.Line line = PlaceOrderApi.state(s).of(u.id).get(0).lines.get(0);
        assertEquals(10032, line.skuId);
        assertEquals(120, line.quantity, 0);
        // The cart stays empty because buying from the sheet does not go through the cart.
        assertEquals(0, s.cartCount(u.id));
        // After the order is placed, the confirmation page opens the payment screen.
        assertEquals(PayPlatformActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sheetShowsAUnitPriceOfTwoDecimalsInFull() {
        HomeSeed.addItem(TestServer.server().store(), 9402, 12, "真丝电力纺", 1.15);   // 样布 at ¥1.15 a metre
        try {
            ItemDetailContainerActivity detail = Robolectric.buildActivity(ItemDetailContainerActivity.class,
                    ItemIntentManager.buildItemDetailsIntent("9402")).setup().get();
            View page = detail.findViewById(R.id.view_pager);
            TestServer.waitUntil(() -> HomeSeed.settle(page) && HomeSeed.findText(page, "真丝电力纺") != null);
            detail.findViewById(R.id.frame_layout_buy).performClick();
            HomeSeed.settle(detail.getWindow().getDecorView());
            View sheet = detail.getSupportFragmentManager().findFragmentByTag("GoodsBuyDialog").getView();
            sheet.findViewById(94022).performClick();                                    // colour 墨绿

            List<String> prices = HomeSeed.texts(sheet.findViewById(R.id.tablePrices));
            // 1.15 has no exact double form, so the sheet must round it to two places to show
            // ¥1.15 in the price table.
            assertTrue(prices.toString(), prices.contains("¥1.15"));
            // The total here equals the unit price, in the same two-place text.
            assertEquals("总价：¥1.15", ((TextView) sheet.findViewById(R.id.text_total_price)).getText().toString());
        } finally {
            TestServer.server().store().items.remove(9402L);
        }
    }

    @Test
    public void itemWhosePictureListHoldsAnEmptyUrlStillShowsItsPage() {
        // addItem returns the item, and the empty URL is inserted ahead of its three pictures.
        HomeSeed.addItem(TestServer.server().store(), 9403, 12, "素绉缎", 48).pics.add(0, "");
        try {
            ItemDetailContainerActivity detail = Robolectric.buildActivity(ItemDetailContainerActivity.class,
                    ItemIntentManager.buildItemDetailsIntent("9403")).setup().get();
            View page = detail.findViewById(R.id.view_pager);
            TestServer.waitUntil(() -> HomeSeed.settle(page) && HomeSeed.findText(page, "素绉缎") != null);

            ViewPager pictures = page.findViewById(R.id.view_pager_banner);
            // Three seeded pictures plus the empty one make four pages, so the empty entry keeps
            // its own page.
            assertEquals(4, pictures.getAdapter().getCount());
        } finally {
            TestServer.server().store().items.remove(9403L);
        }
    }

    /** Opens item 1003 (全棉府绸), taps its buy bar and chooses colour 浅蓝 and type 大货 on the sheet. */
    private static GoodsBuyDialog sheetOfItem1003WithBlueBulk() {
        ItemDetailContainerActivity detail = Robolectric.buildActivity(ItemDetailContainerActivity.class,
                ItemIntentManager.buildItemDetailsIntent("1003")).setup().get();
        // The page counts as loaded once the item's name is found inside the view pager.
        TestServer.waitUntil(() -> HomeSeed.settle(detail.findViewById(R.id.view_pager))
                && HomeSeed.findText(detail.findViewById(R.id.view_pager), "全棉府绸") != null);
        detail.findViewById(R.id.frame_layout_buy).performClick();
        HomeSeed.settle(detail.getWindow().getDecorView());
        // The sheet is a fragment that the buy bar adds under the tag "GoodsBuyDialog".
        GoodsBuyDialog dialog = (GoodsBuyDialog) detail.getSupportFragmentManager().findFragmentByTag("GoodsBuyDialog");
        dialog.getView().findViewById(10032).performClick();                          // colour 浅蓝
        // 大货 is a cell in the price table, and tapping its text selects that type.
        HomeSeed.findText(dialog.getView().findViewById(R.id.tablePrices), "大货").performClick();
        return dialog;
    }
}
