/*
 * Hosts the pay-password step. onGetData reads a PayVerifySmsResBean from the bundle it is given.
 * needSetPayPassword then picks either the first-time set fragment or the password-entry fragment,
 * and the bean is handed on under the same key. The toolbar title and a page code follow the same
 * flag. Back presses report a click event tagged with that page code. initFragment and initToolbar
 * both read mVerifySmsBean, so they only build a fragment or set a title once onGetData has stored
 * the bean.
 */
package com.fenbelix.buyer.pay.kpay;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.fenbelix.base.BaseFragmentActivity;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.App;

import lsw.data.model.res.pay.PayVerifySmsResBean;

/**
 * 支付密码界面
 */
public class KPayPasswordActivity extends BaseFragmentActivity {

    /**
     * This one key both reads the bean in onGetData and passes it to the chosen fragment's
     * arguments, and the fragments look it up with the same constant.
     */
    public static final String VERIFY_SMS = "verifySms";

    private PayVerifySmsResBean mVerifySmsBean;

    @Override
    protected void onGetData(Bundle saveInstanceState, Uri otherLink) {
        super.onGetData(saveInstanceState, otherLink);
        // The bean is taken only from the bundle passed as saveInstanceState; when that bundle or
        // key is missing, mVerifySmsBean stays null.
        if(saveInstanceState != null && saveInstanceState.containsKey(VERIFY_SMS)){
            mVerifySmsBean = saveInstanceState.getParcelable(VERIFY_SMS);
        }
    }

    @Override
    @NonNull
    public Fragment initFragment() {
        Fragment fragment = null;
        // With no bean, no fragment is created and null is returned.
        if(mVerifySmsBean != null){
            if(mVerifySmsBean.needSetPayPassword){
                fragment = new KPayPasswordSetFragment();
            }else {
                fragment = new KPayPasswordWriteFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable(VERIFY_SMS, mVerifySmsBean);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initToolbar(Toolbar toolbar, ActionBar actionBar) {
        if(actionBar != null){
            if(mVerifySmsBean != null){
                if(mVerifySmsBean.needSetPayPassword) {
                    actionBar.setTitle("设置支付密码");
                    // The page code is kept for back-press logging: 100208 for setting a password,
                    // 100209 for entering one.
                    PAGE_CODE = "100208";
                }
                else {
                    actionBar.setTitle("输入支付密码");
                    PAGE_CODE = "100209";
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // App.exit() runs after every finish of this activity, not only after a back press.
        App.exit();
    }

    /**
     * The page code stays null unless initToolbar saw a bean; in that case onBackPressed logs
     * nothing.
     */
    private String PAGE_CODE = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(!TextUtils.isEmpty(PAGE_CODE)){
            String btnType = "BtnBack_退出当前页面";
            // The count is read after super.onBackPressed has run, so it reflects any entry that
            // call popped. If one remains, the event is labelled as going up a level; otherwise it
            // is labelled as leaving the page.
            int entryCount = getSupportFragmentManager().getBackStackEntryCount();
            if(entryCount > 0){
                btnType = "BtnBack_返回上一级";
            }
            ViewEventManager.getInstance().clickEvent(btnType, PAGE_CODE);
        }
    }
}
