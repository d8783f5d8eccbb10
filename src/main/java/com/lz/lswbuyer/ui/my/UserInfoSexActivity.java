/*
 * Lets the user pick one sex option and returns it to the caller as the int extra "data": 1 for
 * tvMan, 2 for tvWoman, 3 for tvBmi. The back icon finishes without setting a result.
 */
package com.lz.lswbuyer.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.base.BaseActivity;

/**
 * 修改性别
 *
 */
public class UserInfoSexActivity extends BaseActivity {
	@Bind(R.id.ivLeft)
	ImageView ivLeft;
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.ivRight)
	ImageView ivRight;
	@Bind(R.id.btnRight)
	TextView btnRight;
	@Bind(R.id.tvMan)
	TextView tvMan;
	@Bind(R.id.tvWoman)
	TextView tvWoman;
	@Bind(R.id.tvBmi)
	TextView tvBmi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sex_info);
		// Binding must come after setContentView; otherwise the generated binder cannot find the
		// required views.
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		tvTitle.setText("性别");
		// The activity itself is the click listener, so every tap ends up in onClick below.
		ivLeft.setOnClickListener(this);
		tvBmi.setOnClickListener(this);
		tvMan.setOnClickListener(this);
		tvWoman.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent backData = new Intent();
		switch (v.getId()) {
		case R.id.ivLeft:
			// Back finishes without calling setResult, so the caller gets no "data" extra.
			finish();
			break;
		case R.id.tvMan:
			// Each option sets RESULT_OK with its own code before finishing.
			backData.putExtra("data", 1);
			setResult(RESULT_OK, backData);
			finish();
			break;
		case R.id.tvWoman:
			backData.putExtra("data", 2);
			setResult(RESULT_OK, backData);
			finish();
			break;
		case R.id.tvBmi:
			backData.putExtra("data", 3);
			setResult(RESULT_OK, backData);
			finish();
			break;
		default:
			break;
		}
	}
}
