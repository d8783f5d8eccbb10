/*
 * Shows at most three order goods thumbnails, each with a type badge. getCount caps the count at
 * three, so getView is never asked for later entries. Each row loads its image through
 * ImageLoadUtil and picks a badge from the bean's type after converting it with Integer.valueOf.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.ConfirmOrderGoodsBean;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.utils.ViewHolder;

import java.util.ArrayList;

public class GoodsPicAdapter extends BaseAdapter {
	private ArrayList<ConfirmOrderGoodsBean> goodsList;
	private Context context;
	private LayoutInflater mInflater;

	public GoodsPicAdapter(ArrayList<ConfirmOrderGoodsBean> goodsList, Context context) {
		super();
		this.goodsList = goodsList;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// For example, 5 goods give 3 rows and 2 goods give 2.
		return goodsList.size()>=3?3:goodsList.size();
	}

	public Object getItem(int position) {
		return goodsList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ConfirmOrderGoodsBean goodsBean = goodsList.get(position);
		if (view == null) {
			view = mInflater.inflate(R.layout.item_goods_image, null);
		}
		ImageView ivGoodsPic = ViewHolder.get(view, R.id.ivGoodsPic);
		ImageLoadUtil.loadHttpImage(ivGoodsPic, goodsBean.getGoods_img());
		ImageView tvGoodsType = ViewHolder.get(view, R.id.tv_goodsType);
		// The type starts at -1, so a value that Integer.valueOf cannot parse is logged and then
		// matches no badge.
		int type=-1;
		try {
			type = Integer.valueOf(goodsBean.getType());
		}catch (NumberFormatException e){
			e.printStackTrace();
			LogUtil.e("唉,后台又乱返回数据了,我也是醉了");
		}
		// Codes 1, 2 and 3 map to the sample card, sample cloth and large drawables. Any other
		// code leaves the image view as it was.
		if(type==1){
			tvGoodsType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_sample_card));
		}else if(type==2){
			tvGoodsType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_samplecloth));
		}else if(type==3){
			tvGoodsType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_large));
		}
		return view;
	}

}
