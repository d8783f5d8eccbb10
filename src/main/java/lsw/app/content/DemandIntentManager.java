/*
 * Builds Intents for the demand flow. Publish, edit and republish all share /demand/release and
 * are told apart only by the query. A new demand sends nothing, an edit sends id plus
 * is_edit=true, and a republish sends id alone. Receiving an order, publish success and address
 * selection use custom actions with Bundle extras, while product name and details are lsbuyer view
 * URIs.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class DemandIntentManager {

    public static Intent buildPublishIntent() {
        Uri uri = UriBuilderUtils.createBuilder()
                .path("/demand/release").build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent buildEditIntent(String id) {
        Uri uri = UriBuilderUtils.createBuilder()
                .path("/demand/release")
                .appendQueryParameter("id", id)
                .appendQueryParameter("is_edit", "true")
                .build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * 接单
     */
    public static Intent buildReceivingOrderIntent(String id){
        Bundle bundle = new Bundle();
        // The key "id" is the same value as ExtraUri.EXTRA_KEY_ID, written here as a literal.
        bundle.putString("id",id);
        Intent intent = new Intent(IntentAction.ACTION_RECEIVING_ORDER);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent buildAfreshIntent(String id){
        Uri uri = UriBuilderUtils.createBuilder().path("/demand/release")
                .appendQueryParameter("id", id)
                .build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent buildProductNameIntent(String rootCategoryId) {
        Uri uri = UriBuilderUtils.createBuilder()
                .path("/demand/product/name")
                .appendQueryParameter("categoryId", rootCategoryId)
                .build();

        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent buildAddressIntent() {
        Bundle bundle = new Bundle();
        // This reuses the address list action with isClick forced to true. It also adds an int
        // "type" of 1, which AddressIntentManager.buildAddressListIntent never sets.
        bundle.putBoolean("isClick", true);
        bundle.putInt("type",1);
        Intent intent = new Intent(IntentAction.ACTION_ADDRESS_LIST);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent buildPublishSuccessIntent(String beanJson){
        Bundle bundle = new Bundle();
        // The JSON string is passed through as it is, and nothing here parses or checks it.
        bundle.putString("beanJson",beanJson);
        Intent intent = new Intent(IntentAction.ACTION_PUBLISH_SUCCESS);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent buildDetailsIntent(String id){
        Uri uri = UriBuilderUtils.createBuilder().path("/demand/details")
                .appendQueryParameter("id", id)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        return intent;
    }

}
