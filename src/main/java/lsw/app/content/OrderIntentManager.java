/*
 * Builds the order detail Intent as an lsbuyer URI at /trade/order/detail. The second overload
 * adds an orderType parameter, while the one-argument form leaves orderType out entirely instead
 * of sending an empty value.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;

public final class OrderIntentManager {

    public static Intent buildDetailsIntent(String id){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = UriBuilderUtils.createBuilder().path("/trade/order/detail")
                .appendQueryParameter("id", id).build();
        intent.setData(uri);
        return intent;
    }


    public static Intent buildDetailsIntent(String id,String orderTypeId){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = UriBuilderUtils.createBuilder().path("/trade/order/detail")
                .appendQueryParameter("id", id)
                .appendQueryParameter(ExtraUri.URI_PARAM_ORDER_TYPE,orderTypeId).build();
        intent.setData(uri);
        return intent;
    }

}
