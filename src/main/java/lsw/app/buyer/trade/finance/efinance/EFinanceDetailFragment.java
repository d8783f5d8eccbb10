/*
 * Shows an open e-finance account: the bean from the arguments fills a usage chart, the balance
 * and spending totals, and three labelled lines whose values are tinted. Two buttons each ask the
 * detail presenter for a web page URL while a progress dialog shows. The presenter answers through
 * onDetailUrl or onAllowanceDetailUrl, which dismiss the dialog and open the URL in the in-app web
 * view if it is non-empty. The presenter is created lazily on the first click, and the subsidy
 * line opens a tip dialog.
 */
package lsw.app.buyer.trade.finance.efinance;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;

import lsw.app.buyer.trade.R;
import lsw.app.buyer.trade.finance.detail.Controller;
import lsw.app.buyer.trade.finance.detail.Presenter;
import lsw.app.content.WebViewIntentManager;
import lsw.basic.core.app.AppSimpleFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.finance.EFinanceResBean;

import ui.view.CompatProgressChartView;
import ui.view.TextViewLayout;

/**
 * 描述：e-Finance 详情
 */
public class EFinanceDetailFragment extends AppSimpleFragment<Presenter> implements  Controller.View{

    private Button mBtnRepay;
    private TextView mTotalMoney,mSurplusMoney,mUseMoney,mBtnDetail;
    private TextViewLayout mWaitNumber,mRepayMoney,mSubsidyMoney;

    private CompatProgressChartView mChartView;

    private EFinanceResBean mEFinanceResBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.finance_detail_fragment, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mChartView = (CompatProgressChartView) getViewById(R.id.progress_chart);
        mSurplusMoney = (TextView) getViewById(R.id.text_surplus_money);
        mUseMoney = (TextView) getViewById(R.id.text_use_money);
        mTotalMoney = (TextView) getViewById(R.id.text_total_money);
        mWaitNumber = (TextViewLayout) getViewById(R.id.text_wait_number);
        mRepayMoney = (TextViewLayout) getViewById(R.id.text_repay_money);
        mSubsidyMoney = (TextViewLayout) getViewById(R.id.text_subsidy_money);
        mBtnDetail = (TextView) getViewById(R.id.btn_finance_detail);
        mBtnRepay = (Button) getViewById(R.id.btn_repay);
        mRepayMoney = (TextViewLayout) getViewById(R.id.text_repay_money);

