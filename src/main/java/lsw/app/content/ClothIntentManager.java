package lsw.app.content;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 验布服务. The service and register screens read the "id" query parameter of the data URI, so both
 * intents carry lsbuyer://m.shop.example/cloth/service or /cloth/register (with "id" when given)
 * besides their action; the area intent carries the caller's extras ("clothArea").
 */
public final class ClothIntentManager {

    public static Intent buildClothServiceIntent(String id) {
        Intent intent = new Intent(IntentAction.ACTION_CLOTH_SERVICE, buildUri("/cloth/service", id));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    public static Intent buildClothRegisterIntent(String id) {
        Intent intent = new Intent(IntentAction.ACTION_CLOTH_REGISTER, buildUri("/cloth/register", id));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    public static Intent buildClothAreaIntent(Bundle extras) {
        Intent intent = new Intent(IntentAction.ACTION_CLOTH_AREA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    private static Uri buildUri(String path, String id) {
        Uri.Builder builder = UriBuilderUtils.createBuilder().path(path);
        if (id != null) {
            builder.appendQueryParameter("id", id);
        }
        return builder.build();
    }
}
