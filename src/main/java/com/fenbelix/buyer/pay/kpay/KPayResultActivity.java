/*
 * Hosts KPayResultFragment in the contentView container and passes it the launch extras as
 * arguments. The fragment calls back into updateActionBar to retitle the page. A back press logs a
 * click event and opens the main screen.
 */
package com.fenbelix.buyer.pay.kpay;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;

import lsw.app.content.CommonIntentManager;

/**
 * @function: 支付结果页面
 */
public class KPayResultActivity extends BaseActivity {
    private Bundle mBundle;
    private TextView payResulyTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.pay_resuly_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        payResulyTitle = (TextView) getViewByID(R.id.payResulyTitle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        KPayResultFragment fragment = new KPayResultFragment();
        // Arguments are set only when onGetData has stored a bundle; otherwise the fragment gets
        // none and keeps its layout defaults.
        if (mBundle != null) {
            fragment.setArguments(mBundle);
        }
        transaction.add(R.id.contentView, fragment);
        transaction.commit();
    }

    @Override
    protected void onGetData(Bundle bundle, Uri data) {
        if (bundle != null) {
            // A null bundle leaves any earlier one in place.
            mBundle = bundle;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewEventManager.getInstance().clickEvent("BtnBack_退出当前页面", "100211");
        // The main screen starts after the default back handling, so leaving this page lands on
        // it.
        startActivity(CommonIntentManager.buildMainIntent());
    }

    /**
     * {@link KPayResultFragment#onGetData(Bundle bundle)}
     */
    public void updateActionBar(String title) {
        // Ignored until initWidget has found the title view.
        if (payResulyTitle != null) {
            payResulyTitle.setText(title);
        }
    }
}
