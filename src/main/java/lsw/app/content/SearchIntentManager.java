/*
 * Builds lsbuyer view Intents for item search results and shop search results, both carrying the
 * search text as "keyword", and for the product area page.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;

public final class SearchIntentManager {
    public static Intent buildItemSearchResultIntent(String keyWord){
        Uri uri = UriBuilderUtils.createBuilder().path("/search/result/item").appendQueryParameter("keyword",keyWord).build();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Only the item-result intent adds CATEGORY_DEFAULT explicitly, though startActivity
        // treats implicit intents as DEFAULT in any case.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    public static Intent buildShopSearchResultIntent(String keyWord){
        Uri uri = UriBuilderUtils.createBuilder().path("/search/result/shop").appendQueryParameter("keyword",keyWord).build();
        return new Intent(Intent.ACTION_VIEW,uri);
    }

    public static Intent buildProdectAreaIntent(){
        Uri uri = UriBuilderUtils.createBuilder().path("/home/product/area").build();
        return new Intent(Intent.ACTION_VIEW,uri);
    }
}
