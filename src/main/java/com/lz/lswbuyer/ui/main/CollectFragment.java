/*
 * Shows the signed-in user's favorites under three radio tabs. Two goods lists, sent as type 1 and
 * 2, share one goods adapter but each keeps its own backing list, and a shop list, type 3, has its
 * own adapter. Tab changes, pull-to-refresh, load-more, onStart and login events on the bus all go
 * through the one-argument fetch helpers, which move the page counter and then call the
 * four-argument request methods. Those post uid, token, type, page and a page size of 15, then
 * merge the parsed reply into the list for that type, update the adapter, stop the refresh or load
 * indicator and dismiss their loading dialog.
 */
package com.lz.lswbuyer.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.CollcetListAdapter;
import com.lz.lswbuyer.adapter.ShopHomeListAdapter;
import com.lz.lswbuyer.entity.CompanyEntity;
import com.lz.lswbuyer.entity.GoodsEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseFragment;
import com.lz.lswbuyer.ui.goods.GoodsDetailsActivity;
import com.lz.lswbuyer.ui.goods.ShopHomeActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.DialogUtil;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.widget.LoadingProgressDialog;
import com.lz.lswbuyer.widget.VerticalRecyclerView;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.qj.android_refresh.swipe_refresh.CSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself in initData as the tab-group listener and as the refresh and load-more listener
 * of mRefresh, so every fetch starts from one of its callbacks or lifecycle methods.
 */
public class CollectFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, CSwipeRefreshLayout.OnRefreshListener, CSwipeRefreshLayout.OnLoadListener {

    private static final String TAG = "CollectFragment";

    /**
     * These tab ids equal the type values posted to the server: 1 and 2 are goods lists, 3 is
     * shops. The response handlers compare their captured type with them.
     */
    private static final int COLL_ML = 1;
    public static final int COLL_FL = 2;
    private static final int COLL_DP = 3;

    @Bind(R.id.rbLeft)
    RadioButton rbLeft;
    @Bind(R.id.rbCenter)
    RadioButton rbCenter;
    @Bind(R.id.rbRight)
    RadioButton rbRight;
    @Bind(R.id.rgSortTab)
    RadioGroup rgSortTab;

    @Bind(R.id.rvCollectsList)
    VerticalRecyclerView rvCollectsList;
    @Bind(R.id.mRefresh)
    RefreshLayout mRefresh;

    /**
     * Holds the page of the last request and is shared by all three tabs. Each tab switch
     * refetches with isRefresh true, which resets it to 1 before load-more counts up again.
     */
    private int page = 1;
    /**
     * Holds the current tab's type, which is also the value posted as type. It starts at 1 to
     * match the left tab, and getData, onLoad and onRefresh read it to choose between the goods
     * and the shop request.
     */
    private int type = 1;

    private int CURRENT_TAB = COLL_ML;

    private CollcetListAdapter mCollcetListAdapter;
    /**
     * Accumulates the pages for type 1. It is kept apart from mFLGoodsArray so that switching back
     * to a tab shows its old items at once while the refetch runs.
     */
    private List<GoodsEntity> mMLGoodsArray = new ArrayList<>();
    /**
     * @Fields mFLGoodsArray : 附件商品
     */
    private List<GoodsEntity> mFLGoodsArray = new ArrayList<>();

