/*
 * Builds the home screen and sends its taps to other activities. initView finds the views and
 * attaches adapters for a banner pager with a dot indicator, a four-column grid and a horizontal
 * list. initPresenter creates HomePresenter with this fragment as its IHomeView and calls
 * getIndex. The IHomeView callbacks onGetBanner and onGetContent fill the banner pages, the two
 * business-circle images and the two lists, choosing by block type 1, 3 or 4. setListener uses the
 * views that initView stored, so it must run after initView.
 */
package com.lz.lswbuyer.ui.view.main;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerAdapter;
import com.lz.lswbuyer.adapter.home.HomeBannerAdapter;
import com.lz.lswbuyer.adapter.home.HomeContentAdapter;
import com.lz.lswbuyer.model.entity.home.BannerBean;
import com.lz.lswbuyer.model.entity.home.HomeButtonGroupBean;
import com.lz.lswbuyer.model.entity.home.HomeButtonsBean;
import com.lz.lswbuyer.mvp.presenter.HomePresenter;
import com.lz.lswbuyer.mvp.view.IHomeView;
import com.lz.lswbuyer.ui.common.BaseFragment;
import com.lz.lswbuyer.ui.view.WebViewActivity;
import com.lz.lswbuyer.ui.view.cart.ShoppingCartActivity;
import com.lz.lswbuyer.ui.view.find.FindItemActivity;
import com.lz.lswbuyer.ui.view.find.FindShopActivity;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;
import com.lz.lswbuyer.ui.view.need.NeedPublishActivity;
import com.lz.lswbuyer.ui.view.qr_code.ScanShopQRCodeActivity;
import com.lz.lswbuyer.ui.view.search.SearchActivity;
import com.lz.lswbuyer.ui.view.shop.ShopHomeActivity;
import com.lz.lswbuyer.ui.view.user.LoginActivity;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.widget.AutoViewPager;
import com.lz.lswbuyer.widget.CirclePageIndicator;
import com.lz.lswbuyer.widget.NetImageView;
import com.lz.lswbuyer.widget.Recycler;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 *
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, IHomeView
{
    public static final String TAG = "HomeFragment";
    // ==========================================
    // RelativeLayout = main.
    private RelativeLayout mToolbar;
    // ==========================================
    // Banner.
    private AutoViewPager mViewPager;
    /**
     * Built over mBannerViews, so the pager shows the NetImageView pages that onGetBanner adds to
     * that list.
     */
    private HomeBannerAdapter mBannerAdapter;
    /**
     * Holds one view per banner page; onGetBanner adds to it and never clears it.
     */
    private List<NetImageView> mBannerViews = new ArrayList<>();
    /* 点击Banner传送的数据 */
    private List<BannerBean> mBanners = new ArrayList<>();
    /* 当前Banner数据的下标 */
    private int currentBannerIndex;
    // ==========================================

    // ==========================================
    // TextView = main.
    private TextView mTvPublishNedd, mTvSelectGoods, mTvFindShop;
    // ==========================================
    // ImageView = main.
    private NetImageView mIVCBDLeft;
    private NetImageView mIVCBDRight;
    /**
     * Titles of the first and second business-circle entries, set in loadBussiCircle and sent as
     * the search word to FindShopActivity; each stays null until type-1 content supplies that
     * entry.
     */
    private String bussiCircleNm1, bussiCircleNm2;
    // ==========================================
    // Grid = main.
    private Recycler mRecyclerLike;
    /**
     * Fills the four-column grid from type-3 content; taps on it open goods details.
     */
    private HomeContentAdapter mHomeContentAdapterLike;
    // Table = main.
    private TableLayout mTableLike;

    // ==========================================
    // Grid = main.
    private Recycler mRecyclerRecommend;
    /**
     * Fills the horizontal list from type-4 content; taps on it open a shop home page.
     */
    private HomeContentAdapter mHomeContentAdapterRecommend;
    // ==========================================

    private List<HomeButtonsBean> homeButtonsList = new ArrayList<>();

    private HomePresenter homePresenter;

    @Override
    protected int getLayoutID(Bundle savedInstanceState)
    {
        return R.layout.home_fragment;
    }

    @Override
    protected void initView()
    {
        mToolbar = findView(R.id.toolbar);
        mViewPager = findView(R.id.viewPager);

        mTvPublishNedd = findView(R.id.tv_publishNeed);
        mTvSelectGoods = findView(R.id.tv_selectGoods);
        mTvFindShop = findView(R.id.tv_findShop);
        mIVCBDLeft = findView(R.id.iv_CBDLeft);
        mIVCBDRight = findView(R.id.iv_CBDRight);

        mRecyclerLike = findView(R.id.recyclerLike);
        // The 4 is the number of columns per row in the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerLike.setLayoutManager(gridLayoutManager);

        mRecyclerRecommend = findView(R.id.recyclerRecommend);
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(mContext);
        recommendLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerRecommend.setLayoutManager(recommendLayoutManager);

        // 适配大图: 广告条.
        mBannerAdapter = new HomeBannerAdapter(mBannerViews);
        mViewPager.setAdapter(mBannerAdapter);

        // Both content adapters start on the same homeButtonsList instance, and onGetContent later
        // gives each adapter its own block's buttons through setData.
        mHomeContentAdapterRecommend = new HomeContentAdapter(mContext, homeButtonsList,
                R.layout.home_recommend_item);
        mRecyclerRecommend.setAdapter(mHomeContentAdapterRecommend);

        mHomeContentAdapterLike = new HomeContentAdapter(mContext, homeButtonsList,
                R.layout.home_like_item);
        mRecyclerLike.setAdapter(mHomeContentAdapterLike);
        // The indicator is bound after the pager has its adapter, so it can read the page count
        // from it.
        CirclePageIndicator indicator = findView(R.id.indicator);//自动轮播条
        indicator.setViewPager(mViewPager);

    }

    @Override
    protected void initPresenter()
    {
        super.initPresenter();
        // The presenter is given this fragment as its view before getIndex runs, so it has a view
        // to report to.
        homePresenter = new HomePresenter(this);
        homePresenter.getIndex();
    }

    @Override
    protected void setListener()
    {
        // The ids lL (shopping cart) and ll (scan) differ only in letter case, and onClick handles
        // each one separately.
        findView(R.id.lL).setOnClickListener(this);
        findView(R.id.search).setOnClickListener(this);//搜索框
        findView(R.id.ll).setOnClickListener(this); // 扫码.
        mTvPublishNedd.setOnClickListener(this);// 发布
        mTvSelectGoods.setOnClickListener(this);// 选货
        mTvFindShop.setOnClickListener(this);// 找铺
        mIVCBDLeft.setOnClickListener(this);// 搜索
        mIVCBDRight.setOnClickListener(this);// 搜索

        mRecyclerLike.addOnItemClickListener(new AbsRecyclerAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(AbsRecyclerAdapter adapter, View v, int position)
            {
                // position indexes the adapter's current data, which after type-3 content is that
                // block's buttons; contentId opens a goods detail page.
                onContentClick(3, (HomeButtonsBean) adapter.getData().get(position));
            }
        });
        mRecyclerRecommend.addOnItemClickListener(new AbsRecyclerAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(AbsRecyclerAdapter adapter, View v, int position)
            {
                // Same lookup as the grid, but type 4 opens the shop home page for contentId.
                onContentClick(4, (HomeButtonsBean) adapter.getData().get(position));
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Created on every click, but only the two business-circle cases put values in it.
        Bundle bundle = new Bundle();
        switch (v.getId())
        {
            case R.id.ll:
                gotoScanQRCode();// 扫一扫.
                break;
            case R.id.lL:
                // App.isLogin decides the target: the cart when logged in, otherwise the login
                // screen.
                if (App.isLogin)
                {
                    startActivity(ShoppingCartActivity.class);
                } else
                    startActivity(LoginActivity.class);
                break;

            case R.id.tv_publishNeed:// 发布
                // Publishing a need has the same login check as the cart.
                if (App.isLogin)
                {
                    startActivity(NeedPublishActivity.class);
                } else
                    startActivity(LoginActivity.class);
                break;

            case R.id.tv_selectGoods:// 选货
                startActivity(FindItemActivity.class);
                break;

            case R.id.tv_findShop:// 找铺
                startActivity(FindShopActivity.class);
                break;

            case R.id.iv_CBDLeft:// 搜索
                // Sends the left circle's title as the search word, with flag "hide"; if type-1
                // content has not arrived yet, the word is null.
                bundle.putString("word", bussiCircleNm1);
                bundle.putString("flag", "hide");
                startActivity(FindShopActivity.class, bundle);
                break;

            case R.id.iv_CBDRight:// 搜索
                // Uses the second circle's title, which stays null when the loaded list had only
                // one entry.
                bundle.putString("word", bussiCircleNm2);
                bundle.putString("flag", "hide");
                startActivity(FindShopActivity.class, bundle);
                break;

            case R.id.search:// 搜索
                startActivity(SearchActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * 扫一扫.
     **/
    private void gotoScanQRCode()
    {
        startActivity(ScanShopQRCodeActivity.class);
    }

    /**
     * 广告条.
     **/
    private void onBannerClick(int position)
    {
        // position comes from the pager's current item, so page i must match mBanners entry i; a
        // position past the end of mBanners throws IndexOutOfBoundsException.
        final BannerBean bannerBean = mBanners.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("t", bannerBean.title);
        bundle.putString("uri", bannerBean.url);
        startActivity(WebViewActivity.class, bundle);
    }

    /**
     * 拿到关联
     */
    private View.OnClickListener onBannerClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // All banner views share this one listener, so the banner is found from the pager's
            // current page rather than from the clicked view.
            onBannerClick(mViewPager.getCurrentItem());
        }
    };

    @Override
    public void onGetBanner(List<BannerBean> banners)
    {
        // A null list is ignored, and the earlier banners and pages are kept.
        if (banners != null)
        {
            this.mBanners = banners;

            // If the pager already has exactly as many pages as banners, for example 3 and 3, only
            // the images are reloaded into the existing views. On the first load the count is 0,
            // so new pages are built.
            int size = mBannerAdapter.getCount();
            if (size > 0 && size == banners.size())
            {// 更新图.
                for (int i = 0; i < size; i++)
                {
                    BannerBean bannerBean = banners.get(i);
                    NetImageView itemView = mBannerAdapter.getItemView(i);
                    LoadImgUtil.loadHttpImage(itemView, bannerBean.imgUrl);
                }
            } else
            {// 积累.
                // This branch adds views without clearing mBannerViews: with 3 pages and 4 new
                // banners, the list grows to 7 views while mBanners holds 4.
                for (BannerBean b : banners)
                {
                    NetImageView view = new NetImageView(mContext);
                    LoadImgUtil.loadHttpImage(view, b.imgUrl);
                    mBannerViews.add(view);

                    // Every page gets the shared listener, which reads the pager position when
                    // tapped.
                    view.setOnClickListener(onBannerClickListener);
                }

                // 通知.
                mBannerAdapter.setData(mBannerViews);
                // The pager redraws only after this notification, once the new views are in its
                // data.
                mBannerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * type=3：商品 type=4：商铺
     **/
    private void onContentClick(int type, HomeButtonsBean bean)
    {
        Bundle bundle = new Bundle();
        // Only types 3 and 4 start an activity; type 1 and any other value do nothing.
        switch (type)
        {
            case 1:
                break;
            case 3:
                bundle.putLong("id", bean.contentId);
                startActivity(GoodsDetailsActivity.class, bundle);
                break;
            case 4:
                bundle.putLong("id", bean.contentId);
                startActivity(ShopHomeActivity.class, bundle);
                break;
        }
    }

    /**
     * 加载moudle数据.
     **/
    @Override
    public void onGetContent(int type, HomeButtonGroupBean blockContent)
    {
        // Type 1 fills the two business-circle images, type 3 the grid and type 4 the horizontal
        // list; other types are ignored. blockContent and its buttons must not be null here, or a
        // NullPointerException follows.
        switch (type)
        {
            case 1:
                loadBussiCircle(blockContent.buttons);
                break;
            case 3:
                mHomeContentAdapterLike.setData(blockContent.buttons);
                mHomeContentAdapterLike.notifyDataSetChanged();
                break;
            case 4:
                mHomeContentAdapterRecommend.setData(blockContent.buttons);
                mHomeContentAdapterRecommend.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 目前默认两个商圈.
     **/
    private void loadBussiCircle(List<HomeButtonsBean> list)
    {
        // An empty list leaves the images and titles as they were; a single entry updates only the
        // left side.
        if (list.size() > 0)
        {
            // Looks up the same ids that initView used before loading the images.
            mIVCBDLeft = findView(R.id.iv_CBDLeft);
            mIVCBDRight = findView(R.id.iv_CBDRight);

            LoadImgUtil.loadHttpImage(mIVCBDLeft, list.get(0).imgUrl);
            bussiCircleNm1 = list.get(0).title;
            if (list.size() > 1)
            {
                // The right image and title are set only when there are at least two entries;
                // entries after the second are not used.
                LoadImgUtil.loadHttpImage(mIVCBDRight, list.get(1).imgUrl);
                bussiCircleNm2 = list.get(1).title;
            }
        }
    }
}
