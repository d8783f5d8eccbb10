/*
 * Settings screen that sends each row tap to its destination screen, confirms and performs logout,
 * and opens a debug panel after repeated taps on debug_switch. On initViews it asks the presenter
 * whether debug access is allowed for the current user. The answer arrives in onDebugOff and gates
 * the tap counter. Logout runs through a confirmation dialog, then the presenter, then
 * onLogoutSuccess, which clears IM, cart and authority state, the local user and the token, and
 * returns to the main screen.
 */
package lsw.app.buyer.user.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mcxiaoke.bus.Bus;

import debug.panel.DebugSwitchManager;

import lsw.app.buyer.user.R;
import lsw.app.content.AccountIntentManager;
import lsw.app.content.AddressIntentManager;
import lsw.app.content.CommonIntentManager;
import lsw.app.content.DebugIntentManager;
import lsw.app.content.PayIntentManager;
import lsw.app.content.UserIntentManager;
import lsw.app.content.WebViewIntentManager;
import lsw.app.content.bus.AuthorityBus;
import lsw.app.content.bus.CartNumBus;
import lsw.app.im.LsImManager;
import lsw.app.push.LsPushManager;
import lsw.application.AppConfig;
import lsw.application.CoreApplication;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppSimpleActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.entity.AppUserInfo;
import lsw.veni.log.VeniLogManager;

public class SettingsActivity extends AppSimpleActivity<Presenter> implements Controller.View {

    /**
     * Set only from the presenter's onDebugOff result; while false, taps on debug_switch do
     * nothing.
     */
    private boolean mIsDebugOff;
    /**
     * Time recorded on the sixth counted tap; any tap within 2000 ms after it opens the debug
     * panel.
     */
    private long mExitTime;
    /**
     * Counts debug_switch taps starting from 1, and is reset to 1 in onActivityResult.
     */
    private int mClickUseCount = 1;


    /**
     * One listener shared by all rows that dispatches on the view id; super.onClick runs the base
     * listener's handling first.
     */
    private View.OnClickListener mItemViewClickListener = new AppOnClickListener(this.getClass()) {
        @Override
        public void onClick(View view) {
            super.onClick(view);

            int itemId = view.getId();
            if (itemId == R.id.text_account_info) {
                startActivity(UserIntentManager.buildUserAccountIntent());
            } else if (itemId == R.id.text_account_safety) {

                startActivity(AccountIntentManager.buildSafetyIntent());
            } else if (itemId == R.id.text_delivery_address) {

                startActivity(AddressIntentManager.buildAddressListIntent(false));
            } else if (itemId == R.id.text_payment_account) {

                startActivity(PayIntentManager.buildBankCardManagerIntent());
            } else if (itemId == R.id.linear_layout_about_lianshang) {

                Intent intent = WebViewIntentManager.buildIntent(
                        AppConfig.Url.WEB_HOST + "subject/service/update.html");
                startActivity(intent);
            } else if (itemId == R.id.btn_logout) {
                logout();
            } else if (itemId == R.id.debug_switch) {
                // Trace: the counter starts at 1 and mExitTime at 0, so the first five taps only
                // increment it. The sixth tap (count 6) records the time. Any later tap within
                // 2000 ms of that opens the panel. Taps after 2000 ms only keep counting, because
                // the count never equals 6 again until onActivityResult resets it.
                if (mIsDebugOff) {
                    if (System.currentTimeMillis() - mExitTime > 2000) {
                        if (mClickUseCount == 6) {
                            mExitTime = System.currentTimeMillis();
                        }
                    } else {
                        openDebugView();
                    }
                    mClickUseCount = mClickUseCount + 1;
                }
            }
        }
    };

