/*
 * Hosts the two login fragments in R.id.container, showing password login first, and finishes with
 * RESULT_OK when registration succeeds. Each fragment is created and added the first time it is
 * requested. Later switches hide the other fragment and show the requested one.
 */
package lsw.app.buyer.user.account.login;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lsw.app.buyer.user.R;
import lsw.app.buyer.user.account.register.RegisterAccountActivity;
import lsw.basic.core.app.AppBaseActivity;

/**
 * 登录界面
 */
public class LoginActivity extends AppBaseActivity {

    private AccountLoginFragment accountLoginFragment;
    private SmsCodeLoginFragment smsCodeLoginFragment;
    /**
     * Same value as AccountLoginFragment's change-password code; this one is checked only in this
     * activity's onActivityResult.
     */
    private final int REQUEST_CODE_REGISTER = 200;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.user_account_login_activity);

        setToolbar(R.id.toolbar);

        ImageView imageBg = getViewById(R.id.image_bg);
        Glide.with(this).load(R.drawable.bg_login).centerCrop().into(imageBg);

        showAccountLoginPager();
    }

    void showAccountLoginPager() {
        if (accountLoginFragment == null) {
            accountLoginFragment = new AccountLoginFragment();
            addFragment(R.id.container, accountLoginFragment);
            // On first creation, the other fragment, if it was added earlier, is hidden so that
            // only the new one shows.
            if (smsCodeLoginFragment != null) {
                hideFragment(smsCodeLoginFragment);
            }
        } else {
            if (smsCodeLoginFragment != null) {
                hideFragment(smsCodeLoginFragment);
            }
            showFragment(accountLoginFragment);
        }
    }

    void showSmsCodeLoginPager() {
        if (smsCodeLoginFragment == null) {
            smsCodeLoginFragment = new SmsCodeLoginFragment();
            addFragment(R.id.container, smsCodeLoginFragment);
            if (accountLoginFragment != null) {
                hideFragment(accountLoginFragment);
            }
        } else {
            if (accountLoginFragment != null) {
                hideFragment(accountLoginFragment);
            }
            showFragment(smsCodeLoginFragment);
        }
    }

    /**
     * Called from AccountLoginFragment's register link; the result comes back to onActivityResult
     * below.
     */
    public void startRegisterAccountActivityForResult() {
        Intent intent = new Intent(this, RegisterAccountActivity.class);
        startActivityForResult(intent, REQUEST_CODE_REGISTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful registration closes this screen with the same RESULT_OK that a login gives,
        // so the caller handles both cases alike.
        if (requestCode == REQUEST_CODE_REGISTER && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
