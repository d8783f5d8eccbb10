package com.fenbelix.base.ui;

import com.lz.lswbuyer.ui.view.WebViewActivity;

/**
 * H5页面：与 WebViewActivity 相同，extras "t" 标题、"uri" 地址
 */
public class LsWebViewActivity extends WebViewActivity {
}
