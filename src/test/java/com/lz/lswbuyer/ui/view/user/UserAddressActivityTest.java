/*
 * Drives the address screens end to end against the test server: list, add with validation and the
 * area picker, edit, set default and delete. start opens each screen from the previous one's
 * queued intent but only peeks at it. back later takes that same intent to return the finished
 * screen's result to its caller. After each step the assertions read the server's address book,
 * whose objects the screens' requests change in place.
 */
package com.lz.lswbuyer.ui.view.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.base.area.AreaListActivity;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import lsw.app.content.AddressIntentManager;
import lsw.basic.core.AppUserManager;
import server.AddressApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.OrderSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings' delivery address entry lists the server's addresses; a new one is added with the
 * area picker (a missing name or phone shows the form's check), then edited, made the default and the old
 * one deleted, each held by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAddressActivityTest {

    static {
        TestServer.start();
    }

    /** Runs before Robolectric makes the Application, so the static initializer has set "lsw.server". */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "address-buyer");
        // The token is taken from the app's current user info after sign-in, so requests go out as
        // this buyer.
        App.setToken(AppUserManager.getInstance().getAppUserInfo().getToken());
        AddressApi.Addresses book = AddressApi.state(s);

        Intent open = AddressIntentManager.buildAddressListIntent(false);
        UserAddressActivity list = Robolectric.buildActivity(resolve(open, UserAddressActivity.class), open).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.addressManager);
        // The new user's list starts with 赵六 plus the adapter's footer, hence two entries.
        TestServer.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);  // 赵六 + footer

        // add: the form checks name and phone, the area comes from the picker
        HomeSeed.settle(list.getWindow().getDecorView());
        list.findViewById(R.id.addAddress).performClick();
        EditUserAddressActivity edit = start(list, EditUserAddressActivity.class);
        edit.findViewById(R.id.commit).performClick();
        // The name is checked before the phone, so the toasts come in this order as the fields are
        // filled one by one.
        assertEquals("请填写收件人", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.myAddressPep)).setText("孙八");
        edit.findViewById(R.id.commit).performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.myAddressTel)).setText("13933334444");
        edit.findViewById(R.id.myAddressLoc).performClick();
        AreaListActivity areas = start(edit, AreaListActivity.class);
        // Three taps walk the picker's province, city and district levels, after which the picker
        // finishes itself.
        pickArea(areas, "浙江省");
        pickArea(areas, "杭州市");
        pickArea(areas, "西湖区");
        TestServer.waitUntil(areas::isFinishing);
        // back delivers the picker's result to the form, which then shows the three names joined
        // by spaces.
        back(areas, edit);
        assertEquals("浙江省 杭州市 西湖区", ((TextView) edit.findViewById(R.id.myAddressLoc)).getText().toString());
        ((EditText) edit.findViewById(R.id.myAddress)).setText("文一西路 99 号园区");
        edit.findViewById(R.id.commit).performClick();
        TestServer.waitUntil(edit::isFinishing);
        List<AddressApi.Address> held = book.of(u.id);
        assertEquals(2, held.size());
        // The added address comes after the existing one in the server's list.
        AddressApi.Address added = held.get(1);
        assertEquals("孙八", added.name);
        assertEquals("13933334444", added.mobile);
        // The stored area and city ids are those the picker returned for 西湖区 and 杭州市.
        assertEquals(330106, added.areaId);
        assertEquals(330100, added.cityId);
        back(edit, list);
        // There are now three entries: two addresses and the footer.
        TestServer.waitUntil(() -> rows.getAdapter().getCount() == 3);

        // edit the new address
        row(rows, "孙八").findViewById(R.id.tvEditAddress).performClick();
        EditUserAddressActivity change = start(list, EditUserAddressActivity.class);
        EditText name = (EditText) change.findViewById(R.id.myAddressPep);
        TestServer.waitUntil(() -> "孙八".equals(name.getText().toString()));
        name.setText("孙八八");
        change.findViewById(R.id.commit).performClick();
        // added is the object in the server's book, so the rename is seen on it directly.
        TestServer.waitUntil(() -> "孙八八".equals(added.name) && change.isFinishing());
        back(change, list);
        TestServer.waitUntil(() -> HomeSeed.texts(rows).contains("孙八八"));

        // make it the default
        row(rows, "孙八八").findViewById(R.id.cb_child).performClick();
        TestServer.waitUntil(() -> added.isDefault);
        // Exactly one default remains, so setting this one also cleared the old address's flag.
        assertEquals(1, book.of(u.id).stream().filter(a -> a.isDefault).count());

        // delete the old one
        row(rows, "赵六").findViewById(R.id.tvDeleteAddress).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the dialog's positive button confirms the delete, after which the book holds
        // only the renamed address.
        TestServer.waitUntil(() -> book.of(u.id).size() == 1);
        assertEquals("孙八八", book.of(u.id).get(0).name);
        TestServer.waitUntil(() -> !HomeSeed.texts(rows).contains("赵六"));
    }

    /** A row of the address list (made by its adapter) showing the name. */
    private static View row(ListView rows, String name) {
        // The loop stops before the last position, which skips the footer.
        for (int i = 0; i < rows.getAdapter().getCount() - 1; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (HomeSeed.texts(row).contains(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the area in the picker's current level once it is shown. */
    private static void pickArea(AreaListActivity areas, String name) {
        View decor = areas.getWindow().getDecorView();
        // Each level loads from the server, so the name is awaited before it is tapped.
        TestServer.waitUntil(() -> HomeSeed.settle(decor) && HomeSeed.findText(decor, name) != null);
        View item = HomeSeed.findText(decor, name);
        // The text view's parent is taken as the level's ListView, and getPositionForView turns
        // the view into the adapter position, which is also passed as the id.
        ListView level = (ListView) item.getParent();
        int position = level.getPositionForView(item);
        level.performItemClick(item, position, position);
    }

    private static <A extends Activity> Class<A> resolve(Intent intent, Class<A> type) {
        // Asserts that the manifest sends the intent to the expected activity, then returns the
        // class so buildActivity can be called with it.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(type.getName(), target.activityInfo.name);
        return type;
    }

    private static <A extends Activity> A start(Activity from, Class<A> type) {
        // Peeking leaves the intent queued, so back can later take it as the request that the
        // result answers.
        Intent next = shadowOf(from).peekNextStartedActivity();
        return Robolectric.buildActivity(resolve(next, type), next).setup().get();
    }

    private static void back(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        // This removes the intent that start peeked at, pairing the result with the request that
        // opened the finished screen.
        Intent request = shadowOf(caller).getNextStartedActivity();
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
