/*
 * Base fragment that shows every page inside one shared layout and switches which part of it is
 * visible: a content container, a loading bar, and panels for network errors, empty data and a
 * not-logged-in state. After onViewCreated, fetchData decides whether to load. MarkLoginPermission
 * fragments need an online user, and MarkLazyLoading fragments load only once per view and only
 * while visible. Loading shows the bar and calls the subclass's initializeData. Presenter
 * callbacks then hide the bar, show the error panel for network exceptions, or pass code -666 to
 * onResponseDataIsNull.
 */
package lsw.basic.core.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.ContentLoadingProgressBar;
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
import lsw.basic.core.marker.MarkLazyLoading;
import lsw.basic.core.marker.MarkLoginPermission;
import lsw.basic.core.mvp.AppPresenter;

import retrofit2.adapter.rxjava.HttpException;

public abstract class AppFragment<P extends AppPresenter> extends AppSimpleFragment<P> {

    private static final String TAG = "AppFragment";

    private View contentView;
    private boolean isViewPrepared;//是否完成初始化
    /**
     * Set once lazy loading starts and cleared only in onDestroyView, so a lazy fragment loads at
     * most once per view however often it becomes visible.
     */
    private boolean hasFetchData;//是否已加载数据

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Every subclass gets the shared base layout here, and its own page is added later into
        // content_container by setContentView. attachToRoot is false because the fragment
        // framework attaches the returned view itself.
        return inflater.inflate(R.layout.app_lib_app_base_layout,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag must be set before fetchData, or lazyFetchDataIfPrepared would refuse to load a
        // fragment that is already visible.
        isViewPrepared = true;
        fetchData();
    }

    /**
     * 检查用户登录状态
     * 如果已经登录，则调用lazyFetchDataIfPrepared()或initData()加载数据
     * 如果用户未登录，要检查用户的可见状态，在用户可见时，才显示未登录的页面，要求登录
     * */
    protected void fetchData() {
        // Any Throwable, including one thrown by a subclass's initializeData, is caught and handed
        // to DebugTools under AppConfig.DEBUG instead of leaving this lifecycle call.
        try {
            if(this instanceof MarkLoginPermission) {
                if (AppUserManager.getInstance().isOnline()) {
                    if (this instanceof MarkLazyLoading) {
                        lazyFetchDataIfPrepared();
                    } else {
                        initData();
                    }
                }else {
                    // An offline user is prompted only while this fragment is visible, so
                    // off-screen pages do not each open the login screen; a lazy fragment is
                    // checked again through onVisible.
                    if (getUserVisibleHint()) {
                        showNotLoggedView();
                        onRequestLoginPermission(REQUEST_CODE_LOAD_DATA);
                    }
                }
            } else {
                if (this instanceof MarkLazyLoading) {
                    lazyFetchDataIfPrepared();
                } else {
                    initData();
                }
            }
        }catch (Throwable e){
            DebugTools.logE(AppConfig.DEBUG, getClass().getSimpleName(), e);
            DebugTools.showExceptionDialog(AppConfig.DEBUG, getActivity(), e);
        }
    }

    /**
     * 懒加载调用此方法调用initData()
     * 在不影响系统默认加载的情况,有些需求。Fragment不可见或者看不见的时候不需要加载网络数据
     * */
    private void lazyFetchDataIfPrepared() {
        // Example: a lazy fragment created off-screen has a prepared view but a false hint, so
        // nothing loads. When it becomes visible, onVisible calls fetchData, all three checks pass
        // and hasFetchData turns true, so later visits skip loading.
        if (getUserVisibleHint() && !hasFetchData && isViewPrepared) {
            hasFetchData = true;
            // fetchData from server
            initData();
        }
    }

    /**
     * 调用此方法去加载数据
     * */
    private void initData() {
        // The bar is shown before the subclass starts its request; onRxJavaTaskCompleted or
        // onRequestLoginPermission hides it again.
        showContentLoadingProgressBar();
        initializeData();
    }

    /**
     * 初始化一些必要的数据
     * */
    protected abstract void initializeData();

    @Override
    protected void initViews() {
        super.initViews();
        // The refresh button calls initData directly, bypassing the login and lazy-loading checks
        // and ignoring hasFetchData, so a retry always reloads.
        getViewById(R.id.btn_lib_refresh).setOnClickListener(new AppOnClickListener(getClass()){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                getViewById(R.id.layout_net_exception).setVisibility(View.VISIBLE);
                initData();
            }
        });

