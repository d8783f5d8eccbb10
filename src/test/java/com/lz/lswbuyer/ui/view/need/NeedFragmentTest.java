/*
 * Seeds one purchasing demand and one offer straight into the test server's store. It then drives
 * the real screens under Robolectric: the 采购 tab, the G3 detail, its offers list, the G4 detail
 * with tracking and QR, and finally editing from G3. Each hop clicks a view, takes the intent the
 * current activity queued and builds the next activity from it by hand, because Robolectric only
 * records started activities. Server replies arrive asynchronously, so every check on loaded text
 * first waits with TestServer.waitUntil. The G3 detail stays open while the G4 screens are
 * visited, and its edit button is used last.
 */
package com.lz.lswbuyer.ui.view.need;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbelix.buyer.demand.DemandDetailsActivity;
import com.fenbelix.buyer.demand.DemandGrabListActivity;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;
import com.lz.lswbuyer.widget.TextViewLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lsw.app.buyer.demand.qr.QRCodeActivity;
import lsw.app.buyer.demand.track.DemandTrackActivity;
import lsw.app.content.DemandIntentManager;
import server.DemandApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.OrderSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * "my demands" (the 采购 tab) lists the user's demand from the server; its detail shows what was
 * published and none of the G4 detail's buttons, its offers list shows the offers the server holds, tracking and the
 * demand QR page open on it, and editing it from its detail shows what was published and stores a new quantity.
 */
@RunWith(RobolectricTestRunner.class)
public class NeedFragmentTest {

    static {
        // The static initializer starts the server when the class loads, ahead of anything the
        // runner builds for the test.
        TestServer.start();
    }

    /** Runs before Robolectric makes the Application, so "lsw.server" names this server. */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void myDemandShowsDetailOffersTrackAndQr() {
        Store s = TestServer.server().store();
        // A fresh user keeps the demand list to the single demand added below, and installing its
        // login token on the application makes the screens' requests as this user.
        Store.User u = OrderSeed.signInNewUser(s, "demand-list-user");
        com.lz.lswbuyer.BaseApplication.getInstance().setToken(s.login(u));
        // The demand is put directly into the server's state rather than published through the
        // form, so the list, detail and edit screens all read these exact values.
        DemandApi.Demand d = new DemandApi.Demand();
        d.id = s.nextId();
        d.userId = u.id;
        d.rootCategoryId = 2;
        d.mainCategoryId = 202;
        d.mainCategoryName = "拉链";
        d.purchaseQty = "300";
        d.purchaseQtyUnit = "码";
        d.timePeriod = "15";
        // PURCHASING is the status the test expects to see listed under the first tab, 进行中.
        d.status = DemandApi.PURCHASING;
        d.properties.put("材质", "金属");
        DemandApi.state(s).all.add(d);
        // Any item will do as the offer, but the store must already hold at least one item, or
        // next() throws NoSuchElementException.
        long itemId = s.items.keySet().iterator().next();
        // This single offer is what the offers list shows and what makes the tracking page read
        // 已有1家商家接单.
        DemandApi.addOffer(s, d.id, itemId);

        // the 采购 tab of the main screen
        Intent main = new Intent(Intent.ACTION_VIEW).putExtra("tab", 2);
        // The "tab" extra 2 opens the third tab, whose fragment the activity registers under the
        // tag "tab2".
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
        Fragment need = activity.getSupportFragmentManager().findFragmentByTag("tab2");
        View page = need.getView();
        HomeSeed.settle(page);
        // the user looks at 已完成 and back at 进行中, which loads the list again
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) page.findViewById(R.id.need_tab);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        // The row title joins category name, a space, quantity and unit: 拉链 + " " + 300 + 码 gives
        // 拉链 300码. The wait repeats until settling succeeds and that text is present.
        TestServer.waitUntil(() -> HomeSeed.settle(page) && HomeSeed.findText(page, "拉链 300码") != null);

        // the row opens the detail (G3), which shows what was published
        View row = HomeSeed.findText(page, "拉链 300码");
        // findText returns the text view itself. Climbing to the direct child of the RecyclerView
        // gives the whole row, whose rl view takes the click, since findViewById only searches
        // downward.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rl).performClick();
        // getNextStartedActivity removes the queued intent, so each later call sees only newer
        // starts. Nothing is actually launched, hence the manual build on the next line.
        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DemandDetailsActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(DemandDetailsActivity.class, detailIntent).setup().get();
        View content = detail.findViewById(R.id.llMainContent);
        TestServer.waitUntil(() -> HomeSeed.settle(content) && HomeSeed.findText(content, "300码") != null);
        // 金属 comes from the properties map, so the detail must show the demand's attributes and
        // not only its title.
        assertNotNull(HomeSeed.findText(content, "金属"));
        // it shows none of the G4 detail's controls, which share its layout and do nothing here
        for (int id : new int[]{R.id.btn_check_qr, R.id.image_btn_next, R.id.btn_refresh, R.id.btn_demand_edit,
                R.id.btn_demand_found, R.id.btn_demand_afresh, R.id.btn_receiving_order, R.id.btn_cancel, R.id.btn_delete}) {
            // isShown is false when the view or any ancestor is not visible. Every id must exist
            // in the layout, or findViewById returns null and the call throws.
            assertFalse(detail.findViewById(id).isShown());
        }

