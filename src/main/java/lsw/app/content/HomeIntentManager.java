/*
 * Builds home-screen Intents. The scanner is started by custom action, and the cart and search
 * pages are lsbuyer view URIs. buildTargetUrlIntent opens lsbuyer URLs directly and sends any
 * other URL that has a scheme to the in-app web page.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class HomeIntentManager {
    public static Intent buildScanIntent() {
        return new Intent(IntentAction.ACTION_HOME_SCAN);
    }

    public static Intent buildShopCartIntent() {
        Uri uri = UriBuilderUtils.createBuilder().path("/myPage/shopCart").build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent buildSearchIntent(){
        Uri uri = UriBuilderUtils.createBuilder().path("/home/search").build();
        return new Intent(Intent.ACTION_VIEW,uri);
    }

    public static Intent buildTargetUrlIntent(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                if (scheme.equals("lsbuyer")) {
                    return new Intent(Intent.ACTION_VIEW, uri);
                }
                return WebViewIntentManager.buildIntent(url);
            }
        }
        return null;
    }
}
