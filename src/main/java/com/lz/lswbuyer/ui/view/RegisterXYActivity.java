/*
 * Shows the user registration agreement screen from its layout. Its toolbar back icon is tinted to
 * the toolbar back colour, and tapping it closes the screen. setListener is empty because the only
 * listener is set in initView.
 */
package com.lz.lswbuyer.ui.view;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.TintHelper;

/**用户注册协议
 */
public class RegisterXYActivity extends BaseActivity {

    @Override protected void setContentView() {
        setContentView(R.layout.register_xy_activity);
    }

    @Override protected void initView() {
        Toolbar mToolbar = findView(R.id.toolbar);
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon,getResources().getColor(R.color.toolbar_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                RegisterXYActivity.this.finish();
            }
        });
    }

    @Override protected void setListener() {

    }
}
