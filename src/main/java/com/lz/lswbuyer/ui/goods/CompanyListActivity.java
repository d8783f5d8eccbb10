/*
 * Shows a paged list of companies under three sort tabs (newest, hottest, credit), with a
 * right-side drawer for filters. Each tab keeps its own cached list and page counter. Switching to
 * an empty tab, pull-to-refresh or confirming the drawer requests page 1, and load-more requests
 * the next page; all of these go through doGetCompanyListAndSearch, which posts the tab, filters
 * and keyword. The drawer's first page lists five fixed categories, and its second page lists
 * values fetched once by doGetCompanyAttrList. Saving on the second page writes the checked ids
 * into the category entity, and the next request reads them from there. Tapping a row opens the
 * shop, while the favourite button either opens login or posts a favourite request.
 */
package com.lz.lswbuyer.ui.goods;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.CompanyAttrAdapter;
import com.lz.lswbuyer.adapter.CompanyListAdapter;
import com.lz.lswbuyer.entity.CompanyAttrEntity;
import com.lz.lswbuyer.entity.CompanyAttrListEntity;
import com.lz.lswbuyer.entity.CompanyEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.SearchActivity;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.my.UserLoginActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.utils.StringUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.VerticalRecyclerView;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;
import com.qj.android_refresh.swipe_refresh.CSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司列表页
 */
public class CompanyListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CSwipeRefreshLayout.OnRefreshListener, CSwipeRefreshLayout.OnLoadListener {

    private static final String TAG = "CompanyListActivity";
    private TextView mEtSearch;
    private RadioGroup mRadioGroup;
    private RadioButton mRbNew;//最新
    private RadioButton mRbHot;//最热
    private RadioButton mRbCredit;//诚信度
    private VerticalRecyclerView mRvShopList;
    private View secondView;
    private VerticalRecyclerView mRvFirstList;
    private VerticalRecyclerView mRvSecondList;
    private TextView mTvFirstClear;
    private Button mBtnFirstCancel;
    private Button mBtnFirstEnter;
    private TextView mTvSecondClear;
    private Button mBtnSecondCancel;
    private Button mBtnSecondEnter;
    private RefreshLayout mRefresh;


    /**
     * Filter strings sent with the list request, one per drawer category. The three-argument
     * doGetCompanyListAndSearch rebuilds them from firstPagerData on every call, and they are null
     * until the first request runs.
     */
    private String companyClass;
    private String companyNature;
    private String business;
    private String cityIds;
    private String salesDestination;
    /**
     * Search keyword taken from the "title" extra in getIntentData. It stays null when the intent
     * has no extras and is sent unchanged with every list request.
     */
    private String keyword;

    /**
     * Sort codes sent as the "order" parameter; they also pick which cached list and page counter
     * a request belongs to.
     */
    private static final int ORDER_NEW = 0;
    private static final int ORDER_HOT = 1;
    private static final int ORDER_CREDIT = 2;
    private int orderType = ORDER_NEW;

    /**
     * One cache per sort tab, so returning to a tab that already has rows shows them without a
     * request. A refresh clears only the tab being refreshed.
     */
    private List<CompanyEntity> mNewArray = new ArrayList<CompanyEntity>();
    private List<CompanyEntity> mHotArray = new ArrayList<CompanyEntity>();
    private List<CompanyEntity> mCreditArray = new ArrayList<CompanyEntity>();
    private CompanyListAdapter mCompanyAdapter;
    private DrawerLayout mDrawerLayout;
    /**
     * The five fixed categories of the drawer's first page. Each entity's id equals its index (0
     * to 4), which saveCheckedAttr relies on when it indexes by firstPagePosition.
     */
    private List<CompanyAttrEntity> firstPagerData = new ArrayList<CompanyAttrEntity>();
    private CompanyAttrAdapter mAttrFirstAdapter;
    private CompanyAttrAdapter mAttrSecondAdapter;
    /**
     * Value lists for every category, fetched once. It is null until that request succeeds, and
     * while it is null the second page shows an empty list.
     */
    private CompanyAttrListEntity mCompanyAttrListEntity;
    /**
     * Id of the category open on the second page; saveCheckedAttr uses it as an index into the
     * first page's data.
     */
    private int firstPagePosition;
    /**
     * True only while the sales destination category (id 4) is open, which makes the second page
     * single-choice.
     */
    private boolean isRadio;
    /**
     * Last page requested for each tab. onRefresh sets it to 1 and onLoad increments it before
     * requesting, so the first load-more after a refresh asks for page 2.
     */
    private int newPage;
    private int hotPage;
    private int creditPage;

