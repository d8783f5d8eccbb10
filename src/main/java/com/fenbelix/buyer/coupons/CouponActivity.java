/*
 * Lists the user's usable coupons and returns the chosen one to the caller as an activity result.
 * initWidget wraps the list in a header row and a footer row, attaches the adapter and asks
 * CouponEnablePresenter for the list, which comes back through refreshUI(List). The add button
 * opens a dialog whose code is sent to CouponAddPresenter, and the redeemed coupon arrives through
 * refreshUI(CouponBean), which appends it. Because of the header, list positions are offset by
 * one: position 0 opens the rules web page, position size+1 opens history, and any position
 * between them maps to mCouponsBean.get(position - 1).
 */
package com.fenbelix.buyer.coupons;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.base.BaseActivity;
import lsw.data.model.res.coupon.CouponBean;
import com.fenbelix.presenter.buyer.coupon.CouponAddPresenter;
import com.fenbelix.presenter.buyer.coupon.CouponEnablePresenter;
import com.fenbelix.view.buyer.CouponAddView;
import com.fenbelix.view.buyer.CouponView;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.coupons.CouponsAdapter;
import com.lz.lswbuyer.ui.view.WebViewActivity;
import com.lz.lswbuyer.utils.TintHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 抵用券页面
 */

public class CouponActivity extends BaseActivity implements CouponView, CouponAddView,AdapterView.OnItemClickListener,View.OnClickListener{

    /**
     * Extra key under which the selected CouponBean is placed in the result intent.
     */
    public static final String RESULT_KEY = "couponResult";

    //=========================================================
    public static final int UNTAPPED = 1;//可使用抵用券
    public static final int HISTORY = 2;//历史抵用券
    public static final int RULE = 3;//使用规则
    //=========================================================

    private CouponEnablePresenter mPresenter;
    private CouponAddPresenter mAPresenter;
    /**
     * Backing list for the adapter. refreshUI(List) replaces this reference, so later coupons
     * added through redemption are appended to the list the presenter delivered.
     */
    private List<CouponBean> mCouponsBean = new ArrayList<>();
    private CouponsAdapter mCouponsAdapter;
    private TextView mCoumponTitle;
    private TextView mAdd;
    private ListView mList;
    private View mPlaceholder;
    private Toolbar mToolbar;
    /**
     * Stays at -1 unless a "tab" extra is passed. Selecting a coupon works only while it is -1.
     */
    private int mRootType = -1;

    @Override
    protected int getLayoutID() {
        return R.layout.untapped_coupons;
    }

    @Override
    protected void initWidget() {
        mToolbar = (Toolbar) getViewByID(R.id.toolbar);
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(com.fenbelix.base.R.color.c_666));
        mCoumponTitle = (TextView) getViewByID(R.id.couponTitle);
        mAdd = (TextView) getViewByID(R.id.add_coupons);
        mList = (ListView) getViewByID(R.id.couponList);
        mPlaceholder = getViewByID(R.id.emptyView);
        mCoumponTitle.setText("我的抵用劵");
        mAdd.setVisibility(View.VISIBLE);
        mPlaceholder.setVisibility(View.GONE);

        // The adapter starts out on the empty list and is filled later by refreshUI.
        mCouponsAdapter = new CouponsAdapter(mCouponsBean, R.layout.coupons_item);

        // The header and footer are added before setAdapter, which older ListView versions
        // require. The header takes position 0 and the footer takes the position just after the
        // last coupon.
        mList.addHeaderView(initHeadView());//头部添加
        mList.addFooterView(initFooterView());//底部添加

        mList.setAdapter(mCouponsAdapter);

        mPresenter = new CouponEnablePresenter(this);
        mPresenter.enableList();
    }

    @Override
    protected void onGetData(Bundle bundle, Uri data) {
        if (bundle != null && bundle.containsKey("tab")) {
            // getInt falls back to -1 when the value is not an int, so mRootType stays in the
            // untapped mode.
            mRootType = bundle.getInt("tab", -1);
        }
    }

    @Override
    protected void init() {
        mAPresenter = new CouponAddPresenter(this);
    }

    /**
     * 头部
     */
    private View initHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.coupon_head_item, null, false);
        return view;
    }

    /**
     * 底部
     */
    private View initFooterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.coupon_footer_item, null, false);
        return view;
    }

    @Override
    protected void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdd.setOnClickListener(this);
        mList.setOnItemClickListener(this);
    }

    @Override
    public void refreshUI(List<CouponBean> couponsBeans) {
        // Data is stored only once the adapter exists. Before initWidget the reply is dropped.
        if (mCouponsAdapter != null) {
            this.mCouponsBean = couponsBeans;
            mCouponsAdapter.setData(mCouponsBean);
            mCouponsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, with 3 coupons the header is at position 0, the coupons at 1 to 3 and the
        // footer at 4, and 4 - 1 = 3 ≤ 3, so every position in the list passes this check.
        boolean bound = mCouponsBean.size() >= (position - 1);//如果点击在列表内
        if (bound) {
            if (position == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("t", "抵用劵使用规则");//title
                bundle.putString("uri", "http://m.shop.example/subject/service/rule.html");//uri页面地址
                startActivity(WebViewActivity.class,bundle);
            } else if ((position - 1) == mCouponsBean.size()) {
                startActivity(CouponHistoryActivity.class);
            } else {//防止 mRootType为 HISTORY/RULE
                if (mRootType == -1) {//UNTAPPED 点击
                    // One is subtracted to skip the header row, so position 1 maps to the coupon
                    // at index 0.
                    CouponBean couponBean = mCouponsBean.get(position - 1);//减去head的position
                    final int validityStatus = couponBean.validityStatus;
                    // Only a validityStatus of 1 returns the coupon to the caller. Any other value
                    // shows a toast and leaves the page open.
                    if (validityStatus == 1) {
                        onCouponItemClick(position, couponBean);
                    } else {
                        onToast("当前抵用劵不能使用");
                    }
                }
            }
        }
    }

    public void onCouponItemClick(int position, CouponBean couponsBean) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY, couponsBean);
        // The caller gets RESULT_OK with the coupon under RESULT_KEY, and this page then closes.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_coupons:
                showCouponDialog();
                break;
        }
    }

    private void showCouponDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.order_confirm_coupon, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        Button btn_cancel = (Button) view.findViewById(io.rong.imkit.R.id.btn_cancel);
        Button btn_commit = (Button) view.findViewById(R.id.btn_commit);
        final EditText edit_coupon = (EditText) view.findViewById(R.id.edit_coupon);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed first, so input made only of spaces counts as empty. It then
                // shows a toast and leaves the dialog open for another try.
                String s = edit_coupon.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    onToast("兑换码不能为空");
                } else {
                    mAPresenter.add(s);
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    @Override
    public void refreshUI(CouponBean couponBean) {
        // A null reply is ignored. Otherwise the coupon goes to the end of the list, which moves
        // the footer down by one position.
        if (couponBean != null) {
            mCouponsBean.add(couponBean);
            if (mCouponsAdapter != null) {
                mCouponsAdapter.setData(mCouponsBean);
                mCouponsAdapter.notifyDataSetChanged();
            }
        }
    }
}
