/*
 * Publishes purchase demands through the old form and the G4 form against the test server, then
 * reads the server's store to see what arrived. The first test opens the form from the 采购 tab and
 * fills category, quantity, unit and two PNG photos written by pngBytes. It then follows the
 * demand to the success page and back into the tab's list. The second test picks a deleted file
 * first, so the first 完成 leaves the form open, then picks a real file. The third seeds a demand
 * directly, changes its product name through the picker and checks that the stored object changed.
 */
package com.lz.lswbuyer.ui.view.need;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.buyer.demand.DemandReleaseSuccessActivity;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lsw.app.buyer.demand.details.DemandDetailsActivity;
import lsw.app.buyer.demand.publish.PublishDemandActivity;
import lsw.app.buyer.demand.publish.name.ProductNameActivity;
import lsw.app.content.DemandIntentManager;
import server.DemandApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.OrderSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the 采购 tab, publishing a demand with its category, quantity, unit and two photos stores it on
 * the server (the photos with the upload stand-in), shows the success page, and the demand then appears in
 * the tab's list under 进行中 as under review; a missing category shows the form's check. The G4 form's
 * product-name picker lists the names of the demand's root category, and the one chosen is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class NeedPublishActivityTest {

    static {
        // The class initializer starts the server as soon as the class loads; the @BeforeClass
        // method below calls the same start again.
        TestServer.start();
    }

    /** Runs before Robolectric makes the Application, so "lsw.server" names this server. */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void publishDemandWithPhotoShowsSuccessAndListsIt() throws Exception {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "demand-publish-user");
        com.lz.lswbuyer.BaseApplication.getInstance().setToken(s.login(u));

        // The "tab" extra of 2 selects the 采购 tab, whose fragment the host tags "tab2".
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(Intent.ACTION_VIEW).putExtra("tab", 2)).setup().get();
        Fragment need = main.getSupportFragmentManager().findFragmentByTag("tab2");
        need.getView().findViewById(R.id.imgEdit).performClick();
        Intent publishIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(NeedPublishActivity.class.getName(), publishIntent.getComponent().getClassName());
        NeedPublishActivity publish = Robolectric.buildActivity(NeedPublishActivity.class, publishIntent).setup().get();
        TextView unit = (TextView) publish.findViewById(R.id.need_number_unit);
        // Later steps run only once the unit label shows 米; the second test opens with the same
        // wait.
        TestServer.waitUntil(() -> "米".equals(unit.getText().toString()));

        // nothing chosen yet: the form asks for the category (material)
        publish.findViewById(R.id.need_over).performClick();
        // With no category chosen, 完成 only shows this toast; the later count of exactly one demand
        // also shows that this tap stored nothing.
        assertEquals("请选择成分材质", ShadowToast.getTextOfLatestToast());

        chooseWebbing(publish);

        // quantity and its unit (公斤 from the unit list)
        ((EditText) publish.findViewById(R.id.need_buy_number)).setText("500");
        unit.performClick();
        AlertDialog units = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the unit list is 公斤; performItemClick marks it and the positive button
        // applies it.
        units.getListView().performItemClick(null, 1, 1);
        units.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the dialog's click posted, so the label has its new
        // text before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("公斤", unit.getText().toString());

        // two photos from the picker
        File photo = File.createTempFile("demand", ".png");
        File photo2 = File.createTempFile("demand", ".png");
        // Both files get the same bytes, so each stored object can be checked against one array.
        byte[] png = pngBytes();
        for (File f : new File[]{photo, photo2}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(png);
            }
        }
        publish.findViewById(R.id.add_img).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivity();
        assertEquals("com.jay.ui.PhotoPickerActivity", picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(photo.getAbsolutePath(), photo2.getAbsolutePath()));
        // receiveResult hands the form the picker's answer as if the picker had returned:
        // RESULT_OK, with the chosen paths under "default_select_array".
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("default_select_array", picked));

        publish.findViewById(R.id.need_over).performClick();
        // The second test shows that the form stays open when an upload fails, so a finishing form
        // here means the photos went up and the demand was sent.
        TestServer.waitUntil(publish::isFinishing);

        // the server holds the demand and the photo
        List<DemandApi.Demand> mine = DemandApi.state(s).of(u.id);
        // A fresh user for each test keeps the user's demand count at exactly one.
        assertEquals(1, mine.size());
        DemandApi.Demand d = mine.get(0);
        // Choosing 辅料 stores root category 2; the third test seeds its demand with the same root.
        assertEquals(2, d.rootCategoryId);
        assertEquals("织带", d.mainCategoryName);
        // The quantity is kept as the typed text "500", not as a number.
        assertEquals("500", d.purchaseQty);
        assertEquals("公斤", d.purchaseQtyUnit);
        assertEquals(2, d.imgPaths.size());
        for (String img : d.imgPaths) {
            // Each image path holds its object key after "oss/": for "a/oss/k1" the key is "k1",
            // and the bytes stored under that key must be the PNG written above.
            assertArrayEquals(png, s.objects.get(img.substring(img.indexOf("oss/") + "oss/".length())));
        }

        // the success page
        Intent success = shadowOf(publish).getNextStartedActivity();
        // The success page is the next activity the finished form started.
        assertEquals(DemandReleaseSuccessActivity.class.getName(), success.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(DemandReleaseSuccessActivity.class, success).setup().get();
        assertTrue(((TextView) done.findViewById(R.id.tv_release_status)).getText().toString().startsWith("需求已提交"));

        // and the 采购 tab lists it
        View page = need.getView();
        // The tab fragment is the one found before publishing, and its list shows the new demand
        // without any further step from the test; the row text joins category, quantity and unit
        // as "织带 500公斤".
        TestServer.waitUntil(() -> HomeSeed.settle(page) && HomeSeed.findText(page, "织带 500公斤") != null);
        assertNotNull(HomeSeed.findText(page, "审核中"));
    }

    @Test
    public void aPictureThatFailsToUploadIsReplacedAndTheDemandHoldsTheNewPicture() throws Exception {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "demand-repick-user");
        com.lz.lswbuyer.BaseApplication.getInstance().setToken(s.login(u));
        // Built without an intent, the form opens directly rather than from the tab.
        NeedPublishActivity publish = Robolectric.buildActivity(NeedPublishActivity.class).setup().get();
        TestServer.waitUntil(() -> "米".equals(((TextView) publish.findViewById(R.id.need_number_unit)).getText().toString()));
        chooseWebbing(publish);

        // the picked picture is gone from the phone by the time 完成 is tapped: the upload fails, the form stays
        File gone = File.createTempFile("demand", ".png");
        File photo = File.createTempFile("demand", ".png");
        byte[] png = pngBytes();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png);
        }
        // Deleting the file after it was created leaves a path the picker can return but the
        // upload cannot read.
        assertTrue(gone.delete());
        // The loop runs twice, first with the deleted file and then with the real one, each time
        // picking one picture and tapping 完成.
        for (File picked : new File[]{gone, photo}) {
            publish.findViewById(R.id.add_img).performClick();
            Intent picker = shadowOf(publish).getNextStartedActivity();
            shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    "default_select_array", new ArrayList<>(Arrays.asList(picked.getAbsolutePath()))));
            publish.findViewById(R.id.need_over).performClick();
            // The latest dialog going away marks the end of the attempt, whether it succeeded or
            // failed.
            TestServer.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            // The form must stay open after the deleted picture and close after the real one, so
            // isFinishing is expected to equal picked == photo.
            assertEquals("the form closes after publishing with " + (picked == gone ? "the gone" : "the other")
                    + " picture", picked == photo, publish.isFinishing());
        }

        // the other picture, picked in its place, is the one the demand holds
        List<String> imgs = DemandApi.state(s).of(u.id).get(0).imgPaths;
        // One image rather than two shows that the failed picture was dropped and not kept beside
        // its replacement.
        assertEquals(1, imgs.size());
        assertArrayEquals(png, s.objects.get(imgs.get(0).substring(imgs.get(0).indexOf("oss/") + "oss/".length())));
    }

    @Test
    public void productNamePickerListsTheRootsNamesAndOneIsChosen() {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "demand-name-user");
        com.lz.lswbuyer.BaseApplication.getInstance().setToken(s.login(u));
        // The demand goes straight into the server's list instead of through a form; d is the
        // object the server edits, so its fields are read back at the end.
        DemandApi.Demand d = new DemandApi.Demand();
        d.id = s.nextId();
        d.userId = u.id;
        d.rootCategoryId = 2;
        d.mainCategoryName = "纽扣";
        d.purchaseQty = "200";
        d.purchaseQtyUnit = "件";
        DemandApi.state(s).all.add(d);

        // the demand's page (lsbuyer://…/demand/details?id=) → 编辑 → 品名
        Activity details = Robolectric.buildActivity(DemandDetailsActivity.class,
                DemandIntentManager.buildDetailsIntent(String.valueOf(d.id))).setup().get();
        View edit = details.findViewById(R.id.btn_demand_edit);
        // The edit button is shown only after the details load, so isShown is the wait's
        // condition.
        TestServer.waitUntil(() -> HomeSeed.settle(details.getWindow().getDecorView()) && edit.isShown());
        edit.performClick();
        PublishDemandActivity publish = Robolectric.buildActivity(PublishDemandActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        TextView name = (TextView) publish.findViewById(R.id.text_product_name);
        TestServer.waitUntil(() -> HomeSeed.settle(publish.getWindow().getDecorView())
                && "纽扣".equals(name.getText().toString()));
        name.performClick();
        Intent pickerIntent = shadowOf(publish).getNextStartedActivity();
        // The picker intent is resolved through the package manager rather than read from its
        // component, so the check holds whichever way the intent names its target.
        assertEquals(ProductNameActivity.class.getName(),
                publish.getPackageManager().resolveActivity(pickerIntent, 0).activityInfo.name);

        // the picker lists the names of 辅料 from the server; 拉链 is chosen and saved
        ProductNameActivity picker = Robolectric.buildActivity(ProductNameActivity.class, new Intent(pickerIntent))
                .setup().get();
        ListView names = (ListView) picker.findViewById(R.id.list_view);
        // The list must hold exactly the two names the server has under the demand's root.
        TestServer.waitUntil(() -> HomeSeed.settle(names) && names.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("纽扣", "拉链"), HomeSeed.texts(names));
        // Position 1 is 拉链, and the row view handed to the click is built by the adapter.
        names.performItemClick(names.getAdapter().getView(1, null, names), 1, 0);
        // Saving from the menu sets the picker's result and finishes it.
        shadowOf(picker).clickMenuItem(R.id.menu_save);
        assertTrue(picker.isFinishing());
        // The two activities are built separately, so the picker's result code and data are fed
        // back to the form by hand as its activity result.
        shadowOf(publish).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("拉链", name.getText().toString());

        publish.findViewById(R.id.btn_publish).performClick();
        TestServer.waitUntil(publish::isFinishing);
        // The server changed the seeded object in place: the name is now 拉链 and the quantity "200"
        // is untouched.
        assertEquals("拉链", d.mainCategoryName);
        assertEquals("200", d.purchaseQty);
    }

    /** A small valid PNG (4x4, grey). */
    private static byte[] pngBytes() throws Exception {
        // Raw image data is four rows, each a filter byte 0 followed by four pixels of three
        // bytes, so 4 × (1 + 12) = 52 bytes before compression.
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < 4; y++) {
            raw.write(0);
            for (int x = 0; x < 4; x++) raw.write(new byte[]{(byte) 0x99, (byte) 0x99, (byte) 0x99});
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // The eight-byte PNG signature comes first, then the IHDR, IDAT and IEND chunks in that
        // order.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 4, 0, 0, 0, 4, 8, 2, 0, 0, 0});
        // Calling finish() before deflate() lets the single call produce the whole zlib stream,
        // header and checksum included; 52 input bytes fit well inside the 256-byte buffer, and n
        // is the number of bytes written.
        java.util.zip.Deflater deflater = new java.util.zip.Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[256];
        int n = deflater.deflate(buf);
        chunk(out, "IDAT", Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /**
     * Writes one PNG chunk: a four-byte big-endian length of the data alone, the type, the data,
     * then a CRC-32 over type and data but not over the length.
     */
    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        java.nio.ByteBuffer len = java.nio.ByteBuffer.allocate(4).putInt(data.length);
        out.write(len.array());
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        // getValue returns the CRC in the low 32 bits of a long; the int cast keeps exactly those
        // bits for the four-byte field.
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Chooses the category 辅料 → 织带 on the publish form. */
    private static void chooseWebbing(NeedPublishActivity publish) {
        publish.findViewById(R.id.need_texture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The category picker is a fragment added to the form and is found by its TAG.
        Fragment typeSelect = publish.getSupportFragmentManager().findFragmentByTag(DemandTypeSelectFragment.TAG);
        typeSelect.getView().findViewById(R.id.radioBtnFL).performClick();
        HomeSeed.settle(publish.getWindow().getDecorView());
        Fragment fl = null;
        // The 辅料 page is one of the type selector's child fragments; the loop keeps the last
        // DemandFLTypeNewFragment it meets.
        for (Fragment f : typeSelect.getChildFragmentManager().getFragments()) {
            if (f instanceof DemandFLTypeNewFragment) fl = f;
        }
        ListView categories = (ListView) fl.getView().findViewById(R.id.listView);
        // The category list fills from the server, and three entries are expected before one is
        // clicked.
        TestServer.waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3);
        HomeSeed.settle(publish.getWindow().getDecorView());
        // Position 2, the third entry, is 织带, as the first test's check on mainCategoryName
        // confirms.
        categories.performItemClick(categories.getAdapter().getView(2, null, categories), 2, 2);
        fl.getView().findViewById(R.id.btn_ok).performClick();
        // Idling runs what the OK click posted before control returns to the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
