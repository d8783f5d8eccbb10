/*
 * An activity whose content view, initView and setListener overrides are all empty, so it has no
 * layout or behaviour of its own.
 */
package com.lz.lswbuyer.ui.view.comment;

import com.lz.lswbuyer.ui.common.BaseActivity;

public class SeeGoodsCommentActivity extends BaseActivity {
    @Override
    protected void setContentView() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }
}
