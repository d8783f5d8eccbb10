/*
 * Builds the buyer home screen: a pull-to-refresh list whose rows come from HomePresenter, a title
 * bar whose background fades in as the list scrolls, and header buttons for search, QR scan and
 * the cart. initWidget looks up the views, starts the first data request and sets up the list;
 * initEvent then attaches the scroll and click listeners. The presenter reports back through
 * refreshUI with new data or onToast with a message, and both stop the refresh spinner. The
 * running scroll total mSumY is the only state shared between scroll events and the title alpha.
 */
package com.fenbelix.buyer.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenbelix.base.BaseDelegateFragment;
import com.fenbelix.base.R;
import com.fenbelix.base.adapter.HomeAdapter;
import com.fenbelix.base.divider.DividerPaintProvider;
import com.fenbelix.base.ui.home.HomeDelegate;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.model.HomeDetailsBean;
import com.fenbelix.presenter.common.home.HomePresenter;
import com.fenbelix.view.HomeView;
import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.divider.HorizontalDividerItemDecoration;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.ui.view.cart.ShoppingCartActivity;
import com.lz.lswbuyer.ui.view.qr_code.ScanShopQRCodeActivity;
import com.lz.lswbuyer.ui.view.search.SearchActivity;
import com.lz.lswbuyer.ui.view.user.LoginActivity;
import com.lz.lswbuyer.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseDelegateFragment<HomeDelegate> implements HomeView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String TAG = HomeFragment.class.getSimpleName();
    private SwipeRefreshLayout mHomePull;
    private LsRecyclerView mHomeRV;
    private View mHomeTitle;

    private List<HomeDetailsBean.ListEntity> mHomeData = new ArrayList<>();
    private HomeAdapter mHomeAdapter;

    private HomePresenter mHomePresenter;

    private BindHomeItemListener mBindHomeItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate runs; it is the page code sent with every click event in
        // onClick and gotoScanQRCode.
        PAGE_CODE = "100001";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class<HomeDelegate> getDelegateClass() {
        return HomeDelegate.class;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_buyer;
    }

    private TextView tvScan;
    private View tvShopCat, search;

    @Override
    protected void initWidget() {
        mHomePull = getViewByID(R.id.home_pull);
        mHomeRV = getViewByID(R.id.home_rv);
        mHomeTitle = getViewByID(R.id.home_title);
        tvScan = getViewByID(R.id.tvScan);
        search = getViewByID(R.id.search);
        tvShopCat = getViewByID(R.id.tvShopCat);

        // The title starts fully transparent so it does not cover the top of the list until the
        // user scrolls.
        mHomeTitle.getBackground().setAlpha(0);

        mHomePull.setOnRefreshListener(this);
        mHomePull.setColorSchemeResources(com.lz.lswbuyer.R.color.app_main_color);

        mHomePresenter = new HomePresenter(this);
        // The first load is requested here, before initRecyclerView creates the adapter.
        mHomePresenter.getHomeData();

        initRecyclerView();
    }

    private void initRecyclerView() {
        mHomeRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter receives TOGGLE_COLOR, the same scroll distance that drives the title fade.
        mHomeAdapter = new HomeAdapter(getActivity(), mHomeData, TOGGLE_COLOR);
        mHomeRV.setAdapter(mHomeAdapter);

        // add divider
        final DividerPaintProvider dividerPaintProvider = new DividerPaintProvider();
        mHomeRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).
                paintProvider(dividerPaintProvider).visibilityProvider(dividerPaintProvider).build());

        // listener item view bind
        mBindHomeItem = new BindHomeItemListener(getActivity());
        // mBindHomeItem is created only here, and onResume and onStop use it without a null check,
        // so this setup must run before those lifecycle calls.
        mHomeAdapter.setOnBindHomeItemView(mBindHomeItem);

    }

    @Override
    public void onResume() {
        super.onResume();
        mBindHomeItem.setOnResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBindHomeItem.setOnStop();
    }

    @Override
    public void onRefresh() {
        if (mHomePresenter != null) {
            mHomePresenter.getHomeData();
        }
        // The title is hidden while a refresh is in progress, and refreshUI makes it visible
        // again.
        mHomeTitle.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                ViewEventManager.getInstance().clickEvent("BtnSearch", PAGE_CODE);
                startActivity(SearchActivity.class);
                break;
            case R.id.tvScan:
                gotoScanQRCode();
                break;
            case R.id.tvShopCat:
                ViewEventManager.getInstance().clickEvent("BtnCart", PAGE_CODE);
                // The cart opens only for a logged-in user; otherwise the login screen opens
                // instead.
                if (App.isLogin)
                    startActivity(ShoppingCartActivity.class);
                else
                    startActivity(LoginActivity.class);
                break;
        }
    }

    private void gotoScanQRCode() {
        ViewEventManager.getInstance().clickEvent("BtnScan", PAGE_CODE);
        startActivity(ScanShopQRCodeActivity.class);
    }

    class HomeRecyclerScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is the change since the last scroll event, so onChangeTitleAlpha sums these
            // values to track the distance from the top.
            onChangeTitleAlpha(dy);
        }
    }

    private static final int TOGGLE_COLOR = 200;

    private int mSumY;

    // 根据滑动程度改变 toolbar 颜色
    private void onChangeTitleAlpha(int coordY) {
        // Worked values: at a total of 50 the alpha is 50/200*200 = 50; at 150 it is 150; from 200
        // upward it stays at 200; at 0 or below it is 0. With TOGGLE_COLOR at 200 the alpha equals
        // the scroll total inside that range.
        mSumY += coordY;
        if (mSumY <= 0) { // 顶部设置透明度 alp 为 0
            mHomeTitle.getBackground().setAlpha(0);
        } else if (mSumY < TOGGLE_COLOR) { // 设置动态透明度
            int currentP = (int) ((new Float(mSumY) / new Float(TOGGLE_COLOR)) * 200);
            int progress = currentP;
            mHomeTitle.getBackground().setAlpha(progress);
        } else { // 最大透明度 alp 为 200
            mHomeTitle.getBackground().setAlpha(200);
        }
    }

    @Override
    protected void initEvent() {
        // Attaching the scroll listener here starts the title fade; without it mSumY never
        // changes.
        mHomeRV.addOnScrollListener(new HomeRecyclerScrollListener());
        tvScan.setOnClickListener(this);
        tvShopCat.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    @Override
    public void refreshUI(HomeDetailsBean homeDetailsBean) {
        mHomePull.setRefreshing(false);
        mHomeTitle.setVisibility(View.VISIBLE);
        // Only the drawn alpha is reset here; mSumY keeps its value, so the next scroll continues
        // from the old total.
        mHomeTitle.getBackground().setAlpha(0);

        // A null bean or a null list leaves the existing rows as they were, although the spinner
        // has already stopped and the title is visible again.
        if (homeDetailsBean != null) {
            List<HomeDetailsBean.ListEntity> entities = homeDetailsBean.list;
            if (entities != null) {
                mHomeAdapter.setData(entities);
                mHomeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onToast(CharSequence message) {
        ToastUtil.showCenter(getContext(), message);
        // A message may end a refresh that returned no data, so the spinner is stopped here as
        // well.
        if (mHomePull != null && mHomePull.isRefreshing()) {
            mHomePull.setRefreshing(false);
        }
    }
}