    private void initView() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        secondView = findViewById(R.id.second);
        mRvFirstList = (VerticalRecyclerView) findViewById(R.id.rvFirstList);
        mRvSecondList = (VerticalRecyclerView) findViewById(R.id.rvSecondList);

        mRefresh = (RefreshLayout) findViewById(R.id.mRefresh);

        mEtSearch = (TextView) findViewById(R.id.etSearch);
        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        mRbNew = (RadioButton) findViewById(R.id.rbNew);
        mRbHot = (RadioButton) findViewById(R.id.rbHot);
        mRbCredit = (RadioButton) findViewById(R.id.rbCredit);
        mRvShopList = (VerticalRecyclerView) findViewById(R.id.rv_shopList);
        // Starts with an empty list; onCheckedChanged and the request callbacks later swap in one
        // of the three cached lists.
        mCompanyAdapter = new CompanyListAdapter(new ArrayList<CompanyEntity>(), R.layout.item_shop_info);
        mRvShopList.setAdapter(mCompanyAdapter);

        mEtSearch.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.ivSearchLeft).setOnClickListener(this);
        findViewById(R.id.tvFilter).setOnClickListener(this);
        findViewById(R.id.tv_firstClear).setOnClickListener(this);
        findViewById(R.id.btnFirstCancel).setOnClickListener(this);
        findViewById(R.id.btnFirstEnter).setOnClickListener(this);
        findViewById(R.id.tv_secondClear).setOnClickListener(this);
        findViewById(R.id.btnSecondCancel).setOnClickListener(this);
        findViewById(R.id.btnSecondEnter).setOnClickListener(this);
        mRefresh.setOnLoadListener(this);
        mRefresh.setOnRefreshListener(this);
        //条目监听
        mCompanyAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // Reads the adapter's current list, so the shop id comes from whichever tab is
                // shown. An out-of-range position or a null entity is caught and logged instead of
                // crashing.
                List<CompanyEntity> data = mCompanyAdapter.getData();
                try {

                    Bundle bundle = new Bundle();
                    bundle.putString("extra_data", data.get(position).getShop_id());
                    openActivity(ShopHomeActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "空指针异常啦!!!");
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFilter:
                openFilterView();
                break;
            case R.id.tv_firstClear:
                clearFirstPageData();
                break;
            case R.id.btnFirstCancel:
                closeFilterView();
                break;
            // Refreshing before closing makes the request read the selections saved in
            // firstPagerData and restart the current tab from page 1.
            case R.id.btnFirstEnter: {
                onRefresh();
                closeFilterView();
                break;
            }
            case R.id.tv_secondClear://清除
                clearSecondPageData();
                break;
            case R.id.btnSecondCancel:
                // Leaves the second page without copying its checks into the category; the check
                // states stay set on the value entities.
                initSecondPager(false);
                break;
            case R.id.btnSecondEnter:
                saveCheckedAttr();
                break;
            case R.id.ivSearchLeft:
                finish();
                break;
            case R.id.etSearch:
                openActivity(SearchActivity.class);
                break;
        }
    }

    @Override
    public void onLoad() {
        // The default of 1 is used only if orderType holds a value outside the three codes.
        int page = 1;
        switch (orderType) {
            case ORDER_NEW:
                page = ++newPage;
                break;
            case ORDER_HOT:
                page = ++hotPage;
                break;
            case ORDER_CREDIT:
                page = ++creditPage;
                break;
        }

        doGetCompanyListAndSearch(false, page, orderType);
    }

    @Override
    public void onRefresh() {
        int page = 1;
        switch (orderType) {
            case ORDER_NEW:
                newPage = page;
                break;
            case ORDER_HOT:
                hotPage = page;
                break;
            case ORDER_CREDIT:
                creditPage = page;
                break;
        }
        // isRefresh true tells the callback to clear this tab's cache before adding page 1, so the
        // list is replaced rather than appended.
        doGetCompanyListAndSearch(true, page, orderType);
    }

    private void initFirstPager() {
        firstPagerData.add(new CompanyAttrEntity(0, "品类"));
        firstPagerData.add(new CompanyAttrEntity(1, "性质"));
        firstPagerData.add(new CompanyAttrEntity(2, "主营业务"));
        firstPagerData.add(new CompanyAttrEntity(3, "常用城市"));
        firstPagerData.add(new CompanyAttrEntity(4, "销售去向"));
    }

    private void openFilterView() {

        // Gravity.END exists from API 17, which added right-to-left layout support. Older versions
        // use RIGHT, which matches END in left-to-right layouts.
        if (Build.VERSION.SDK_INT >= 17) {
            mDrawerLayout.openDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    private void closeFilterView() {
        if (Build.VERSION.SDK_INT >= 17) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    private void saveCheckedAttr() {

        List<CompanyAttrEntity> firstData = mAttrFirstAdapter.getData();
        List<CompanyAttrEntity> secondData = mAttrSecondAdapter.getData();
        if (firstData == null || secondData == null) return;
        CompanyAttrEntity companyAttrEntity = firstData.get(firstPagePosition);

        List<String> tempIds = new ArrayList<String>();
        List<String> tempNames = new ArrayList<>();

        // Collects the checked values in list order. For example, with values 5 and 9 checked, the
        // category gets ids ["5", "9"] plus their names, replacing any earlier selection.
        for (CompanyAttrEntity f : secondData) {
            if (f.isChecked()) {
                tempIds.add("" + f.getId());
                tempNames.add(f.getName());
            }
        }

        companyAttrEntity.setCheckedIds(tempIds);//获取选中的id
        companyAttrEntity.setCheckedNames(tempNames);//获取选中的name
        // Refreshes the first page so it can show the chosen names. No request is sent until the
        // first page's enter button is pressed.
        mAttrFirstAdapter.notifyDataSetChanged();
        initSecondPager(false);
    }

    //清除二级页数据
    private void clearSecondPageData() {
        // Unchecks only the values on screen; the category's saved ids stay as they are until
        // enter is pressed on this page.
        List<CompanyAttrEntity> data = mAttrSecondAdapter.getData();
        if (data != null) {
            for (CompanyAttrEntity entity : data) {
                entity.setIsChecked(false);
            }
            mAttrSecondAdapter.notifyDataSetChanged();
        }
    }

    //清除一级页数据
    private void clearFirstPageData() {

        // Each list is reset in its own try. A null list in one category, or a null
        // mCompanyAttrListEntity, then does not stop the other categories from being reset;
        // exceptions are printed and ignored.
        try {
            for (CompanyAttrEntity f : firstPagerData) {
                f.getCheckedIds().clear();
                f.getCheckedNames().clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (CompanyAttrEntity f : mCompanyAttrListEntity.getBusiness()) {
                f.setIsChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (CompanyAttrEntity f : mCompanyAttrListEntity.getCity()) {
                f.setIsChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (CompanyAttrEntity f : mCompanyAttrListEntity.getCompany_class()) {
                f.setIsChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (CompanyAttrEntity f : mCompanyAttrListEntity.getCompany_nature()) {
                f.setIsChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (CompanyAttrEntity f : mCompanyAttrListEntity.getSales_destination()) {
                f.setIsChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nothing is requested here; the cleared filters take effect on the next refresh, such as
        // the one started by the first page's enter button.
        mAttrFirstAdapter.notifyDataSetChanged();
    }


    private void initSecondPager(boolean isOpen) {

        // Closing slides the panel out and hides it only when the animation ends, so it stays
        // visible during the slide. It is set to INVISIBLE, not GONE.
        if (!isOpen) {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.filter_anim_right_out);
        secondView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                secondView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        } else {
            // Made visible before the slide-in starts so the animation can be drawn.
            secondView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.filter_anim_right_in);
            secondView.startAnimation(animation);

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each case sets orderType first, because onRefresh and the request callback read it. An
        // empty cache triggers a page-1 request; otherwise the cached rows are shown at once
        // without reloading.
        switch (checkedId) {
            case R.id.rbNew://最新
                orderType = ORDER_NEW;
                if (mNewArray.size() == 0) {
                    onRefresh();
                } else {
                    mCompanyAdapter.setData(mNewArray);
                    mCompanyAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rbHot://最热
                orderType = ORDER_HOT;
                if (mHotArray.size() == 0) {
                    onRefresh();
                } else {

                    mCompanyAdapter.setData(mHotArray);
                    mCompanyAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.rbCredit://诚信度
                orderType = ORDER_CREDIT;
                if (mCreditArray.size() == 0) {
                    onRefresh();
                } else {

                    mCompanyAdapter.setData(mCreditArray);
                    mCompanyAdapter.notifyDataSetChanged();
                }

                break;
        }
    }


    void doGetCompanyListAndSearch(final boolean isRefresh, final int page, final int orderType) {


        // Rebuilds each filter string from the ids saved on the matching first-page category,
        // matched by id 0 to 4. A category with no saved ids gets whatever
        // StringUtil.formatStringFromList returns for an empty list.
        if (firstPagerData != null && firstPagerData.size() > 0) {
            for (int i = 0; i < firstPagerData.size(); i++) {
                CompanyAttrEntity temp = firstPagerData.get(i);
                int id = temp.getId();
                String tempString = StringUtil.formatStringFromList(temp.getCheckedIds());
                switch (id) {
                    case 0:
                        companyClass = tempString;
                        break;
                    case 1:
                        companyNature = tempString;
                        break;
                    case 2:
                        business = tempString;
                        break;
                    case 3:
                        cityIds = tempString;
                        break;
                    case 4:
                        salesDestination = tempString;
                        break;
                }
            }
        }

        doGetCompanyListAndSearch(isRefresh, page, orderType, companyClass, companyNature, business, cityIds, salesDestination, keyword);
    }


    /** 公司列表查询 */
    void doGetCompanyListAndSearch(final boolean isRefresh, final int page, final int orderType,
                                   String companyClass,
                                   String companyNature,
                                   String business,
                                   String cityIds,
                                   String salesDestination,
                                   String keyword) {

        RequestParams params = new RequestParams();
        // The uid is sent without any login check; page and order are sent as decimal strings.
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("order", String.valueOf(orderType));
        params.addBodyParameter("company_class", companyClass);
        params.addBodyParameter("company_nature", companyNature);
        params.addBodyParameter("business", business);
        params.addBodyParameter("city_ids", cityIds);
        params.addBodyParameter("sales_destination", salesDestination);
        params.addBodyParameter("keyword", keyword);

        XUtilsHttp.getInstance().httpPost(this, "http://api.mall.example/shop/list", params,
                new HttpListeners() {

                    @Override
                    public void onResponseJson(JSONObject response, int code) {
                        super.onResponseJson(response, code);
                        // Stops both the refresh and the load-more spinners before anything else,
                        // so they end even when code is not 0.
                        onStop();
                        String msg = response.getString("msg");
                        ToastUtil.debugShow(msg);

                        // Only code 0 changes the lists; any other code just shows the message
                        // through debugShow.
                        if (code == 0) {

                            String data = response.getString("data");
                            List<CompanyEntity> datas = JSON.parseArray(data, CompanyEntity.class);
                            // orderType here is the parameter captured when the request was sent,
                            // not the field, so a late reply lands in the tab it was requested
                            // for.
                            if (isRefresh) {
                                switch (orderType) {
                                    case ORDER_NEW:
                                        mNewArray.clear();
                                        break;
                                    case ORDER_HOT:
                                        mHotArray.clear();
                                        break;
                                    case ORDER_CREDIT:
                                        mCreditArray.clear();
                                        break;
                                }
                            }

                            switch (orderType) {
                                case ORDER_NEW:
                                    mNewArray.addAll(datas);
                                    // The adapter switches to this list only if the user is still
                                    // on that tab. For example, a hot-tab load that returns after
                                    // the user switched to newest fills mHotArray but leaves the
                                    // newest rows on screen.
                                    if (orderType == CompanyListActivity.this.orderType) mCompanyAdapter.setData(mNewArray);
                                    break;
                                case ORDER_HOT:
                                    mHotArray.addAll(datas);
                                    if (orderType == CompanyListActivity.this.orderType) mCompanyAdapter.setData(mHotArray);
                                    break;
                                case ORDER_CREDIT:
                                    mCreditArray.addAll(datas);
                                    if (orderType == CompanyListActivity.this.orderType) mCompanyAdapter.setData(mCreditArray);
                                    break;
                            }
                            mCompanyAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        super.onFailure(e, s);
                        // On failure only the spinners stop; lists and page counters are left as
                        // they were.
                        onStop();
                    }

                    void onStop() {
                        mRefresh.setLoading(false);
                        mRefresh.setRefreshing(false);
                    }
                }, true);
    }

    /**
     * 获取对应属性列表
     */
    void doGetCompanyAttrList() {

        // Returns at once when the value lists are already loaded, so they are fetched at most
        // once per activity. init is the only caller in this class.
        if (mCompanyAttrListEntity != null) return;

        XUtilsHttp.getInstance().httpPost(this, "http://api.mall.example/shop/attr", new RequestParams(),
                new HttpListeners() {

                    @Override
                    public void onResponseJson(JSONObject response, int code) {
                        super.onResponseJson(response, code);
                        if (code == 0) {

                            String data = response.getString("data");
                            CompanyAttrListEntity companyEntityPage = JSON.parseObject(data, CompanyAttrListEntity.class);
                            // A null parse result keeps the field null, so the second page keeps
                            // showing empty lists.
                            if (companyEntityPage != null) {

                                mCompanyAttrListEntity = companyEntityPage;
                            }
                        }
                    }
                }, false);
    }

    /**
     * 收藏
     */
    void doCollect(final CompanyEntity companyEntity) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("type", "3");//店铺类型为3
        params.addBodyParameter("id", companyEntity.getShop_id());

        XUtilsHttp.getInstance().httpPost(this, "https://api.mall.example/favorite/add", params,
                new HttpListeners() {

                    @Override
                    public void onResponseJson(JSONObject response, int code) {
                        super.onResponseJson(response, code);
                        String msg = response.getString("msg");
                        ToastUtil.show(msg);

                        // Code 0 marks the shop as favourited and code 3 marks it as not. The
                        // entity is the adapter's own row, so notifying redraws it; any other code
                        // changes nothing beyond the toast.
                        switch (code) {
                            case 0:
                                companyEntity.setFavorite_flag(1);
                                mCompanyAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                companyEntity.setFavorite_flag(0);
                                mCompanyAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }, true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because initView looks up every view from it.
        setContentView(R.layout.activity_company_list);
        init();
    }

    //获取intent数据
    private void getIntentData() {
        // Must run after initView, since it writes into mEtSearch. A missing "title" becomes an
        // empty keyword, while no extras at all leaves keyword null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String tempTag = bundle.getString("title");
            if (null == tempTag) {
                tempTag = "";
            }
            keyword = tempTag;//可能传递过来
            mEtSearch.setText(keyword);
        }
    }

    private void init() {

        initView();
        getIntentData();//获取设置关键字

        // If this changes the check, onCheckedChanged runs and loads page 1 of the newest tab,
        // which is why the keyword is read first.
        mRbNew.setChecked(true);//设置为最新
        doGetCompanyAttrList();

        mCompanyAdapter.setOnCollectListener(new CompanyListAdapter.OnCollectListener() {
            @Override
            public void onCollect(int position) {
                try {
                    // The row's entity is passed to doCollect so the reply can flip its favourite
                    // flag; a bad position is caught and printed.
                    CompanyEntity companyEntity = mCompanyAdapter.getData().get(position);
                    if (companyEntity != null) {
                        if (!CacheUtil.isLogin()) {
                            //是没有登录的 去登陆
                            Bundle bundle = new Bundle();
                            // When not logged in, this opens login with extra_data 10 and does not
                            // favourite; the user has to tap again after logging in.
                            bundle.putInt("extra_data", 10);
                            Intent intent = new Intent(CompanyListActivity.this, UserLoginActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {//已经登陆
                            doCollect(companyEntity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        initFirstPager();//初始化第一页数据
        mRvFirstList.addItemDecoration(R.color.c_ccc);//添加分割线
        mAttrFirstAdapter = new CompanyAttrAdapter(firstPagerData, R.layout.item_filter_attrs_name, false);
        mRvFirstList.setAdapter(mAttrFirstAdapter);

        mAttrFirstAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Opens the second page first, then fills it with the tapped category's values. If
                // the value lists never loaded, the temporary empty list is shown.
                initSecondPager(true);

                CompanyAttrEntity data = firstPagerData.get(position);
                int id = data.getId();
                List<CompanyAttrEntity> tempCompanyAttrEntitys = new ArrayList<>();

                // Stored as the category id, which saveCheckedAttr later uses as the first page's
                // index.
                firstPagePosition = id;//第一页 选中的id
                if (mCompanyAttrListEntity != null) {
                    isRadio = false;
                    switch (id) {

                        case 0:
                            tempCompanyAttrEntitys = mCompanyAttrListEntity.getCompany_class();
                            break;
                        case 1:
                            tempCompanyAttrEntitys = mCompanyAttrListEntity.getCompany_nature();
                            break;
                        case 2:
                            tempCompanyAttrEntitys = mCompanyAttrListEntity.getBusiness();
                            break;
                        case 3:
                            tempCompanyAttrEntitys = mCompanyAttrListEntity.getCity();
                            break;
                        case 4:
                            isRadio = true;
                            tempCompanyAttrEntitys = mCompanyAttrListEntity.getSales_destination();
                            break;
                    }
                }

                // A null list from the loaded data leaves the second page showing its previous
                // contents.
                if (tempCompanyAttrEntitys != null) {

                    mAttrSecondAdapter.setData(tempCompanyAttrEntitys);
                }
                mAttrSecondAdapter.notifyDataSetChanged();
            }
        });


        mRvSecondList.addItemDecoration(R.color.c_ccc);
        // Created after the first page's listener is registered but before any tap can reach that
        // listener.
        mAttrSecondAdapter = new CompanyAttrAdapter(new ArrayList<CompanyAttrEntity>(), R.layout.item_filter_attrs_value, true);
        mRvSecondList.setAdapter(mAttrSecondAdapter);

        mAttrSecondAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            // Last value tapped, kept across categories; used only to uncheck the previous choice
            // in single-choice mode.
            private CompanyAttrEntity preChecked;

            @Override
            public void onItemClick(View v, int position) {

                CompanyAttrEntity attrEntity = mAttrSecondAdapter.getData().get(position);
                if (isRadio) {//是单选
                    if (preChecked != null) {
                        preChecked.setIsChecked(false);
                    }
                }

                // A tap always checks. In multi-choice mode it never unchecks; the clear button is
                // the way to reset the values.
                attrEntity.setIsChecked(true);
                preChecked = attrEntity;

                mAttrSecondAdapter.notifyDataSetChanged();
            }
        });

    }
}
