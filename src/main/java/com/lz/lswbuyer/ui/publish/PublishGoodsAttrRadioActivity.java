/*
 * Shows a list screen whose content depends on an integer type passed in the launching intent, and
 * returns the user's choices as the activity result. onCreate binds the views. initView then reads
 * the type and title and wires the back and confirm buttons, and setDataAdapter picks a list; only
 * the user location type builds one. For that type, area data parsed from a string resource is
 * shown level by level: tapping an area that has sub-areas descends into them and records its id
 * and name, while tapping a leaf keeps one checked leaf at a time. The confirm button puts the
 * collected id and name lists into the result intent.
 */
package com.lz.lswbuyer.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.AssetsLocationAdapter;
import com.lz.lswbuyer.entity.AreasEntity;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.CollectionUtil;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品属性列表添加的activity
 */
public class PublishGoodsAttrRadioActivity extends BaseActivity {

	@Bind(R.id.ivLeft) ImageView ivLeft;
	@Bind(R.id.tvTitle) TextView tvTitle;
	@Bind(R.id.ivRight) ImageView ivRight;
	@Bind(R.id.btnRight) TextView btnRight;

	@Bind(R.id.vrv_goodsAttrList) VerticalRecyclerView vrv_goodsAttrList;

	private AbsRecyclerViewAdapter adapter;

	/**
	 * Read from the intent in initView and defaults to -1 when absent. That matches no constant,
	 * so no adapter is built and the result carries no extras.
	 */
	private int attrType;

	public static final int ATTR_CHARACTOR = 0;
	public static final int ATTR_CATEGORY = 1;
	public static final int ATTR_PATTERN = 2;
	public static final int ATTR_UNIT = 3;
	public static final int ATTR_ORIGIN = 4;
	/** 用户的位置 */
	public static final int USER_LOCATION = 5;

	public static final String INTENT_KEY_ATTR_TYPE = "attr";
	public static final String INTENT_KEY_TITLE = "title";

	private String backAttrName;
	private String backAttrId;

	/**
	 * Ids and names picked so far, in tap order. The id list also starts with the parent id of the
	 * first top-level area, so it holds one more entry than the name list.
	 */
	private ArrayList<String> assetsIdList = new ArrayList<>();
	private ArrayList<String> assetsNameList = new ArrayList<>();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_public_arrt_list);
		ButterKnife.bind(this);
		initView();
	}

	/** 初始化View */
	private void initView() {
		Intent intent = getIntent();
		attrType = intent.getIntExtra(INTENT_KEY_ATTR_TYPE,-1);
		String title = intent.getStringExtra(INTENT_KEY_TITLE);

		tvTitle.setText(title);
		ivLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		btnRight.setText("确定");
		btnRight.setVisibility(View.VISIBLE);
		ivRight.setVisibility(View.INVISIBLE);

		vrv_goodsAttrList.addItemDecoration(R.color.c_b0b0b0);

		setDataAdapter();
	}

	private void setDataAdapter() {
		switch (attrType) {
			case USER_LOCATION:
				createLocationAdapter();
				break;
		}
	}

	/** 创建用户位置选择Adapter */
	private void createLocationAdapter() {
		String jsonmsg = getString(R.string.json);
		final List<AreasEntity>  areasDataList = JSON.parseArray(jsonmsg, AreasEntity.class);

		//城市ID
		assetsIdList.add(areasDataList.get(0).getParent_id());
		final AssetsLocationAdapter adapter = new AssetsLocationAdapter(areasDataList, R.layout.item_goods_attr_list);
		vrv_goodsAttrList.setAdapter(adapter);

		adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
			private AreasEntity selectAreasEntity;
			// Level currently displayed; it starts at the top-level list and is replaced by a
			// tapped area's sub-areas on each descent.
			private List<AreasEntity> selectAreasList = areasDataList;


			@Override public void onItemClick(View v, int position) {
				//当前点击是否为最后一项
				if (!CollectionUtil.isEmpty(selectAreasList.get(position).getSubarea())) {
					AreasEntity areasEntity = selectAreasList.get(position);
					selectAreasList = areasEntity.getSubarea();
					adapter.setData(selectAreasList);
					assetsIdList.add(areasEntity.getId());
					assetsNameList.add(areasEntity.getName());

				} else {
					// Unchecks the previous leaf and removes its id and name before the new leaf
					// is added, so at most one leaf stays selected, even across levels.
					if (selectAreasEntity != null) {
						selectAreasEntity.setIsChecked(false);
						assetsIdList.remove(selectAreasEntity.getId());
						assetsNameList.remove(selectAreasEntity.getName());
					}

					selectAreasEntity = selectAreasList.get(position);
					selectAreasEntity.setIsChecked(true);
					assetsIdList.add(selectAreasEntity.getId());
					assetsNameList.add(selectAreasEntity.getName());
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivLeft:
				finish();
				break;
			case R.id.btnRight:
				Intent intent = new Intent();
				switch (attrType) {
					case USER_LOCATION:
						intent.putStringArrayListExtra("assets_id", assetsIdList);
						intent.putStringArrayListExtra("assets_name", assetsNameList);
						break;
				}
				setResult(RESULT_OK, intent);
				finish();
				break;
			default:
				break;
		}
	}
}
