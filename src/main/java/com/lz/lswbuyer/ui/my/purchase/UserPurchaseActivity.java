/*
 * Lists the user's purchase demands under three tabs (all, found, not found), each with its own
 * cached list and page counter. Switching tabs shows that tab's cached list, or requests page 1
 * when the list is empty. Pull-to-refresh resets the tab's counter and reloads page 1, while
 * load-more advances the counter. doGetPurchaseList posts the request; its callback fills the list
 * for the status it was called with, points the single shared adapter at that list, and stops both
 * refresh indicators on success and on failure. Tapping a row opens the detail screen for that
 * entry.
 */
package com.lz.lswbuyer.ui.my.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.lz.lswbuyer.adapter.PurchaseAdapter;
import com.lz.lswbuyer.entity.PurchaseEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.publish.PublishDetailActivity;
import com.lz.lswbuyer.ui.publish.PublishMainActivity;
import com.lz.lswbuyer.widget.VerticalRecyclerView;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;
import com.qj.android_refresh.swipe_refresh.CSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：用户采购需求
 */
public class UserPurchaseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CSwipeRefreshLayout.OnRefreshListener, CSwipeRefreshLayout.OnLoadListener {
    @Bind(R.id.rb_left)
    RadioButton rbLeft;
    @Bind(R.id.rb_center)
    RadioButton rbCenter;
    @Bind(R.id.rb_right)
    RadioButton rbRight;
    @Bind(R.id.rg_sort_tab)
    RadioGroup rgSortTab;
    @Bind(R.id.vrv_purchaseList)
    VerticalRecyclerView vrvPurchaseList;
    private int page = 1;
    private int pageSize = 10;
    /**
     * The three status values are sent to the server as the status parameter and also select the
     * cached list and page counter.
     */
    public static final int PURC_FOUND = 1;//找到
    private static final int PURC_NFOUND = 0;//未找到
    private static final int PURC_ALL = 2;//全部
    /**
     * 当前选中的采购类型
     */
    private int status = PURC_ALL;
    private List<PurchaseEntity> allPurchaseList;
    private List<PurchaseEntity> foundedPurchaseList;
    private List<PurchaseEntity> notFoundedPurchaseList;
    private PurchaseAdapter purchaseAdapter;
    /**上拉加载下拉刷新容器*/
    private RefreshLayout mRefresh;
    /**全部数据请求页数*/
    private int allPage = 1;
    /**已找到数据的请求页数*/
    private int foundPage = 1;
    /**未找到数据的请求页数*/
    private int nFoundPage = 1;

