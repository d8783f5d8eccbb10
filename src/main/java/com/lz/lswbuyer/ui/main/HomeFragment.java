/*
 * Shows a shopping home screen: a rotating banner, three recommendation tiles, two origin images
 * and several grids or rows of categories, goods and sellers, all filled from one POST response.
 * onCreateView inflates and binds the views, onActivityCreated builds each adapter once around a
 * member list and wires the click handlers, and onResume requests the data again on every resume.
 * onGetData routes each section of the response to its own handler, which clears and refills the
 * shared list and notifies the adapter. Because adapters and click handlers read the same list
 * instances, those lists are changed in place rather than replaced. Clicks open other activities
 * with a Bundle of string or int extras.
 */
package com.lz.lswbuyer.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.home.BannerAdapter;
import com.lz.lswbuyer.adapter.home.FLGoodsAdapter;
import com.lz.lswbuyer.adapter.home.HotShangJiaAdapter;
import com.lz.lswbuyer.adapter.home.MLCategoryAdapter;
import com.lz.lswbuyer.adapter.home.MLGoodsAdapter;
import com.lz.lswbuyer.entity.HomeIndexEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.PublicWebViewActivity;
import com.lz.lswbuyer.ui.ShoppingCarActivity;
import com.lz.lswbuyer.ui.goods.CompanyListActivity;
import com.lz.lswbuyer.ui.goods.GoodsDetailsActivity;
import com.lz.lswbuyer.ui.goods.GoodsListActivity;
import com.lz.lswbuyer.ui.goods.ShopHomeActivity;
import com.lz.lswbuyer.ui.my.UserLoginActivity;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.widget.GridRecyclerView;
import com.lz.lswbuyer.widget.HorizontalRecyclerView;
import com.lz.lswbuyer.widget.image.NetImageView;
import com.lz.lswbuyer.widget.image.SquareImageView;
import com.lz.lswbuyer.widget.vp.AutoScrollViewPager;
import com.lz.lswbuyer.widget.vp.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends MainFragment {
    /**
     * Assigned by the generated binder in onCreateView and set back to null in onDestroyView.
     */
    @Bind(R.id.vp_banner)   AutoScrollViewPager vpBanner;
    @Bind(R.id.niv_hotCDLeft)   NetImageView nivHotCDLeft;
    @Bind(R.id.niv_hotCDRight)  NetImageView nivHotCDRight;
    @Bind(R.id.tv_moreSJ)   TextView tvMoreSJ;
    @Bind(R.id.grv_mlCat)   GridRecyclerView grvMlCat;
    @Bind(R.id.grv_mlGoods)   GridRecyclerView grvMlGoods;
    @Bind(R.id.tv_moreML)   TextView tvMoreML;
    @Bind(R.id.hrv_hotSJ)  HorizontalRecyclerView hrvHotSJ;
    @Bind(R.id.grv_flGoods)   GridRecyclerView grvFlGoods;
    @Bind(R.id.tv_moreFL)   TextView tvMoreFL;
    @Bind(R.id.indicator)   CirclePageIndicator indicator;
    @Bind(R.id.niv_tjLeft)  SquareImageView nivTjLeft;
    @Bind(R.id.niv_tjMiddle)  SquareImageView nivTjMiddle;
    @Bind(R.id.niv_tjRight)  SquareImageView nivTjRight;

    private BannerAdapter mBannerAdapter;
    /**
     * The adapter and the banner click handler both hold this one list, so it starts empty and is
     * only cleared and refilled.
     */
    private List<HomeIndexEntity.BannerEntity> mBanner = new ArrayList<>();
    private MLCategoryAdapter mMLCategoryAdapter;
    private List<HomeIndexEntity.ButtonEntity.MianLiaoCatEntity> mMianLiaoCatList = new ArrayList<>();
    private MLGoodsAdapter mMLGoodsAdapter;
    private List<HomeIndexEntity.ButtonEntity.MianLiaoGoodsEntity> mMianLiaoGoodsList = new ArrayList<>();
    private HotShangJiaAdapter mHotShangJiaAdapter;
    private List<HomeIndexEntity.ButtonEntity.ShangJiaEntity> mHotSJList = new ArrayList<>();
    private FLGoodsAdapter mFLGoodsAdapter;
    private List<HomeIndexEntity.ButtonEntity.FuLiaoGoodsEntity> mFLGoodsList = new ArrayList<>();
    /**
     * The tile click listeners read these fields when the click happens, so a later refresh
     * changes the target without re-registering the listeners.
     */
    private HomeIndexEntity.ButtonEntity.TuiJianEntity mTuiJianLeft;
    private HomeIndexEntity.ButtonEntity.TuiJianEntity mTuiJianMiddle;
    private HomeIndexEntity.ButtonEntity.TuiJianEntity mTuiJianRight;
    /**
     * These stay null until a response supplies them; onClick checks for null before using them.
     */
    private HomeIndexEntity.ButtonEntity.ChanDiEntity mChanDiLeft;
    private HomeIndexEntity.ButtonEntity.ChanDiEntity mChanDiRight;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container,false);
        ButterKnife.bind(this, view);
        // The inflated view is kept in the inherited rootView field after binding.
        rootView = view;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i("LSW_Test", "onActivityCreated");
        // initView runs here rather than in onResume, so the adapters and listeners are created
        // only once per activity creation, while data loads on every resume.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("LSW_Test", "onResume");
        // Each resume fires a new request; sections the response leaves null or empty keep what
        // they showed before.
        initData();
    }

    private void initView() {
        mBannerAdapter = new BannerAdapter(mContext, mBanner);
        vpBanner.setAdapter(mBannerAdapter);
        // Auto-scrolling starts while mBanner may still be empty; pages appear once
        // onGetBannerData notifies the adapter.
        vpBanner.startAutoScroll();
        indicator.setViewPager(vpBanner);
        mBannerAdapter.setOnPagerClickListener(new BannerAdapter.OnPagerClickListener() {
            @Override
            public void onPagerClick(int position) {
                // The position is used directly as an index into mBanner, so it must match the
                // order in which the adapter shows the entries.
                HomeIndexEntity.BannerEntity bannerEntity = mBanner.get(position);
                int type = bannerEntity.getType();
                Bundle bundle = new Bundle();
                // 1: goods detail, 2: goods list, 3: web page
                switch (type){
                    // Any type other than 1, 2 or 3 falls through the switch, and the click opens
                    // nothing.
                    case 1:
                        bundle.putString("goods_id", bannerEntity.getContentid());
                        openActivity(GoodsDetailsActivity.class, bundle);
                        break;
                    case 2:
                        bundle.putString("category_son_id",bannerEntity.getContentid());
                        // The title goes under "search_tag" here, whereas the category grid passes
                        // it under "title" with the same category id key.
                        bundle.putString("search_tag",bannerEntity.getTitle());
                        openActivity(GoodsListActivity.class,bundle);
                        break;
                    case 3:
                        bundle.putString("title",bannerEntity.getTitle());
                        bundle.putString("url",bannerEntity.getUrl());
                        openActivity(PublicWebViewActivity.class,bundle);
                        break;
                }
            }
        });

        mMLCategoryAdapter = new MLCategoryAdapter(mMianLiaoCatList, R.layout.item_home_ml_cat_table);
        // Four columns, in a layout manager that wraps its content height, as the goods grids
        // below also use.
        grvMlCat.setWrapContentGridLayoutManager(getActivity(), 4);
        grvMlCat.setAdapter(mMLCategoryAdapter);
        mMLCategoryAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                HomeIndexEntity.ButtonEntity.MianLiaoCatEntity temp = mMianLiaoCatList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("category_son_id", temp.getContentid());
                bundle.putString("title",temp.getTitle());
                openActivity(GoodsListActivity.class, bundle);
            }
        });

        mMLGoodsAdapter = new MLGoodsAdapter(mMianLiaoGoodsList, R.layout.item_home_ml_goods_table);
        grvMlGoods.setWrapContentGridLayoutManager(getActivity(), 4);
        grvMlGoods.setAdapter(mMLGoodsAdapter);
        mMLGoodsAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                HomeIndexEntity.ButtonEntity.MianLiaoGoodsEntity temp = mMianLiaoGoodsList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id",temp.getContentid());
                openActivity(GoodsDetailsActivity.class, bundle);
            }
        });

        mHotShangJiaAdapter = new HotShangJiaAdapter(mHotSJList, R.layout.item_home_hot_shangjia);
        hrvHotSJ.setAdapter(mHotShangJiaAdapter);
        mHotShangJiaAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                HomeIndexEntity.ButtonEntity.ShangJiaEntity temp = mHotSJList.get(position);
                Bundle bundle = new Bundle();
                // The seller's id travels under the generic "extra_data" key, not a named one.
                bundle.putString("extra_data",temp.getContentid());
                openActivity(ShopHomeActivity.class, bundle);
            }
        });

        mFLGoodsAdapter = new FLGoodsAdapter(mFLGoodsList,R.layout.item_home_ml_cat_table);
        grvFlGoods.setWrapContentGridLayoutManager(getActivity(), 4);
        grvFlGoods.setAdapter(mFLGoodsAdapter);
        mFLGoodsAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                HomeIndexEntity.ButtonEntity.FuLiaoGoodsEntity temp = mFLGoodsList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id",temp.getContentid());
                openActivity(GoodsDetailsActivity.class, bundle);
            }
        });

        // The fragment itself handles these clicks; onClick dispatches on the view id, and
        // ivSearchRight is an inherited field.
        tvMoreSJ.setOnClickListener(this);
        tvMoreML.setOnClickListener(this);
        tvMoreFL.setOnClickListener(this);
        ivSearchRight.setOnClickListener(this);
        nivHotCDLeft.setOnClickListener(this);
        nivHotCDRight.setOnClickListener(this);
    }

    private void initData() {
        RequestParams params = new RequestParams();
        // Only code 0 is handled; any other code leaves the screen unchanged with no message.
        XUtilsHttp.getInstance().httpPost(mContext, "http://app.shop.example/home/index", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                if(code == 0){
                    // Only the "data" member is parsed into HomeIndexEntity, and the null check
                    // skips the update when no entity results.
                    HomeIndexEntity homeIndexEntity = JSON.parseObject(response.getString("data"), HomeIndexEntity.class);
                    if(homeIndexEntity!=null){
                        List<HomeIndexEntity.BannerEntity> tempBanner = homeIndexEntity.getBanner();
                        HomeIndexEntity.ButtonEntity tempButton = homeIndexEntity.getButton();
                        onGetData(tempBanner,tempButton);
                    }
                }
            }
        }, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why onGetMianLiaoCatData checks
        // grvMlCat before touching it.
        ButterKnife.unbind(this);
    }

    private void onGetData(List<HomeIndexEntity.BannerEntity> tempBanner, HomeIndexEntity.ButtonEntity buttonEntity) {
        // The banner is updated even when the button section is missing; all other sections depend
        // on buttonEntity being present.
        onGetBannerData(tempBanner);
        if(buttonEntity!=null){
            List<HomeIndexEntity.ButtonEntity.TuiJianEntity> tempTuiJian = buttonEntity.getTuijian();
            onGetTuiJianData(tempTuiJian);
            List<HomeIndexEntity.ButtonEntity.ChanDiEntity> tempChandi = buttonEntity.getChandi();
            onGetChanDiData(tempChandi);
            List<HomeIndexEntity.ButtonEntity.MianLiaoCatEntity> tempMianLiaocat = buttonEntity.getMianliaocat();
            onGetMianLiaoCatData(tempMianLiaocat);
            List<HomeIndexEntity.ButtonEntity.MianLiaoGoodsEntity> tempMianLiaoGoods = buttonEntity.getMianliaogoods();
            onGetMianLiaoGoods(tempMianLiaoGoods);
            List<HomeIndexEntity.ButtonEntity.ShangJiaEntity> tempShangjia = buttonEntity.getShangjia();
            onGetHotSjData(tempShangjia);
            List<HomeIndexEntity.ButtonEntity.FuLiaoGoodsEntity> tempFuliaogoods = buttonEntity.getFuliaogoods();
            onGetFuLiaoGoodsData(tempFuliaogoods);
        }
    }

    private void onGetBannerData(List<HomeIndexEntity.BannerEntity> tempBanner) {
        // A null or empty list is ignored, so the carousel keeps its previous pages instead of
        // going blank.
        if(tempBanner!=null && tempBanner.size()>0){
            mBanner.clear();
            mBanner.addAll(tempBanner);
            mBannerAdapter.notifyDataSetChanged();
        }
    }

    private void onGetTuiJianData(List<HomeIndexEntity.ButtonEntity.TuiJianEntity> tempTuiJian) {
        if(tempTuiJian!=null && tempTuiJian.size()>0){
            // The three tiles take items 0, 1 and 2 in order; with only two items, get(2) throws,
            // the catch logs it, and the left and middle tiles are already updated while the right
            // tile keeps its earlier image and target.
            try{
                mTuiJianLeft = tempTuiJian.get(0);
                ImageLoadUtil.loadHttpImage(nivTjLeft,mTuiJianLeft.getImg_url());
                // A new listener object is registered on every refresh; it reads mTuiJianLeft when
                // clicked rather than capturing the entry.
                nivTjLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id",mTuiJianLeft.getContentid());
                        openActivity(GoodsDetailsActivity.class, bundle);
                    }
                });
                mTuiJianMiddle = tempTuiJian.get(1);
                ImageLoadUtil.loadHttpImage(nivTjMiddle,mTuiJianMiddle.getImg_url());
                nivTjMiddle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id",mTuiJianMiddle.getContentid());
                        openActivity(GoodsDetailsActivity.class, bundle);
                    }
                });
                mTuiJianRight = tempTuiJian.get(2);
                ImageLoadUtil.loadHttpImage(nivTjRight,mTuiJianRight.getImg_url());
                nivTjRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id",mTuiJianRight.getContentid());
                        openActivity(GoodsDetailsActivity.class, bundle);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void onGetChanDiData(List<HomeIndexEntity.ButtonEntity.ChanDiEntity> tempChandi) {
        if(tempChandi!=null && tempChandi.size()>0){
            try{
                // As with the tiles, a one-item list updates only the left image; get(1) throws,
                // is caught, and mChanDiRight keeps its earlier value, which onClick then still
                // uses.
                mChanDiLeft = tempChandi.get(0);
                ImageLoadUtil.loadHttpImage(nivHotCDLeft, mChanDiLeft.getImg_url());
                mChanDiRight = tempChandi.get(1);
                ImageLoadUtil.loadHttpImage(nivHotCDRight, mChanDiRight.getImg_url());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void onGetMianLiaoCatData(List<HomeIndexEntity.ButtonEntity.MianLiaoCatEntity> tempMianLiaocat) {
        if(tempMianLiaocat!=null && tempMianLiaocat.size()>0){
            // Clearing before addAll replaces the grid's contents rather than appending, so
            // repeated resumes don't duplicate items.
            mMianLiaoCatList.clear();
            mMianLiaoCatList.addAll(tempMianLiaocat);
            mMLCategoryAdapter.notifyDataSetChanged();
            // This null check covers a response arriving after onDestroyView has unbound the
            // views.
            if(grvMlCat!=null){
                grvMlCat.invalidate();
            }
        }
    }

    private void onGetMianLiaoGoods(List<HomeIndexEntity.ButtonEntity.MianLiaoGoodsEntity> tempMianLiaoGoods) {
        if(tempMianLiaoGoods!=null && tempMianLiaoGoods.size()>0){
            mMianLiaoGoodsList.clear();
            mMianLiaoGoodsList.addAll(tempMianLiaoGoods);
            mMLGoodsAdapter.notifyDataSetChanged();
        }
    }

    private void onGetHotSjData(List<HomeIndexEntity.ButtonEntity.ShangJiaEntity> tempShangjia) {
        if(tempShangjia!=null && tempShangjia.size()>0){
            mHotSJList.clear();
            mHotSJList.addAll(tempShangjia);
            mHotShangJiaAdapter.notifyDataSetChanged();
        }
    }

    private void onGetFuLiaoGoodsData(List<HomeIndexEntity.ButtonEntity.FuLiaoGoodsEntity> tempFuliaogoods) {
        if(tempFuliaogoods!=null && tempFuliaogoods.size()>0){
            mFLGoodsList.clear();
            mFLGoodsList.addAll(tempFuliaogoods);
            mFLGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The parent's handler runs first for every click, and then this switch acts on the ids it
        // knows; other ids do nothing here.
        super.onClick(v);
        // One Bundle is built per click and simply dropped for branches that need no extras.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_moreSJ:
                openActivity(CompanyListActivity.class);
                break;
            case R.id.tv_moreML:
                bundle.putString("title","面料");
                // The two "more" links differ only in title and goods_type, "1" here and "2"
                // below, both passed as strings.
                bundle.putString("goods_type", String.valueOf(1));
                openActivity(GoodsListActivity.class,bundle);
                break;
            case R.id.tv_moreFL:
                bundle.putString("title","辅料");
                bundle.putString("goods_type", String.valueOf(2));
                openActivity(GoodsListActivity.class,bundle);
                break;
            case R.id.niv_hotCDLeft:
                // Before the first response sets mChanDiLeft, clicking the image does nothing.
                if(mChanDiLeft !=null){
                    bundle.putString("title",mChanDiLeft.getTitle());
                    // Both origin images open the goods list with goods_type "1" and their own
                    // title, and pass no id.
                    bundle.putString("goods_type", String.valueOf(1));
                    openActivity(GoodsListActivity.class,bundle);
                }
                break;
            case R.id.niv_hotCDRight:
                if(mChanDiRight !=null){
                    bundle.putString("title",mChanDiRight.getTitle());
                    bundle.putString("goods_type", String.valueOf(1));
                    openActivity(GoodsListActivity.class,bundle);
                }
                break;
            case R.id.ivSearchRight:
                // A logged-in user goes straight to the shopping car; otherwise the login screen
                // opens with int extra 1 under "extra_data".
                if(dataManager.isLogin()){
                    openActivity(ShoppingCarActivity.class);
                }else{
                    bundle.putInt("extra_data",1);
                    openActivity(UserLoginActivity.class,bundle);
                }
                break;
        }
    }
}
