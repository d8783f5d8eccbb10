/*
 * Builds and shows a bottom-anchored dialog that lists supported banks on two tabbed pages, debit
 * first and credit second, taken from the given bean. Each call inflates a new layout, builds two
 * recycler lists with dividers, puts them in a ViewPager, links a TabLayout to that pager and
 * shows a new Dialog. Nothing is kept between calls.
 */
package com.fenbelix.buyer.pay.kpay.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.divider.HorizontalDividerItemDecoration;
import com.lz.lswbuyer.R;

import lsw.data.model.res.pay.PaySupportBankBean;

public class SupportBankView {
	public void getBottomShow(Context mContext, PaySupportBankBean bankBean) {
		// bankBean and bankBean.bankList are dereferenced below without checks, so both must be
		// non-null.
		Dialog dialog = new Dialog(mContext, R.style.FullWidthDialog);
		View view = View.inflate(mContext, R.layout.choose_back_card_layout, null);
		TextView title = (TextView) view.findViewById(ui.view.R.id.title);
		title.setText(bankBean.title);
		ViewPager mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
		TabLayout mTabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
		// One match-parent params object is given to both lists, so each fills its page.
		RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);

		LsRecyclerView debitCardListView = new LsRecyclerView(mContext);
		debitCardListView.setLayoutManager(new LinearLayoutManager(mContext));
		// Each list gets its own adapter over its half of bankBean.bankList.
		debitCardListView.setAdapter(new BankListAdapter(bankBean.bankList.debitBankList, R.layout.choose_back_card_item));
		setDividerProvider(mContext, debitCardListView);
		LsRecyclerView creditCardListView = new LsRecyclerView(mContext);
		creditCardListView.setLayoutManager(new LinearLayoutManager(mContext));
		creditCardListView.setAdapter(new BankListAdapter(bankBean.bankList.creditBankList, R.layout.choose_back_card_item));

		debitCardListView.setLayoutParams(lp);
		creditCardListView.setLayoutParams(lp);
		setDividerProvider(mContext, creditCardListView);

		// Array order sets page order: index 0 is the debit list and index 1 is the credit list,
		// and the tabs follow the same order.
		View[] views = {debitCardListView, creditCardListView};

		mViewPager.setAdapter(new ViewPagerAdapter(views));
		// Must run after setAdapter, because the tabs are created from the pager's current
		// adapter.
		mTabLayout.setupWithViewPager(mViewPager);

		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.DialogBottomAnim);
		// Full width with wrapped height, together with bottom gravity, makes the dialog a sheet
		// that is only as tall as its content.
		WindowManager.LayoutParams lp2 = window.getAttributes();
		lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp2);

		// Removing the decor view's default padding lets the content reach both screen edges.
		window.getDecorView().setPadding(0, 0, 0, 0);
		dialog.show();
	}

	/**
	 * Each list gets its own provider instance, which is used both for the paint and for
	 * visibility.
	 */
	private void setDividerProvider(Context context, RecyclerView recyclerView) {
		DividerPaintProvider provider = new DividerPaintProvider();
		recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).paintProvider(provider).visibilityProvider(provider).build());
	}
}
