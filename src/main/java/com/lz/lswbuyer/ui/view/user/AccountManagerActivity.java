/*
 * Account menu screen with two rows: one opens the address list and the other opens the password
 * change screen, while the toolbar back arrow closes the activity. The activity is the shared
 * click listener for both rows and routes each click by view id. Views are looked up in initView
 * and used in setListener, so that order is required.
 */
package com.lz.lswbuyer.ui.view.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.widget.TextViewLayout;

public class AccountManagerActivity extends BaseActivity implements View.OnClickListener {
    private TextViewLayout myAddress, myChangePassword;
    private Toolbar toolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.my_account_manager);
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.c_666));
        // Made the support action bar after the back arrow is tinted, so the tinted icon is the
        // one shown.
        setSupportActionBar(toolbar);
        myAddress = (TextViewLayout) findView(R.id.myAddress);
        myChangePassword = (TextViewLayout) findView(R.id.myChangePassword);
    }

    @Override
    protected void setListener() {
        myAddress.setOnClickListener(this);
        myChangePassword.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.myAddress:
                Bundle bundle = new Bundle();
                // Opens the address list with the boolean extra isClick set to false; the password
                // row starts its screen with no extras.
                bundle.putBoolean("isClick",false);
                startActivity(UserAddressActivity.class,bundle);
                break;
            case R.id.myChangePassword:
                startActivity(ChangePasswordActivity.class);
                break;
            // Clicks from any other view id are ignored.
            default:
                break;
        }
    }
}
