/*
 * Shows an about screen whose toolbar back arrow is tinted and leads back through the normal back
 * handling. setListener uses the toolbar that initView finds, so initView must run first.
 */
package com.lz.lswbuyer.ui.view.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.TintHelper;

public class AboutLsActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the page code is already set while the base class
        // runs its own onCreate.
        PAGE_CODE = "100013";
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about_ls);
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);

        Drawable navigationIcon = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.toolbar_back));
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed instead of calling finish directly, so any back
                // handling in the activity chain still runs.
                onBackPressed();
            }
        });
    }
}
