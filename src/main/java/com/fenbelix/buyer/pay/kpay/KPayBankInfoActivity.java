/*
 * Hosts the bank-card details screen that KPayAddBankFragment opens after a successful bind
 * request. The PayBankBindBean arrives as a parcelable extra under BIND_CARD_BEAN; onGetData keeps
 * it, and initFragment packs it into a new Bundle for KPayBankInfoFragment. The activity is
 * registered with App while it is alive and logs a tracking event on back.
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

import lsw.data.model.res.pay.PayBankBindBean;

public class KPayBankInfoActivity extends BaseFragmentActivity {

    private PayBankBindBean mBindCardBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // There is no App.removeAll here, so the add-card activity stays registered beneath this
        // one.
        App.addActivity(this);
    }

    @Override
    protected void onGetData(Bundle bundle, Uri data) {
        super.onGetData(bundle, data);
        // Without the key the field stays null and the fragment is created with no arguments at
        // all.
        if (bundle != null && bundle.containsKey(KPayAddBankFragment.BIND_CARD_BEAN)) {
            mBindCardBean = bundle.getParcelable(KPayAddBankFragment.BIND_CARD_BEAN);
        }
    }

    @NonNull
    @Override
    public Fragment initFragment() {
        KPayBankInfoFragment f = new KPayBankInfoFragment();
        if (mBindCardBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KPayAddBankFragment.BIND_CARD_BEAN, mBindCardBean);
            f.setArguments(bundle);
        }
        return f;
    }


    @Override
    protected void initToolbar(Toolbar toolbar, ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setTitle("填写银行卡信息");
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
        ViewEventManager.getInstance().clickEvent("BtnBack_退出当前页面", "100206");
    }
}