    /**
     * Only the positive button creates the presenter if needed, shows progress and starts the
     * logout request; setCancelable(false) keeps the dialog from being dismissed without a choice.
     */
    private void logout() {
        new AlertDialog.Builder(this)
                .setMessage("确定退出登录")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        ensurePresenter();
                        showProgressDialog();
                        mPresenter.logout();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Runs after logout succeeds: signs out of IM, posts action 1 on the cart and authority buses
     * for their listeners, resets the push alias, then drops the local user and token.
     */
    @Override
    public void onLogoutSuccess() {
        //退出登陆成功，IM登出
        LsImManager.logout();

        // 清除购物车Bus
        CartNumBus redPointBus = new CartNumBus();
        redPointBus.action = 1;
        Bus.getDefault().post(redPointBus);

        // 清除权限Bus
        AuthorityBus authorityBus = new AuthorityBus();
        authorityBus.action = 1;
        Bus.getDefault().post(authorityBus);

        // The user info must be read here, before setAppUserInfo(null) below, because the alias is
        // built from its mobile number.
        AppUserInfo currentUser = AppUserManager.getInstance().getAppUserInfo();
        String phone = currentUser.getMobile();
        //  设置别名
        LsPushManager.setAlias(this, phone + "007");

        // Clears the in-memory session before the main screen is started.
        AppUserManager.getInstance().setOnline(false);
        AppUserManager.getInstance().setAppUserInfo(null);
        CoreApplication.getInstance().setToken(null);
        startActivity(CommonIntentManager.buildMainIntent());
    }


    @Override
    public void onDebugOff(boolean isDebugOff) {
        mIsDebugOff = isDebugOff;
    }

    /**
     * Lazily creates the presenter; both the logout dialog and the debug query call this before
     * using mPresenter, so either one can run first.
     */
    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The layout must be set before the getViewById calls below.
        setContentView(R.layout.activity_user_settings);

        getViewById(R.id.text_account_info).setOnClickListener(mItemViewClickListener);
        getViewById(R.id.text_account_safety).setOnClickListener(mItemViewClickListener);
        getViewById(R.id.text_delivery_address).setOnClickListener(mItemViewClickListener);
        getViewById(R.id.text_payment_account).setOnClickListener(mItemViewClickListener);
        getViewById(R.id.linear_layout_about_lianshang).setOnClickListener(mItemViewClickListener);
        getViewById(R.id.debug_switch).setOnClickListener(mItemViewClickListener);
        TextView textAppVersionName = (TextView) getViewById(R.id.text_app_version_name);
        // The version view's layout text is used as a format pattern and filled with
        // AppConfig.versionName.
        textAppVersionName.setText(String.format(textAppVersionName.getText().toString(),AppConfig.versionName));
        getViewById(R.id.btn_logout).setOnClickListener(mItemViewClickListener);

        // Sends the debug-flag request once per initViews; until it answers, mIsDebugOff stays
        // false and debug taps are ignored.
        getUserIdWithDebugOff();

    }


    /**
     * Requires a stored user, since getAppUserInfo() is dereferenced here without a null check.
     */
    private void getUserIdWithDebugOff() {
        AppUserInfo mAppUserInfo = AppUserManager.getInstance().getAppUserInfo();
        String uid = mAppUserInfo.getUserId();

        ensurePresenter();
        mPresenter.debugOff(uid);
    }

    /**
     * 进入调试面板
     */
    private void openDebugView() {

        VeniLogManager.getInstance().onViewClicked("100012", "BtnDebugWillShow");
        DebugSwitchManager debugSwitchManager = DebugSwitchManager.getInstance();
        // Opens the debug switch with the base context and registers a listener whose click starts
        // the debug panel with request code 200; onActivityResult then resets the tap counter.
        debugSwitchManager.openDebug(getBaseContext());
        debugSwitchManager.setOnClickDebugViewListener(new DebugSwitchManager.OnClickDebugViewListener() {
            @Override
            public void onClick(View view) {
                Intent intent = DebugIntentManager.buildDebugPanelIntent();
                startActivityForResult(intent, 200);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, not only request 200, resets the counter to 1, so six more taps
        // are needed to arm the panel again.
        mClickUseCount = 1;
    }
}
