package testsupport;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import lsw.basic.core.AppUserManager;
import lsw.data.entity.AppUserInfo;
import server.Store;

/**
 * Account test helpers: a fresh user on the server, a signed-in or signed-out app, and the
 * activity an implicit intent resolves to.
 */
public final class AccountSeed {

    private AccountSeed() {
    }

    /** A new user with a unique mobile number and the given password. */
    public static Store.User user(Store s, String password) {
        String mobile = "139" + (10000000 + s.nextId() % 90000000);
        return s.addUser("acc" + mobile, mobile, password);
    }

    /** A mobile number no user holds. */
    public static String freeMobile(Store s) {
        return "138" + (10000000 + s.nextId() % 90000000);
    }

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
        info.setToken(s.login(u));
        info.setSignToken(u.signToken);
        AppUserManager.getInstance().setAppUserInfo(info);
        AppUserManager.getInstance().setOnline(true);
        com.lz.lswbuyer.BaseApplication.getInstance().setToken(info.getToken());
    }

    /** The first view of the given type under root (depth first), or null. */
    public static <T extends android.view.View> T find(android.view.View root, Class<T> type) {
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
        if (intent.getComponent() != null) return intent.getComponent().getClassName();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }
}
