/*
 * Three login-password operations, implemented by LoginChangePwdPresenter: change with a code,
 * first-time setting, and forced change without a code.
 */
package com.fenbelix.buyer.account.account.pwd.mvp;

interface ILoginChangePwdPresenter {

    void changLoginPwd(String oldPwd, String pwd, String code);

    void settingLoginPwd(String pwd, String code);

    void reinforceChangLoginPwd(String oldPwd, String pwd);
}
