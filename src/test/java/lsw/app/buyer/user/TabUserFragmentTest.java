/*
 * Runs the "mine" tab and the account screens behind it with Robolectric against the test server.
 * signIn creates a server user and writes the same id, name, mobile, avatar URL and token into
 * AppUserManager and the application, so every screen built afterwards sees a logged-in user. Each
 * child screen is reached by taking the intent its parent started and building that activity; its
 * result is then delivered to the parent with receiveResult, because separately built activities
 * are not linked. field reads private upload state by reflection so the test can wait on it. The
 * second test crops an avatar before the upload-credentials reply has run, then expects the
 * failure toast and a closed dialog.
 */
package lsw.app.buyer.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbelix.buyer.my.UserBusinessScopeActivity;
import com.fenbelix.buyer.my.UserCompanyInformationActivity;
import com.fenbelix.buyer.my.UserContactInformationActivity;
import com.fenbelix.buyer.my.UserInformationActivity;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import lsw.app.buyer.user.info.UserBasicInfoActivity;
import lsw.basic.core.AppUserManager;
import lsw.data.entity.AppUserInfo;
import server.Store;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "mine" tab shows the logged-out state, then the user's name and the server's entries;
 * from it the account info screen edits the name, the avatar and the contact on the server and on the tab,
 * and shows the saved contact mobile and business scope under their labels.
 */
@RunWith(RobolectricTestRunner.class)
public class TabUserFragmentTest {

    static {
        // The server starts once per class load, before any test builds an activity that talks to
        // it.
        TestServer.start();
    }

    @Test
    public void mineTabShowsUserAndProfileEditsReachServerAndTab() throws Exception {
        Store s = TestServer.server().store();

        // nobody logged in: the tab shows the logged-out panel
        MainTabActivity loggedOut = mine();
        View noLogin = loggedOut.findViewById(R.id.layout_no_login);
        TestServer.waitUntil(() -> noLogin.getVisibility() == View.VISIBLE);

        // logged in: name and entries from the server
        Store.User u = signIn(s, "mine-tab-user");
        // A fresh activity is built after signIn, because the logged-out one was created before
        // the user existed.
        MainTabActivity main = mine();
        // The mine tab's fragment is looked up by the tag "tab4"; its view is the root all later
        // tab text checks search.
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
        TestServer.waitUntil(() -> HomeSeed.settle(tab) && HomeSeed.findText(tab, "mine-tab-user") != null);
        assertNotNull(HomeSeed.findText(tab, "待付款"));
        assertNotNull(HomeSeed.findText(tab, "购物车"));

        // head -> account info (ACTION_USER_ACCOUNT)
        tab.findViewById(R.id.relative_my).performClick();
        Intent account = shadowOf(main).getNextStartedActivity();
        // Resolving through the package manager checks that the intent the header starts reaches
        // the account info screen.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(account, 0);
        assertEquals(UserInformationActivity.class.getName(), target.activityInfo.name);
        UserInformationActivity info = Robolectric.buildActivity(UserInformationActivity.class, account).setup().get();
        TestServer.waitUntil(() -> "mine-tab-user".equals(((TextView) info.findViewById(R.id.userName)).getText().toString()));

        // name and avatar
        info.findViewById(R.id.essential_information).performClick();
        Intent basicIntent = shadowOf(info).getNextStartedActivity();
        UserBasicInfoActivity basic = Robolectric.buildActivity(UserBasicInfoActivity.class, basicIntent).setup().get();
        ((EditText) basic.findViewById(R.id.edit_user_name)).setText("新名字");
        File photo = File.createTempFile("face", ".png");
        ShadowActivity shadowBasic = shadowOf(basic);
        // the first pick makes the presenter, which fetches the upload token; the second pick uploads
        pickAvatar(basic, photo);
        // field returns null while the presenter is still missing, so this wait covers both the
        // presenter being made and the token reply arriving.
        TestServer.waitUntil(() -> field(field(basic, "mPresenter"), "mALiOssArgs") != null);
        pickAvatar(basic, photo);
        // The second pick uploads the photo; the screen sets isAvatarModified once that upload is
        // done, and only then is saving tried.
        TestServer.waitUntil(() -> Boolean.TRUE.equals(field(basic, "isAvatarModified")));
        shadowBasic.clickMenuItem(R.id.menu_save);
        // Saving is asynchronous, so the server user is read only after the screen has finished.
        TestServer.waitUntil(basic::isFinishing);
        assertEquals("新名字", u.userName);
        // The avatar value is the assertion message, so a failure shows the path the server
        // stored.
        assertTrue(u.avatar, u.avatar.endsWith("avatar_" + photo.getName()));
        TestServer.waitUntil(() -> HomeSeed.findText(tab, "新名字") != null);

        // contact
        shadowOf(info).receiveResult(basicIntent, Activity.RESULT_OK, null);
        TestServer.waitUntil(() -> HomeSeed.findText(info.findViewById(R.id.contact_information), u.mobile) != null);
        info.findViewById(R.id.contact_information).findViewById(R.id.edit).performClick();
        Intent contactIntent = shadowOf(info).getNextStartedActivity();
        UserContactInformationActivity contact = Robolectric.buildActivity(UserContactInformationActivity.class,
                contactIntent).setup().get();
        ((EditText) contact.findViewById(R.id.mContacts)).setText("钱七");
        ((EditText) contact.findViewById(R.id.mTel)).setText("13900001111");
        ((EditText) contact.findViewById(R.id.mPosition)).setText("采购经理");
        ((EditText) contact.findViewById(R.id.mQQ)).setText("10001");
        // The contact screen's save is triggered through the menu item with id 0.
        shadowOf(contact).clickMenuItem(0);
        TestServer.waitUntil(contact::isFinishing);
        assertEquals("钱七", u.contactName);
        assertEquals("10001", u.qq);
        // The position is stored inside the user's contact-info JSON object rather than as its own
        // field.
        assertEquals("采购经理", u.contactInfo.get("position").getAsString());
        // the account info shows the saved contact mobile under its label
        shadowOf(info).receiveResult(contactIntent, Activity.RESULT_OK, null);
        View contactRows = info.findViewById(R.id.contact_information);
        TestServer.waitUntil(() -> HomeSeed.findText(contactRows, "13900001111") != null);
        assertNotNull(HomeSeed.findText(contactRows, "手机"));

        // company: the business scope picked on the company screen, under its label
        info.findViewById(R.id.company_information).findViewById(R.id.edit).performClick();
        Intent companyIntent = shadowOf(info).getNextStartedActivity();
        UserCompanyInformationActivity company = Robolectric.buildActivity(UserCompanyInformationActivity.class,
                companyIntent).setup().get();
        ((EditText) company.findViewById(R.id.et_company_name)).setText("示例纺织");
        company.findViewById(R.id.tv_business_scope).performClick();
        Intent scopeIntent = shadowOf(company).getNextStartedActivity();
        UserBusinessScopeActivity scope = Robolectric.buildActivity(UserBusinessScopeActivity.class, scopeIntent).setup().get();
        View scopeRoot = scope.getWindow().getDecorView();
        TestServer.waitUntil(() -> HomeSeed.settle(scopeRoot) && HomeSeed.findText(scopeRoot, "来样加工") != null);
        HomeSeed.findText(scopeRoot, "来样加工").performClick();
        shadowOf(scope).clickMenuItem(0);
        // The scope screen's result intent is handed to the company screen by hand before the
        // company screen is saved.
        shadowOf(company).receiveResult(scopeIntent, Activity.RESULT_OK, shadowOf(scope).getResultIntent());
        shadowOf(company).clickMenuItem(0);
        TestServer.waitUntil(company::isFinishing);
        // The company screen must have finished before the account screen gets its result and
        // reloads the company rows.
        shadowOf(info).receiveResult(companyIntent, Activity.RESULT_OK, null);
        View companyRows = info.findViewById(R.id.company_information);
        TestServer.waitUntil(() -> HomeSeed.findText(companyRows, "来样加工") != null);
        assertNotNull(HomeSeed.findText(companyRows, "经营范围"));
    }

