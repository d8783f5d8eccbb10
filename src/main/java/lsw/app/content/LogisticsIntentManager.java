/*
 * Builds lsbuyer view Intents for the logistics-type picker, keyed by shop id and item types, and
 * for the logistics info page, which carries its data in the URI query.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;

public class LogisticsIntentManager {

    public static Intent buildLogisticsTypeIntent(String shopId, String itemTypeIdS) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = UriBuilderUtils.createBuilder().path("/trade/logisticsType")
                .appendQueryParameter(ExtraUri.URI_PARAM_SHOP_ID, shopId)
                .appendQueryParameter(ExtraUri.URI_PARAM_ITEM_TYPE, itemTypeIdS)
                .build();
        intent.setData(uri);
        return intent;
    }

    public static Intent buildLogisticsIntent(String title,String logisticsData){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = UriBuilderUtils.createBuilder().path("/trade/logistics")
                .appendQueryParameter("title",title)
                .appendQueryParameter("logistics",logisticsData)
                .build();
        intent.setData(uri);
        return intent;
    }
}
