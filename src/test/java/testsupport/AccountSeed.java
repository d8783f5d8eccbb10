/*
 * Builds account fixtures for tests. user() and freeMobile() draw mobile numbers from the Store's
 * id counter. signIn() and signOut() set or clear the app's session directly in AppUserManager and
 * BaseApplication, with no login screen involved. find() and target() look up views and intent
 * targets. smsPage() stands in for the captcha page's script: it calls the app's JavaScript bridge
 * by reflection and sends the SMS request to the server itself. smsPage() needs TestServer to be
 * running and a dialog holding that WebView to have just opened.
 */
package testsupport;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import lsw.basic.core.AppUserManager;
import lsw.data.entity.AppUserInfo;
import server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Account test helpers: a fresh user on the server, a signed-in or signed-out app, and the
 * activity an implicit intent resolves to.
 */
public final class AccountSeed {

    private AccountSeed() {
    }

    /** A new user with a unique mobile number and the given password. */
    public static Store.User user(Store s, String password) {
        // With a non-negative id, nextId() % 90000000 lies in 0..89999999, so the suffix is always
        // eight digits (10000000..99999999) and the number eleven. For example, id 42 gives
        // "13910000042". Distinct ids below 90000000 give distinct numbers.
        String mobile = "139" + (10000000 + s.nextId() % 90000000);
        return s.addUser("acc" + mobile, mobile, password);
    }

    /** A mobile number no user holds. */
    public static String freeMobile(Store s) {
        // This uses the same arithmetic with prefix 138, so it never equals a number made by
        // user() or OrderSeed, which both use 139.
        return "138" + (10000000 + s.nextId() % 90000000);
    }

    /**
     * Clears all three things signIn() sets, so no stale token is left in BaseApplication while
     * AppUserManager says offline.
     */
    public static void signOut() {
        AppUserManager.getInstance().setAppUserInfo(null);
        AppUserManager.getInstance().setOnline(false);
        com.lz.lswbuyer.BaseApplication.getInstance().setToken(null);
    }

    /** Signs the user in on the app as a login would (token, sign token, user info). */
    public static void signIn(Store s, Store.User u) {
        AppUserInfo info = new AppUserInfo();
        info.setId(String.valueOf(u.id));
        info.setUserName(u.userName);
        info.setMobile(u.mobile);
        // The token is whatever the store's login returns for this user. It is also copied into
        // BaseApplication below, so both places hold the same value.
        info.setToken(s.login(u));
        info.setSignToken(u.signToken);
        AppUserManager.getInstance().setAppUserInfo(info);
        AppUserManager.getInstance().setOnline(true);
        com.lz.lswbuyer.BaseApplication.getInstance().setToken(info.getToken());
    }

    /** The first view of the given type under root (depth first), or null. */
    public static <T extends android.view.View> T find(android.view.View root, Class<T> type) {
        // The root itself is checked first, so a root of the requested type is returned without
        // searching its children.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Class name of the activity the intent resolves to in the manifest. */
    public static String target(Intent intent) {
        // An explicit component wins. Otherwise the package manager matches the implicit intent
        // against the manifest, and null means no activity matched.
        if (intent.getComponent() != null) return intent.getComponent().getClassName();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }

    /**
     * Plays the SMS page of the captcha dialog a screen has just opened (the stand-in's sms.html,
     * whose script Robolectric does not run): asks the app for the mobile and type, has the server
     * send the code, and reports the server's answer through the bridge. Returns the code sent.
     */
    public static String smsPage(Store s) throws Exception {
        // Takes the latest dialog Robolectric has seen, so this must run right after the screen
        // opens the captcha dialog and before any other dialog appears.
        WebView page = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        // The bridge object is the app's class, so its method is found by reflection.
        // setAccessible lets the call work even if that class is not public.
        Object bridge = shadowOf(page).getJavascriptInterface("NativeInterface");
        Method call = bridge.getClass().getMethod("jsCallAndroidMethod", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "methodGetSms", "");
        // Idling the main looper lets the app answer methodGetSms. It answers by loading a
        // javascript: URL into the page, and that URL is read back next.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(page).getLastLoadedUrl();
        // The JSON is cut from the first '{' to the last '}' of that URL, so the answer must carry
        // exactly one object argument. Its mobile and actType become the request's mobile and
        // type.
        JSONObject ask = new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.server().baseUrl() + "user/verification-code/v2").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("mobile", ask.getString("mobile")).put("type", ask.getInt("actType"))
                    .put("uuid", "").toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject reply;
        try (InputStream in = c.getInputStream()) {
            // The whole reply is parsed as JSON. Only data.isRegister from it is passed on to the
            // app below.
            reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Reports success to the app as the page script would, with status 1 and the server's
        // isRegister flag. The second idle lets the app handle the report before this returns.
        call.invoke(bridge, "methodSmsSuccess", new JSONObject().put("message", "验证码已发送").put("status", 1)
                .put("isRegister", reply.getJSONObject("data").getInt("isRegister")).toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The code is read from the store's record of sent SMS for that mobile, not from the HTTP
        // reply.
        return s.lastSmsCode(ask.getString("mobile"));
    }
}
