/*
 * A quantity stepper with an EditText between minus and plus buttons, kept in step with a
 * ShoppingGoodsBean's quantity. initData must run first, since it sets the click and text
 * listeners and the starting count. setMInOrMax supplies the OptionsBean whose type and min, max,
 * init and num values bound each step. A click goes through swithId, which parses the text,
 * applies the rule for that type, sets the enabled look of the buttons and writes the new value
 * back. The text watcher then copies the text into count and the bean.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.OptionsBean;
import com.lz.lswbuyer.entity.ShoppingGoodsBean;
import com.lz.lswbuyer.utils.ToastUtil;

/**
 * 通用加减控件
 */
public class PlusAndMinusLayout extends LinearLayout implements View.OnClickListener {
	private Context mContext;
	private EditText etNum;
	private ImageButton minus, plus;
	/**
	 * Last non-empty text, or "0" when the field is emptied; getCount returns it unparsed, so it
	 * can hold input that is not an integer.
	 */
	private String count;
	private final static int INT_MINUS = 1;
	private final static int INT_PLUS = 2;
	private OptionsBean optionsBean;
	private ShoppingGoodsBean shoppingGoodsBean;
	/**
	 * Chooses the bean setter the watcher uses for non-empty text: setGoodsNum when true,
	 * setGoods_num otherwise.
	 */
	private boolean isShopping;

	public PlusAndMinusLayout(Context context) {
		super(context);
		mContext = context;
		initView(context);
	}

