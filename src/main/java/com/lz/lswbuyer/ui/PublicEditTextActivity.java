/*
 * Edit screen that shows the title and text passed in the launching intent. When the right-hand
 * button is tapped, it returns the edited text under INTENT_KEY_SPE with RESULT_OK. An empty entry
 * shows a toast and keeps the screen open.
 */
package com.lz.lswbuyer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.CleanableEditText;

/**
 * 商品详情的适用，的编辑框
 *
 */
public class PublicEditTextActivity extends BaseActivity {

    public static final String INTENT_KEY_SPE = "spe";
    private CleanableEditText etContent;

    private void assignViews() {
        initTitle();
        setRightText("确定");
        etContent = (CleanableEditText) findViewById(R.id.et_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_edit_text);
        init();
    }

    private void init() {
        assignViews();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        setTitle(title);
        // A missing extra gives null, which leaves the field empty.
        String spe = intent.getStringExtra(INTENT_KEY_SPE);
        etContent.setText(spe);

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
    }

    private void backToActivity() {
        String spe = etContent.getText().toString();
        // Only the exact empty string is rejected; text made only of spaces is returned as
        // entered.
        if ("".equals(spe)) {
            ToastUtil.show("请输入具体规格内容");
        } else {
            Intent intent = new Intent();
            intent.putExtra(INTENT_KEY_SPE, spe);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
