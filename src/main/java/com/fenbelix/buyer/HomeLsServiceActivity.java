/*
 * Shows a service page with four text entries, and each tap opens the in-app web view with the
 * entry's own text as the title and a page address built on Store.BASE_H5_URI. init finds the
 * toolbar, tints its back icon and looks up the four entries. initEvent attaches listeners to the
 * fields that init sets, so it relies on init having run first.
 */
package com.fenbelix.buyer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.base.ui.LsWebViewActivity;
import com.fenbelix.data.Store;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.R;

/**
 * 服务页面
 */

public class HomeLsServiceActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView tvXs;
    private TextView tVZs;
    private TextView tvZj;
    private TextView tvZf;

    @Override
    protected int getLayoutID() {
        return R.layout.home_ls_service;
    }

    @Override
    protected void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        Drawable drawable = toolbar.getNavigationIcon();
        // The navigation icon drawable is tinted with the toolbar_back color.
        TintHelper.tintDrawable(drawable, getResources().getColor(R.color.toolbar_back));
        tvXs = (TextView) findViewById(R.id.tvXs);
        tVZs = (TextView) findViewById(R.id.tVZs);
        tvZj = (TextView) findViewById(R.id.tvZj);
        tvZf = (TextView) findViewById(R.id.tvZf);
    }

    @Override
    protected void initEvent() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvXs.setOnClickListener(this);
        tVZs.setOnClickListener(this);
        tvZj.setOnClickListener(this);
        tvZf.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The four checks are independent rather than else-if. For example, a tap on tvZj opens
        // cttc.html and calls setSelected(false) on tvXs, tVZs and tvZf, while the selected state
        // of tvZj itself is left unchanged.
        int id = v.getId();
        if (id == R.id.tvXs) {
            onStartWebView(tvXs.getText().toString(),Store.BASE_H5_URI + "subject/service/novice.html");
        } else {
            tvXs.setSelected(false);
        }
        if (id == R.id.tVZs) {
            onStartWebView(tVZs.getText().toString(),Store.BASE_H5_URI+"subject/service/business.html" );
        } else {
            tVZs.setSelected(false);
        }
        if (id == R.id.tvZj) {
            onStartWebView(tvZj.getText().toString(),Store.BASE_H5_URI +"subject/service/cttc.html");
        } else {
            tvZj.setSelected(false);
        }
        if (id == R.id.tvZf) {
            onStartWebView(tvZf.getText().toString(),Store.BASE_H5_URI +"subject/service/pay.html");
        } else {
            tvZf.setSelected(false);
        }
    }

    private void onStartWebView(String title, String uri) {
        Intent intent = new Intent(this, LsWebViewActivity.class);
        Bundle bundle = new Bundle();
        // LsWebViewActivity receives the title under the key "t" and the page address under "uri".
        bundle.putString("t", title);//title
        bundle.putString("uri", uri);//uri页面地址
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
