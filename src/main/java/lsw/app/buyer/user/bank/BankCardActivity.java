/*
 * Asks the presenter for the bank card page address once data initialisation runs, then closes
 * itself and opens that address through the user intent builder.
 */
package lsw.app.buyer.user.bank;

import android.content.Intent;

import lsw.app.content.UserIntentManager;
import lsw.basic.core.app.AppActivity;

/** 银行卡 */
public class BankCardActivity extends AppActivity<Presenter> implements Controller.View {
    @Override
    protected void initializeData() {
        ensurePresenter();
        mPresenter.getBankListAddress();
    }

    @Override
    protected void ensurePresenter() {
        setPresenter(new Presenter(this));
    }

    @Override
    public void getBankListAddressSuccess(String url) {
        // Finishing first keeps this screen out of the back stack once the target page opens.
        finish();
        Intent intent = UserIntentManager.buildTargetUrlIntent(url);
        startActivity(intent);
    }
}
