package com.fenbelix.buyer.business;

import android.net.Uri;
import android.os.Bundle;

import com.fenbelix.data.Store;
import com.lz.lswbuyer.R;

import java.io.Serializable;

import lsw.basic.core.app.AppBaseActivity;
import lsw.lib.image.view.FrescoImageView;

/**
 * 店铺营业执照认证: shows the shop's business-licence picture, which the server gives once the
 * graphic captcha was passed (extra "uuid"); extra "shopId" is the shop (a Long, may be null).
 */
public class BusinessAuthActivity extends AppBaseActivity {
    private String uuid;
    private Long shopId;

    @Override
    protected void initVariables() {
        super.initVariables();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uuid = bundle.getString("uuid");
            Serializable id = bundle.getSerializable("shopId");
            if (id instanceof Long) {
                shopId = (Long) id;
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.business_auth_activity);
        FrescoImageView licence = getViewById(R.id.image_business_licence);
        Uri uri = Uri.parse(Store.BASE_API_URI).buildUpon()
                .appendEncodedPath("shop/business-auth/" + (shopId == null ? 0 : shopId) + ".jpg")
                .appendQueryParameter("uuid", uuid)
                .build();
        licence.setImageURI(uri.toString());
    }
}
