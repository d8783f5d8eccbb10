/*
 * Maps the older extra names "title" and "url" onto WebViewActivity's TITLE and URI keys, then
 * hands the bundle to the parent.
 */
package com.lz.lswbuyer.ui;

import android.os.Bundle;

import com.lz.lswbuyer.ui.view.WebViewActivity;

/**
 * The web page screen of the oldest screens, which pass the page as "title" and "url".
 */
public class PublicWebViewActivity extends WebViewActivity {

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {
        // With no incoming bundle the parent gets null, so it has no title or address.
        Bundle bundle = null;
        if (savedInstanceState != null) {
            bundle = new Bundle();
            // A missing key is copied through as null.
            bundle.putString(TITLE, savedInstanceState.getString("title"));
            bundle.putString(URI, savedInstanceState.getString("url"));
        }
        super.onGetBundle(bundle);
    }
}
