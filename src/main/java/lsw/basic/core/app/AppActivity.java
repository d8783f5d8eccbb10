/*
 * Base activity whose subclass layout is placed inside a shared frame with a toolbar, a loading
 * bar and panels for network error, no login and empty results. Loading starts in onCreate: pages
 * marked MarkLoginPermission need an online user, otherwise they show the not-logged panel and
 * request login, and a RESULT_OK for that request reruns the check. Each public show method makes
 * one panel visible and hides the others, a completed request hides the loader, and network-type
 * exceptions switch to the error panel.
 */
package lsw.basic.core.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import debug.tool.DebugTools;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import lsw.application.AppConfig;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.R;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.basic.core.marker.MarkLoginPermission;
import lsw.basic.core.mvp.AppPresenter;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Activity counterpart of AppFragment: subclass content goes inside a shared layout with a
 * toolbar and loading, network error, not-logged-in and empty panels.
 */
public abstract class AppActivity<P extends AppPresenter> extends AppSimpleActivity<P> {

    /**
     * The last view placed in the content frame; while it is null, showContentView(boolean) does
     * nothing.
     */
    private View contentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, since the loader and panels it shows must already exist.
        fetchData();
    }

    /**
     * Loads when the page needs no login or the user is online; otherwise asks for login.
     */
    protected void fetchData() {
        try {
            // Example: a MarkLoginPermission page opened while isOnline() is false shows the
            // not-logged panel and asks for login with REQUEST_CODE_LOAD_DATA; a page without the
            // marker loads at once.
            if (this instanceof MarkLoginPermission && !AppUserManager.getInstance().isOnline()) {
                showNotLoggedView();
                onRequestLoginPermission(REQUEST_CODE_LOAD_DATA);
            } else {
                initData();
            }
        } catch (Throwable e) {
            // Any failure while starting the load is handed to DebugTools with AppConfig.DEBUG for
            // logging and a dialog, instead of escaping onCreate.
            DebugTools.logE(AppConfig.DEBUG, getClass().getSimpleName(), e);
            DebugTools.showExceptionDialog(AppConfig.DEBUG, this, e);
        }
    }

    private void initData() {
        // The loader comes first, which also hides content and every panel before the subclass
        // starts its request.
        showContentLoadingProgressBar();
        initializeData();
    }

    /**
     * 初始化一些必要的数据
     */
    protected abstract void initializeData();

    @Override
    protected void initViews() {
        super.initViews();
        // super.setContentView bypasses this class's overrides so the shared frame becomes the
        // window content; after this, setContentView calls from subclasses land in
        // content_container.
        super.setContentView(R.layout.app_lib_app_activity_layout);
        setSupportActionBar((Toolbar) getViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((Toolbar) getViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getViewById(R.id.btn_lib_refresh).setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Retry reruns the load directly, skipping the login check in fetchData.
                initData();
            }
        });
        getViewById(R.id.btn_go_login).setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // Uses the same request code as fetchData, so onActivityResult reloads when login
                // returns RESULT_OK.
                onRequestLoginPermission(REQUEST_CODE_LOAD_DATA);
            }
        });
    }

    @Override
    public void onRequestLoginPermission(int requestCode) {
        super.onRequestLoginPermission(requestCode);
        // The loader is hidden whenever login is requested, as no load has been started on that
        // path.
        hideContentLoadingProgressBar();
    }

    public void showContentLoadingProgressBar() {
        ContentLoadingProgressBar contentLoadingProgressBar = getViewById(R.id.content_loading);
        // ContentLoadingProgressBar may delay showing or keep itself shown briefly, so the bar can
        // appear slightly after this call.
        contentLoadingProgressBar.show();
        showContentView(false);
        showNetExceptionView(false);
        showNoLoginView(false);
        showEmptyView(false);
    }

    public void hideContentLoadingProgressBar() {
        ContentLoadingProgressBar contentLoadingProgressBar = getViewById(R.id.content_loading);
        contentLoadingProgressBar.hide();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflated with the frame as parent so the layout root's parameters apply, but not
        // attached; placeContentView adds it.
        placeContentView(LayoutInflater.from(this).inflate(layoutResID, (ViewGroup) getViewById(R.id.content_container), false), null);
    }

    @Override
    public void setContentView(View view) {
        placeContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        placeContentView(view, params);
    }

    private void placeContentView(View view, ViewGroup.LayoutParams params) {
        FrameLayout frameLayout = getViewById(R.id.content_container);
        if (params != null) {
            frameLayout.addView(view, params);
        } else {
            frameLayout.addView(view);
        }
        // Only the latest view is tracked; views added earlier stay in the frame but are no longer
        // shown or hidden by these methods.
        contentView = view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login round trip started by fetchData or the go-login button is handled here;
        // other codes get only the superclass handling.
        if (requestCode == REQUEST_CODE_LOAD_DATA) {
            if (resultCode == RESULT_OK) {
                // fetchData checks isOnline again, so RESULT_OK without the flag set shows the
                // not-logged panel and asks for login once more.
                fetchData();
            } else {
                // Cancelled or failed login leaves the page on the not-logged panel.
                showNotLoggedView();
            }
        }
    }

    public void showEmptyView(String icon, String emptyText) {
        showNetExceptionView(false);
        showContentView(false);
        showNoLoginView(false);
        showEmptyView(true);
        ImageView imageEmptyIcon = getViewById(R.id.image_empty_icon);
        // An empty or null icon URL hides the image; otherwise Glide loads it into the same view.
        if (TextUtils.isEmpty(icon)) {
            imageEmptyIcon.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(icon).into(imageEmptyIcon);
        }
        TextView textEmptyContent = getViewById(R.id.text_message);
        textEmptyContent.setText(emptyText);
    }

    public void showNotLoggedView() {
        showNetExceptionView(false);
        showContentView(false);
        showNoLoginView(true);
        showEmptyView(false);
    }

    public void showContentView() {
        showContentView(true);
        showNetExceptionView(false);
        showNoLoginView(false);
        showEmptyView(false);
    }

    /**
     * Package-private toggles; each one touches only its own view and leaves the others as they
     * are.
     */
    void showContentView(boolean isShow) {
        if (contentView != null) {
            contentView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    void showNetExceptionView(boolean isShow) {
        getViewById(R.id.layout_net_exception).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    void showEmptyView(boolean isShow) {
        getViewById(R.id.layout_empty).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    void showNoLoginView(boolean isShow) {
        getViewById(R.id.layout_no_login).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRxJavaTaskCompleted() {
        super.onRxJavaTaskCompleted();
        // Hides the loader after the superclass has handled the completion.
        hideContentLoadingProgressBar();
    }

    @Override
    public void onServiceResponseResult(int code, String message, Object data) {
        // Code -666 goes to onResponseDataIsNull instead of the superclass handling; every other
        // code keeps the default path.
        if (code == -666) {
            onResponseDataIsNull(message);
        } else {
            super.onServiceResponseResult(code, message, data);
        }
    }

    /**
     * Hook for subclasses; empty here, so by default nothing is shown for that code.
     */
    public void onResponseDataIsNull(String message) {

    }

    @Override
    public void onException(Throwable e) {
        super.onException(e);
        // Example: a SocketTimeoutException, being an IOException, shows the error panel and hides
        // the rest, while a RuntimeException leaves the panels as they were after the superclass
        // handling.
        if (e instanceof UnknownHostException || e instanceof TimeoutException || e instanceof HttpException
                || e instanceof ConnectException || e instanceof IOException) {
            showNetExceptionView(true);
            showContentView(false);
            showNoLoginView(false);
            showEmptyView(false);
        }
    }
}
