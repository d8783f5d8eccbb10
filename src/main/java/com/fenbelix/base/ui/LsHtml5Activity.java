/*
 * Shows a web page in a full-screen web view under a toolbar, both built in code rather than from
 * a layout. onGetData reads the title, subtitle, URL and two header values from the extras. init
 * applies web settings and loads the URL with those headers, and initWidget puts the title and
 * subtitle on the action bar. Back steps through web history before leaving the activity.
 */
package com.fenbelix.base.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.widget.LsHtml5View;

import java.util.HashMap;
import java.util.Map;

public class LsHtml5Activity extends BaseActivity {

    public static final String TITLE = "title";
    public static final String SUB_TITLE = "sub_title";
    public static final String URI = "Uri";
    public static final String APP_TYPE = "appType";
    public static final String VERSION_NAME = "versionName";

    private String mAPPType;
    private String mVersionName;
    private Map<String, String> mHttpHeads;
    private LsHtml5View html5View;
    private String uri;
    private Toolbar toolbar;
    private CharSequence title;
    private CharSequence subTitle;

    @Override
    protected View getRootView() {

        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);

        toolbar = new Toolbar(this);
        rootView.addView(toolbar);

        html5View = new LsHtml5View(this);
        // -1 is MATCH_PARENT for width and height, so the web view fills the space under the
        // toolbar.
        rootView.addView(html5View, new LinearLayout.LayoutParams(-1, -1));

        return rootView;
    }

    @Override
    protected void onGetData(Bundle bundle, Uri data) {

        // With no extras every field stays null, including uri.
        if (bundle != null) {
            title = bundle.getString(TITLE);
            subTitle = bundle.getString(SUB_TITLE);
            subTitle = bundle.getString(SUB_TITLE);
            mAPPType = bundle.getString(APP_TYPE);
            mVersionName = bundle.getString(VERSION_NAME);
            uri = bundle.getString(URI);
        }
    }

    @Override
    protected void init() {

        // The toolbar becomes the action bar here; getSupportActionBar in initWidget returns null
        // until this has run, and its null check then skips the title setup.
        setSupportActionBar(toolbar);
        WebSettings settings = html5View.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);
        // The map is reused and cleared, so a repeated init sends only the current headers.
        if (mHttpHeads == null) {
            mHttpHeads = new HashMap<>();
        } else {
            mHttpHeads.clear();
        }
        // Each header is sent only when its value is non-empty.
        if (!TextUtils.isEmpty(mAPPType)) {
            mHttpHeads.put("an", mAPPType);
        }
        if (!TextUtils.isEmpty(mVersionName)) {
            mHttpHeads.put("vc", mVersionName);
        }

        html5View.loadUrl(uri, mHttpHeads);
    }

    @Override
    protected void initWidget() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // setDisplayOptions replaces every display flag with home-as-up alone, so the title
            // has to be switched back on afterwards.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
            actionBar.setSubtitle(subTitle);
        }
    }

    @Override
    protected void initEvent() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Back goes to the previous web page while one exists; only then does the activity handle
        // it.
        if (html5View.canGoBack()) {
            html5View.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