        // The dialog is shown before the request so that it covers the wait; onAllowanceDetailUrl
        // dismisses it.
        mBtnRepay.setOnClickListener(new AppOnClickListener(getClass()){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                showProgressDialog();
                ensurePresenter();
                mPresenter.getAllowanceDetailUrl();
            }
        });

        mBtnDetail.setOnClickListener(new AppOnClickListener(getClass()){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                showProgressDialog();
                ensurePresenter();
                mPresenter.getDetailUrl();
            }
        });

        // Tip dialog with a single button; its null listener means the button just closes the
        // dialog.
        mSubsidyMoney.setOnClickListener(new AppOnClickListener(getClass()){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setMessage(getContext().getResources().getString(R.string.finance_tip));
                dialog.setPositiveButton("知道了",null);
                dialog.show();
            }
        });

        Bundle bundle=getArguments();
        // Data is bound only when the host supplied the bean under the shared key.
        boolean result=bundle.containsKey(EFinanceActivity.EFINANCE_BEAN);
        if(result){
            mEFinanceResBean= bundle.getParcelable(EFinanceActivity.EFINANCE_BEAN);
            bindDate(mEFinanceResBean);
        }
    }

    /**
     * 绑定数据
     */
    private void bindDate(EFinanceResBean bean){
        if(bean != null){
            // Available balance as a percentage of the credit line; for example, 2500 of 10000
            // gives 25.0.
            mChartView.setPercent((((float)(bean.availableBal / bean.creditAmount)*100)));
            mSurplusMoney.setText(amountRelativeSize(bean.availableBal));
            // Each label string comes from a format resource and is then tinted after its colon.
            mWaitNumber.setLeftText(tintBorrowColor(getString(R.string.finance_wait_number,bean.waitRepayLoanTimes)));
            mUseMoney.setText(amountSeparatorFormat(bean.totalSpending));
            mTotalMoney.setText(amountSeparatorFormat(bean.creditAmount));
            mRepayMoney.setLeftText(tintBorrowColor(getString(R.string.finance_repay_money,amountSeparatorFormat(bean.rePaymentAmount))));
            mSubsidyMoney.setLeftText(tintBorrowColor(getString(R.string.finance_subsidy_money,amountSeparatorFormat(bean.waitRebateFee))));
        }

    }

    /**
     * 着色显示
     */
    private SpannableString tintBorrowColor(@NonNull String spannableStr){
        // Colours the text from just after the first colon to the end, leaving the last character
        // uncoloured when the string contains 笔. For a 6-character string with the colon at index
        // 2 that contains 笔, indices 3 to 4 are coloured. Empty input returns null.
        SpannableString spannableString = null;
        if(TextUtils.isEmpty(spannableStr))
            return null;

        //字符串中目标字符的开始位置
        int starIndex = spannableStr.indexOf(":")+1;
        //字符串中目标字符的结束位置
        int endIndex =spannableStr.length();
        if(spannableStr.contains("笔")){
            endIndex = endIndex - 1;
        }
        // If there is no colon, indexOf gives -1, so colouring starts at index 0.
        spannableString = new SpannableString(spannableStr);
        //着色显示
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFDEB66D"));
        // INCLUSIVE_EXCLUSIVE lets text inserted at the span start take the colour, but not text
        // inserted at its end.
        spannableString.setSpan(colorSpan,starIndex,endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 将浮点型数据保留2位小数，并且每三位数加逗号
     */
    private String amountSeparatorFormat(double amount){
        // The pattern "#,##0.00" groups thousands and always shows two decimals; for example,
        // 1234.5 gives "1,234.50".
        DecimalFormat df = new DecimalFormat("#,##0.00");
        String money = df.format(amount);
        return money;
    }

    /**
     * 将浮点型数据整数部分大于1000的进行放大
     */
    private SpannableString amountRelativeSize(double amount){
        RelativeSizeSpan relativeSizeSpan;

        // Builds "¥" plus the formatted amount and enlarges the digits between the symbol and the
        // last comma by 1.8. For 12345.6 the text is "¥12,345.60" and "12" is enlarged. Amounts
        // below 1000 have no comma and keep their normal size.
        String str = amountSeparatorFormat(amount);
        StringBuilder sb=new StringBuilder();
        sb.append("¥").append(str);
        String newStr = sb.toString();
        SpannableString spannableString = new SpannableString(newStr);
        if(newStr.contains("¥")) {
            int starIndex = newStr.indexOf("¥");
            relativeSizeSpan = new RelativeSizeSpan(1.0F);
            // The symbol is at index 0, so this span covers no characters.
            spannableString.setSpan(relativeSizeSpan, 0, starIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if(newStr.contains(",")) {
            int starIndex = newStr.indexOf("¥");
            int endIndex = newStr.lastIndexOf(",");
            String subStr = newStr.substring(starIndex,endIndex);
            relativeSizeSpan = new RelativeSizeSpan(1.8F);
            // subStr runs from the symbol up to the last comma, so its length equals the comma's
            // index and the enlarged span ends just before the comma.
            spannableString.setSpan(relativeSizeSpan, starIndex+1, subStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            relativeSizeSpan = new RelativeSizeSpan(1.0F);
            spannableString.setSpan(relativeSizeSpan, subStr.length(), str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    protected void ensurePresenter() {
      // Lazy creation lets both click handlers share one presenter.
      if(mPresenter == null){
          setPresenter(new Presenter(this));
      }
    }

    @Override
    public void onDetailUrl(String detailUrl) {
      dismissProgressDialog();
      // An empty or null URL only closes the dialog.
      if(!TextUtils.isEmpty(detailUrl)) {
          startActivity(WebViewIntentManager.buildIntent(detailUrl));
      }
    }

    @Override
    public void onAllowanceDetailUrl(String detailUrl) {
       dismissProgressDialog();
       if(!TextUtils.isEmpty(detailUrl)) {
           startActivity(WebViewIntentManager.buildIntent(detailUrl));
       }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing when the fragment is destroyed before a URL
        // arrives.
        dismissProgressDialog();
    }
}
