/*
 * Lists the goods of a sub-order, each with an image, name, unit price, colour, quantity, a
 * charactor badge and a type badge. getView reads the bean at the position from orderInfoBeanList
 * and fills the views found through ViewHolder.get on the recycled or newly inflated
 * item_goods_property row. Goods type and charactor are converted with Integer.valueOf. A parse
 * failure is logged and leaves the sentinel -1, so the matching badge is not set.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.SubOrderGoodsBean;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.utils.ViewHolder;
import com.lz.lswbuyer.widget.image.NetImageView;

import java.util.List;

public class GoodsPropertyAdapter extends BaseAdapter {
	private Context context;
	private List<SubOrderGoodsBean> orderInfoBeanList;
	private LayoutInflater mInflater;

	public GoodsPropertyAdapter(Context context,
			List<SubOrderGoodsBean> orderInfoBeanList) {
		super();
		this.context = context;
		this.orderInfoBeanList = orderInfoBeanList;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return orderInfoBeanList.size();
	}

	public Object getItem(int position) {
		return orderInfoBeanList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = mInflater.inflate(R.layout.item_goods_property, null);
		}
		NetImageView ivGoodsPic = ViewHolder.get(view, R.id.ivGoodsPic);
		ImageView ivGoodsCharactor = ViewHolder.get(view, R.id.ivGoodsCharactor);
		TextView tvGoodsName = ViewHolder.get(view, R.id.tvGoodsName);
		ImageView tvGoodsType = ViewHolder.get(view, R.id.tvGoodsType);
		TextView tvGoodsColor = ViewHolder.get(view, R.id.tvColorInfo);
		TextView tvGoodsPrice = ViewHolder.get(view, R.id.tvPriceInfo);
		TextView tvGoodsNum = ViewHolder.get(view, R.id.tvNumInfo);
		// Appending "" turns the image value into a String, so a null value becomes the text
		// "null".
		ImageLoadUtil.loadHttpImage(ivGoodsPic, orderInfoBeanList.get(position)
				.getGoods_img()
				+ "");
		tvGoodsName.setText(orderInfoBeanList.get(position).getGoods_name());
		// The text is the price unit, price, "/", quantity unit and a trailing semicolon. For
		// example, unit "$", price 12 and unit "m" give "$12/m;".
		tvGoodsPrice.setText(orderInfoBeanList.get(position).getPrice_unit()
				+ orderInfoBeanList.get(position).getGoods_price() + "/"
				+ orderInfoBeanList.get(position).getNum_unit() + ";");
		// Only the colour's name is checked for null, so getColor() itself must not be null. A
		// missing name shows "无".
		if (orderInfoBeanList.get(position).getColor().getName() != null) {
			tvGoodsColor.setText(orderInfoBeanList.get(position).getColor()
					.getName() + "");
		} else {
			tvGoodsColor.setText("无");
		}
		// Shows the quantity followed by its unit, for example 5 and "m" give "5m".
		tvGoodsNum.setText(orderInfoBeanList.get(position).getGoods_num()
				+ orderInfoBeanList.get(position).getNum_unit());
		int type=-1;
		int charactor=-1;
		// Both conversions share one try block. If the type fails, the charactor conversion is
		// skipped and charactor stays -1 as well.
		try{
			type = Integer.valueOf(orderInfoBeanList.get(position).getGoods_type());
			charactor = Integer.valueOf(orderInfoBeanList.get(position).getCharactor());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			LogUtil.e("唉,后台又乱返回数据了,我也是醉了");
		}
		// A charactor of 0 shows the futures icon and 1 shows the spot goods icon. Other values
		// leave the icon view unchanged.
		if(charactor==0){
			ivGoodsCharactor.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_futures));
		}else if(charactor==1){
			ivGoodsCharactor.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_spotgoods));
		}
		// Type 1 shows the sample card badge. Types 2 and 4 share the sample cloth badge, and
		// types 3 and 5 share the large badge. Other values set nothing.
		if (type == 1) {
			tvGoodsType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_sample_card));
		} else if (type == 2) {
			tvGoodsType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_samplecloth));
		} else if(type==3) {
			tvGoodsType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_large));
		}else if(type==4){
			tvGoodsType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_samplecloth));
		}else if(type==5){
			tvGoodsType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_large));
		}
		return view;
	}

}
