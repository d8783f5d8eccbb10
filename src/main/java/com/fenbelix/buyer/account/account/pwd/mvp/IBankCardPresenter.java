/*
 * Operations the bank-card screen asks of its presenter, implemented by BankCardPresenter.
 */
package com.fenbelix.buyer.account.account.pwd.mvp;

interface IBankCardPresenter {

    void bankCardList(long[] tradeIds, String sign);

    void delBankCard(long id, String sign);
}
