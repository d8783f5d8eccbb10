/*
 * Shows the about screen: onCreate inflates the layout and lets BaseActivity set up its title bar
 * through initTitle. init then sets the title text and draws the contact-us line in fake bold.
 */
package com.lz.lswbuyer.ui.my;

import android.os.Bundle;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.base.BaseActivity;

/**
 * 关于页面
 * 
 * @ClassName AboutLsActivity
 */
public class AboutLsActivity extends BaseActivity {

	private TextView tvContactUs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_ls);
		initTitle();
		init();
	}

	private void init() {
		setTitle("关于织云");
		tvContactUs = (TextView) findViewById(R.id.tvContactUs);
		tvContactUs.getPaint().setFakeBoldText(true);

	}

}
