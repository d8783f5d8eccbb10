/*
 * Lists the user's orders under status tabs, with one cached list and one page counter per status.
 * Switching tabs sets order_status, then either shows the cached list or calls onRefresh when that
 * list is empty. onRefresh resets the tab's counter to 1 and onLoad pre-increments it, and both
 * call doGetOrderList, which posts order_status and the page number. On success the reply is
 * appended to the list for the current order_status, which the adapter holds directly. A tapped
 * sub-order opens OrderDetailActivity, and a positive result refreshes the current tab.
 */
package com.lz.lswbuyer.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.MyOrderAdapter;
import com.lz.lswbuyer.entity.MyOrderBean;
import com.lz.lswbuyer.entity.OrderCountEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;
import com.qj.android_refresh.swipe_refresh.CSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UserOrderActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, CSwipeRefreshLayout.OnLoadListener,
		CSwipeRefreshLayout.OnRefreshListener {

	private RadioGroup orderStaBar;
	private RadioButton rbTotal;
	private RadioButton rbWaitPay;
	private RadioButton rbWaitSend;
	private RadioButton rbWaitReceive;
	private RadioButton rbCanceled;
	private RefreshLayout mRefresh;
	private ExpandableListView lvOrderList;

	private MyOrderAdapter mAdapter;

	private static final String ORDER_ALL = "all";
	private static final String ORDER_WAIT_PAY = "wait_pay";
	private static final String ORDER_WAIT_SEND = "wait_send";
	private static final String ORDER_WAIT_RECEIVE = "wait_receive";
	private static final String ORDER_SUCCESS = "success";
	private static final String ORDER_CANCELED = "canceled";

	/**
	 * Sent as the "status" body parameter. It also selects which list and page counter onLoad,
	 * onRefresh and the response handler use.
	 */
	private String order_status = ORDER_ALL;// 标识当前订单列表类型

	/**
	 * The adapter is handed these list objects themselves, so addAll followed by
	 * notifyDataSetChanged is enough to show new rows.
	 */
	private List<MyOrderBean> allOrderArray = new ArrayList<MyOrderBean>();
	private List<MyOrderBean> waitPayOrderArray = new ArrayList<MyOrderBean>();
	private List<MyOrderBean> waitSendOrderArray = new ArrayList<MyOrderBean>();
	private List<MyOrderBean> waitReceiveOrderArray = new ArrayList<MyOrderBean>();
	private List<MyOrderBean> canceledOrderArray = new ArrayList<MyOrderBean>();
	private List<MyOrderBean> successOrderArray = new ArrayList<MyOrderBean>();

	/**
	 * Counters start at 0. onRefresh sets one to 1 and onLoad pre-increments it, so after a
	 * refresh of the all tab the first load-more asks for page 2.
	 */
	private int allPage;
	private int waitPayPage;
	private int waitSendPage;
	private int receivePage;
	private int successPage;

	private void findView() {
		orderStaBar = (RadioGroup) findViewById(R.id.order_sta_bar);
		rbTotal = (RadioButton) findViewById(R.id.rbTotal);
		rbWaitPay = (RadioButton) findViewById(R.id.rbWaitPay);
		rbWaitSend = (RadioButton) findViewById(R.id.rbWaitSend);
		rbWaitReceive = (RadioButton) findViewById(R.id.rbWaitReceive);
		rbCanceled = (RadioButton) findViewById(R.id.rbCanceled);
		mRefresh = (RefreshLayout) findViewById(R.id.mRefresh);
		lvOrderList = (ExpandableListView) findViewById(R.id.lvOrderList);

		tvTitle.setText("我的订单");

		ivLeft.setOnClickListener(this);
		mRefresh.setOnLoadListener(this);
		mRefresh.setOnRefreshListener(this);
		// Registered before init checks rbTotal, so that check reaches onCheckedChanged and
		// triggers the first load.
		orderStaBar.setOnCheckedChangeListener(this);
		lvOrderList.setGroupIndicator(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		initTitle();
		findView();

		mAdapter = new MyOrderAdapter(this, new ArrayList<MyOrderBean>(),
				lvOrderList);
		lvOrderList.setAdapter(mAdapter);

		// Returning true consumes the click, so tapping a group header never collapses or expands
		// it.
		lvOrderList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}
		});
		lvOrderList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// groupPosition picks the order and childPosition picks a sub-order in its
				// getSuborder list. Any exception from this lookup is caught and printed, so the
				// tap then does nothing.
				List<MyOrderBean> data = mAdapter.getData();
				Intent intent = new Intent(UserOrderActivity.this,
						OrderDetailActivity.class);
				try {
					String order_id = data.get(groupPosition).getSuborder()
							.get(childPosition).getOrder_id();
					intent.putExtra("extra_data", order_id);
					// Request code 10 matches the second check in onActivityResult.
					startActivityForResult(intent, 10);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
		});
		// With allOrderArray empty, this fires onCheckedChanged, which calls onRefresh and loads
		// page 1 of the all tab.
		rbTotal.setChecked(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ivLeft:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// order_status is set before onRefresh so the request and its reply use the newly chosen
		// tab. A non-empty cached list is shown without any network call.
		switch (checkedId) {
		case R.id.rbTotal://全部
			order_status = ORDER_ALL;
			if (allOrderArray.size() == 0) {
				onRefresh();
			} else {
				mAdapter.setData(allOrderArray);
				mAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.rbWaitPay://待支付
			order_status = ORDER_WAIT_PAY;
			if (waitPayOrderArray.size() == 0) {
				onRefresh();
			} else {
				mAdapter.setData(waitPayOrderArray);
				mAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.rbWaitSend://待发货
			order_status = ORDER_WAIT_SEND;
			if (waitSendOrderArray.size() == 0) {
				onRefresh();
			} else {
				mAdapter.setData(waitSendOrderArray);
				mAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.rbWaitReceive://待收货
			order_status = ORDER_WAIT_RECEIVE;
			if (waitReceiveOrderArray.size() == 0) {
				onRefresh();
			} else {
				mAdapter.setData(waitReceiveOrderArray);
				mAdapter.notifyDataSetChanged();
			}
			break;
		// This button selects ORDER_SUCCESS and successOrderArray.
		case R.id.rbCanceled://已完成
			order_status = ORDER_SUCCESS;
			if (successOrderArray.size() == 0) {
				onRefresh();
			} else {
				mAdapter.setData(successOrderArray);
				mAdapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onLoad() {
		// Stays 1 only if order_status matches none of the cases.
		int nextPage = 1;
		switch (order_status) {
		case ORDER_ALL:
			nextPage = ++allPage;
			break;
		case ORDER_WAIT_PAY:
			nextPage = ++waitPayPage;
			break;
		case ORDER_WAIT_SEND:
			nextPage = ++waitSendPage;
			break;
		case ORDER_WAIT_RECEIVE:
			nextPage = ++receivePage;
			break;
		case ORDER_SUCCESS:
			nextPage = ++successPage;
			break;
		default:
			break;
		}
		doGetOrderList(nextPage, false);
	}

	@Override
	public void onRefresh() {
		int firstpage = 1;
		switch (order_status) {
		case ORDER_ALL:
			allPage = 1;
			break;
		case ORDER_WAIT_PAY:
			waitPayPage = 1;
			break;
		case ORDER_WAIT_SEND:
			waitSendPage = 1;
			break;
		case ORDER_WAIT_RECEIVE:
			receivePage = 1;
			break;
		case ORDER_SUCCESS:
			successPage = 1;
			break;
		default:
			break;
		}
		doGetOrderList(firstpage, true);
	}

	void doGetOrderList(int page, final boolean isRefresh) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", CacheUtil.getUserId());
		params.addBodyParameter("token", CacheUtil.getUserToken());
		params.addBodyParameter("status", order_status);
		params.addBodyParameter("page", String.valueOf(page));
		// Page size is fixed at 15 rows.
		params.addBodyParameter("pagesize", String.valueOf(15));
		
		String urlString = "http://app.shop.example/order/order-list";

		XUtilsHttp.getInstance().httpPost(this, urlString, params,
				new HttpListeners() {
					@Override
					public void onResponseJson(JSONObject response, int code) {
						super.onResponseJson(response, code);
						// Both indicators stop before the code check, so they also end on error
						// codes.
						mRefresh.setRefreshing(false);
						mRefresh.setLoading(false);
						if (code == 0) {
							OrderCountEntity orderCountEntity = JSON.parseObject(response.getJSONObject("data").getString("count"), OrderCountEntity.class);
							List<MyOrderBean> myOrderBeans = JSON.parseArray(response.getJSONObject("data").getString("order_list"), MyOrderBean.class);
							if (myOrderBeans != null && myOrderBeans.size() == 0) {
							}
							// A refresh empties the tab's list in place and re-points the adapter
							// at it, so the page that follows replaces the old rows. A load-more
							// skips this block and appends.
							if (isRefresh) {
								switch (order_status) {
								case ORDER_ALL:
									allOrderArray.clear();
									mAdapter.setData(allOrderArray);
									break;
								case ORDER_WAIT_PAY:
									waitPayOrderArray.clear();
									mAdapter.setData(waitPayOrderArray);
									break;
								case ORDER_WAIT_SEND:
									waitSendOrderArray.clear();
									mAdapter.setData(waitSendOrderArray);
									break;
								case ORDER_SUCCESS:
									successOrderArray.clear();
									mAdapter.setData(successOrderArray);
									break;
								case ORDER_WAIT_RECEIVE:
									waitReceiveOrderArray.clear();
									mAdapter.setData(waitReceiveOrderArray);
									break;
								default:
									break;
								}
							}
							// Maps the status string to 0–4 for the append below; for example,
							// ORDER_WAIT_SEND becomes 2 and its rows go into waitSendOrderArray.
							int status = -1;
							switch (order_status) {
							case ORDER_ALL:
								status = 0;
								break;
							case ORDER_WAIT_PAY:
								status = 1;
								break;

							case ORDER_WAIT_SEND:
								status = 2;
								break;
								
							case ORDER_SUCCESS:
								status = 3;
								break;
								
							case ORDER_WAIT_RECEIVE:
								status = 4;
								break;
							}
							
							switch (status) {
							case 0:
								allOrderArray.addAll(myOrderBeans);
								break;
							case 1:
								waitPayOrderArray.addAll(myOrderBeans);
								break;
							case 2:
								waitSendOrderArray.addAll(myOrderBeans);
								break;
							case 3:
								successOrderArray.addAll(myOrderBeans);
								break;
							case 4:
								waitReceiveOrderArray.addAll(myOrderBeans);
								break;
							default:
								break;
							}
							mAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
						mRefresh.setRefreshing(false);
						mRefresh.setLoading(false);
					}
				}, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 4 and 10 both refresh the current tab, but only when the result is OK and
		// the boolean extra "extra_data" is true.
		if (resultCode == RESULT_OK && requestCode == 4
				&& data.getBooleanExtra("extra_data", false)) {
			// 需刷新订单列表
			onRefresh();
		}
		
		if (resultCode == RESULT_OK && requestCode == 10
				&& data.getBooleanExtra("extra_data", false)) {
			// 需刷新订单列表
			onRefresh();
		}
	}
}
