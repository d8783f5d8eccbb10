/*
 * Shows the user's past coupons page by page, with pull-to-refresh and load-more. index holds the
 * page number and isFresh says whether the next reply replaces or extends the list. onRefresh
 * resets to page 1 and onLoad moves to the next page, and both call requestData, which writes the
 * page into mCouponPageBean and asks CouponHistoryPresenter for it. The reply arrives in
 * refreshUI.
 */
package com.fenbelix.buyer.coupons;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.base.BaseActivity;
import lsw.data.model.res.coupon.CouponBean;
import com.fenbelix.model.buyer.coupons.CouponHistoryBean;
import com.fenbelix.model.buyer.coupons.CouponPageBean;
import com.fenbelix.presenter.buyer.coupon.CouponHistoryPresenter;
import com.fenbelix.view.buyer.CouponHistoryView;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.coupons.CouponsAdapter;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:历史抵用劵页面
 */

public class CouponHistoryActivity extends BaseActivity implements CouponHistoryView, RefreshLayout.OnLoadListener, RefreshLayout.OnRefreshListener{

    private CouponHistoryPresenter mPresenter;
    private List<CouponBean> mCouponsBean = new ArrayList<>();
    private RefreshLayout mRefresh;
    private CouponsAdapter mCouponsAdapter;
    /**
     * When true the next reply replaces the list, and when false it is appended.
     */
    private boolean isFresh = true;
    /**
     * Page numbers start at 1. For example, after two load-more gestures index is 3.
     */
    private int index = 1;

    private TextView mCoumponTitle;
    private View mPlaceholder;
    private ListView mList;
    private Toolbar mToolbar;
    private CouponPageBean mCouponPageBean = new CouponPageBean();

    @Override
    protected int getLayoutID() {
        return R.layout.untapped_coupons;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initWidget() {
        mToolbar = (Toolbar) getViewByID(R.id.toolbar);
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(com.fenbelix.base.R.color.c_666));
        mRefresh = (RefreshLayout) getViewByID(R.id.refresh);

        mList = (ListView) getViewByID(R.id.couponList);
        mPlaceholder = getViewByID(R.id.emptyView);
        mCoumponTitle = (TextView) getViewByID(R.id.couponTitle);
        mCoumponTitle.setText("历史抵用劵");
        mCouponsAdapter = new CouponsAdapter(mCouponsBean, R.layout.coupons_item);

        mList.setAdapter(mCouponsAdapter);

        mPresenter = new CouponHistoryPresenter(this);
        // The first request runs with index 1 and isFresh true, so its reply replaces the list.
        requestData();
    }

    @Override
    protected void initEvent() {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onLoad() {
        isFresh = false;
        // The page number is advanced before the request, so the reply from the presenter is
        // treated as the next page.
        index++;
        requestData();
    }

    @Override
    public void onRefresh() {
        isFresh = true;
        index = 1;
        requestData();
    }

    private void requestData() {
        // The same page object is reused for each request, and only its pageNo changes.
        mCouponPageBean.pageNo = index;
        if (mPresenter != null) {
            mPresenter.historyList(mCouponPageBean);
        }
    }

    @Override
    public void onToast(CharSequence message) {
        // Messages that are null or empty are not shown.
        if (!TextUtils.isEmpty(message)){
            toast(message);
        }
    }

    @Override
    public void onShowLoadingDialog() {

    }

    @Override
    public void onDismissLoadingDialog() {

    }

    @Override
    public void onDebugToast(CharSequence message) {

    }

    @Override
    public void refreshUI(CouponHistoryBean historyBean) {
        // Both indicators are stopped before the null checks, so they stop even when the reply is
        // null.
        mRefresh.stopRefresh();
        mRefresh.stopLoad();
        if (historyBean != null&&mCouponsAdapter!=null) {
            List<CouponBean> beans = historyBean.list;
            // The placeholder appears only when a refresh returns nothing. An empty load-more page
            // hides it and keeps the rows already shown.
            if (beans.size() == 0 && isFresh) {
                mPlaceholder.setVisibility(View.VISIBLE);
            }else{
                mPlaceholder.setVisibility(View.GONE);
            }
            if (isFresh) {
                mCouponsAdapter.setData(beans);
            } else {
                mCouponsAdapter.addData(beans);
            }
            mCouponsAdapter.notifyDataSetChanged();
        }
    }
}
