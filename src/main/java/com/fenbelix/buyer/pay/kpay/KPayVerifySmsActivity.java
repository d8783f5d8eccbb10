/*
 * Hosts KPayVerifySmsFragment for phone verification and passes it the PayBankInfoBindResBean
 * received under AUTH_CODE. The activity registers itself with App on create and removes itself on
 * destroy. It reads the bean in onGetData, builds the fragment in initFragment, sets the toolbar
 * title, and logs a click event on back.
 */
package com.fenbelix.buyer.pay.kpay;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.fenbelix.base.BaseFragmentActivity;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.App;

import lsw.data.model.res.pay.PayBankInfoBindResBean;

/**
 * @function: 短信验证UI
 */
public class KPayVerifySmsActivity extends BaseFragmentActivity {
    public static final String AUTH_CODE = "authCode";
    private PayBankInfoBindResBean mAuthCodeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);
    }

    @Override
    protected void onGetData(Bundle bundle, Uri data) {
        super.onGetData(bundle, data);
        if (bundle != null) {
            // Without the key, the bean stays null.
            if (bundle.containsKey(AUTH_CODE)) {
                mAuthCodeBean = bundle.getParcelable(AUTH_CODE);
            }
        }
    }

    @Override
    @NonNull
    public Fragment initFragment() {
        KPayVerifySmsFragment fragment = new KPayVerifySmsFragment();
        Bundle bundle = new Bundle();
        // Put even when null, so the fragment always finds the key.
        bundle.putParcelable(AUTH_CODE, mAuthCodeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initToolbar(Toolbar toolbar, ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setTitle("验证手机号");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so that App no longer holds this activity.
        App.removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewEventManager.getInstance().clickEvent("BtnBack_退出当前页面", "100207");
    }
}