        getViewById(R.id.btn_go_login).setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                onRequestLoginPermission(REQUEST_CODE_LOAD_DATA);
            }
        });
    }

    @Override
    public void onVisible() {
        // isAdded keeps fetchData from running on a detached fragment. Only lazy fragments react,
        // and fetchData still checks visibility and hasFetchData.
        if(isAdded() && this instanceof MarkLazyLoading){
            // --refreshData from server
            fetchData();
        }
    }

    /**
     * 请求登录后隐藏进度提示条
     * */
    @Override
    public void onRequestLoginPermission(int requestCode) {
        super.onRequestLoginPermission(requestCode);
        hideContentLoadingProgressBar();
    }

    /**
     * 显示进度提示条
     * */
    public void showContentLoadingProgressBar(){
        // Showing the bar also hides the content and all three status panels, so only the spinner
        // is visible while loading.
        ContentLoadingProgressBar contentLoadingProgressBar = getViewById(R.id.content_loading);
        contentLoadingProgressBar.show();
        showContentView(false);
        showNetExceptionView(false);
        showNoLoginView(false);
        showEmptyView(false);
    }

    /**
     * 隐藏进度提示条
     * */
    public void hideContentLoadingProgressBar() {
        ContentLoadingProgressBar contentLoadingProgressBar = getViewById(R.id.content_loading);
        contentLoadingProgressBar.hide();
    }

    /**
     * 使用这个方法设置contentView
     * */
    public void setContentView(@LayoutRes int layoutResID) {
        // Each call adds another child to content_container, and contentView tracks only the
        // latest one, which is what showContentView toggles.
        addContentView(layoutResID, null, null);
    }

    public void setContentView(View view) {
        addContentView(0, view, null);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        addContentView(0, view, params);
    }

    private void addContentView(@LayoutRes int layoutResID, View contentView,
                                               ViewGroup.LayoutParams params) {
        FrameLayout frameLayout = getViewById(R.id.content_container);
        // A positive resource id selects inflation. The View overloads pass 0 to take the addView
        // path, where a null view is replaced by an empty placeholder View.
        if(layoutResID > 0){
            // With attachToRoot true, inflate returns the container rather than the inflated
            // layout, so on this path contentView is the content_container FrameLayout itself and
            // showContentView toggles the whole container.
            contentView = LayoutInflater.from(getContext()).inflate(layoutResID,frameLayout,true);
        } else {
            if(contentView == null){
                contentView = new View(getContext());
            }
            if(params != null){
                frameLayout.addView(contentView,params);
            } else {
                frameLayout.addView(contentView);
            }
        }
        this.contentView = contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request started with REQUEST_CODE_LOAD_DATA is handled, and only while
        // visible. On RESULT_OK fetchData runs its full login and lazy checks again; any other
        // result shows the not-logged-in panel.
        if (requestCode == REQUEST_CODE_LOAD_DATA && getUserVisibleHint()) {
            if (resultCode == Activity.RESULT_OK) {
                fetchData();
            } else {
                showNotLoggedView();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasFetchData = false;
        isViewPrepared = false;
    }

    public void showEmptyView(@DrawableRes int icon,@StringRes int emptyText) {
        showNetExceptionView(false);
        showContentView(false);
        showNoLoginView(false);
        showEmptyView(true);
        ImageView imageEmptyIcon = getViewById(R.id.image_empty_icon);
        imageEmptyIcon.setImageResource(icon);
        TextView textEmptyContent = getViewById(R.id.text_message);
        textEmptyContent.setText(emptyText);
    }

    public void showEmptyView(String icon,String emptyText) {
        showNetExceptionView(false);
        showContentView(false);
        showNoLoginView(false);
        showEmptyView(true);
        ImageView imageEmptyIcon = getViewById(R.id.image_empty_icon);
        // A null or empty icon hides the image; otherwise Glide loads the string as its model,
        // such as a URL or file path.
        if(TextUtils.isEmpty(icon)){
            imageEmptyIcon.setVisibility(View.GONE);
        }else {
            Glide.with(this).load(icon).into(imageEmptyIcon);
        }
        TextView textEmptyContent = getViewById(R.id.text_message);
        textEmptyContent.setText(emptyText);
    }

    public void showNotLoggedView(){
        showNetExceptionView(false);
        showContentView(false);
        showNoLoginView(true);
        showEmptyView(false);
    }

    public void showContentView(){
        showContentView(true);
        showNetExceptionView(false);
        showNoLoginView(false);
        showEmptyView(false);
    }

    void showContentView(boolean isShow){
        if(contentView != null) {
            contentView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    void showNetExceptionView(boolean isShow){
        View view = getViewById(R.id.layout_net_exception);
        if(view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    void showEmptyView(boolean isShow){
        View view = getViewById(R.id.layout_empty);
        if(view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    void showNoLoginView(boolean isShow){
        View view = getViewById(R.id.layout_no_login);
        if(view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRxJavaTaskCompleted() {
        super.onRxJavaTaskCompleted();
        // The superclass dismisses the progress dialog and this also hides the loading bar; the
        // content view is not made visible here, which takes a call to showContentView.
        hideContentLoadingProgressBar();
    }

    @Override
    public void onServiceResponseResult(int code, String message, Object data) {
        switch (code) {
            // Code -666 goes to the onResponseDataIsNull hook. Every other code takes
            // AppSimpleFragment's handling, which starts login for -117 and toasts the message for
            // any code other than 200.
            case -666:
                onResponseDataIsNull(message);
                break;
            default:
                super.onServiceResponseResult(code, message, data);
                break;
        }
    }

    /**
     * Empty by default, so code -666 has no visible effect unless a subclass overrides this, for
     * example to call showEmptyView.
     */
    public void onResponseDataIsNull(String message) {

    }

    @Override
    public void onException(Throwable e) {
        super.onException(e);
        // UnknownHostException and ConnectException are already IOException subclasses, while
        // TimeoutException and retrofit's HttpException are not. Other exceptions are only
        // reported by the superclass and leave the panels unchanged.
        if (e instanceof UnknownHostException ||
                e instanceof TimeoutException ||
                e instanceof HttpException ||
                e instanceof ConnectException ||
                e instanceof IOException) {
            showNetExceptionView(true);
            showContentView(false);
            showNoLoginView(false);
            showEmptyView(false);
        }
    }
}