    /**
     * The lists are created in the constructor so they already exist when initView hands
     * allPurchaseList to the adapter.
     */
    public UserPurchaseActivity() {
        allPurchaseList = new ArrayList<>();
        foundedPurchaseList = new ArrayList<>();
        notFoundedPurchaseList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase);
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void findView(){
        // mRefresh is looked up by hand rather than bound, and it must be set before any request,
        // since every response callback stops its indicators.
        mRefresh = (RefreshLayout) findViewById(R.id.mRefresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to the screen, for example after the edit button opened the publish screen,
        // page 1 of the current tab is reloaded and replaces its cached rows if data arrives.
        doGetPurchaseList(status,true,1);
    }

    private void initView() {
        findView();
        tvTitle.setText("采购需求");
        ivLeft.setOnClickListener(this);
        ivRight.setImageResource(R.drawable.ic_edit);
        ivRight.setOnClickListener(this);
        rgSortTab.setOnCheckedChangeListener(this);
        vrvPurchaseList.addItemDecoration(R.color.c_ccc);
        // The adapter starts on allPurchaseList and is switched with setData whenever a tab change
        // or a response changes which list is shown.
        purchaseAdapter = new PurchaseAdapter(this, allPurchaseList, R.layout.item_my_purchase);
        vrvPurchaseList.setAdapter(purchaseAdapter);
        purchaseAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                String id = "";
                // The position indexes the current tab's list, which is the one the adapter shows;
                // an unmatched status leaves id empty.
                switch (status) {
                    case PURC_NFOUND:
                        id = notFoundedPurchaseList.get(position).getId();
                        break;
                    case PURC_FOUND:
                        id = foundedPurchaseList.get(position).getId();
                        break;
                    case PURC_ALL:
                        id = allPurchaseList.get(position).getId();
                        break;
                }
                Intent intent = new Intent(UserPurchaseActivity.this, PublishDetailActivity.class);
                intent.putExtra("publish_id", id);
                startActivity(intent);
            }
        });
        // When this changes the check state it goes through onCheckedChanged, which on a fresh
        // screen with an empty all list starts the first request.
        rbLeft.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                openActivity(PublishMainActivity.class);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // A request is made only for a tab whose cached list is empty. For example, switching back
        // to all after it loaded 10 rows shows those 10 rows at once without contacting the
        // server.
        boolean doRequest = false;
        switch (id) {
            case R.id.rb_left:
                status = PURC_ALL;
                //判断全部数据是否为空
                if (allPurchaseList == null || allPurchaseList.size() <= 0) {
                    doRequest = true;
                } else {
                    purchaseAdapter.setData(allPurchaseList);
                    purchaseAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rb_center:
                status = PURC_FOUND;
                //判断已找到的订单数据是否为空
                if (foundedPurchaseList == null || foundedPurchaseList.size() <= 0) {
                    doRequest = true;
                } else {
                    purchaseAdapter.setData(foundedPurchaseList);
                    purchaseAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rb_right:
                status = PURC_NFOUND;
                //判断未找到的订单数据是否为空
                if (notFoundedPurchaseList == null || notFoundedPurchaseList.size() <= 0) {
                    doRequest = true;
                } else {
                    purchaseAdapter.setData(notFoundedPurchaseList);
                    purchaseAdapter.notifyDataSetChanged();
                }
                break;
        }
        if (doRequest)
            doGetPurchaseList(status, true, 1);
    }

    private void doGetPurchaseList(final int status,final boolean isRefresh, final int page) {
        // uid and token come from the temporary data store and are sent with each request; the
        // page size is fixed at 15 here.
        String uid = dataManager.readTempData("id");
        String token = dataManager.readTempData("token");
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("token", token);
        params.addBodyParameter("status", String.valueOf(status));
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("pagesize", String.valueOf(15));
        XUtilsHttp.getInstance().httpPost(this, "https://app.shop.example/user/demand-list", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                // Code 0 marks success, and the data field is then parsed as an array of
                // PurchaseEntity.
                if (code == 0) {
                    List<PurchaseEntity> data = JSON.parseArray(response.getString("data"), PurchaseEntity.class);
                    // An empty or missing array changes nothing, so a refresh that returns no rows
                    // keeps the old rows on screen.
                    if (data != null && data.size() > 0) {
                        // The status captured at call time, not the field, picks the list, so a
                        // response that arrives after a tab switch still lands in the list it was
                        // requested for. A refresh clears that list first, and load-more appends
                        // to it.
                        switch (status) {
                            case PURC_ALL:
                                if (isRefresh)
                                    allPurchaseList.clear();
                                allPurchaseList.addAll(data);
                                purchaseAdapter.setData(allPurchaseList);
                                break;
                            case PURC_FOUND:
                                if (isRefresh)
                                    foundedPurchaseList.clear();
                                foundedPurchaseList.addAll(data);
                                purchaseAdapter.setData(foundedPurchaseList);
                                break;
                            case PURC_NFOUND:
                                if (isRefresh)
                                    notFoundedPurchaseList.clear();
                                notFoundedPurchaseList.addAll(data);
                                purchaseAdapter.setData(notFoundedPurchaseList);
                                break;
                        }
                        purchaseAdapter.notifyDataSetChanged();
                    }
                }
                // This runs for any response code, so a server-side error also stops the
                // indicators.
                mRefresh.setRefreshing(false);
                mRefresh.setLoading(false);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                super.onFailure(e, s);
                // A network failure leaves all lists unchanged and only stops both indicators.
                mRefresh.setRefreshing(false);
                mRefresh.setLoading(false);
            }
        },
                true);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoad() {
        // Each tab keeps its own counter, so paging one tab does not move the others. For example,
        // on the all tab with allPage at 1 the first load asks for page 2 and the next asks for
        // page 3. The counter advances before the request, whatever its outcome.
        int page=1;
        switch (status){
            case PURC_NFOUND:
                nFoundPage+=1;
                page = nFoundPage;
                break;
            case PURC_FOUND:
                foundPage+=1;
                page = foundPage;
                break;
            case PURC_ALL:
                allPage+=1;
                page = allPage;
                break;
        }
        // isRefresh false makes the callback append to the tab's list instead of replacing it.
        doGetPurchaseList(status,false, page);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Only the current tab's counter is reset, so the next load-more on that tab asks for page
        // 2 again.
        switch (status){
            case PURC_NFOUND:
                nFoundPage=1;
                break;
            case PURC_FOUND:
                foundPage=1;
                break;
            case PURC_ALL:
                allPage=1;
                break;
        }
        doGetPurchaseList(status,true, 1);
    }
}
