/*
 * Builds the coupon page Intent as an lsbuyer URI that carries the item type and selected flag
 * under ExtraUri key names. The coupon history Intent is started by custom action with no extras.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;

public class CouponIntentManager {

    public static Intent buildCouponIntent(String couponItemType, String selectedFlag) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = UriBuilderUtils.createBuilder()
                .path("/myPage/coupon")
                .appendQueryParameter(ExtraUri.URI_PARAM_COUPON_ITEM_TYPE, couponItemType)
                .appendQueryParameter(ExtraUri.URI_PARAM_COUPON_SELECTED_FLAG, selectedFlag).build();
        intent.setData(uri);
        return intent;
    }
    //优惠券历史列表
    public static Intent buildHistoryIntent(){
        Intent intent = new Intent(IntentAction.ACTION_HISTORY_COUPON);
        return intent;
    }
}
