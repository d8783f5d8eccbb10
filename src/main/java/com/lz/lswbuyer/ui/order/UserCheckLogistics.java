/*
 * Shows the tracking history of one shipment. The carrier code, waybill number and carrier name
 * come from the launching Intent's extras, and the name and number are shown at once. Code and
 * number are then posted, with the cached user id and token, to the tracking endpoint. The JSON
 * reply becomes a KuaiDiEntity, and refreshUI fills the status text and event list and keeps the
 * carrier phone number that the contact row dials.
 */
package com.lz.lswbuyer.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.WuLiuAdapter;
import com.lz.lswbuyer.entity.KuaiDiEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UserCheckLogistics extends BaseActivity {

	private ImageView mIvStorePhoto;
	private TextView mTvExpressCompany;
	private TextView mTvWaybillNum;
	private TextView mTvWaybillNumInfo;
	private TextView mTvLogisticsStatus;
	private TextView mTvLogisticsStatusInfo;
	private VerticalRecyclerView mRvList;
	private WuLiuAdapter mAdapter;
	private View rlContactWl;
	/**
	 * Carrier phone number, written only by refreshUI from the server reply and read by the
	 * contact row's click handler.
	 */
	private String comcontact;
	
	private void findView() {
		mIvStorePhoto = (ImageView)findViewById(R.id.ivStorePhoto);
		mTvExpressCompany = (TextView)findViewById(R.id.tvExpressCompany);
		mTvWaybillNum = (TextView)findViewById(R.id.tvWaybillNum);
		mTvWaybillNumInfo = (TextView)findViewById(R.id.tvWaybillNumInfo);
		mTvLogisticsStatus = (TextView)findViewById(R.id.tvLogisticsStatus);
		mTvLogisticsStatusInfo = (TextView)findViewById(R.id.tvLogisticsStatusInfo);
		mRvList = (VerticalRecyclerView)findViewById(R.id.rvList);
		rlContactWl = findViewById(R.id.rlContactWl);
		
		// The adapter starts with an empty list so the RecyclerView is bound before any reply
		// arrives; refreshUI later swaps the real events in.
		mAdapter = new WuLiuAdapter(new ArrayList<KuaiDiEntity.KuaiDiData>(),R.layout.item_wuliu_info);
		mRvList.setAdapter(mAdapter);
		
		rlContactWl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in and leaves the user to
				// place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + comcontact));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_logistics);
		init();
	}

	private void init() {
		initTitle();
		findView();
		
		tvTitle.setText("查看物流");
		
		// The launching screen must use these exact keys, two upper-case and one lower-case.
		Bundle bundle = getIntent().getExtras();
		String code = bundle.getString("KUAIDI_CODE");
		String number = bundle.getString("KUAIDI_NUMBER");
		String name = bundle.getString("kuaidi_name");
		
		mTvExpressCompany.setText(name);
		mTvWaybillNumInfo.setText(number);
		
		doSelectKuaiDi(code,number);
	}
	
	private void doSelectKuaiDi(String code, String number) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", CacheUtil.getUserId());
		params.addBodyParameter("token", CacheUtil.getUserToken());
		params.addBodyParameter("code",code);
		params.addBodyParameter("number",number);

		String urlString = "http://app.shop.example/order/kuaidi";

		XUtilsHttp.getInstance().httpPost(this, urlString, params,
				new HttpListeners() {
					@Override
					public void onResponseJson(JSONObject response, int code) {
						super.onResponseJson(response, code);
						// Only code 0 updates the screen; any other code leaves just the carrier
						// name and waybill number that init set.
						if (code == 0) {
							JSONObject dataJsonObject = response.getJSONObject("data");
							
							KuaiDiEntity data = null;
							
							// Only status "1" is bound with fastjson. Any other status, including
							// a missing one, builds the entity by hand with an empty event list,
							// so refreshUI still gets the status text and phone number.
							if(TextUtils.equals(dataJsonObject.getString("status"), "1")){
								data = JSON.parseObject(dataJsonObject.toJSONString(), KuaiDiEntity.class);
							}else{
								ToastUtil.show("暂无查询到物流信息,可直接联系物流公司");
								
								data = new KuaiDiEntity();
								
								data.setStatus(dataJsonObject.getString("status"));
								data.setStatetext(dataJsonObject.getString("statetext"));
								data.setState(dataJsonObject.getString("state"));
								data.setNu(dataJsonObject.getString("nu"));
								data.setMessage(dataJsonObject.getString("message"));
								data.setData(new ArrayList<KuaiDiEntity.KuaiDiData>());
								data.setComcontact(dataJsonObject.getString("comcontact"));
							}
							
							refreshUI(data);
						}
					}
				}, true);
	}

	private void refreshUI(KuaiDiEntity data) {
		mTvLogisticsStatusInfo.setText(data.getStatetext());
		List<KuaiDiEntity.KuaiDiData> kuaiDiData = data.getData();
		// A null or empty event list leaves the adapter's current rows untouched.
		if(kuaiDiData!=null&&kuaiDiData.size()>0){
			mAdapter.setData(kuaiDiData);
			mAdapter.notifyDataSetChanged();
		}
		comcontact = data.getComcontact();
		
		// Nothing in this class makes the row visible again once it is hidden here.
		if(TextUtils.isEmpty(comcontact)){
			rlContactWl.setVisibility(View.GONE);
		}
	}
}
