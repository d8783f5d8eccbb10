/*
 * Shows an item's description page in a web view. The item id travels through the fragment
 * arguments, is read back in initVariables, and is formatted into a URL under the app's web host
 * that initViews loads. A custom web view client shows the loading bar when a page starts and
 * hides it when it finishes.
 */
package lsw.app.buyer.basic.item.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import lsw.app.buyer.basic.R;
import lsw.application.AppConfig;
import lsw.basic.core.base.BaseFragment;

import ui.view.webkit.LsWebView;
import ui.view.webkit.LsWebViewClient;

public final class ItemDetailDescribeFragment extends BaseFragment {
    /**
     * %s is replaced by the item id; for example id 42 gives WEB_HOST followed by "item/des/42".
     */
    private static final String URL_FORMAT = AppConfig.Url.WEB_HOST + "item/des/%s";
    private LinearLayout mContainerView;
    private ContentLoadingProgressBar mContentLoadingProgressBar;
    private String mItemId;
    private LsWebView mWebView;

    /**
     * The id goes into the arguments bundle under "itemId", the same key initVariables reads back,
     * so it survives the system re-creating the fragment.
     */
    public static Fragment newInstance(String itemId) {
        ItemDetailDescribeFragment fragment = new ItemDetailDescribeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_describe, container, false);
    }

    @Override
    protected void initVariables() {
        mItemId = getArguments().getString("itemId");
    }

    @Override
    protected void initViews() {
        mContentLoadingProgressBar = (ContentLoadingProgressBar) getViewById(R.id.content_loading_progress_bar);
        mWebView = (LsWebView) getViewById(R.id.web_view);
        mWebView.setWebViewClient(new LsWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mContentLoadingProgressBar.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mContentLoadingProgressBar.hide();
            }
        });
        // Loading comes last, after the client is set, so onPageStarted shows the bar for the
        // first page too; a null id is formatted as the text "null".
        mWebView.loadUrl(String.format(URL_FORMAT, mItemId));
    }
}
