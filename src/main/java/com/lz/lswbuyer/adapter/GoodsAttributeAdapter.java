/*
 * Feeds an AdapterView with one row per AttributeBean, showing the bean's key and value in two
 * text views. getView inflates goods_attribute_item only when no recycled view is passed, then
 * finds the child views through the utils ViewHolder.get lookup. The list position also serves as
 * the item id.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.AttributeBean;
import com.lz.lswbuyer.utils.ViewHolder;

import java.util.ArrayList;

public class GoodsAttributeAdapter extends BaseAdapter {
	private ArrayList<AttributeBean> attributeList;
	private Context context;
	private LayoutInflater layoutInflater;

	public GoodsAttributeAdapter(ArrayList<AttributeBean> attributeList,
			Context context) {
		super();
		this.attributeList = attributeList;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return attributeList.size();
	}

	public Object getItem(int position) {
		return attributeList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AttributeBean bean = attributeList.get(position);
		if(null == convertView){
			// A null parent means the root layout parameters declared in the item XML are not
			// applied to the inflated row.
			convertView = layoutInflater.inflate(R.layout.goods_attribute_item, null);
		}
		TextView tvAttributeKey = ViewHolder.get(convertView, R.id.tvAttributeKey);
		TextView tvAttributeValue = ViewHolder.get(convertView, R.id.tvAttributeValue);
		tvAttributeKey.setText(bean.getKey());
		tvAttributeValue.setText(bean.getValue());
		
		return convertView;
	}
}
