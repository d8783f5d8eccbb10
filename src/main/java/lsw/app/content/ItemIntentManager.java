/*
 * Builds lsbuyer view Intents for an item's detail page, keyed by the "id" query parameter, and
 * for the item cart page, which takes no parameters.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;

public final class ItemIntentManager {

    public static Intent buildItemDetailsIntent(String itemId){
        Uri uri = UriBuilderUtils.createBuilder().path("/item/detail")
                .appendQueryParameter("id", itemId)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        return intent;
    }

    public static Intent buildItemCartIntent() {
        Uri uri = UriBuilderUtils.createBuilder().path("/item/cart").build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
