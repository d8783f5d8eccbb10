/*
 * Builds Intents for pages shared across the app. The main screen and the order list are lsbuyer
 * view URIs, while the area chooser and the coupon list are started by custom action. The two
 * buildOrderManagerIntent overloads differ only in whether a skipFlag query parameter is added.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;

/**
 * 通用lsbuyer
 */
public final class CommonIntentManager {

    public static Intent buildMainIntent() {
        Uri uri = UriBuilderUtils.createBuilder().path("/main").build();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        return intent;
    }

    public static Intent buildOrderManagerIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = UriBuilderUtils.createBuilder().path("/myPage/orderList").build();
        intent.setData(uri);
        return intent;
    }

    public static Intent buildOrderManagerIntent(String flag) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This gives the same path and key as PayIntentManager.buildOrderManagerIntent, which
        // takes them from ExtraUri constants, so change both together.
        Uri uri = UriBuilderUtils.createBuilder().path("/myPage/orderList").appendQueryParameter("skipFlag",flag).build();
        intent.setData(uri);
        return intent;
    }

    public static Intent buildAreaIntent() {
        Intent intent = new Intent(IntentAction.ACTION_CHOOSE_AREA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    //优惠券列表
    public static Intent buildCouponsListIntent(){
        Intent intent = new Intent(IntentAction.ACTION_COUPONS_LIST);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

}
