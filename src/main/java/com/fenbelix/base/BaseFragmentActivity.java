/*
 * The single fragment is added in initWidget. A title set in onGetData is already in place there,
 * because BaseActivity calls onGetData before initWidget.
 */
package com.fenbelix.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.lz.lswbuyer.R;

/**
 * An activity that hosts one fragment: a toolbar (title from {@link #title}, back arrow) above the
 * container R.id.content, into which {@link #initFragment()} is added. Subclasses with a layout of
 * their own override getLayoutID() and initWidget().
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    /** The toolbar title; subclasses may set it in onGetData. */
    protected String title;

    @NonNull
    public abstract Fragment initFragment();

    @Override
    protected int getLayoutID() {
        return R.layout.base_fragment_activity;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Toolbar toolbar = getViewByID(R.id.toolbar);
        // The layout must contain R.id.toolbar. getSupportActionBar returns the toolbar's bar only
        // after this call, so initToolbar follows it.
        setSupportActionBar(toolbar);
        initToolbar(toolbar, getSupportActionBar());
        // Set after setSupportActionBar, so this listener is the one in effect and the back arrow
        // calls onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // After recreation the fragment manager restores the earlier fragment into R.id.content.
        // initFragment is therefore called only when the container is empty, and a second copy is
        // never stacked on the first.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, initFragment()).commit();
        }
    }

    /** Sets up the toolbar; by default shows {@link #title}. */
    protected void initToolbar(Toolbar toolbar, ActionBar actionBar) {
        if (actionBar != null && !TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        }
    }
}