        // its offers: the list shows the item the shop offered
        detail.findViewById(R.id.tv_grab).performClick();
        Intent offersIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(DemandGrabListActivity.class.getName(), offersIntent.getComponent().getClassName());
        Activity offers = Robolectric.buildActivity(DemandGrabListActivity.class, offersIntent).setup().get();
        View offerList = offers.findViewById(R.id.recycler);
        // The expected name is read from the store, so the check follows whichever item was taken
        // above.
        String itemName = s.items.get(itemId).name;
        TestServer.waitUntil(() -> HomeSeed.settle(offerList) && HomeSeed.findText(offerList, itemName) != null);

        // the demand's page (G4, lsbuyer://…/demand/details?id=) opens its tracking and its QR page
        Intent g4 = DemandIntentManager.buildDetailsIntent(String.valueOf(d.id));
        // Resolving through the package manager checks that the manifest routes the built intent
        // to the lsw.app DemandDetailsActivity, not to the com.fenbelix class of the same simple
        // name imported above.
        assertEquals(lsw.app.buyer.demand.details.DemandDetailsActivity.class.getName(),
                activity.getPackageManager().resolveActivity(g4, 0).activityInfo.name);
        Activity g4Detail = Robolectric.buildActivity(lsw.app.buyer.demand.details.DemandDetailsActivity.class, g4)
                .setup().get();
        TestServer.waitUntil(() -> HomeSeed.settle(g4Detail.getWindow().getDecorView())
                && ((TextView) g4Detail.findViewById(R.id.text_title)).getText().toString().equals("拉链 300码"));
        g4Detail.findViewById(R.id.linear_layout_demand_tracking).performClick();
        Intent trackIntent = shadowOf(g4Detail).getNextStartedActivity();
        assertEquals(DemandTrackActivity.class.getName(), trackIntent.getComponent().getClassName());
        Activity track = Robolectric.buildActivity(DemandTrackActivity.class, trackIntent).setup().get();
        TestServer.waitUntil(() -> HomeSeed.settle(track.getWindow().getDecorView())
                && HomeSeed.findText(track.getWindow().getDecorView(), "已有1家商家接单") != null);

        // The same queue is read again; the tracking intent was already taken, so this returns the
        // QR page's intent.
        g4Detail.findViewById(R.id.btn_check_qr).performClick();
        Intent qrIntent = shadowOf(g4Detail).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), qrIntent.getComponent().getClassName());
        Activity qr = Robolectric.buildActivity(QRCodeActivity.class, qrIntent).setup().get();
        assertEquals("拉链 300码", ((TextView) qr.findViewById(R.id.tv_name)).getText().toString());

        // editing from the G3 detail: the form shows what was published; a new quantity is stored, the rest kept
        detail.findViewById(R.id.tv_edit).performClick();
        // The G3 detail is still alive, so its edit intent is the next one in its own queue, the
        // offers intent having been taken earlier.
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(NeedPublishActivity.class.getName(), editIntent.getComponent().getClassName());
        NeedPublishActivity edit = Robolectric.buildActivity(NeedPublishActivity.class, editIntent).setup().get();
        TextView unit = (TextView) edit.findViewById(R.id.need_number_unit);
        // The form is filled asynchronously from the server, so the unit is awaited before the
        // other fields are read.
        TestServer.waitUntil(() -> "码".equals(unit.getText().toString()));
        // The texture field joins the category name and the property value with 、, so 拉链 and 金属
        // give 拉链、金属.
        assertEquals("拉链、金属", ((TextViewLayout) edit.findViewById(R.id.need_texture)).getEditContent());
        assertEquals("15", ((TextViewLayout) edit.findViewById(R.id.need_valid)).getEditContent());
        EditText qty = (EditText) edit.findViewById(R.id.need_buy_number);
        assertEquals("300", qty.getText().toString());
        qty.setText("500");
        edit.findViewById(R.id.need_over).performClick();
        // Finishing is the sign that the save request has completed.
        TestServer.waitUntil(edit::isFinishing);
        // d is the very object held in the server's list, so these reads pass only if the save
        // updates it in place. Only the quantity changes, from 300 to 500.
        assertEquals("500", d.purchaseQty);
        assertEquals("码", d.purchaseQtyUnit);
        assertEquals("15", d.timePeriod);
        assertEquals("拉链", d.mainCategoryName);
        // With a single entry the map's toString order is fixed, so the whole properties map can
        // be compared as text.
        assertEquals("{材质=金属}", d.properties.toString());
    }
}
