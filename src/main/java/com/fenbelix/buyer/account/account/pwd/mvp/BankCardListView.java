/*
 * Callbacks through which BankCardPresenter reports card-list and delete results, on top of
 * HintView's dialog and toast hooks.
 */
package com.fenbelix.buyer.account.account.pwd.mvp;

import com.fenbelix.buyer.model.account.BankCardBaseBean;
import com.fenbelix.view.HintView;

public interface BankCardListView extends HintView {

    /**
     * Receives null when the list request reports an error.
     */
    void onBankCardList(BankCardBaseBean bankCardBaseBean);

    void onDelBankCard(boolean isSuc);

}
