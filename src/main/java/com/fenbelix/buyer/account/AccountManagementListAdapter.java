/*
 * Adapter for the account-management list that writes each entry's title into its row.
 */
package com.fenbelix.buyer.account;

import android.support.annotation.LayoutRes;

import com.fenbelix.buyer.model.account.AccountManagementBean;
import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.LsViewHolder;
import com.lz.lswbuyer.R;

import java.util.List;

class AccountManagementListAdapter extends LsRecyclerView.AbsAdapter<AccountManagementBean> {
    public AccountManagementListAdapter(List<AccountManagementBean> itemData, @LayoutRes int layoutId) {
        super(itemData, layoutId);
    }

    @Override
    protected void onBindViewHolder(LsViewHolder vh, AccountManagementBean itemBean, int position) {
        // A null item leaves the row's text view as it was.
        if (itemBean != null) {
            String title = itemBean.title;
            vh.setText(R.id.tv_account_item_name, title);
        }
    }
}
