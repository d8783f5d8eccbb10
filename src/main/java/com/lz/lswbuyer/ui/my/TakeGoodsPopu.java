/*
 * A popup with three address actions (set as default, edit, delete) that shows to the left of an
 * anchor view, centred on it vertically, and reports the tapped row as index 0, 1 or 2. The
 * constructor inflates the layout and routes all three rows through the single shared onClick
 * handler. setItemOnClickListener must be called before any row can be tapped, because the handler
 * calls the listener directly.
 */
package com.lz.lswbuyer.ui.my;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.lswbuyer.R;

public class TakeGoodsPopu extends PopupWindow {

	private Context mContext;
	private TextView tvSetDefault, tvEditAddress, tvDeleteAddress;
	private Rect mRect = new Rect();
	private final int[] mLocation = new int[2];
	private OnItemOnClickListener mItemOnClickListener;
	public TakeGoodsPopu(Context context, int w, int h) {
		mContext = context;
		setFocusable(true);  
		setTouchable(true);
		setOutsideTouchable(true);
		// A background drawable is set together with the focusable and outside-touch flags so that
		// touches outside the popup can dismiss it.
		this.setBackgroundDrawable(new ColorDrawable());
		// The show() offsets below use getWidth() and getHeight(), which return the w and h passed
		// here.
		setWidth(w);
		setHeight(h);
		LayoutInflater inflate = LayoutInflater.from(context);
		View view = inflate.inflate(R.layout.popu_takegoods_address, null);
		setContentView(view);
		tvSetDefault = (TextView) view.findViewById(R.id.tv_set_default);
		tvEditAddress = (TextView) view.findViewById(R.id.tv_edit_address);
		tvDeleteAddress = (TextView) view.findViewById(R.id.tv_delete_address);
		tvSetDefault.setOnClickListener(onClick);
		tvEditAddress.setOnClickListener(onClick);
		tvDeleteAddress.setOnClickListener(onClick);
		
	}
	
	public void show(View anchor) {
		anchor.getLocationOnScreen(mLocation);
		mRect.set(mLocation[0], mLocation[1],
				mLocation[0] + anchor.getWidth(),
				mLocation[1] + anchor.getHeight());

		// The popup is placed 10 px left of the anchor, with vertical centres lined up: for an
		// anchor at (500, 800) with height 100 and a 300×200 popup, x = 500 - 300 - 10 = 190 and y
		// = 800 - (200 - 100) / 2 = 750.
		showAtLocation(anchor, Gravity.NO_GRAVITY, mLocation[0]
						- getWidth() - 10, mLocation[1] - ((getHeight() - anchor.getHeight())) / 2);
		
	}
	
	/**
	 * item 点击事件
	 * @param onItemOnClickListener 点击回调
	 */
	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener){
		mItemOnClickListener = onItemOnClickListener;
	}
	
	public interface OnItemOnClickListener{
		public void onItemClick(int index);
	}
	
	View.OnClickListener onClick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// The popup closes before the listener runs, so it is already gone whatever the
			// callback does.
			dismiss();
			// The row id sets the index passed on: set default is 0, edit is 1, delete is 2.
			switch (v.getId()) {
			case R.id.tv_set_default:
				mItemOnClickListener.onItemClick(0);
				break;
			case R.id.tv_edit_address:
				mItemOnClickListener.onItemClick(1);
				break;
			case R.id.tv_delete_address:
				mItemOnClickListener.onItemClick(2);
				break;
			default:
				break;
			}
		}
	};
}
