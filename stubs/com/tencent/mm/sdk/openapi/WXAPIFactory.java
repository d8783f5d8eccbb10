// Stand-in for the WeChat SDK (not the SDK): WXAPIFactory makes an IWXAPI that talks to no WeChat.
// By default WeChat counts as not installed: getWXAppSupportAPI() is 0, sendReq() sends nothing and answers
// false, so nothing is shared and nothing is paid. Only a test may call setPaidForTests(true): WeChat then
// counts as installed, a share request answers true (and goes nowhere), and a payment request is answered
// as paid (errCode 0, the request's extData) by starting the app's <package>.wxapi.WXPayEntryActivity, whose
// handleIntent() hands that answer to its handler.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    /** A WeChat version new enough for payment and sharing to moments. */
    private static final int SUPPORTED_API = 0x22000001;
    private static final String EXTRA_ERR_CODE = "stand_in_wx_err_code";
    private static final String EXTRA_EXT_DATA = "stand_in_wx_ext_data";

    private static volatile boolean sPaidForTests;

    private WXAPIFactory() {
    }

    /** For tests only: true makes WeChat present and every payment paid; false (the default) makes it absent. */
    public static void setPaidForTests(boolean paid) {
        sPaidForTests = paid;
    }

    /**
     * appId and checkSignature are ignored here, while the SDK ties the handle to the app id and
     * may check WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    private static final class StandInApi implements IWXAPI {
        private final Context mContext;

        StandInApi(Context context) {
            mContext = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return sPaidForTests;
        }

        @Override
        public int getWXAppSupportAPI() {
            return sPaidForTests ? SUPPORTED_API : 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // The SDK has the request check its own fields and answers false when they are
            // missing; here any non-null request is accepted.
            if (!sPaidForTests || req == null) {
                return false;
            }
            if (req instanceof PayReq && mContext != null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(mContext.getPackageName(),
                        mContext.getPackageName() + ".wxapi.WXPayEntryActivity"));
                intent.putExtra(EXTRA_ERR_CODE, 0);
                intent.putExtra(EXTRA_EXT_DATA, ((PayReq) req).extData);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            handler.onResp(resp);
            return true;
        }
    }
}
