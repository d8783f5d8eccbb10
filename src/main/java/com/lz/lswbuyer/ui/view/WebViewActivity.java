/*
 * Shows a web page under a toolbar with a title. initView wires the tinted back arrow and finds
 * and configures the WebView. onGetBundle then reads the title and page address from the passed
 * bundle, shows the title and loads the page.
 */
package com.lz.lswbuyer.ui.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.TintHelper;

/**活动h5页
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Bundle keys a caller must use for the title text and the page address that onGetBundle
     * reads.
     */
    public static final String TITLE = "t";
    public static final String URI = "uri";
    private WebView mWebView;
    private TextView mTvTitle;

    @Override protected void setContentView() {
        setContentView(R.layout.h5_activity);
    }

    @Override protected void initView() {
        Toolbar mToolbar = findView(R.id.toolbar);
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon,getResources().getColor(R.color.toolbar_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                WebViewActivity.this.finish();
            }
        });
        mTvTitle = findView(R.id.tv_title);
        mWebView = findView(R.id.webView);
        // JavaScript is enabled so scripted pages can run, and file access lets the page reach
        // local files.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setDisplayZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    @Override protected void onGetBundle(Bundle savedInstanceState) {
        // With a null bundle nothing is loaded and the page stays blank. This method dereferences
        // mTvTitle and mWebView, so it needs initView to have found them first.
        if (savedInstanceState!=null) {
            String t = savedInstanceState.getString(TITLE);
            mTvTitle.setText(t);

            String h5Uri = savedInstanceState.getString(URI);
            mWebView.loadUrl(h5Uri);
        }
    }

    @Override protected void setListener() {

    }
}
