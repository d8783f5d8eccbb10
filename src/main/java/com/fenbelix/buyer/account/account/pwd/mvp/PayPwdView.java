/*
 * Callback for the pay-password change, told true on success and false on error.
 */
package com.fenbelix.buyer.account.account.pwd.mvp;

import com.fenbelix.view.HintView;

public interface PayPwdView extends HintView {
    void changeSuccess(boolean isSuccess);
}
