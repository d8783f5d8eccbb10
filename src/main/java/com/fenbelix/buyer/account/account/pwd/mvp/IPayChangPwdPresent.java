/*
 * Single pay-password request, implemented by PayChangPwdPresent, forwarding type, ID card, new
 * password, SMS code and sn.
 */
package com.fenbelix.buyer.account.account.pwd.mvp;

interface IPayChangPwdPresent {

    void changePayPwd(String type, String idCard, String pwd, String code, String sign);
}
