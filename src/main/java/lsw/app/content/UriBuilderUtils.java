/*
 * Returns a new Uri.Builder preset to the lsbuyer scheme and the shared authority.
 */
package lsw.app.content;

import android.net.Uri;

class UriBuilderUtils {

    static Uri.Builder createBuilder() {
        return new Uri.Builder().scheme("lsbuyer")
                .authority("m.shop.example");
    }

}
