/*
 * General text-entry screen. The caller supplies a title, initial text, hint, an input-type code
 * and its own simple class name as intent extras, and gets the text back under "data". onCreate
 * binds the views, reads the extras, then sets up the title and edit box; the reading must come
 * first because the setup uses the fields it fills. The confirm button validates according to the
 * caller name and input code before returning RESULT_OK, while the left icon finishes without a
 * result.
 */
package com.lz.lswbuyer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.my.UserInformationActivity;
import com.lz.lswbuyer.ui.my.manager.ReceiveAddressDetailActivity;
import com.lz.lswbuyer.ui.my.manager.UserAccountUpgradActivity;
import com.lz.lswbuyer.utils.MatcherUtil;
import com.lz.lswbuyer.utils.StringUtil;
import com.lz.lswbuyer.widget.CleanableEditText;

/**
 * 通用的编辑文本页面
 */
public class PublicWithEditTextActivity extends BaseActivity {

    public static final String INTENT_KEY_TITLE = "title";
    public static final String INTENT_KEY_CONTENT_INFO = "content";
    public static final String INTENT_KEY_CONTENT_HINT = "hint";
    public static final String INTENT_KEY_INPUT_TYPE = "input_type";
    /**
     * Compared against the simple class names of three callers in setResultToActivity.
     */
    public static final String INTENT_KEY_ACTIVITY = "activityName";

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.btnRight)
    TextView btnRight;
    @Bind(R.id.et_content)
    CleanableEditText etContent;
    @Bind(R.id.ivRight)
    ImageView ivRight;

    private String title;
    private String content;
    private String hint;
    private int inputType;
    private String activityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_edit_text);
        ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    private void initView() {
        ivLeft.setOnClickListener(this);
        ivRight.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("确定");
        btnRight.setOnClickListener(this);

        tvTitle.setText(title == null ? "" : title);
        setEditTextInputType();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        title = intent.getStringExtra(INTENT_KEY_TITLE);
        content = intent.getStringExtra(INTENT_KEY_CONTENT_INFO);
        hint = intent.getStringExtra(INTENT_KEY_CONTENT_HINT);
        // Defaults to -1 when absent, which matches none of the codes and leaves the edit box
        // unrestricted.
        inputType = intent.getIntExtra(INTENT_KEY_INPUT_TYPE, -1);
        activityName = intent.getStringExtra(INTENT_KEY_ACTIVITY);
    }

    /**
     * 设置输入框的输入类型
     */
    private void setEditTextInputType() {
        etContent.setText(content);
        etContent.setHint(hint);
        // 设置输入框的类型为电话类型
        if (inputType == 2) {
            etContent.setInputType(InputType.TYPE_CLASS_PHONE);
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(11);
            etContent.setFilters(new InputFilter[]{lengthFilter});
        }

        // 设置输入框的类型为数字类型
        if (inputType == 5) {
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(6);
            etContent.setFilters(new InputFilter[]{lengthFilter});
        }

        // 设置输入框的类型为电话类型
        if (inputType == 100) {
            etContent.setInputType(InputType.TYPE_CLASS_PHONE);
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(11);
            etContent.setFilters(new InputFilter[]{lengthFilter});
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first, then the ids handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnRight:
                setResultToActivity();
                break;
        }
    }

    /**
     * 通过Intent返回，并验证邮箱
     */
    private void setResultToActivity() {
        Intent intent = new Intent();
        // With no caller name, the confirm tap does nothing: no result is set and the screen stays
        // open.
        if (!TextUtils.isEmpty(activityName)) {
            String resultData = etContent.getText().toString();
            // 200: 邮箱, 100: 手机号
            if (activityName.equals(ReceiveAddressDetailActivity.class.getSimpleName())) {
                if (inputType == 200) {
                    if (!StringUtil.isEmail(resultData)) {
                        showToast("请输入正确的邮箱");
                        return;
                    }
                }
                intent.putExtra("data", resultData);
            } else if (activityName.equals(UserAccountUpgradActivity.class.getSimpleName())) {
                if (inputType == 200) {
                    if (!StringUtil.isEmail(resultData)) {
                        showToast("请输入正确的邮箱");
                        return;
                    }
                }
                if (inputType == 100) {
                    if (!MatcherUtil.isMobile(resultData)) {
                        showToast("请输入正确的手机号码");
                        return;
                    }
                }
                intent.putExtra("data", resultData);
            } else if (activityName.equals(UserInformationActivity.class.getSimpleName())) {
                if (inputType == 200) {
                    if (!StringUtil.isEmail(resultData)) {
                        showToast("请输入正确的邮箱");
                        return;
                    }
                }
                if (inputType == 100) {
                    if (!MatcherUtil.isMobile(resultData)) {
                        showToast("请输入正确的手机号码");
                        return;
                    }
                }
                intent.putExtra("data", resultData);
            }
            // A caller name that matches none of the three still finishes with RESULT_OK, but the
            // intent carries no "data" extra.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
