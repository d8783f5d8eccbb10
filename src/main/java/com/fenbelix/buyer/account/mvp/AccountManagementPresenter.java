/*
 * Loads the account management list for an AccountManagementView. A call shows the loading dialog
 * and asks the store for the list. On success the dialog is hidden, the JSON data string is parsed
 * with Gson into a list of AccountManagementBean, and the list is handed to the view. On error the
 * message is toasted and the dialog is hidden.
 */
package com.fenbelix.buyer.account.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbelix.buyer.model.account.AccountManagementBean;
import com.fenbelix.presenter.subscriber.PSubscriber;

import java.util.List;

public class AccountManagementPresenter implements
		IAccountManagementPresenter {

	private AccountManagementView managementView;

	private AccountManagementStore store;

	public AccountManagementPresenter(AccountManagementView managementView) {
		this.managementView = managementView;
		// Every presenter gets the same store instance, so they all post the same prebuilt request
		// body.
		this.store = AccountManagementStore.newInstance();
	}

	@Override
	public void doGetAccountManagement() {
		managementView.onShowLoadingDialog();
		store.getAccountManagement(new PSubscriber(managementView) {
			@Override
			public void onSuccess(String msg, String data) {
				managementView.onDismissLoadingDialog();
				// A null data payload still hides the dialog, but the view gets no list callback.
				if (data != null) {
					List<AccountManagementBean> managementBean = new Gson()
							.fromJson(
									data,
									new TypeToken<List<AccountManagementBean>>() {
									}.getType());
					managementView.onAccountManagement(managementBean);
				}
			}

			@Override
			public void onError(String message) {
				managementView.onToast(message);
				managementView.onDismissLoadingDialog();
			}
		});
	}
}
