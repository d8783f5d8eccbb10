/*
 * Presenter contract with one request, which loads the account management list.
 */
package com.fenbelix.buyer.account.mvp;

interface IAccountManagementPresenter {
	
	//获取账号管理列表
	void doGetAccountManagement();
}
