/*
 * A quantity stepper for one row of a cart list, showing a TextView between minus and plus buttons
 * and tied to a position in a shared goods list. initData must run first: it reads the row's
 * goods_num as the start value, wires the buttons and attaches a watcher that writes each text
 * change back to that row's bean. Each click parses the shown text, steps it, updates the minus
 * look and then calls the adapter listener's updateAdapter.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.ShoppingGoodsBean;
import com.lz.lswbuyer.intefances.AdapterCartListener;

import java.util.ArrayList;

/**
 * 加减控件(购物车)
 */
public class PlusAndMinusShoppingCarLayout extends LinearLayout implements View.OnClickListener {
	private Context mContext;
	private ImageButton minus,plus;
	private TextView num;
	/**
	 * Set only by initData. Clicks change a local variable and the text, not this field, so
	 * getCount returns the value read when the row was bound.
	 */
	private int count;
	private int position;
	private ArrayList<ShoppingGoodsBean> goodsList;
	private AdapterCartListener adapterListener;

	public PlusAndMinusShoppingCarLayout(Context context) {
		super(context);
		this.mContext = context;
		initView(context);
	}

	public PlusAndMinusShoppingCarLayout(Context context,AttributeSet attrs) {
		super(context,attrs);
		initView(context);
	}

	private void initView(Context context){
		this.mContext = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.plus_minus_shopping_car_layout, null);
		this.addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		minus = (ImageButton) moreView.findViewById(R.id.minus);
		num = (TextView) moreView.findViewById(R.id.num);
		plus = (ImageButton) moreView.findViewById(R.id.plus);
	}

	public void initData(AdapterCartListener adapterListeners,int positions,ArrayList<ShoppingGoodsBean> goodsLists){
		this.position = positions;
		this.goodsList = goodsLists;
		this.adapterListener = adapterListeners;
		// With an empty list, count keeps its prior value (0 on a fresh view) and position is not
		// read. Otherwise position must be a valid index and goods_num an integer string.
		if (goodsLists.size() > 0){
			ShoppingGoodsBean goodsBean = goodsLists.get(positions);
			count = Integer.parseInt(goodsBean.getGoods_num());
		}
		num.setText(""+count);
		minus.setOnClickListener(this);
		plus.setOnClickListener(this);
		// Attached after setText, so the starting value is not written back; later changes go to
		// the list entry at position.
		num.addTextChangedListener(numWatcher);

	}
	public int getCount(){
		return count;
	}

	@Override
	public void onClick(View v) {
		String numCount = num.getText().toString();
		int count = Integer.parseInt(numCount);
		switch(v.getId()){
			case R.id.minus:
				// Minus stops at 1. For example, 2 becomes 1 and disables minus, while 1 leaves
				// the text and the listener untouched.
				if(numCount.equals("") || count<=1){
					return;
				}
				count--;
				num.setText(""+count);
				if(count<=1){
					minus.setClickable(false);
					minus.setImageResource(R.drawable.minus_unable);
				}else{
					minus.setClickable(true);
					minus.setImageResource(R.drawable.minus_enable);
				}
				// setText above has already run the watcher, so the row's bean holds the new count
				// when updateAdapter runs.
				if (adapterListener != null){
					adapterListener.updateAdapter();
				}
				break;
			case R.id.plus:
				if(numCount.equals("")){
					return;
				}
				// No upper bound; minus is re-enabled once the value passes 1, as when 1 becomes
				// 2.
				count++;
				num.setText(""+count);
				if(count>1){
					minus.setClickable(true);
					minus.setImageResource(R.drawable.minus_enable);
				}
				if (adapterListener != null){
					adapterListener.updateAdapter();
				}
				break;
		}
	}
	/**
	 * 简单输入变化监听
	 */
	TextWatcher numWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			String numStr = s.toString();
			// Stores the raw text without parsing, into the row captured by the latest initData.
			goodsList.get(position).setGoods_num(numStr);
		}
	};
}
