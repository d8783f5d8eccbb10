/*
 * Handles a logout broadcast. It leaves the IM session, posts an AuthorityBus event with action 1,
 * rebinds the push alias, clears the stored user, online flag and token, and then opens the main
 * screen.
 */
package lsw.app.buyer.user.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mcxiaoke.bus.Bus;

import lsw.app.content.CommonIntentManager;
import lsw.app.content.bus.AuthorityBus;
import lsw.app.im.LsImManager;
import lsw.app.push.LsPushManager;
import lsw.application.CoreApplication;
import lsw.basic.core.AppUserManager;
import lsw.data.entity.AppUserInfo;

public class LogoutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LsImManager.logout();
        AuthorityBus authorityBus = new AuthorityBus();
        authorityBus.action = 1;
        Bus.getDefault().post(authorityBus);

        AppUserInfo appUserInfo = AppUserManager.getInstance().getAppUserInfo();
        // The mobile must be read here, before setAppUserInfo(null) below clears the user.
        String mobile = appUserInfo.getMobile();
        LsPushManager.setAlias(context, mobile + "007");
        AppUserManager.getInstance().setOnline(false);
        AppUserManager.getInstance().setAppUserInfo(null);
        CoreApplication.getInstance().setToken(null);
        Intent buildMainIntent = CommonIntentManager.buildMainIntent();
        // Required because a receiver's context is not an Activity.
        buildMainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(buildMainIntent);
    }

}
