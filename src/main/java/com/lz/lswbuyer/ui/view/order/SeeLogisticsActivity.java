/*
 * Activity whose setContentView, initView and setListener hooks are all empty, so it loads no
 * layout of its own.
 */
package com.lz.lswbuyer.ui.view.order;

import com.lz.lswbuyer.ui.common.BaseActivity;

public class SeeLogisticsActivity extends BaseActivity {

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
