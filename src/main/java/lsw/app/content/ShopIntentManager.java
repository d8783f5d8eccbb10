/*
 * Builds shop Intents. Shop search is started by action, the shop home page is an lsbuyer URI, and
 * basic shop info is started by action with Bundle extras.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class ShopIntentManager {

    public static Intent buildShopSearchIntent(){
        return new Intent(IntentAction.ACTION_SHOP_HOME_SEARCH);
    }

    public static Intent buildShopHomeIntent(String id, String imUserId) {
        Uri.Builder builder = UriBuilderUtils.createBuilder().path("/shop/home");
        // A null or empty id or imUserId is left out of the query rather than sent blank. With
        // both empty, the URI is just /shop/home.
        if (!TextUtils.isEmpty(id)) {
            builder.appendQueryParameter("id", id);
        }
        if (!TextUtils.isEmpty(imUserId)) {
            builder.appendQueryParameter("imUserId", imUserId);
        }
        return new Intent(Intent.ACTION_VIEW, builder.build());
    }

    public static Intent buildShopBasicInfoIntent(String shopId,String imUserId,boolean isShopHomePageInto){
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        // The Bundle key is "isShopHomeInto" while the parameter is isShopHomePageInto, so
        // receivers must read the shorter key.
        bundle.putBoolean("isShopHomeInto", isShopHomePageInto);
        bundle.putString("imUserId", imUserId);
        Intent intent = new Intent(IntentAction.ACTION_SHOP_BASIC_INFO);
        intent.putExtras(bundle);
        return intent;
    }
}
