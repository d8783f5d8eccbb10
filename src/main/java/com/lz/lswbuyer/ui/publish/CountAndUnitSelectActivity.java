/*
 * Screen where the user enters a positive quantity and picks a measuring unit, then returns both
 * to the caller. The caller's intent supplies the title, goods type, input type and any earlier
 * num and unit values, and these prefill the field and the label. Tapping the unit row opens
 * GoodsAttrsSelectListActivity in single-choice mode with the unit list for the goods type, and
 * the first name it returns becomes the unit. The confirm button checks the number and returns num
 * and unit with RESULT_OK only when the check passes.
 */
package com.lz.lswbuyer.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.AttrValueEntity;
import com.lz.lswbuyer.helper.AttrHelper;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.CleanableEditText;

import java.util.ArrayList;

/**
 * 输入个数和选择单位
 */
public class CountAndUnitSelectActivity extends BaseActivity {

    /**
     * These keys work in both directions: callers pass earlier values under them, and the result
     * intent sends the chosen values back under the same names.
     */
    public static final String INTENT_KEY_NUM = "num";
    public static final String INTENT_KEY_UNIT = "unit";
    /**
     * Optional extra holding an InputType mask for the number field; without it the field accepts
     * decimal numbers.
     */
    public static final String INPUT_TYPE = "input_type";
    /**
     * Only one child screen is started here, so onActivityResult does not check the request code.
     */
    private static final int REQUEST_CODE_UNIT = 0;
    private CleanableEditText mEtNum;
    private TextView tvAttrValue;
    private String mNum;
    private String mUnit;
    private int goodsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_count_and_unit_select);
        assignViews();
    }

    private void assignViews() {
        mEtNum = (CleanableEditText) findViewById(R.id.et_num);
        tvAttrValue = (TextView) findViewById(R.id.tv_attrValue);
        findViewById(R.id.ll_selectUnit).setOnClickListener(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        // The goods type defaults to 1 when the extra is absent, and it selects which unit list
        // AttrHelper supplies.
        goodsType = intent.getIntExtra("goods_type", 1);
        mEtNum.setInputType(intent.getIntExtra(INPUT_TYPE, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        initTitle();
        setTitle(title);
        setRightText("确定");

        // Starts loading attribute data for this goods type if none is held yet, so the unit list
        // can be ready when the row is tapped.
        if (!AttrHelper.isHasAttrData(goodsType))
            AttrHelper.getGoodsAttr(CountAndUnitSelectActivity.this, goodsType);

        // The prefill values may be null; the field and label then stay empty, and mUnit stays
        // null until a unit is picked.
        mNum = intent.getStringExtra(INTENT_KEY_NUM);
        mUnit = intent.getStringExtra(INTENT_KEY_UNIT);
        mEtNum.setText(mNum);
        tvAttrValue.setText(mUnit);
        btnRight.setOnClickListener(this);
    }

    /**
     * Returns mNum and mUnit as they stand; only the number is validated, so mUnit can still be
     * null here.
     */
    private void backToActivity(){
        Intent intent = new Intent();
        intent.putExtra(INTENT_KEY_NUM, mNum);
        intent.putExtra(INTENT_KEY_UNIT, mUnit);
        setResult(RESULT_OK, intent);
        finish();
    }

    // 无法解析的输入按 0 处理
    private static double parseNum(String num) {
        try {
            return Double.valueOf(num);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_selectUnit:
                ArrayList<AttrValueEntity> attrUnits = AttrHelper.getAttrUnit(goodsType);
                //如果与原来的一致，选中原来的
                if(!TextUtils.isEmpty(mUnit) && attrUnits.size() > 0)
                for (AttrValueEntity temp : attrUnits) {
                    // Marks the entry whose name equals the current unit, so the list opens with
                    // that entry selected; the loop stops at the first match.
                    if (mUnit.equals(temp.getName())) {
                        temp.setIsChecked(true);
                        break;
                    }
                }
                Intent intent = new Intent(this, GoodsAttrsSelectListActivity.class);
                intent.putExtra("title", "计量单位");
                // The whole unit list is sent as an extra, and is_radio true puts the list in
                // single-choice mode.
                intent.putExtra("extra_data", attrUnits);
                intent.putExtra("is_radio", true);
                startActivityForResult(intent, REQUEST_CODE_UNIT);
                break;
            case R.id.btnRight:
                mNum = mEtNum.getText().toString();
                // Rejects empty text, text that does not parse (parseNum gives 0), and zero or
                // negative values; for example "0.5" passes and "abc" is rejected.
                if("".equals(mNum) || parseNum(mNum) <= 0)
                    ToastUtil.show("请输入数量");
                else
                backToActivity();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // The list screen returns the chosen names in all_names and the first one is taken; a
            // missing or empty list leaves the current unit unchanged.
            ArrayList<String> tempUnits = data.getStringArrayListExtra("all_names");
            if (tempUnits != null && tempUnits.size() > 0) {
                mUnit = tempUnits.get(0);
                tvAttrValue.setText(mUnit);
            }
        }
    }
}
