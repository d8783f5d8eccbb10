/*
 * Hosts the add-bank-card screen. The extras received in onGetData become the arguments of
 * KPayAddBankFragment, and the toolbar title is set here. On creation the activity calls
 * App.removeAll and then registers itself with App. It unregisters itself on destroy, and pressing
 * back also logs a tracking click event.
 */
package com.fenbelix.buyer.pay.kpay;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.fenbelix.base.BaseFragmentActivity;
import com.fenbelix.buyer.model.kpay.KPayArgumentBean;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.App;

public class KPayAddBankActivity extends BaseFragmentActivity {

    public static final String PAY_ARGUMENT = "payArgument";

    private KPayArgumentBean mArgumentBean;
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.removeAll();
        App.addActivity(this);
    }

    @Override
    protected void onGetData(Bundle bundle, Uri data) {
        super.onGetData(bundle, data);
        // Kept so initFragment can pass it on; the fragment reads tradeId, price and tradeIds from
        // it when the user taps next.
        mBundle = bundle;
    }

    @NonNull
    @Override
    public Fragment initFragment() {
        KPayAddBankFragment f = new KPayAddBankFragment();
        f.setArguments(mBundle);
        return f;
    }


    @Override
    protected void initToolbar(Toolbar toolbar, ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setTitle("添加银行卡");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //埋点
        ViewEventManager.getInstance().clickEvent("BtnBack_退出当前页面", "100205");
    }
}
