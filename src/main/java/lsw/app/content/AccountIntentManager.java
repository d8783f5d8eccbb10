/*
 * Turns account requests into Intents. Login and safety pages are started by custom action
 * strings. Password pages are lsbuyer view URIs built on the UriBuilderUtils base.
 * buildTargetUrlIntent maps any URL onto an account page using only its last path segment, so the
 * incoming URL's scheme, host and query are all dropped.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class AccountIntentManager {

    public static Intent buildLoginIntent() {
        Intent intent = new Intent();
        intent.setAction(IntentAction.ACTION_LOGIN);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    public static Intent buildChangePasswordIntent(int type) {
        Uri uri = UriBuilderUtils.createBuilder()
                .path("/myPage/account/updatePwd")
                .appendQueryParameter("type", type + "")
                .build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent buildTargetUrlIntent(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String operation = uri.getLastPathSegment();
            if (operation == null) {
                return null;
            }
            Uri.Builder builder = UriBuilderUtils.createBuilder()
                    .path("/myPage/account/" + operation);
            // Type codes are updatePwd → 2 and settingPwd → 3, and updatePaypwd gets no type. Any
            // other segment gets 1, so "bindPhone" yields /myPage/account/bindPhone?type=1.
            if (operation.equals("updatePwd")) {
                builder.appendQueryParameter("type", "2");
            } else if (operation.equals("updatePaypwd")) {
                // pay password page takes no type parameter
            } else if (operation.equals("settingPwd")) {
                builder.appendQueryParameter("type", "3");
            } else {
                builder.appendQueryParameter("type", "1");
            }
            return new Intent(Intent.ACTION_VIEW, builder.build());
        }
        // A null or empty url also returns null, so callers must check before starting the intent.
        return null;
    }

    public static Intent buildSafetyIntent(){
        return new Intent(IntentAction.ACTION_ACCOUNT_SAFETY);
    }
}
