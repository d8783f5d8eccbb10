/*
 * Shows the coupon usage rules as a numbered list. initPresenter makes a CouponRulePresenter and
 * asks it for the rules, and refreshUI then adds one TextView per rule to the couponRule
 * container. refreshUI uses the views that initView looks up, so initView must have run first.
 */
package com.fenbelix.buyer.coupons;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.presenter.buyer.coupon.CouponRulePresenter;
import com.lz.lswbuyer.utils.SizeUtil;
import com.fenbelix.view.buyer.CouponRuleView;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.common.BaseActivity;

public class CouponRuleActivity extends BaseActivity implements CouponRuleView {
    private CouponRulePresenter mRulePresenter;
    private LinearLayout mCouponTitle;
    private LinearLayout mCouponRule;

    @Override
    public void refreshUI(String[] rules) {
        // An empty array adds nothing and leaves the title's visibility as it was.
        if (rules.length > 0) {
            mCouponTitle.setVisibility(View.VISIBLE);
            // Numbering starts at 1. For example, the rules ["a", "b"] give "1 . a" and "2 . b",
            // with each number in the colored font tag.
            int i = 1;
            // All rule views share this one LayoutParams, which gives each of them a 15dp bottom
            // margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, SizeUtil.dip2px(mContext, 15));
            for (String rule : rules) {
                TextView tv = new TextView(mContext);
                tv.setTextColor(mContext.getResources().getColor(R.color.f_333));
                tv.setText(Html.fromHtml("<font color='#FF6E5F'>" + (i++) + " . </font>" + rule));
                tv.setLayoutParams(lp);
                mCouponRule.addView(tv);
            }
        }
    }
    public static CouponRuleActivity newInstance(){
        CouponRuleActivity ruleFragment = new CouponRuleActivity();
        return ruleFragment;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.rule_coupons);
    }

    @Override
    protected void initView() {
        mCouponTitle = (LinearLayout) findView(R.id.couponTitle);
        mCouponRule = (LinearLayout) findView(R.id.couponRule);
    }

    @Override
    protected void setListener() {

    }
    @Override
    protected void initPresenter() {
        // The parent's initPresenter runs first, and then this page's presenter is made and the
        // rules are requested.
        super.initPresenter();
        mRulePresenter = new CouponRulePresenter(this);
        mRulePresenter.ruleInfo();
    }
}
