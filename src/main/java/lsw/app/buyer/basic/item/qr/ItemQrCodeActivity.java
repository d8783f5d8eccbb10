/*
 * Opens the ItemQrCodeComponent React Native screen and passes it item details taken from the
 * launching intent's extras.
 */
package lsw.app.buyer.basic.item.qr;

import android.os.Bundle;

import javax.annotation.Nullable;

import lsw.basic.core.app.AppBaseActivity;

public final class ItemQrCodeActivity extends AppBaseActivity {

    @Override
    public boolean isUseReactNativeView() {
        return true;
    }

    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        Bundle bundle = new Bundle();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bundle.putString("itemImage", extras.getString("itemImage"));
            bundle.putString("itemName", extras.getString(("itemName")));
            // The value is read under the extra key itemRQCode but handed to the component as
            // qrCodeUrl; with no extras at all the component gets an empty bundle.
            bundle.putString("qrCodeUrl", extras.getString(("itemRQCode")));
        }
        return bundle;
    }

    @Nullable
    @Override
    protected String getMainComponentName() {
        return "ItemQrCodeComponent";
    }
}