	public PlusAndMinusLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.plus_minus_layout, null);
		this.addView(moreView);
		moreView.setLayoutParams(new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		minus = (ImageButton) moreView.findViewById(R.id.minus);
		plus = (ImageButton) moreView.findViewById(R.id.plus);
		etNum = (EditText) moreView.findViewById(R.id.etNum);
	}

	/**
	 * A missing, empty or "0" goods_num becomes "1" and is written back to the bean; with a null
	 * bean, count and the bean reference stay as they were.
	 */
	public void initData(ShoppingGoodsBean itemBase) {
		if (itemBase != null) {
			if (!TextUtils.isEmpty(itemBase.getGoods_num())
					&& !itemBase.getGoods_num().equals("0")) {
				count = itemBase.getGoods_num();
			} else {
				count = "1";
				itemBase.setGoods_num(count);
			}
			this.shoppingGoodsBean = itemBase;
		}

		minus.setOnClickListener(this);
		plus.setOnClickListener(this);
		etNum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etNum.setCursorVisible(true);//显示光标
			}
		});
		// Attached before setText, so the starting value also passes through the watcher, which
		// sets the minus state from it.
		etNum.addTextChangedListener(numWatcher);
		etNum.setText("" + count);
	}

	/**
	 * 设置最大值或者最小值
	 */
	public void setMInOrMax(OptionsBean optionsBeans, boolean isShoppings) {
		this.optionsBean = optionsBeans;
		isShopping = isShoppings;
		// Only outside the cart does this reset the text, to min_num or to 1 when min_num is 0. If
		// initData has already attached the watcher, the new value replaces the bean's goods_num.
		if (!isShoppings) {
			if (optionsBean.getMin_num() == 0) {
				etNum.setText("1");
			} else {
				etNum.setText("" + optionsBean.getMin_num());
			}
		}
	}

	public String getCount() {
		return count;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.minus:
				swithId(INT_MINUS);
				break;
			case R.id.plus:
				swithId(INT_PLUS);
				break;
		}
	}

	private void swithId(int flag) {
		int etCount = 0;
		// Empty text is read as 0.
		String etNumCount = etNum.getText().toString();
		if (!TextUtils.isEmpty(etNumCount)) {
			etCount = Integer.parseInt(etNumCount);
		}
		switch (flag) {
			case INT_MINUS://减少数量
				// Below 1, minus does nothing and the text is not rewritten.
				if (etCount < 1) {
					return;
				} else {
					// The minus look is set from the value before the step; the type cases below
					// may set it again.
					if (etCount <= 1) {
						hideMinusUnable();
					} else {
						showMinusUnable();
					}
					showPlseUnable();
					// Without an OptionsBean no step is taken and the text is not rewritten.
					if (optionsBean == null) {
						ToastUtil.show("亲,请选择商品价格");
						return;
					}
					switch (optionsBean.getType()) {
						// Type 1 has no lower bound beyond the check above, so 1 becomes 0.
						case 1:
							etCount--;
							break;
						case 2:
						case 4:
							// Types 2 and 4 respect min_num only when min and max are both
							// non-zero. For example, with min 3 and max 10 a count of 3 stays 3
							// and minus is disabled; with min 0 it is a plain decrement.
							if (optionsBean.getMin_num() != 0 && optionsBean.getMax_num() != 0) {
								if (etCount > optionsBean.getMin_num()) {
									etCount--;
									showMinusUnable();
								} else {
									hideMinusUnable();
								}
							} else {
								etCount--;
							}
							break;
						case 3:
						case 5:
							// Types 3 and 5 always compare with min_num; with min 0 a count of 1
							// still drops to 0.
							if (etCount > optionsBean.getMin_num()) {
								etCount--;
								showMinusUnable();
							} else {
								hideMinusUnable();
							}
							break;
						default:
							break;
					}
				}
				break;
			case INT_PLUS://增加数量
				// Plus first enables minus, then disables it again if no OptionsBean is set.
				showMinusUnable();
				if (optionsBean == null) {
					hideMinusUnable();
					ToastUtil.show("亲,请选择商品价格");
					return;
				}
				// Any other type leaves etCount as parsed, but the text is still rewritten below.
				switch (optionsBean.getType()) {
					case 1:
						// Type 1 caps at max_num whenever it is non-zero, whatever init_num is;
						// init_num only changes whether plus is re-enabled on a step. For example,
						// max 5 and count 5 disables plus and keeps 5.
						if (optionsBean.getInit_num() == 0) {
							if (optionsBean.getMax_num() == 0) {
								showPlseUnable();
								etCount++;
							} else {//限定数量
								if (etCount < optionsBean.getMax_num()) {
									showPlseUnable();
									etCount++;
								} else {
									hidePlseUnable();
								}
							}
						} else {
							if (optionsBean.getMax_num() != 0) {
								if (etCount < optionsBean.getMax_num()) {
									showPlseUnable();
									etCount++;
								} else {
									hidePlseUnable();
								}
							} else {
								etCount++;
							}
						}
						break;
					case 2:
					case 4:
						// As with minus, the max cap applies only when min and max are both
						// non-zero.
						if (optionsBean.getMin_num() != 0 && optionsBean.getMax_num() != 0) {//限定数量
							if (etCount < optionsBean.getMax_num()) {
								showPlseUnable();
								etCount++;
							} else {
								hidePlseUnable();
							}
						} else {
							etCount++;
						}
						break;
					case 3:
					case 5:
						// With init_num 0 there is no cap.
						if (optionsBean.getInit_num() == 0) {
							etCount++;
						} else {
							// Counting stops once the value reaches num. For example, num 5 and
							// count 5 stays 5.
							if (etCount >= optionsBean.getNum()) {
								hidePlseUnable();
							} else {
								showPlseUnable();
								etCount++;
							}
						}
						break;
				}
				break;
		}
		// Hides the cursor that a tap on the field showed. setText then triggers the watcher,
		// which sets the minus state from the final value and updates count and the bean.
		etNum.setCursorVisible(false);
		etNum.setText("" + etCount);
	}

	/**
	 * The show methods enable a button and the hide methods disable it, each pairing clickability
	 * with the matching image.
	 */
	private void showMinusUnable() {
		minus.setClickable(true);
		minus.setImageResource(R.drawable.minus_enable);
	}

	private void hideMinusUnable() {
		minus.setClickable(false);
		minus.setImageResource(R.drawable.minus_unable);
	}

	private void showPlseUnable() {
		plus.setClickable(true);
		plus.setImageResource(R.drawable.plus_enable);
	}

	private void hidePlseUnable() {
		plus.setClickable(false);
		plus.setImageResource(R.drawable.plus_unable);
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
			// Empty text sets count and the bean's goods_num to "0" whatever isShopping is.
			// Non-empty text is stored in count before parsing, so count can hold text that fails
			// to parse.
			if (!TextUtils.isEmpty(numStr)) {
				count = numStr;
				try {
					// Parsing here only decides the minus state. Text that is not an integer is
					// logged and not passed to the bean.
					if (Integer.parseInt(numStr) <= 1) {
						hideMinusUnable();
					} else {
						showMinusUnable();
					}
					if (isShopping) {
						shoppingGoodsBean.setGoodsNum(numStr);
					} else {
						shoppingGoodsBean.setGoods_num(numStr);
					}
				} catch (Exception e) {
					Log.e("PlusAndMinusLayout", e.toString());
				}
			} else {
				count = "0";
				shoppingGoodsBean.setGoods_num("0");
				hideMinusUnable();
			}
		}
	};


}