    private ShopHomeListAdapter mShopHomeListAdapter;
    /**
     * Passed to the shop adapter itself in initData, so the shop callback edits this list in place
     * and only needs notifyDataSetChanged. Replacing the reference would detach it from the
     * adapter.
     */
    private List<CompanyEntity> mCompanyArray = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collect, container, false);
        ButterKnife.bind(this, root);
        // Paired with unregister in onDestroy rather than onDestroyView, so a login event can
        // still start a fetch after the views are unbound. The callbacks check mRefresh for null
        // for that case.
        Bus.getDefault().register(this);
        rootView = root;
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        LogUtil.d(TAG, "onActivityCreated");

    }

    /**
     * Picks the request by the current type and always refetches from page 1.
     */
    private void getData() {
        if (type == COLL_DP) {
            getShopHomeCollect(true);
        } else {
            getGoodsCollect(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // While hidden, the fragment sends no request on start.
        if (!isHidden()) {
            getData();
        }
    }

    /**
     * 登录通知
     */
    @BusReceiver
    public void onLogin(Boolean isLogin) {
        // True refetches the current tab from page 1; false does nothing.
        if (isLogin) {
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
    }

    private void initData() {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadListener(this);
        rgSortTab.setOnCheckedChangeListener(this);
        // Starts with an empty list. onCheckedChanged and the goods callback later hand it
        // mMLGoodsArray or mFLGoodsArray through setData.
        mCollcetListAdapter = new CollcetListAdapter(mContext, new ArrayList<GoodsEntity>(), R.layout.item_goods_list);
        rvCollectsList.setAdapter(mCollcetListAdapter);
        mCollcetListAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                List<GoodsEntity> data = mCollcetListAdapter.getData();
                GoodsEntity goodsEntity = data.get(position);
                // Only items whose availability flag is exactly 1 open the details screen. Any
                // other value shows a toast instead.
                if (goodsEntity.getIs_avalibel() != 1) {
                    showShortToastInCenter("此商品已经被删除了，~_~!");
                } else {
                    String id = goodsEntity.getGoods_id();
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", id);
                    openActivity(GoodsDetailsActivity.class, bundle);
                }
            }
        });
        mCollcetListAdapter.notifyDataSetChanged();
        // Built once, with the type value at this moment (1) and with mCompanyArray as its live
        // list.
        mShopHomeListAdapter = new ShopHomeListAdapter(type, mContext, mCompanyArray, R.layout.item_shop_info);
        mShopHomeListAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                // Reads the shop id from mCompanyArray by the clicked position. This matches the
                // adapter's rows because both use the same list.
                bundle.putString("extra_data", mCompanyArray.get(position).getShop_id());
                openActivity(ShopHomeActivity.class, bundle);
            }
        });
        mShopHomeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. This is what makes mRefresh null for replies that arrive later.
        ButterKnife.unbind(this);
        LogUtil.d(TAG, "onDestroyView");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch sets type before swapping adapters and fetching, because the fetch helpers
        // read the field. Goods tabs show their stored list first, and the refresh reply then
        // replaces it.
        switch (checkedId) {
            case R.id.rbLeft: {
                type = 1;
                CURRENT_TAB = COLL_ML;
                rvCollectsList.setAdapter(mCollcetListAdapter);
                mCollcetListAdapter.setData(mMLGoodsArray);
                // 获取数据
                getGoodsCollect(true);
            }
            break;
            case R.id.rbRight: {
                type = 3;
                CURRENT_TAB = COLL_DP;
                // No setData is needed, since mShopHomeListAdapter already holds mCompanyArray.
                rvCollectsList.setAdapter(mShopHomeListAdapter);
                getShopHomeCollect(true); // 获取数据
            }
            break;
            case R.id.rbCenter: {
                type = 2;
                CURRENT_TAB = COLL_FL;
                rvCollectsList.setAdapter(mCollcetListAdapter);
                mCollcetListAdapter.setData(mFLGoodsArray);
                // 获取数据
                getGoodsCollect(true);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 获取用户收藏请求
     *
     * @param type:1热门销售,2商品3店铺
     */
    private void getGoodsCollect(final int type, int page, int pageSize, final boolean isRefresh) {
        // Each request builds its own dialog, and each reply or failure dismisses only that one.
        final LoadingProgressDialog loadingProgressDialog = DialogUtil.buildLoadingDialog(getActivity());
        loadingProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        // Numbers are sent as strings: type 2, page 3 and pageSize 15 become "2", "3" and "15".
        params.addBodyParameter("type", type + "");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("pageSize", pageSize + "");

        XUtilsHttp.getInstance().httpPost(getActivity(), "https://app.buyer-market.example/favorite/list", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int errorNo) {
                super.onResponseJson(response, errorNo);
                if (errorNo == 0) {
                    // A null parse result is treated like an empty page by the checks below.
                    List<GoodsEntity> tempGoodsEntityList = JSON.parseArray(response.getString("data"), GoodsEntity.class);
                    // 数据为空
                    if (tempGoodsEntityList == null || tempGoodsEntityList.size() == 0) {
                        // The message depends on the items already held for that type, checked
                        // before a refresh clears them. A first empty page says there are no
                        // favorites; a later empty load-more page says there are no more.
                        if (type == COLL_ML) {
                            // 已经有数据,不清缓存
                            if (mMLGoodsArray != null && mMLGoodsArray.size() != 0) {
                                showShortToastInCenter("没有更多商品了");
                            } else { // 没有数据
                                showShortToastInCenter("您的收藏暂时没有商品，去逛逛吧！^_^");
                            }
                        } else if (type == COLL_FL) {
                            // 已经有数据,不清缓存
                            if (mFLGoodsArray != null && mFLGoodsArray.size() != 0) {
                                showShortToastInCenter("没有更多商品了");
                            } else {
                                showShortToastInCenter("您的收藏暂时没有商品，去逛逛吧！^_^");
                            }
                        }
                    }
                    // Uses the type captured when the request was sent, not the field, so the
                    // reply fills the list it was requested for. On refresh the list is cleared
                    // and refilled. On load-more the page is appended, so 15 items plus a second
                    // page of 7 gives 22.
                    if (type == COLL_FL) {
                        // 下拉刷新,集合先清空
                        if (isRefresh) {
                            mFLGoodsArray.clear();
                        }
                        if (tempGoodsEntityList != null) {
                            mFLGoodsArray.addAll(tempGoodsEntityList);
                        }
                        mCollcetListAdapter.setData(mFLGoodsArray);
                    } else if (type == COLL_ML) {
                        if (isRefresh) {
                            mMLGoodsArray.clear();
                        }
                        if (tempGoodsEntityList != null) {
                            mMLGoodsArray.addAll(tempGoodsEntityList);
                        }
                        mCollcetListAdapter.setData(mMLGoodsArray);
                    }
                    mCollcetListAdapter.notifyDataSetChanged();
                }
                // Reached for every reply, including a nonzero errorNo, which leaves the lists
                // untouched but still stops the indicator. isRefresh picks which of the layout's
                // two indicators to stop.
                if (mRefresh != null) { // null once the view is destroyed (视图已销毁)
                    if (isRefresh) {
                        mRefresh.setRefreshing(false);
                    } else {
                        mRefresh.setLoading(false);
                    }
                }
                loadingProgressDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                super.onFailure(e, s);
                if (mRefresh != null) { // null once the view is destroyed (视图已销毁)
                    if (isRefresh) {
                        mRefresh.setRefreshing(false);
                    } else {
                        mRefresh.setLoading(false);
                    }
                }
                // On failure the lists and adapter stay as they were; only the indicator and
                // dialog are reset.
                loadingProgressDialog.dismiss();
            }
        }, false);
    }

    /**
     * 获取用户店铺收藏请求
     */
    private void getShopHomeCollect(final int type, int page, int pageSize, final boolean isRefresh) {
        final LoadingProgressDialog loadingProgressDialog = DialogUtil.buildLoadingDialog(getActivity());
        loadingProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("type", type + "");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("pageSize", pageSize + "");

        XUtilsHttp.getInstance().httpPost(mContext, "https://app.buyer-market.example/favorite/list", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int errorNo) {
                super.onResponseJson(response, errorNo);
                if (errorNo == 0) {
                    // Uses the same endpoint as the goods request; only the posted type differs,
                    // and here the data array is parsed as CompanyEntity.
                    List<CompanyEntity> tempCompanyEntities = JSON.parseArray(response.getString("data"), CompanyEntity.class);
                    if (tempCompanyEntities == null || tempCompanyEntities.size() == 0) {
                        // As in the goods reply, this check sees the shops held before this reply,
                        // so the clear here runs only on an already empty list.
                        if (mCompanyArray == null || mCompanyArray.size() == 0) {
                            mCompanyArray.clear();
                            showShortToastInCenter("您的收藏暂时没有店铺，去逛逛吧！^_^");
                        } else {
                            showShortToastInCenter("没有更多店铺了!");
                        }
                    }
                    // Clearing on refresh and appending otherwise keeps mCompanyArray equal to all
                    // pages fetched since page 1.
                    if (isRefresh) { // 下拉刷新
                        mCompanyArray.clear();
                    }
                    if (tempCompanyEntities != null) {
                        mCompanyArray.addAll(tempCompanyEntities);
                    }
                    mShopHomeListAdapter.notifyDataSetChanged();
                }
                if (mRefresh != null) { // null once the view is destroyed (视图已销毁)
                    if (isRefresh) {
                        mRefresh.setRefreshing(false);
                    } else {
                        mRefresh.setLoading(false);
                    }
                }
                loadingProgressDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                super.onFailure(e, s);
                if (mRefresh != null) { // null once the view is destroyed (视图已销毁)
                    if (isRefresh) {
                        mRefresh.setRefreshing(false);
                    } else {
                        mRefresh.setLoading(false);
                    }
                }
                loadingProgressDialog.dismiss();
            }
        }, false);
    }

    /**
     * Refresh resets page to 1, and load-more increments it first. After a refresh and two loads,
     * the request carries page 3, each asking for 15 items.
     */
    private void getGoodsCollect(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        getGoodsCollect(type, page, 15, isRefresh);
    }

    private void getShopHomeCollect(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        getShopHomeCollect(type, page, 15, isRefresh);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoad() {
        // Types 1 and 2 both use the goods request; any other type, here 3, uses the shop request.
        if (type == 1 || type == 2) {
            getGoodsCollect(false);
        } else {
            getShopHomeCollect(false);
        }
    }

    @Override
    public void onRefresh() {
        // Same split as onLoad, but always from page 1, with the list cleared when the reply
        // arrives.
        if (type == 1 || type == 2) {
            getGoodsCollect(true);
        } else {
            getShopHomeCollect(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreateView and stops login events from reaching this fragment.
        Bus.getDefault().unregister(this);
    }
}
