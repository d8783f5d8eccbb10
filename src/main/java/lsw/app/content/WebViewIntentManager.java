/*
 * Wraps a URL string in an ACTION_WEB_HTML Intent under the "Uri" extra, passing the string as
 * given.
 */
package lsw.app.content;

import android.content.Intent;

public final class WebViewIntentManager {

    public static Intent buildIntent(String uri) {
        Intent intent = new Intent(IntentAction.ACTION_WEB_HTML);
        intent.putExtra(ExtraUri.EXTRA_KEY_URI, uri);
        return intent;
    }

}
