/*
 * View callbacks: HintView's loading and toast hooks, plus delivery of the parsed account list.
 */
package com.fenbelix.buyer.account.mvp;

import com.fenbelix.buyer.model.account.AccountManagementBean;
import com.fenbelix.view.HintView;

import java.util.List;

public interface AccountManagementView extends HintView {
	
	void onAccountManagement(List<AccountManagementBean> managementBean);
}
