/*
 * Shows the screen after publishing and closes with RESULT_OK. It tells the caller which of three
 * text views was tapped through the integer extra "extra_data", set to 100, 101 or 102. The back
 * icon also closes with RESULT_OK but sends no intent, so the caller sees no extra.
 */
package com.lz.lswbuyer.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.base.BaseActivity;

public class PublishSuccessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_success);
		init();
	}

	private void assignViews() {
		findViewById(R.id.tv_lookNeedDetail).setOnClickListener(this);
		findViewById(R.id.tv_gotoPublish).setOnClickListener(this);
		findViewById(R.id.tv_editNeed).setOnClickListener(this);
	}

	private void init() {
		assignViews();
		initTitle();
		setTitle(R.string.publish_need);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_lookNeedDetail:
			intent.putExtra("extra_data", 100);
			break;
		case R.id.tv_gotoPublish:
			intent.putExtra("extra_data", 101);
			break;
		case R.id.tv_editNeed:
			intent.putExtra("extra_data", 102);
			break;
		// Any other id still finishes with RESULT_OK and an intent that has no extra.
		default:
			break;
		}
		setResult(RESULT_OK, intent);
		finish();
	}
}
