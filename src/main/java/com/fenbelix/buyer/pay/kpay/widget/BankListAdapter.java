/*
 * Fills each row of a recycler list with one supported bank, using the item layout the caller
 * supplies.
 */
package com.fenbelix.buyer.pay.kpay.widget;

import android.support.annotation.LayoutRes;

import com.fenbelix.base.R;
import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.LsViewHolder;

import java.util.List;

import lsw.data.model.res.pay.PaySupportBankBean;

class BankListAdapter extends LsRecyclerView.AbsAdapter<PaySupportBankBean.PayBankBean> {

    public BankListAdapter(List<PaySupportBankBean.PayBankBean> itemData, @LayoutRes int layoutId) {
        super(itemData, layoutId);
    }

    @Override
    protected void onBindViewHolder(LsViewHolder vh, PaySupportBankBean.PayBankBean payBankBean, int position) {
        // Only the bank name is bound, so the layout must contain a view with id name.
        vh.setText(R.id.name, payBankBean.bankName);
    }
}
