/*
 * Builds custom-action Intents for the address list and address detail screens. Both pass their
 * arguments as Bundle extras, not URI query parameters, and both carry the same "isClick" key.
 */
package lsw.app.content;

import android.content.Intent;
import android.os.Bundle;

public final class AddressIntentManager {

    public static Intent buildAddressListIntent(boolean isClick) {
        Intent intent = new Intent(IntentAction.ACTION_ADDRESS_LIST);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClick", isClick);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent buildAddressDetailsIntent(String id,boolean isClick) {
        Intent intent = new Intent(IntentAction.ACTION_ADDRESS_DETAIL);
        Bundle bundle = new Bundle();
        // The id is stored exactly as given, without any check.
        bundle.putString("id",id);
        bundle.putBoolean("isClick", isClick);
        intent.putExtras(bundle);
        return intent;
    }

}