    @Test
    public void avatarCroppedBeforeTheUploadCredentialsArriveReportsTheFailureAndClosesTheDialog() throws Exception {
        signIn(TestServer.server().store(), "avatar-early-user");
        // the crop comes back as the screen starts, before the main looper has run the credentials reply
        ActivityController<UserBasicInfoActivity> screen = Robolectric.buildActivity(UserBasicInfoActivity.class).create().start();
        pickAvatar(screen.get(), File.createTempFile("face", ".png"));
        // Resuming runs the queued replies; by then the avatar has no credentials to upload with.
        screen.resume().visible();

        // The failure must show the "头像修改失败" toast and leave the progress dialog closed.
        assertEquals("头像修改失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks a photo in the gallery and crops it, as the avatar item does. */
    private static void pickAvatar(UserBasicInfoActivity basic, File photo) {
        ShadowActivity shadowBasic = shadowOf(basic);
        basic.findViewById(R.id.frame_layout_avatar_item).performClick();
        // The avatar item starts a gallery picker; its result is faked as a one-path list under
        // "EXTRA_RESULT".
        ShadowActivity.IntentForResult picker = shadowBasic.getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowBasic.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_RESULT", picked));
        ShadowActivity.IntentForResult crop = shadowBasic.getNextStartedActivityForResult();
        // The gallery result must lead straight to a UCrop request, which is answered with the
        // photo's file URI as output.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        shadowBasic.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
    }

    /** A private field of the screen or its presenter (the upload state the screen keeps). */
    private static Object field(Object target, String name) {
        // Returning null for a null target lets field(field(screen, "mPresenter"), ...) be polled
        // before the presenter exists.
        if (target == null) return null;
        // The search walks up from the runtime class, so fields declared in a base class are found
        // too.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                // Access errors become assertion errors, so a failed read ends the test instead of
                // looking like an absent field.
                throw new AssertionError(e);
            }
        }
        // Null comes back when no class in the chain declares the field.
        return null;
    }

    private static MainTabActivity mine() {
        // The "tab" extra 4 makes the main screen open on the mine tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("tab", 4);
        return Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
    }

    private static Store.User signIn(Store s, String name) {
        // The mobile is "137" plus eight digits: for nextId 42, 10000000 + 42 gives "13710000042",
        // so each new id yields a distinct eleven-digit number while ids stay below ten million.
        Store.User u = s.addUser(name, "137" + (10000000 + s.nextId() % 10000000), "123456");
        AppUserInfo info = new AppUserInfo();
        info.setId(String.valueOf(u.id));
        info.setUserName(u.userName);
        info.setMobile(u.mobile);
        // The client stores the avatar as the server's full URL for the user's avatar path.
        info.setAvatar(s.url(u.avatar));
        // The token from the server's login is the one the app sends, so server calls act for this
        // user.
        info.setToken(s.login(u));
        AppUserManager.getInstance().setAppUserInfo(info);
        AppUserManager.getInstance().setOnline(true);
        // The application keeps its own copy of the token, which is set to the same value so both
        // agree.
        com.lz.lswbuyer.BaseApplication.getInstance().setToken(info.getToken());
        return u;
    }
}
