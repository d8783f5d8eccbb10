/*
 * Builds lsbuyer view Intents for the search page and the goods filter page. The filter URI sends
 * the keyword as "title", the category as "categoryId" and a fixed isNative=yes marker.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;

public class CategoryPageManager {

    public static Intent buildSearchIntent() {
        Uri uri = UriBuilderUtils.createBuilder().path("/home/search").build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent buildFindItemIntent(String keyWord, String rootCategoryId) {
        // Uri.Builder appends the parameters in this order and percent-encodes each value.
        Uri uri = UriBuilderUtils.createBuilder().path("/home/goodsHomeFilter").appendQueryParameter("title", keyWord)
                .appendQueryParameter("categoryId", rootCategoryId).appendQueryParameter("isNative", "yes").build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }

}
