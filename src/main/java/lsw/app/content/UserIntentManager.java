/*
 * Builds the account page Intent by action and routes arbitrary URLs. lsbuyer URLs open directly,
 * other URLs with a scheme open in the web page, and the coupon path gets itemStatus=1 added.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class UserIntentManager {

    public static Intent buildUserAccountIntent(){
        return new Intent(IntentAction.ACTION_USER_ACCOUNT);
    }

    public static Intent buildTargetUrlIntent(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            if (!TextUtils.isEmpty(scheme)) {
                if (scheme.equals("lsbuyer")) {
                    if (TextUtils.equals(path,ExtraUri.URI_PATH_COUPON)){
                        uri = UriBuilderUtils.createBuilder().scheme(scheme)
                                .authority(uri.getAuthority())
                                .path(path)
                                .appendQueryParameter("itemStatus","1")
                                .build();
                    }
                    return new Intent(Intent.ACTION_VIEW, uri);
                }
                return WebViewIntentManager.buildIntent(url);
            }
        }
        return null;
    }


}
