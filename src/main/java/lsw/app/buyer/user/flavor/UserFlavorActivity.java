/*
 * Shows a React Native root view as its whole content, naming the component to render while
 * leaving the JS module and bundle asset names to the base activity.
 */
package lsw.app.buyer.user.flavor;

import android.view.View;

import javax.annotation.Nullable;

import lsw.basic.core.base.BaseActivity;

public final class UserFlavorActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        View reactRootView = getReactNativeView();
        setContentView(reactRootView);
    }

    @Override
    protected String getMainComponentName() {
        return "我的关注";
    }

    @Override
    protected String getJSMainModuleName() {
        return super.getJSMainModuleName();
    }

    @Nullable
    @Override
    protected String getBundleAssetName() {
        return super.getBundleAssetName();
    }
}
