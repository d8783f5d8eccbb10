/*
 * Builds payment fixtures on top of the other seeds. buyer() uses AccountSeed for the user and
 * sign-in and adds an address. newOrder() calls OrderSeed.place() with a fixed line. The two
 * intent builders reproduce the extras each app screen puts on the pay-platform action. next()
 * follows the activity a screen started: it asserts that the manifest resolves it to the expected
 * class, then builds and sets it up.
 */
package testsupport;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AddressApi;
import server.PlaceOrderApi;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test data for the payment tests: a signed-in buyer with an address, a new order, the pay intent. */
public final class PaySeed {

    private PaySeed() {
    }

    /** A new user with an address and the pay password given (null for none), signed in on the app. */
    public static Store.User buyer(Store s, String payPassword) {
        Store.User u = AccountSeed.user(s, "123456");
        // Set on the store's user record, where null means the user has no pay password.
        u.payPassword = payPassword;
        AddressApi.add(s, u, "赵六", "13911112222", 330000, 330100, 330106, "文三路 8 号");
        AccountSeed.signIn(s, u);
        // Beyond signIn(), the token is also set on App and a fixed deviceId on HeadData, so the
        // pay screens' requests carry both.
        com.lz.lswbuyer.App.setToken(lsw.basic.core.AppUserManager.getInstance().getAppUserInfo().getToken());
        com.fenbelix.network.HeadData.getInstance().deviceId = "robolectric-device";
        return u;
    }

    /** A new order of the user: 2 m of 全棉府绸 swatch (18.00 a metre), waiting for payment. */
    public static PlaceOrderApi.Trade newOrder(Store s, Store.User u) {
        // Item 1003, SKU 10031 (its first colour, numbered 1003 * 10 + 1 as HomeSeed does), type
        // 2, quantity 2, with an empty memo.
        return OrderSeed.place(s, u, 1003, 10031, 2, 2, "");
    }

    /** The intent the confirm-order screen sends after placing the order (ConfirmOrderActivity.onCommitOrderSuccess). */
    public static Intent payIntent(PlaceOrderApi.Trade t) {
        Bundle bundle = new Bundle();
        // The payment id goes under "md" and the payable fee as text under "price". Here + "" and
        // String.valueOf give the same text for a double.
        bundle.putString("md", String.valueOf(t.paymentId));
        bundle.putString("price", t.payableFee + "");
        bundle.putBoolean("skipFlag", false);
        bundle.putStringArray("order", new String[]{String.valueOf(t.id)});
        Intent intent = new Intent("lsw.intent.action.ACTION_PAY_PLATFORM");
        intent.putExtras(bundle);
        return intent;
    }

    /** The intent the order list sends to pay an unpaid order (OrderManagerFragment.pay). */
    public static Intent orderListPayIntent(PlaceOrderApi.Trade t) {
        Bundle bundle = new Bundle();
        // Unlike payIntent(), this intent has no "md" or "skipFlag" but carries orderType 1.
        bundle.putStringArray("order", new String[]{String.valueOf(t.id)});
        bundle.putString("price", String.valueOf(t.payableFee));
        bundle.putInt("orderType", 1);
        Intent intent = new Intent("lsw.intent.action.ACTION_PAY_PLATFORM");
        intent.putExtras(bundle);
        return intent;
    }

    /** Starts the screen the activity started last, after checking the manifest resolves it to that class. */
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        // getNextStartedActivity() takes the intent off Robolectric's queue, so a second call
        // moves on to the next started activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(type.getName(), next.getComponent() != null ? next.getComponent().getClassName()
                : target.activityInfo.name);
        // The new activity receives a copy of the started intent.
        return Robolectric.buildActivity(type, new Intent(next)).setup().get();
    }
}
